/*
 * Shows an app update prompt and hands the download address to a listener when the user agrees.
 * newInstance packs the texts, address and flags into the arguments, onCreate reads them back, and
 * onCreateView fills the layout in one of three forms: forced, normal, or retry after a failed
 * download. Both confirm buttons record an analytics event and refuse to go on when free external
 * storage is below 20 in the unit convertByteUnit gives for level 2. Otherwise they pass apkUrl to
 * the listener and close. The listener lives only in a field, so it must be set through
 * setOnUpdateBtnListener and is lost if the system recreates the fragment.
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
import com.daltavio.base.utils.FileSizeFormatter;
import com.daltavio.base.utils.Interface.UpdateListener;
import com.daltavio.base.utils.StatEventKeys;
import com.daltavio.base.utils.ToastHelper;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 升级提示对话框
 */

public class UpdateDialogFragment extends DialogFragment {
    /**
     * These argument keys are written by newInstance and read back by onCreate.
     */
    private static final String KEY_UPDATE_CONTENT = "updateContent";
    private static final String KEY_NEW_VERSION_NAME = "newVersionName";
    private static final String KEY_APK_URL = "apkUrl";
    private static final String KEY_IS_FORCE = "isForce";
    private static final String KEY_IS_RE_UPDATE = "isReUpdate";
    private static final String KEY_VERSION_SIZE = "versionSize";

    /**
     * These defaults hold only when there are no arguments; a string key missing from the
     * arguments reads as null instead.
     */
    private String updateContent = "";
    private String newVersionName = "";
    private boolean isForce = false;
    private boolean isReUpdate = false;
    private String apkUrl = "";
    private String versionSize = "";

    private TextView titleView;
    private TextView newVersionNameView;
    private TextView contentView;
    private TextView sizeView;
    private Button okButton;
    private Button cancelButton;
    private Button forceButton;
    private AutoLinearLayout autoUpdateLayout;
    private UpdateListener updateListener;
    /**
     * Set by show and cleared by onStart, so the display event is sent once for each show call.
     */
    private boolean showLogPending = false;


