/*
 * Title-less dialog that shows the dialog_invoice_note layout. Tapping tvNoteOk closes it.
 */
package com.daltavio.appMarket.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;

import com.daltavio.appMarket.R;

/**
 * 开票说明：纳税人识别号等填写提示，点“知道了”关闭。
 */
public class NoteDialog extends Dialog {

    public NoteDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_invoice_note);
        findViewById(R.id.tvNoteOk).setOnClickListener(v -> dismiss());
    }
}
