/*
 * Connects VideoGoodsDetailActivity's view fields and click handlers to the views of a layout, and
 * later releases them. The constructor looks up every required id, casting each to its field's
 * type, and wires the retry, back and confirm views to retryBtn, toolbarBack and buyNow through
 * debouncing listeners. Those three views are kept in fields so unbind can detach their listeners.
 * unbind clears the activity's fields and listeners and may only succeed once.
 */
package com.daltavio.appMarket.ui.activity.goods;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.appMarket.R;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.ui.widget.SimpleImageBanner;
import com.zhy.autolayout.AutoLinearLayout;

public class VideoGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  private VideoGoodsDetailActivity target;

  private View retryView;

  private View toolbarBackView;

  private View buyNowView;

  @UiThread
  public VideoGoodsDetailActivity_ViewBinding(VideoGoodsDetailActivity target) {
    // Binds against the window's decor view, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoGoodsDetailActivity_ViewBinding(final VideoGoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field in that error.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
    target.vProgressAndEmpty = Utils.findRequiredView(source, R.id.layout_progess, "field 'vProgressAndEmpty'");
    target.vProgress = Utils.findRequiredView(source, R.id.ll_progress_container, "field 'vProgress'");
    target.vError = Utils.findRequiredView(source, R.id.fl_content_container, "field 'vError'");
    target.iv_progress_warning = Utils.findRequiredViewAsType(source, R.id.iv_progress_warning, "field 'iv_progress_warning'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_extra_tips = Utils.findRequiredViewAsType(source, R.id.tv_extra_tips, "field 'tv_extra_tips'", TextView.class);
    target.tv_check_network = Utils.findRequiredViewAsType(source, R.id.tv_check_network, "field 'tv_check_network'", TextView.class);
    // The retry view is found once, then used both as the btnRetry field, cast to Button, and as
    // the retryBtn click target.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'retryBtn'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    retryView = view;
    // The debouncing listener filters out rapid repeated clicks before calling the activity
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryBtn();
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", SimpleImageBanner.class);
    target.product_title = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'product_title'", TextView.class);
    target.scrollViewExtend = Utils.findRequiredViewAsType(source, R.id.scrollViewExtend, "field 'scrollViewExtend'", NestedScrollView.class);
    target.product_PurchasePrice = Utils.findRequiredViewAsType(source, R.id.tv_product_PurchasePrice, "field 'product_PurchasePrice'", TextView.class);
    target.tv_goods_PriceDecimal = Utils.findRequiredViewAsType(source, R.id.tv_goods_PriceDecimal, "field 'tv_goods_PriceDecimal'", TextView.class);
    target.product_OriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_OriginalPrice, "field 'product_OriginalPrice'", TextView.class);
    target.layout_reward = Utils.findRequiredViewAsType(source, R.id.layout_reward, "field 'layout_reward'", AutoLinearLayout.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", AutoLinearLayout.class);
    target.layout_detail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'layout_detail'", AutoLinearLayout.class);
    target.tv_product_reward = Utils.findRequiredViewAsType(source, R.id.tv_product_reward, "field 'tv_product_reward'", TextView.class);
    target.iv_reward = Utils.findRequiredViewAsType(source, R.id.iv_reward, "field 'iv_reward'", AutoImage.class);
    target.rv_label = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rv_label'", RecyclerView.class);
    // Back and confirm views have no field in the activity; they are held here only so unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.toolbar_back_layout, "method 'toolbarBack'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btuConfirm, "method 'buyNow'");
    buyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyNow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoGoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.vProgressAndEmpty = null;
    target.vProgress = null;
    target.vError = null;
    target.iv_progress_warning = null;
    target.tv_empty = null;
    target.tv_extra_tips = null;
    target.tv_check_network = null;
    target.btnRetry = null;
    target.banner = null;
    target.product_title = null;
    target.scrollViewExtend = null;
    target.product_PurchasePrice = null;
    target.tv_goods_PriceDecimal = null;
    target.product_OriginalPrice = null;
    target.layout_reward = null;
    target.layout_content = null;
    target.layout_detail = null;
    target.tv_product_reward = null;
    target.iv_reward = null;
    target.rv_label = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listener classes.
    retryView.setOnClickListener(null);
    retryView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    buyNowView.setOnClickListener(null);
    buyNowView = null;
  }
}
