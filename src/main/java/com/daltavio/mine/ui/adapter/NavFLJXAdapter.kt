package com.daltavio.mine.ui.adapter

import android.content.Context
import com.alibaba.android.vlayout.LayoutHelper

/**
 * My wallet's "FLJX" section (picked welfare): drawn like the YHFL section, the section's name
 * over a list of its children; it has its own view type.
 */
class NavFLJXAdapter(context: Context, layoutHelper: LayoutHelper?, count: Int) : NavYHFLAdapter(context, layoutHelper, count)
