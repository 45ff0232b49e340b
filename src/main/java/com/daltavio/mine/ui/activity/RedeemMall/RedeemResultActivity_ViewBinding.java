/*
 * Connects RedeemResultActivity's fields to layout views by id, and sends clicks on the main
 * button and the toolbar back area to BackToRedeemShop and toolbarBack. Every lookup runs in the
 * constructor and throws if an id is missing or the view is of the wrong class, so the layout must
 * supply ad_slider as a CommonBanner and iv_pay_result as an AutoImage. unbind clears the fields
 * and detaches both listeners, and may run only once.
 */
package com.daltavio.mine.ui.activity.RedeemMall;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.ui.widget.CommonBanner;
import com.daltavio.mine.R;

public class RedeemResultActivity_ViewBinding implements Unbinder {
  private RedeemResultActivity target;

  private View viewBackToRedeemShop;

  private View viewToolbarBack;

  @UiThread
  public RedeemResultActivity_ViewBinding(RedeemResultActivity target) {
    // Uses the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedeemResultActivity_ViewBinding(final RedeemResultActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
    target.iv_pay_result = Utils.findRequiredViewAsType(source, R.id.iv_pay_result, "field 'iv_pay_result'", AutoImage.class);
    target.tv_pay_result = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'tv_pay_result'", TextView.class);
    target.tv_pay_productName = Utils.findRequiredViewAsType(source, R.id.tv_pay_productName, "field 'tv_pay_productName'", TextView.class);
    target.tv_pay_Price = Utils.findRequiredViewAsType(source, R.id.tv_pay_Price, "field 'tv_pay_Price'", TextView.class);
    target.ad_slider = Utils.findRequiredViewAsType(source, R.id.ad_slider, "field 'ad_slider'", CommonBanner.class);
    // Looked up once and used both as the button field and as the click source for
    // BackToRedeemShop.
    view = Utils.findRequiredView(source, R.id.backToRedeemShop, "field 'backToRedeemShop' and method 'BackToRedeemShop'");
    target.backToRedeemShop = Utils.castView(view, R.id.backToRedeemShop, "field 'backToRedeemShop'", Button.class);
    viewBackToRedeemShop = view;
    // Taps that arrive before the debounce re-enable posted to the main thread has run are
    // dropped, so a burst of taps runs BackToRedeemShop once instead of opening the web view
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.BackToRedeemShop();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back_layout, "method 'toolbarBack'");
    viewToolbarBack = view;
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
    RedeemResultActivity target = this.target;
    // A second call finds target null and throws here, before it would reach the listener views
    // that the first call already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that runs after unbind must not
    // touch them.
    target.toolbar_title = null;
    target.iv_pay_result = null;
    target.tv_pay_result = null;
    target.tv_pay_productName = null;
    target.tv_pay_Price = null;
    target.ad_slider = null;
    target.backToRedeemShop = null;

    // Detaching is needed because each listener captures the activity through target.
    viewBackToRedeemShop.setOnClickListener(null);
    viewBackToRedeemShop = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
  }
}
