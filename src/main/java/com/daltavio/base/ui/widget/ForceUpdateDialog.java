/*
 * A progress dialog that cannot be cancelled. It inflates its own layout into an untitled window
 * with a transparent background and holds the circular progress view and title found in that
 * layout. Callers show it through the overridden show, which commits while allowing state loss,
 * and then send values through setProgress. dismiss also allows state loss, so neither call throws
 * after the host has saved its state.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.daltavio.base.R;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.progress.CircleProgress;

public class ForceUpdateDialog extends DialogFragment {

    private CircleProgress progressView;
    private TextView titleView;

    public ForceUpdateDialog() {

    }

    @Override
    public void dismiss() {
        // Going through dismissAllowingStateLoss means a dismiss after the host has saved its
        // state does not throw IllegalStateException. The cost is that the dismissal may not be
        // restored.
        dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.force_update_dialog, container, false);

        // requestWindowFeature only takes effect before the dialog's content view is set.
        // DialogFragment sets it after onCreateView returns, so this is the place to call it.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        progressView = (CircleProgress) rootView.findViewById(R.id.progress);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        //设置不可返回退出
        setCancelable(false);
        return rootView;
    }

    /**
     * progressView stays null until onCreateView has run, so any value sent before the view exists
     * is dropped, not queued.
     */
    public void setProgress(int progress) {
        if (progressView != null) {
            progressView.setProgress(progress);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // ft is begun before the removal check but receives the add afterwards. If this instance
        // is already added, a separate transaction that removes it is committed first. Any
        // exception from that removal is only logged, and the add still goes ahead.
        FragmentTransaction ft = manager.beginTransaction();
        try {
            if (isAdded()) {
                //  移除这个实例
                manager.beginTransaction().remove(this).commit();
            }
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
        ft.add(this, tag);
        ft.show(this);
        ft.commitAllowingStateLoss();
    }

}
