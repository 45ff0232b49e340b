/*
 * Connects the member club screen's views to its fields and click handlers. The two-argument
 * constructor looks up each view by id inside a source view and assigns it to the activity's
 * fields. It also gives seven views debounced click listeners that call methods on the activity.
 * Those seven clickable views are kept in fields here so that unbind can later detach their
 * listeners. unbind nulls the activity's view fields and may run only once; a second call throws.
 */
package com.daltavio.mine.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.ui.widget.AutoLocateHorizontalView;
import com.daltavio.base.ui.widget.CommonBanner;
import com.daltavio.mine.R;
import com.zhy.autolayout.AutoLinearLayout;

public class MemberClubAcitivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that it has
   * already run.
   */
  private MemberClubAcitivity target;

  /**
   * Views whose click listeners this object installed, kept so unbind can set each listener back
   * to null; views bound only as fields are not kept here.
   */
  private View giveCoinsView;
  private View valueExchangeView;
  private View toolbarBackView;
  private View growthDetailView;
  private View levelHelpView;
  private View learnMoreView;
  private View goldCoinsTaskView;

  @UiThread
  public MemberClubAcitivity_ViewBinding(MemberClubAcitivity target) {
    // Binds against the window's decor view, so every id is searched in the whole activity layout;
    // the content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberClubAcitivity_ViewBinding(final MemberClubAcitivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException if the id is absent from source or, for the
    // typed lookups, if the view has another class; the quoted text names the field in that
    // message.
    target.recyclerViewRank = Utils.findRequiredViewAsType(source, R.id.recyclerViewRank, "field 'recyclerViewRank'", AutoLocateHorizontalView.class);
    target.rv_growthDetail = Utils.findRequiredViewAsType(source, R.id.rv_growthDetail, "field 'rv_growthDetail'", RecyclerView.class);
    target.layout_HasData = Utils.findRequiredViewAsType(source, R.id.layout_HasData, "field 'layout_HasData'", AutoLinearLayout.class);
    target.layout_NoData = Utils.findRequiredViewAsType(source, R.id.layout_NoData, "field 'layout_NoData'", AutoLinearLayout.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
    target.bar_growthValue = Utils.findRequiredViewAsType(source, R.id.tv_bar_growthValue, "field 'bar_growthValue'", TextView.class);
    target.bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'bar_title'", TextView.class);
    target.ad_slider = Utils.findRequiredViewAsType(source, R.id.ad_slider, "field 'ad_slider'", CommonBanner.class);
    // A view that is both a field and a click target is found once and then cast, so the same
    // instance is the field value and the listener owner; the quoted text names both uses for the
    // error message.
    view = Utils.findRequiredView(source, R.id.layout_Give_coins, "field 'layout_Give_coins' and method 'gotoGiveCoins'");
    target.layout_Give_coins = Utils.castView(view, R.id.layout_Give_coins, "field 'layout_Give_coins'", AutoLinearLayout.class);
    giveCoinsView = view;
    // The debouncing listener ignores further taps on any view using this listener type until the
    // main thread has handled the first, so a fast double tap calls gotoGiveCoins once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoGiveCoins();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_Value_exchange, "field 'layout_Value_exchange' and method 'gotoValueExchange'");
    target.layout_Value_exchange = Utils.castView(view, R.id.layout_Value_exchange, "field 'layout_Value_exchange'", AutoLinearLayout.class);
    valueExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoValueExchange();
      }
    });
    target.iv_Give_coins = Utils.findRequiredViewAsType(source, R.id.iv_Give_coins, "field 'iv_Give_coins'", ImageView.class);
    target.iv_Value_exchange = Utils.findRequiredViewAsType(source, R.id.iv_Value_exchange, "field 'iv_Value_exchange'", AutoImage.class);
    target.iv_error_tip = Utils.findRequiredViewAsType(source, R.id.iv_error_tip, "field 'iv_error_tip'", ImageView.class);
    target.tv_error_tip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'tv_error_tip'", TextView.class);
    // The remaining targets are click-only: they get no activity field, so the field kept here is
    // the only reference to the view.
    view = Utils.findRequiredView(source, R.id.toolbar_back_layout, "method 'toolbarBack'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_growthDetail, "method 'growthDetail'");
    growthDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.growthDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_growthValue_help, "method 'levelHelp'");
    levelHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.levelHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_learnMore, "method 'learnMore'");
    learnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.learnMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_earn_growthValue, "method 'goldCoinsTask'");
    goldCoinsTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goldCoinsTask();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared first, so even if a later step throws,
    // this binding is already marked as cleared.
    MemberClubAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields read as null, so the activity no longer holds its
    // views through them.
    target.recyclerViewRank = null;
    target.rv_growthDetail = null;
    target.layout_HasData = null;
    target.layout_NoData = null;
    target.toolbar_title = null;
    target.bar_growthValue = null;
    target.bar_title = null;
    target.ad_slider = null;
    target.layout_Give_coins = null;
    target.layout_Value_exchange = null;
    target.iv_Give_coins = null;
    target.iv_Value_exchange = null;
    target.iv_error_tip = null;
    target.tv_error_tip = null;

    // Removing each listener drops the view's reference to the anonymous listener, and through it
    // to the activity; then the view reference itself is released.
    giveCoinsView.setOnClickListener(null);
    giveCoinsView = null;
    valueExchangeView.setOnClickListener(null);
    valueExchangeView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    growthDetailView.setOnClickListener(null);
    growthDetailView = null;
    levelHelpView.setOnClickListener(null);
    levelHelpView = null;
    learnMoreView.setOnClickListener(null);
    learnMoreView = null;
    goldCoinsTaskView.setOnClickListener(null);
    goldCoinsTaskView = null;
  }
}
