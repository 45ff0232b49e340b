/*
 * Wires CommissionsInviteesActivity to its layout. The constructor finds eleven views by id,
 * checks their types, stores them in the activity's fields and attaches debounced click listeners
 * that call retryBtn and toolbarBack. unbind nulls those fields, detaches both listeners and
 * forgets the activity, and it throws if called a second time.
 */
package com.daltavio.appMarket.ui.activity.PromotionPaid;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.appMarket.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class CommissionsInviteesActivity_ViewBinding implements Unbinder {
    private CommissionsInviteesActivity target;

    private View viewRetry;
    private View viewToolbarBack;

    @UiThread
    public CommissionsInviteesActivity_ViewBinding(CommissionsInviteesActivity target) {
        // Searches from the window's decor view, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommissionsInviteesActivity_ViewBinding(final CommissionsInviteesActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = Utils.castView(view, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_inviteesNum, "field 'tv_inviteesNum'");
        target.tv_inviteesNum = Utils.castView(view, R.id.tv_inviteesNum, "field 'tv_inviteesNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_title_tv, "field 'toolbar_title_tv'");
        target.toolbar_title_tv = Utils.castView(view, R.id.toolbar_title_tv, "field 'toolbar_title_tv'", TextView.class);

        // These three containers are stored as plain View with no cast, so any widget type at
        // these ids is accepted.
        view = Utils.findRequiredView(source, R.id.layout_progess, "field 'vProgressAndEmpty'");
        target.vProgressAndEmpty = view;
        view = Utils.findRequiredView(source, R.id.ll_progress_container, "field 'vProgress'");
        target.vProgress = view;
        view = Utils.findRequiredView(source, R.id.fl_content_container, "field 'vError'");
        target.vError = view;
        view = Utils.findRequiredView(source, R.id.iv_progress_warning, "field 'iv_progress_warning'");
        target.iv_progress_warning = Utils.castView(view, R.id.iv_progress_warning, "field 'iv_progress_warning'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
        target.tv_empty = Utils.castView(view, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_extra_tips, "field 'tv_extra_tips'");
        target.tv_extra_tips = Utils.castView(view, R.id.tv_extra_tips, "field 'tv_extra_tips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_check_network, "field 'tv_check_network'");
        target.tv_check_network = Utils.castView(view, R.id.tv_check_network, "field 'tv_check_network'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'retryBtn'");
        target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
        viewRetry = view;
        // Debounced: extra taps before the main thread has handled the first are dropped, so a
        // burst of taps starts one reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.retryBtn();
            }
        });

        // The back area is bound only for its click; the activity has no field for it, so unbind
        // just detaches the listener.
        view = Utils.findRequiredView(source, R.id.toolbar_back_layout, "method 'toolbarBack'");
        viewToolbarBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toolbarBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommissionsInviteesActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the eleven fields, after which the activity's null-guarded state methods skip
        // their container updates.
        target.recyclerView = null;
        target.tv_inviteesNum = null;
        target.toolbar_title_tv = null;
        target.vProgressAndEmpty = null;
        target.vProgress = null;
        target.vError = null;
        target.iv_progress_warning = null;
        target.tv_empty = null;
        target.tv_extra_tips = null;
        target.tv_check_network = null;
        target.btnRetry = null;


        // Both saved views are dereferenced directly; the constructor either set them or threw, so
        // they are non-null on the first unbind.
        viewRetry.setOnClickListener(null);
        viewRetry = null;
        viewToolbarBack.setOnClickListener(null);
        viewToolbarBack = null;
    }
}
