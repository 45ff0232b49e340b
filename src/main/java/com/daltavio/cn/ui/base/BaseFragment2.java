package com.daltavio.cn.ui.base;

import android.support.v4.app.Fragment;

/**
 * Base of the fragments shown as pages of the market's tab pagers.
 */
public class BaseFragment2 extends Fragment {
}
