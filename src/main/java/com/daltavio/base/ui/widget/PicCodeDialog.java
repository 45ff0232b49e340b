/*
 * A dialog that asks for an image captcha and hands the typed code back through a listener. Each
 * refresh makes a new timestamp key, and Glide loads the image from the captcha URL with that key
 * appended. Submit checks that the input has at least 4 characters, then passes the current key
 * and the input to `onConfirm`. Each warning refreshes the captcha, so the key sent on confirm
 * always matches the image on screen. The dialog closes only through its close button, which calls
 * `onCancel`.
 */
package com.daltavio.base.ui.widget;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.daltavio.base.R;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.DateUtils;
import com.zhy.autolayout.utils.AutoUtils;

public class PicCodeDialog extends DialogFragment {

    private Button submitButton;

    private ImageView codeImage;

    private TextView warnText;
    private EditText inputEdit;
    private View rootView;
    private OnDialogListener listener;
    private String captchaKey;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background lets the inflated layout's own shape show as the dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //不可取消
        setCancelable(false);
        //点击窗口外部不可隐藏
        getDialog().setCanceledOnTouchOutside(false);
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pic_code_main, null);

        inputEdit = rootView.findViewById(R.id.etSNSActivatedVerificationCode);
        codeImage = rootView.findViewById(R.id.ivSNSActivatedVerificationCode);
        warnText = rootView.findViewById(R.id.tvSNSActivatedWarn);
        submitButton = rootView.findViewById(R.id.btuSNSActivated);

        rootView.findViewById(R.id.ivDialogXBtu).setOnClickListener((v) -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });

        // The first key and image are made when the view is created. Tapping the image makes a new
        // pair.
        refreshCaptcha();
        codeImage.setOnClickListener((v) -> {
            refreshCaptcha();
        });

        submitButton.setOnClickListener((v) -> {
            if (TextUtils.isEmpty(inputEdit.getText())) {
                setWarnText("请输入验证码");
                return;
            }
            // Inputs shorter than 4 characters are rejected locally and never reach the listener.
            if (inputEdit.getText().length() < 4) {
                setWarnText("请输入正确的验证码");

                return;
            }
            if (null != listener) {
                listener.onConfirm(captchaKey, inputEdit.getText().toString());
            }


        });

        AutoUtils.auto(rootView);
        return rootView;
    }


    public void setOnDialogListener(OnDialogListener listener) {
        this.listener = listener;
    }

    public interface OnDialogListener {
        void onCancel();

        void onConfirm(String keyStr, String inputStr);

    }

    /**
     * Only valid after `onCreateView`, since `warnText` is null before then. It also reloads the
     * captcha, so the user has to read a fresh image.
     */
    public void setWarnText(String warnStr) {
        warnText.setText(warnStr);
        warnText.setVisibility(View.VISIBLE);
        refreshCaptcha();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removes any earlier attachment of this fragment before showing it again. Any failure
            // is logged and the dialog is not shown.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            LogUtils.log(Log.getStackTraceString(e));
        }
    }


    public void refreshCaptcha() {
        // The key is replaced before the activity check, so it changes even when no image is
        // loaded.
        captchaKey = DateUtils.getTimeStamp();

        String codeKey = ApiUrls.getCaptcahUrl() + captchaKey;
        LogUtils.log("codeKey:" + codeKey);

        if (null == getActivity()) {
            return;
        }
        Glide.with(getActivity())
                .load(codeKey)
                .centerCrop()
                .placeholder(R.mipmap.code_network_failed)
                .error(R.mipmap.code_network_failed)
                .into(codeImage);
    }
}
