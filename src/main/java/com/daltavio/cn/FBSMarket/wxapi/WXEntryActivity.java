package com.daltavio.cn.FBSMarket.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 作用描述   : WeChat
 */

public class WXEntryActivity extends WXCallbackActivity {
}
