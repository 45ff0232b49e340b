/*
 * One-button message dialog. newInstance stores the title and content in the arguments bundle;
 * onCreate reads them back and onCreateView shows them. A confirm tap goes to the hosting activity
 * if it implements MessageDialogListener; otherwise the dialog simply closes. show and dismiss
 * both tolerate being called after the activity has saved its state.
 */
package com.daltavio.base.ui.widget.RefreshHeaders;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.daltavio.base.R;
import com.daltavio.base.log.LogUtils;

public class MessageDialogFragment extends DialogFragment {

    private static final String TAG = "MessageDialog";

    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";

    private String title = "";
    private String content = "";
    private TextView titleView;
    private TextView contentView;
    private Button confirmButton;

    private MessageDialogListener listener;


    /**
     * Build the dialog with this factory rather than the constructor. Title and content then live
     * in the arguments, which survive the fragment being recreated.
     */
    public static MessageDialogFragment newInstance(String title, String content) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_CONTENT, content);
        MessageDialogFragment messageDialogFragment = new MessageDialogFragment();
        messageDialogFragment.setArguments(bundle);
        return messageDialogFragment;
    }


    @Override
    public void dismiss() {
        // Allowing state loss avoids an IllegalStateException when the dialog is dismissed after
        // the activity has saved its state.
        dismissAllowingStateLoss();
    }

    public interface MessageDialogListener {
        void onConfirm();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the activity does not implement the interface, the cast throws. The exception is
            // only logged and listener stays null, so the confirm button just dismisses.
            listener = (MessageDialogListener) getActivity();
        } catch (ClassCastException e) {
            LogUtils.d(TAG, "onAttach: ClassCastException: " + e.getMessage());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getString returns null for a missing key, which replaces the empty-string defaults.
            title = getArguments().getString(KEY_TITLE);
            content = getArguments().getString(KEY_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_dialog, container, false);

        // Drops the dialog's title bar and makes its window background transparent, so only the
        // inflated layout's own background shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        titleView = (TextView) view.findViewById(R.id.tv_title);
        titleView.setText(title);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        contentView.setText(content);
        confirmButton = (Button) view.findViewById(R.id.btn_OK);
        confirmButton.setOnClickListener(v -> {
            // When a listener exists, closing the dialog is left to it; after onConfirm the dialog
            // stays open unless the listener dismisses it.
            if (listener != null) {
                listener.onConfirm();
            } else {
                dismiss();
            }
        });

        return view;
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        try {
            // A fragment that is already added is removed first, so adding it again under the tag
            // does not fail.
            if (isAdded()) {
                ft.remove(this).commit();
                // the committed transaction cannot be committed again
                ft = manager.beginTransaction();
            }
        } catch (Exception e) {
            LogUtils.print(Log.getStackTraceString(e));
        }
        ft.add(this, tag);
        // commitAllowingStateLoss lets the dialog be shown even after the activity has saved its
        // state. In that case the dialog is not restored if the activity is recreated.
        ft.commitAllowingStateLoss();
        ft.show(this);
    }
}
