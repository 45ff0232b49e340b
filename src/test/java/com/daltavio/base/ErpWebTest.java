/*
 * Builds each ERP activity with the extras it reads and inspects the Android WebView that
 * FZSWebView wraps, reached through inner. The first test walks from the approval list to a
 * document, its approval handler and an online preview. The second fetches the served approval
 * page, takes the first link's data-request value and passes it to the JsManager bridge. The third
 * shows a document's approval flow and waits for its steps to load.
 */
package com.daltavio.base;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.daltavio.Screens;
import com.daltavio.StandIn;
import com.daltavio.base.js.JavaScriptInterface;
import com.daltavio.base.ui.activity.ErpApprovalActivity;
import com.daltavio.base.ui.activity.ErpDocumentActivity;
import com.daltavio.base.ui.activity.ErpHandlerActivity;
import com.daltavio.base.ui.activity.ErpMainActivity;
import com.daltavio.base.ui.activity.ErpPreviewOnlinefileActivity;
import com.daltavio.base.ui.widget.FZSWebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ERP web screens: the approval list page, a document with its approval button, an online preview. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErpWebTest {

    private static WebView inner(FZSWebView fzs) {
        // getWebView returns a container whose first child is the WebView the shadows can read;
        // the cast fails if that layout changes.
        return (WebView) ((ViewGroup) fzs.getWebView()).getChildAt(0);
    }

    @Test
    public void erpPagesOpenTheirDocumentsAndTheApproval() {
        Intent main = new Intent().putExtra("actionArgsMap", "{\"erpurl\":\"https://erp.example/approvals\"}");
        ErpMainActivity erp = Robolectric.buildActivity(ErpMainActivity.class, main).setup().get();
        WebView erpWeb = inner(erp.findViewById(R.id.webView));
        // the list page is loaded, and asked to refresh its list each time the screen shows
        assertEquals("javascript:window.refreshApprovalList()", shadowOf(erpWeb).getLastLoadedUrl());

        Intent doc = new Intent().putExtra("url", "https://erp.example/doc/7").putExtra("title", "[待审]报销单")
                .putExtra("wait_approval_id", 7);
        ErpDocumentActivity document = Robolectric.buildActivity(ErpDocumentActivity.class, doc).setup().get();
        assertEquals("https://erp.example/doc/7", shadowOf(inner(document.findViewById(R.id.topWebView))).getLastLoadedUrl());
        assertEquals("[待审]报销单", ((TextView) document.findViewById(R.id.tvErpTitle)).getText().toString());
        assertEquals("详情", ((TextView) document.findViewById(R.id.toolbar_title_tv)).getText().toString());

        document.findViewById(R.id.btuErpFlow).performClick();
        // The flow button starts the handler for a result, so the intent is read from the
        // started-for-result record rather than from the plain started list.
        ShadowActivity.IntentForResult next = shadowOf(document).getNextStartedActivityForResult();
        assertEquals(ErpHandlerActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(7, next.intent.getIntExtra("wait_approval_id", 0));
        // a finished approval closes the document too
        shadowOf(document).receiveResult(next.intent, 1001, null);
        assertTrue(document.isFinishing());

        Intent preview = new Intent().putExtra("url", "https://erp.example/file.pdf");
        ErpPreviewOnlinefileActivity file = Robolectric.buildActivity(ErpPreviewOnlinefileActivity.class, preview).setup().get();
        assertEquals("在线预览", ((TextView) file.findViewById(R.id.toolbar_title_tv)).getText().toString());
        assertEquals("https://erp.example/file.pdf", shadowOf(inner(file.findViewById(R.id.webView))).getLastLoadedUrl());
    }

    @Test
    public void aDocumentOfTheServedListOpensThroughTheBridge() throws Exception {
        String page;
        // The page is read straight from the server over HTTP, so the bridge is driven with the
        // exact request that the served link carries.
        try (java.io.InputStream in = new java.net.URL(StandIn.start().url() + "/erp/approvals").openStream()) {
            page = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        // The pattern takes the single-quoted data-request attribute of the first match; find
        // fails the test if the page has none.
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("data-request='([^']*)'").matcher(page);
        assertTrue(link.find());
        Intent main = new Intent().putExtra("actionArgsMap", "{\"erpurl\":\"https://erp.example/approvals\"}");
        ErpMainActivity erp = Robolectric.buildActivity(ErpMainActivity.class, main).setup().get();
        JavaScriptInterface js = (JavaScriptInterface) shadowOf(inner(erp.findViewById(R.id.webView))).getJavascriptInterface("JsManager");
        // what the link's click hands to the bridge
        js.doSomething(link.group(1));
        // The URL, title, model and id checked below all come from the link's request data, which
        // the bridge turns into the document's extras.
        Intent doc = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ErpDocumentActivity.class.getName(), doc.getComponent().getClassName());
        assertEquals("https://erp.mallsite.example/erp/doc/7", doc.getStringExtra("url"));
        assertEquals("[待审]报销单", doc.getStringExtra("title"));
        assertEquals("hr.expense.sheet", doc.getStringExtra("model"));
        assertEquals(7, doc.getIntExtra("wait_approval_id", 0));
    }

    @Test
    public void theFlowOfADocumentShowsItsCopiedStepWithoutAnApproval() throws Exception {
        StandIn.start();
        Intent flow = new Intent().putExtra("res_id", 9).putExtra("model", "hr.expense.sheet");
        ErpApprovalActivity approval = Robolectric.buildActivity(ErpApprovalActivity.class, flow).setup().get();
        // the copied step of document 9 has no approval object
        BaseSupport.waitUntil(() -> Screens.texts(approval.findViewById(R.id.rvErpMain)).contains("抄送财务"));
        String shown = Screens.texts(approval.findViewById(R.id.rvErpMain));
        // Passing shown as the message prints the list's texts when either expected step is
        // missing.
        assertTrue(shown, shown.contains("部门审批") && shown.contains("已抄送给：李会计"));
    }
}
