/*
 * Drives InvoiceActivity under Robolectric. The opening intent marks the screen as coming from a
 * box order and carries the order id, invoice type "2" and the company title type. The title, tax
 * code and email fields are then filled and the confirm button is clicked. The check passes once
 * the screen is finishing and the latest toast reads the expected success text.
 */
package com.daltavio.appMarket;

import android.content.Intent;
import android.widget.EditText;

import com.daltavio.appMarket.ui.activity.InvoiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The invoice of a box order, made on the server from the title, tax code and email entered. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceJobTest {

    @Before
    public void setUp() {
        AppMarketSupport.signedIn();
    }

    /**
     * Builds the screen through setup(), so its views exist before findViewById. The tax code is
     * the only input a caller varies, and the clicked screen is returned without any wait.
     */
    private static InvoiceActivity companyInvoice(String taxCode) {
        Intent open = new Intent().putExtra(InvoiceActivity.KEY_COME_FROM, InvoiceActivity.COME_FROM_BOX)
                .putExtra(InvoiceActivity.KEY_ORDER_ID, "BX20240501001")
                .putExtra(InvoiceActivity.INVOICE_TYPE, "2")
                .putExtra(InvoiceActivity.INVOICE_TITLE_TYPE, InvoiceActivity.TITLE_TYPE_COMPANY);
        InvoiceActivity screen = Robolectric.buildActivity(InvoiceActivity.class, open).setup().get();
        ((EditText) screen.findViewById(R.id.et_invoice_title)).setText("南京示例科技有限公司");
        ((EditText) screen.findViewById(R.id.et_invoice_code)).setText(taxCode);
        ((EditText) screen.findViewById(R.id.et_invoice_email)).setText("finance@example.com");
        screen.findViewById(R.id.btuConfirm).performClick();
        return screen;
    }

    @Test
    public void aCompanyInvoiceIsMadeOnTheServer() throws Exception {
        InvoiceActivity screen = companyInvoice("91320100MA1XYZ0001");
        // Finishing is the sign that the server answer has arrived, so the toast is read only
        // after it.
        AppMarketSupport.waitUntil(screen::isFinishing);
        assertEquals("开票成功", AppMarketSupport.toast());
    }
}
