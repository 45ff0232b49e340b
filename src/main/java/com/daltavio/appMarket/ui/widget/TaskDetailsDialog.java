/*
 * Dialog fragment showing a task-details layout that the user closes with its confirm button. show
 * records an analytics event and adds the fragment with state loss allowed, first removing it if
 * it is already added. dismiss is routed to dismissAllowingStateLoss, so both opening and closing
 * work after the host's state has been saved.
 */
package com.daltavio.appMarket.ui.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.daltavio.appMarket.R;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.StatEventKeys;
import com.umeng.analytics.MobclickAgent;

/**
 * 任务详情的dialog
 */
public class TaskDetailsDialog extends DialogFragment {

    private Button confirmButton;

    public static TaskDetailsDialog newInstance() {
        return new TaskDetailsDialog();
    }

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_task_details_main, container, false);
        // A transparent window background lets only the layout's own drawing show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmButton=view.findViewById(R.id.btuConfirm);
        confirmButton.setOnClickListener(v -> dismiss());
        // Back presses and outside touches do not close the dialog, leaving the confirm button to
        // do it.
        setCancelable(false);
        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {

        MobclickAgent.onEvent(getContext(), StatEventKeys.autoUpdateUv);
        FragmentTransaction ft = manager.beginTransaction();
        // 已添加过时先移除，再重新添加
        try {
            if (isAdded()) {
                // This removal is committed in its own transaction before the add; any exception
                // from it is logged and the add below still runs.
                manager.beginTransaction().remove(this).commit();
            }
        } catch (Exception e) {
            LogUtils.c(Log.getStackTraceString(e));
        }
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
        ft.show(this);
    }
}
