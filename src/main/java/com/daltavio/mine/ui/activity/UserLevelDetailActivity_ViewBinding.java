/*
 * Binds the growth-detail screen's views into a UserLevelDetailActivity and sends taps on the
 * retry button and the toolbar back area to its handlers. The constructor finds each required view
 * by id and keeps the two clickable views so unbind can detach their listeners after nulling the
 * activity's fields. It must be built after the layout is set, and unbind may run only once.
 */
package com.daltavio.mine.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.mine.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.autolayout.AutoLinearLayout;

public class UserLevelDetailActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity; set to null by unbind, so it also records whether bindings are still live.
     */
    private UserLevelDetailActivity target;

    /**
     * Retry button kept only for removing its listener in unbind.
     */
    private View retryButton;

    /**
     * Toolbar back area; bound for clicks only, with no field on the activity.
     */
    private View backLayout;

    @UiThread
    public UserLevelDetailActivity_ViewBinding(UserLevelDetailActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserLevelDetailActivity_ViewBinding(final UserLevelDetailActivity target, View source) {
        this.target = target;

        View view;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);


        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);


        target.layout_NoData = Utils.findRequiredViewAsType(source, R.id.layout_NoData, "field 'layout_NoData'", AutoLinearLayout.class);


        target.vProgressAndEmpty = Utils.findRequiredView(source, R.id.layout_progess, "field 'vProgressAndEmpty'");

        target.vProgress = Utils.findRequiredView(source, R.id.ll_progress_container, "field 'vProgress'");

        target.vError = Utils.findRequiredView(source, R.id.fl_content_container, "field 'vError'");

        target.iv_progress_warning = Utils.findRequiredViewAsType(source, R.id.iv_progress_warning, "field 'iv_progress_warning'", ImageView.class);


        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);


        target.tv_extra_tips = Utils.findRequiredViewAsType(source, R.id.tv_extra_tips, "field 'tv_extra_tips'", TextView.class);


        target.tv_check_network = Utils.findRequiredViewAsType(source, R.id.tv_check_network, "field 'tv_check_network'", TextView.class);


        // One lookup serves both the btnRetry field and the retryBtn click method.
        view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'retryBtn'");


        target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);

        retryButton = view;


        // Debounced listener, so rapid repeat taps within its re-enable window reach retryBtn only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.retryBtn();
            }
        });


        // Only the click method needs this view, so it is not cast or stored on the activity.
        view = Utils.findRequiredView(source, R.id.toolbar_back_layout, "method 'toolbarBack'");

        backLayout = view;


        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toolbarBack();
            }
        });


    }

    @Override
    @CallSuper
    public void unbind() {
        UserLevelDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeat call fail before any view is touched.
        this.target = null;


        target.recyclerView = null;


        target.toolbar_title = null;


        target.layout_NoData = null;


        target.vProgressAndEmpty = null;


        target.vProgress = null;


        target.vError = null;


        target.iv_progress_warning = null;


        target.tv_empty = null;


        target.tv_extra_tips = null;


        target.tv_check_network = null;


        target.btnRetry = null;


        // Removes listeners that capture the activity, so the views stop referencing it after
        // unbind.
        retryButton.setOnClickListener(null);

        retryButton = null;


        backLayout.setOnClickListener(null);

        backLayout = null;


    }
}
