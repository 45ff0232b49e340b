/*
 * Connects LifeOnlineFragment's fields to views found by id and attaches click handlers to six
 * views: the top and right package icons, the search bar, the news icon, the retry button and the
 * QR icon, each calling a fragment method. The loading, empty and error overlay uses the same ids
 * and field names as the goods fragment's binding. Every lookup is required, so a missing id or a
 * wrong view type throws while the binding is built. unbind sets all 19 fields to null, then
 * detaches and drops each of the six listeners; a second call throws IllegalStateException.
 */
package com.daltavio.appMarket.ui.fragment;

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
import com.daltavio.base.ui.widget.persistent.ParentRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class LifeOnlineFragment_ViewBinding implements Unbinder {
  private LifeOnlineFragment target;

  /**
   * Each view field here holds one clicked view so unbind can detach its listener; they pair
   * one-to-one with the six click bindings below.
   */
  private View viewTopPackage;

  private View viewSearchBar;

  private View viewRightPackage;

  private View viewLifeNews;

  private View viewRetry;

  /**
   * The QR icon is held only here, since the fragment has no field for it.
   */
  private View viewQr;

  @UiThread
  public LifeOnlineFragment_ViewBinding(final LifeOnlineFragment target, View source) {
    this.target = target;

    View view;
    target.rvLifeMain = Utils.findRequiredViewAsType(source, R.id.rvLifeMain, "field 'rvLifeMain'", ParentRecyclerView.class);
    target.recommend_title_bar = Utils.findRequiredViewAsType(source, R.id.recommend_title_bar, "field 'recommend_title_bar'", AutoRelativeLayout.class);
    // The id ivLifePackage fills the field ivTopNav; the id and field names differ, so changes to
    // the layout must be searched by id.
    view = Utils.findRequiredView(source, R.id.ivLifePackage, "field 'ivTopNav' and method 'openTopPackage'");
    target.ivTopNav = Utils.castView(view, R.id.ivLifePackage, "field 'ivTopNav'", ImageView.class);
    viewTopPackage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openTopPackage();
      }
    });
    target.layoutTitleBar = Utils.findRequiredView(source, R.id.layout_life_titleBar, "field 'layoutTitleBar'");
    // The search bar is bound as a plain View without a cast, so any view type in the layout
    // satisfies it.
    view = Utils.findRequiredView(source, R.id.layoutSearchBar, "field 'layoutSearchBar' and method 'Search'");
    target.layoutSearchBar = view;
    viewSearchBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Search();
      }
    });
    // The id ivPackageRight fills the field ivRightNav and its click opens the right package.
    view = Utils.findRequiredView(source, R.id.ivPackageRight, "field 'ivRightNav' and method 'openRightPackage'");
    target.ivRightNav = Utils.castView(view, R.id.ivPackageRight, "field 'ivRightNav'", ImageView.class);
    viewRightPackage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openRightPackage();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLifeNews, "field 'ivLifeNews' and method 'openLifeNews'");
    target.ivLifeNews = Utils.castView(view, R.id.ivLifeNews, "field 'ivLifeNews'", ImageView.class);
    viewLifeNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openLifeNews();
      }
    });
    // newsDot, layoutTitleBar and loadingView are bound as plain Views with no type check.
    target.newsDot = Utils.findRequiredView(source, R.id.newsDot, "field 'newsDot'");
    target.tvSearchKey = Utils.findRequiredViewAsType(source, R.id.tvSearchKey, "field 'tvSearchKey'", TextView.class);
    target.vProgressAndEmpty = Utils.findRequiredView(source, R.id.layout_progess, "field 'vProgressAndEmpty'");
    target.vProgress = Utils.findRequiredView(source, R.id.ll_progress_container, "field 'vProgress'");
    target.vError = Utils.findRequiredView(source, R.id.fl_content_container, "field 'vError'");
    target.iv_progress_warning = Utils.findRequiredViewAsType(source, R.id.iv_progress_warning, "field 'iv_progress_warning'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_extra_tips = Utils.findRequiredViewAsType(source, R.id.tv_extra_tips, "field 'tv_extra_tips'", TextView.class);
    target.tv_check_network = Utils.findRequiredViewAsType(source, R.id.tv_check_network, "field 'tv_check_network'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'retryBtn'");
    target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryBtn();
      }
    });
    target.loadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Bound for its click only, but findRequiredView still throws if the layout lacks
    // ivLifeQRIcon.
    view = Utils.findRequiredView(source, R.id.ivLifeQRIcon, "method 'QR'");
    viewQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.QR();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeOnlineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any field is touched, so a repeated call stops at the check
    // above.
    this.target = null;

    target.rvLifeMain = null;
    target.recommend_title_bar = null;
    target.ivTopNav = null;
    target.layoutTitleBar = null;
    target.layoutSearchBar = null;
    target.ivRightNav = null;
    target.ivLifeNews = null;
    target.newsDot = null;
    target.tvSearchKey = null;
    target.vProgressAndEmpty = null;
    target.vProgress = null;
    target.vError = null;
    target.iv_progress_warning = null;
    target.tv_empty = null;
    target.tv_extra_tips = null;
    target.tv_check_network = null;
    target.btnRetry = null;
    target.loadingView = null;
    target.refreshLayout = null;

    // The listeners are removed through the view fields held here, because the fragment's own
    // fields were already set to null above.
    viewTopPackage.setOnClickListener(null);
    viewTopPackage = null;
    viewSearchBar.setOnClickListener(null);
    viewSearchBar = null;
    viewRightPackage.setOnClickListener(null);
    viewRightPackage = null;
    viewLifeNews.setOnClickListener(null);
    viewLifeNews = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewQr.setOnClickListener(null);
    viewQr = null;
  }
}