    /**
     * The values go into the arguments so that they survive the system recreating the fragment.
     */
    public static UpdateDialogFragment newInstance(String updateContent, String newVersionName, String apkUrl,
                                                   String versionSize, boolean force, boolean isReDownload) {
        Bundle args = new Bundle();
        args.putString(KEY_UPDATE_CONTENT, updateContent);
        args.putString(KEY_NEW_VERSION_NAME, newVersionName);
        args.putString(KEY_APK_URL, apkUrl);
        args.putBoolean(KEY_IS_FORCE, force);
        args.putBoolean(KEY_IS_RE_UPDATE, isReDownload);
        args.putString(KEY_VERSION_SIZE, versionSize);
        UpdateDialogFragment dialogFragment = new UpdateDialogFragment();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void dismiss() {
        // Dismissing with state loss allowed means that closing after the host has saved its state
        // does not throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            updateContent = getArguments().getString(KEY_UPDATE_CONTENT);
            newVersionName = getArguments().getString(KEY_NEW_VERSION_NAME);
            apkUrl = getArguments().getString(KEY_APK_URL);
            isForce = getArguments().getBoolean(KEY_IS_FORCE, false);
            isReUpdate = getArguments().getBoolean(KEY_IS_RE_UPDATE, false);
            versionSize = getArguments().getString(KEY_VERSION_SIZE);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dlg_version_update, container, false);
        /**
         * 设置背景透明，添加无title属性
         */
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        forceButton = (Button) view.findViewById(R.id.btn_ForceOrReInstall);
        autoUpdateLayout = (AutoLinearLayout) view.findViewById(R.id.layout_autoUpdate);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        /**
         * 新版本版本号
         */
        newVersionNameView = (TextView) view.findViewById(R.id.new_version_name);
        // A version name of 2.1 is shown as V2.1 after the label.
        newVersionNameView.setText("最新版本："+"V"+newVersionName);
        /**
         * 更新内容
         */
        contentView = (TextView) view.findViewById(R.id.new_version_content);
        contentView.setText(updateContent);
        /**
         * 安装包大小
         */
        sizeView = (TextView) view.findViewById(R.id.new_version_size);
        // The size string is shown as given, with an MB suffix; it is not converted here.
        sizeView.setText("大小："+versionSize+"MB");
        /**
         * 按钮
         */
        okButton = (Button) view.findViewById(R.id.btn_ok);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        /**
         * 提示升级，需要区分是否是强制升，下载失败，重新升级
         */
        if (isForce) {  //强制升级内容
            titleView.setText("检测到新版本");
            autoUpdateLayout.setVisibility(View.GONE);
            forceButton.setVisibility(View.VISIBLE);
        } else {   // 普通升级
            autoUpdateLayout.setVisibility(View.VISIBLE);
            forceButton.setVisibility(View.GONE);
            // The retry flag changes only the ok button and title texts.
            if (isReUpdate) { //下载失败，重新升级
                okButton.setText("重新升级");
                titleView.setText("下载失败");
            } else { //普通提示新版本
                okButton.setText("升级");
                titleView.setText("检测到新版本");
            }

        }
        /**
         * 取消下载
         */
        cancelButton.setOnClickListener(v -> {
            // The listener hears about the cancel before the dialog closes; with no listener the
            // dialog just closes.
            if (updateListener != null) {
                updateListener.onCancel();
            }
            dismiss();
        });
        /**
         * 下载更新升级包
         */
        okButton.setOnClickListener(v -> {
            // The click is recorded before the storage check, so refused attempts are counted too.
            MobclickAgent.onEvent(getContext(), StatEventKeys.autoUpdateClick);
            //手机剩余内存不足时不能下载
            if (FileSizeFormatter.convertByteUnit(FileSizeFormatter.getAvailableExternalMemorySize(), 2) < 20) {
                ToastHelper.getInstance().showShortToast("手机内存不足，请注意清理后重试");
                return;
            }
            if (updateListener != null) {
                // Only the address is passed on; starting the download is left to the listener.
                updateListener.onResult(apkUrl);
            }
            dismiss();
        });
        /**
         * 强制升级
         */
        forceButton.setOnClickListener(v -> {
            // These are the same steps as the ok button, reached through the single button shown
            // in forced mode.
            MobclickAgent.onEvent(getContext(), StatEventKeys.autoUpdateClick);
            //手机剩余内存不足时不能下载
            if (FileSizeFormatter.convertByteUnit(FileSizeFormatter.getAvailableExternalMemorySize(), 2) < 20) {
                ToastHelper.getInstance().showShortToast("手机内存不足，请注意清理后重试");
                return;
            }
            if (updateListener != null) {
                updateListener.onResult(apkUrl);
            }
            dismiss();
        });

        // With cancelling turned off, the back key and outside touches do not close the dialog, so
        // only the buttons or code calling dismiss can close it.
        setCancelable(false);
        return view;
    }

    /**
     * This must be set before the user clicks. Because it is held on the instance only, it is not
     * restored after recreation.
     */
    public void setOnUpdateBtnListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showLogPending) {
            // The flag is cleared before sending, so a later restart of the same showing does not
            // count the display again.
            showLogPending = false;
            MobclickAgent.onEvent(getContext(), StatEventKeys.autoUpdateUv);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Logged once for every show call, when the dialog next starts and has a context.
        showLogPending = true;
        // Removing and re-adding in one transaction lets an instance that is already added be
        // shown again without an already-added error.
        FragmentTransaction ft = manager.beginTransaction();
        try {
            if (this.isAdded()) {
                ft.remove(this);
            }
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
        ft.add(this, tag);
        // Committing with state loss allowed lets show run after the host has saved its state
        // without throwing.
        ft.commitAllowingStateLoss();
        ft.show(this);
    }
}
