/*
 * A dialog explaining root access, with one line showing the phone's state and an OK button that
 * only closes it.
 */
package com.daltavio.cn.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.daltavio.cn.FBSMarket.R;

/**
 * Explains what root access is for and whether this phone has it.
 */
public class RootHelpDialog extends Dialog {

    private final TextView stateText;

    public RootHelpDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.cn_root_help_dialog);
        stateText = (TextView) findViewById(R.id.root_help_state);
        findViewById(R.id.root_help_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Picks one of two string resources. Until this is called, the state line shows whatever the
     * layout gives it.
     */
    public void setRooted(boolean rooted) {
        stateText.setText(rooted ? R.string.had_rooted : R.string.root_not_rooted);
    }
}
