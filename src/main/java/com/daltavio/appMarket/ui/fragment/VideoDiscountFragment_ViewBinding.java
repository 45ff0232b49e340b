/*
 * Connects the fragment's view fields to the views of its inflated layout by id and routes retry
 * button clicks to retryBtn. The constructor runs once per inflated view and fails on any missing
 * id or wrong view type; unbind reverses it by nulling every field and detaching the click
 * listener. unbind may run only once per binding.
 */
package com.daltavio.appMarket.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.daltavio.appMarket.R;
import com.daltavio.appMarket.ui.widget.VideoDiscountScrollView;
import com.daltavio.base.ui.widget.CommonBanner;

public class VideoDiscountFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private VideoDiscountFragment target;

  /**
   * Kept only so unbind can detach the click listener from the button.
   */
  private View retryButton;

  @UiThread
  public VideoDiscountFragment_ViewBinding(final VideoDiscountFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout; the quoted text names the field in
    // that error message.
    target.vProgressAndEmpty = Utils.findRequiredView(source, R.id.layout_progess, "field 'vProgressAndEmpty'");
    target.vProgress = Utils.findRequiredView(source, R.id.ll_progress_container, "field 'vProgress'");
    target.vError = Utils.findRequiredView(source, R.id.fl_content_container, "field 'vError'");
    target.iv_progress_warning = Utils.findRequiredViewAsType(source, R.id.iv_progress_warning, "field 'iv_progress_warning'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_extra_tips = Utils.findRequiredViewAsType(source, R.id.tv_extra_tips, "field 'tv_extra_tips'", TextView.class);
    target.tv_check_network = Utils.findRequiredViewAsType(source, R.id.tv_check_network, "field 'tv_check_network'", TextView.class);
    View view;
    // The retry button is looked up once, then cast into the field and given the click listener;
    // castView fails if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'retryBtn'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    retryButton = view;
    // The debouncing listener ignores a rapid second tap, so a double tap does not run retryBtn
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryBtn();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_title = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rv_title'", RecyclerView.class);
    target.rv_body = Utils.findRequiredViewAsType(source, R.id.rv_body, "field 'rv_body'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tv_video_area = Utils.findRequiredViewAsType(source, R.id.tv_video_area, "field 'tv_video_area'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", VideoDiscountScrollView.class);
    target.header_banner = Utils.findRequiredViewAsType(source, R.id.header_banner, "field 'header_banner'", CommonBanner.class);
    target.layout_step = Utils.findRequiredView(source, R.id.layout_step, "field 'layout_step'");
    target.center_banner = Utils.findRequiredViewAsType(source, R.id.center_banner, "field 'center_banner'", CommonBanner.class);
    target.center_ad_line = Utils.findRequiredView(source, R.id.center_ad_line, "field 'center_ad_line'");
    target.layout_video_area = Utils.findRequiredView(source, R.id.layout_video_area, "field 'layout_video_area'");
    target.layout_Redeem = Utils.findRequiredView(source, R.id.layout_Redeem, "field 'layout_Redeem'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDiscountFragment target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding stops holding the fragment.
    this.target = null;

    target.vProgressAndEmpty = null;
    target.vProgress = null;
    target.vError = null;
    target.iv_progress_warning = null;
    target.tv_empty = null;
    target.tv_extra_tips = null;
    target.tv_check_network = null;
    target.btnRetry = null;
    target.tv_title = null;
    target.rv_title = null;
    target.rv_body = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tv_video_area = null;
    target.nestedScrollView = null;
    target.header_banner = null;
    target.layout_step = null;
    target.center_banner = null;
    target.center_ad_line = null;
    target.layout_video_area = null;
    target.layout_Redeem = null;

    // Removes the listener so the button no longer refers to the fragment through the anonymous
    // click listener.
    retryButton.setOnClickListener(null);
    retryButton = null;
  }
}
