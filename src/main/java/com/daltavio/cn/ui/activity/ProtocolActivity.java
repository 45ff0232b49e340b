/*
 * Shows a fixed title and loads the server's rules page, passed through ServerSetting.rewrite,
 * into the WebView; the back area finishes the activity. It shares its layout with FlowPayActivity
 * but only loads the page.
 */
package com.daltavio.cn.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.daltavio.base.network.ServerSetting;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.ui.base.BaseActivity;
import com.daltavio.cn.util.UrlConfig;

/**
 * The rules of the promotion (invite) activity, as the server's page gives them.
 */
public class ProtocolActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before setContentView, while Android still allows window features to be
        // changed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cn_protocol_activity);
        ((TextView) findViewById(R.id.fbs_title_item_text)).setText("活动规则");
        findViewById(R.id.detailed_back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((WebView) findViewById(R.id.protocol_webview)).loadUrl(ServerSetting.rewrite(UrlConfig.getProtocolUrl()));
    }
}
