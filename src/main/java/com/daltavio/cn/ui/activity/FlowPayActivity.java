/*
 * Hosts a web page for the data recharge flow and gives its script this activity through a
 * FlowsPayJs bridge. The public methods serve the page: pickContact starts the contacts picker,
 * whose result is pushed back into the page, the two pay methods hand an order to WeChat or
 * Alipay, and the phone-number methods read and write the numbers kept in the app's FinalDb.
 * Results go back to the page by loading javascript: URLs into the same WebView.
 */
package com.daltavio.cn.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.daltavio.base.network.ServerSetting;
import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.db.CachePhoneNum;
import com.daltavio.cn.model.FlowsPayJs;
import com.daltavio.cn.ui.base.BaseActivity;
import com.daltavio.cn.util.UrlConfig;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * The mobile data recharge page (the "url" extra, else the market's recharge page). Its script
 * picks a number from the contacts, keeps the numbers it recharged, and pays with WeChat or
 * Alipay through FlowsPayJs.
 */
public class FlowPayActivity extends BaseActivity {

    private static final int REQUEST_CONTACT = 1;

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cn_protocol_activity);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.fbs_title_item_text)).setText(title == null ? "流量充值" : title);
        findViewById(R.id.detailed_back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.protocol_webview);
        // The page's script and the javascript: calls made below both need JavaScript enabled.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new FlowsPayJs(this), "FlowsPayJs");
        String url = getIntent().getStringExtra("url");
        // The URL from the extra and the default URL both pass through ServerSetting.rewrite
        // before loading.
        webView.loadUrl(ServerSetting.rewrite(url != null ? url : UrlConfig.getFlowPayUrl()));
    }

    /** Opens the contacts; the chosen number goes to the page's setPhoneNum. */
    public void pickContact() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQUEST_CONTACT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick and an empty result all leave the page untouched.
        if (requestCode != REQUEST_CONTACT || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Cursor cursor = getContentResolver().query(data.getData(),
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // Keeps only digits, so "+86 138-0000-1111" becomes "8613800001111"; this also
                    // keeps the single-quoted script argument intact.
                    String number = cursor.getString(0).replaceAll("[^0-9]", "");
                    webView.loadUrl("javascript:setPhoneNum('" + number + "')");
                }
            } finally {
                // The close sits in finally, so the cursor is released even if reading it throws.
                cursor.close();
            }
        }
    }

    /** Pays the order (JSON with appid, partnerid, prepayid, package, noncestr, timestamp, sign) in WeChat. */
    public void payWechatOrder(String orderInfo) {
        try {
            // A malformed order lands in the catch below and shows the order-error toast. Keys
            // that are merely missing become empty text through optString instead.
            JSONObject order = new JSONObject(orderInfo);
            PayReq req = new PayReq();
            req.appId = order.optString("appid");
            req.partnerId = order.optString("partnerid");
            req.prepayId = order.optString("prepayid");
            req.packageValue = order.optString("package");
            req.nonceStr = order.optString("noncestr");
            req.timeStamp = order.optString("timestamp");
            req.sign = order.optString("sign");
            // The API object is created for the order's own appid and registered with that appid
            // just before the request is sent.
            IWXAPI api = WXAPIFactory.createWXAPI(this, req.appId);
            if (!api.isWXAppInstalled()) {
                FBSApplication.getInstance().showToast("请先安装微信");
                return;
            }
            api.registerApp(req.appId);
            api.sendReq(req);
        } catch (Exception e) {
            FBSApplication.getInstance().showToast("订单信息有误");
        }
    }

    /** Pays the order in Alipay; the result goes to the page's payResult. */
    public void payAlipay(final String orderInfo) {
        new Thread() {
            @Override
            public void run() {
                // PayTask.pay blocks until Alipay finishes, so it runs on this worker thread; the
                // true argument asks the SDK to show its loading indicator.
                final String result = new PayTask(FlowPayActivity.this).pay(orderInfo, true);
                // The WebView may only be touched on the UI thread, hence the hop back through
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // JSONObject.quote turns the result into a quoted, escaped string literal,
                        // so quotes inside the result cannot end the script call early.
                        webView.loadUrl("javascript:payResult(" + JSONObject.quote(result) + ")");
                    }
                });
            }
        }.start();
    }

    /** Keeps a recharged number for the next time. */
    public void savePhoneNum(String phoneNum) {
        // A number that is already kept is skipped, so each number is stored once; the check scans
        // every stored row.
        for (CachePhoneNum cached : cachedNumbers()) {
            if (phoneNum.equals(cached.getPHONE_NUM())) {
                return;
            }
        }
        CachePhoneNum number = new CachePhoneNum();
        number.setPHONE_NUM(phoneNum);
        FBSApplication.getInstance().getFinalDb().saveBindId(number);
    }

    /** The kept numbers as a JSON array of text. */
    public String getCachePhoneNumsJson() {
        // With no kept numbers the page receives "[]".
        JSONArray numbers = new JSONArray();
        for (CachePhoneNum cached : cachedNumbers()) {
            numbers.put(cached.getPHONE_NUM());
        }
        return numbers.toString();
    }

    private List<CachePhoneNum> cachedNumbers() {
        return FBSApplication.getInstance().getFinalDb().findAllByWhere(CachePhoneNum.class, null);
    }
}
