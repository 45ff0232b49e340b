/*
 * An install prompt with a circular progress view and two button arrangements. The normal mode
 * shows a layout with cancel and OK buttons, and the forced mode shows a single install button
 * instead. The mode travels in the fragment arguments: newInstance writes it and onCreate reads it
 * before onCreateView picks which buttons are visible. The buttons report to the UpdateListener
 * given to setOnInstallListener. Back and outside touches cannot cancel the dialog, so closing it
 * is left to the cancel button or to the caller.
 */
package com.daltavio.base.ui.widget;

import android.graphics.Color;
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
import com.daltavio.base.ui.widget.progress.CircleProgress;
import com.daltavio.base.utils.Interface.UpdateListener;
import com.zhy.autolayout.AutoLinearLayout;

public class InstallApkDialog extends DialogFragment {

    /**
     * Argument key shared by newInstance and onCreate. If the two ever differ, the mode silently
     * falls back to false.
     */
    private static final String KEY_FORCE_INSTALL = "isForceInstall";

    private CircleProgress progressView;
    private TextView titleView;

    private Button cancelButton, okButton, forceInstallButton;
    private AutoLinearLayout autoInstallLayout;

    /**
     * Defaults to false, so an instance built with the bare constructor and no arguments shows the
     * normal cancel/OK layout.
     */
    private boolean forceInstall = false;

    private UpdateListener installListener;

    /**
     * The flag goes into the arguments bundle rather than straight into the field. The framework
     * keeps arguments when it re-creates the fragment through the no-argument constructor.
     */
    public static InstallApkDialog newInstance(boolean forceInstall){
        Bundle args = new Bundle();
        args.putBoolean(KEY_FORCE_INSTALL, forceInstall);
        InstallApkDialog dialog = new InstallApkDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public InstallApkDialog() {

    }

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            // onCreate runs before onCreateView, so forceInstall is settled by the time the button
            // visibility is chosen.
            forceInstall = getArguments().getBoolean(KEY_FORCE_INSTALL, false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.install_apk_dialog, container, false);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        progressView = (CircleProgress) rootView.findViewById(R.id.progress);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);

        cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);
        // The listener hears onCancel before dismiss runs, so it is notified while the dialog is
        // still attached.
        cancelButton.setOnClickListener(v -> {
            if(installListener != null){
                installListener.onCancel();
            }
            dismiss();
        });

        okButton = (Button) rootView.findViewById(R.id.btn_ok);
        // OK only reports onInstall and does not dismiss. The dialog stays up, for example to show
        // progress, until the caller closes it.
        okButton.setOnClickListener(v -> {
            if(installListener != null){
                installListener.onInstall();
            }
        });

        // The forced button reports the same onInstall as OK, so the listener cannot tell the two
        // apart.
        forceInstallButton = (Button) rootView.findViewById(R.id.btn_forceInstall);
        forceInstallButton.setOnClickListener(v -> {
            if(installListener != null){
                installListener.onInstall();
            }
        });

        autoInstallLayout = (AutoLinearLayout) rootView.findViewById(R.id.layout_autoInstall);

        // Exactly one of the two groups is visible. Forced mode hides the layout that holds cancel
        // and OK, which leaves the user no way to decline.
        if(forceInstall){
            autoInstallLayout.setVisibility(View.GONE);
            forceInstallButton.setVisibility(View.VISIBLE);
        }else{
            autoInstallLayout.setVisibility(View.VISIBLE);
            forceInstallButton.setVisibility(View.GONE);
        }

        //设置不可返回退出
        setCancelable(false);
        return rootView;
    }

    /**
     * The listener lives only in this field and is not kept when the fragment is re-created. It
     * has to be set again on each new instance.
     */
    public void setOnInstallListener(UpdateListener listener){
        this.installListener = listener;
    }

    /**
     * Until onCreateView has found progressView, values are dropped rather than stored.
     */
    public void setProgress(int progress){
        if(progressView != null){
            progressView.setProgress(progress);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // An already-added instance is removed in its own committed transaction before this one
        // adds it again. A failed removal is only logged.
        FragmentTransaction ft = manager.beginTransaction();
        try {
            if (isAdded()) {
                //  移除这个实例
                manager.beginTransaction().remove(this).commit();
            }
        }catch (Exception e)
        {
            LogUtils.error(Log.getStackTraceString(e));
        }
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
        ft.show(this);
    }

}
