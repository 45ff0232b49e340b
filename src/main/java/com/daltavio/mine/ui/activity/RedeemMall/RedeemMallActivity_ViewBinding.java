/*
 * Connects RedeemMallActivity's annotated fields and click handlers to views in its layout, and
 * later disconnects them. The one-argument constructor uses the window's decor view as the search
 * root. The two-argument constructor looks up each view by id, checks its type and assigns it to
 * the activity. The retry button and the back area get click listeners that call retryBtn and
 * toolbarBack. unbind reverses all of this and may run only once per binding.
 */
package com.daltavio.mine.ui.activity.RedeemMall;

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

public class RedeemMallActivity_ViewBinding implements Unbinder {

    private RedeemMallActivity target;

    /**
     * Kept so unbind can remove the listener it sets.
     */
    private View retryView;

    private View backView;

    @UiThread
    public RedeemMallActivity_ViewBinding(RedeemMallActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RedeemMallActivity_ViewBinding(final RedeemMallActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error quoting the string when the id is missing or the view
        // has the wrong type.
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field \'toolbar_title\'", TextView.class);
        target.rvMain = Utils.findRequiredViewAsType(source, R.id.rvRedeemMail, "field \'rvMain\'", SwipeRecyclerView.class);
        target.vProgressAndEmpty = Utils.findRequiredView(source, R.id.layout_progess, "field \'vProgressAndEmpty\'");
        target.vProgress = Utils.findRequiredView(source, R.id.ll_progress_container, "field \'vProgress\'");
        target.vError = Utils.findRequiredView(source, R.id.fl_content_container, "field \'vError\'");
        target.iv_progress_warning = Utils.findRequiredViewAsType(source, R.id.iv_progress_warning, "field \'iv_progress_warning\'", ImageView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field \'tv_empty\'", TextView.class);
        target.tv_extra_tips = Utils.findRequiredViewAsType(source, R.id.tv_extra_tips, "field \'tv_extra_tips\'", TextView.class);
        target.tv_check_network = Utils.findRequiredViewAsType(source, R.id.tv_check_network, "field \'tv_check_network\'", TextView.class);
        // Looked up once and then cast, because this view serves both the btnRetry field and the
        // retryBtn handler.
        view = Utils.findRequiredView(source, R.id.btn_retry, "field \'btnRetry\' and method \'retryBtn\'");
        target.btnRetry = Utils.castView(view, R.id.btn_retry, "field \'btnRetry\'", Button.class);
        retryView = view;
        // The debouncing listener ignores a second click that comes right after the first, so a
        // double tap does not start two reloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.retryBtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_back_layout, "method \'toolbarBack\'");
        backView = view;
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
        RedeemMallActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar_title = null;
        target.rvMain = null;
        target.vProgressAndEmpty = null;
        target.vProgress = null;
        target.vError = null;
        target.iv_progress_warning = null;
        target.tv_empty = null;
        target.tv_extra_tips = null;
        target.tv_check_network = null;
        target.btnRetry = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous listeners, which capture target.
        retryView.setOnClickListener(null);
        retryView = null;
        backView.setOnClickListener(null);
        backView = null;

    }
}
