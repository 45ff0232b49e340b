/*
 * Binds RedeemMailAllGoodsActivity's annotated views from its layout and routes the retry and back
 * clicks to retryBtn and toolbarBack. Each required lookup fails at once if an id is missing or
 * has the wrong view type. The two clicked views are kept so unbind can remove their listeners.
 * unbind nulls every field it assigned, detaches both listeners, and throws if it is called a
 * second time.
 */
package com.daltavio.mine.ui.activity.RedeemMall;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.mine.R;

public class RedeemMailAllGoodsActivity_ViewBinding implements Unbinder {
  private RedeemMailAllGoodsActivity target;

  private View retryView;

  private View backView;

  @UiThread
  public RedeemMailAllGoodsActivity_ViewBinding(RedeemMailAllGoodsActivity target) {
    // Searches the window's decor view, so the layout must be set first, as the activity's
    // onCreate does before calling super.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedeemMailAllGoodsActivity_ViewBinding(RedeemMailAllGoodsActivity target, View source) {
    this.target = target;

    View view;
    // Only the category list is bound as a field; the goods fragment's container is used by id
    // alone.
    target.rvRedeemMailSort = Utils.findRequiredViewAsType(source, R.id.rvRedeemMailSort, "field 'rvRedeemMailSort'", RecyclerView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
    target.vProgressAndEmpty = Utils.findRequiredView(source, R.id.layout_progess, "field 'vProgressAndEmpty'");
    target.vProgress = Utils.findRequiredView(source, R.id.ll_progress_container, "field 'vProgress'");
    target.vError = Utils.findRequiredView(source, R.id.fl_content_container, "field 'vError'");
    target.iv_progress_warning = Utils.findRequiredViewAsType(source, R.id.iv_progress_warning, "field 'iv_progress_warning'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_extra_tips = Utils.findRequiredViewAsType(source, R.id.tv_extra_tips, "field 'tv_extra_tips'", TextView.class);
    target.tv_check_network = Utils.findRequiredViewAsType(source, R.id.tv_check_network, "field 'tv_check_network'", TextView.class);
    // The retry view serves both as the btnRetry field and as the click source, so one lookup
    // covers both.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'retryBtn'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryBtn();
      }
    });
    // The back layout has no field on the activity; it is looked up only to attach toolbarBack.
    view = Utils.findRequiredView(source, R.id.toolbar_back_layout, "method 'toolbarBack'");
    backView = view;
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
    RedeemMailAllGoodsActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRedeemMailSort = null;
    target.toolbar_title = null;
    target.vProgressAndEmpty = null;
    target.vProgress = null;
    target.vError = null;
    target.iv_progress_warning = null;
    target.tv_empty = null;
    target.tv_extra_tips = null;
    target.tv_check_network = null;
    target.btnRetry = null;

    // Detaching the listeners removes the views' references back to the activity.
    retryView.setOnClickListener(null);
    retryView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
