/*
 * Binds MyCardDetailActivity's view fields to views by id. The fields cover the card header texts
 * and image, a progress, empty and error group, and the user-code and auth-code inputs. Two views
 * get click handlers: btn_gotoUse calls gotoUse with the clicked view, and toolbar_back_layout
 * calls toolbarBack. Both views are remembered so unbind can detach their listeners. unbind clears
 * all 21 fields set here and throws if run twice.
 */
package com.daltavio.mine.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.mine.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyCardDetailActivity_ViewBinding implements Unbinder {
  private MyCardDetailActivity target;

  private View btnGotoUseView;

  private View toolbarBackView;

  @UiThread
  public MyCardDetailActivity_ViewBinding(MyCardDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCardDetailActivity_ViewBinding(final MyCardDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
    // The lookup checks that the view is the AutoImage type and throws, naming the field, if the
    // id is missing or the type differs.
    target.cardImage = Utils.findRequiredViewAsType(source, R.id.iv_cardImage, "field 'cardImage'", AutoImage.class);
    target.tv_getSource = Utils.findRequiredViewAsType(source, R.id.tv_getSource, "field 'tv_getSource'", TextView.class);
    target.tv_validDate = Utils.findRequiredViewAsType(source, R.id.tv_validDate, "field 'tv_validDate'", TextView.class);
    target.tv_Instructions = Utils.findRequiredViewAsType(source, R.id.tv_Instructions, "field 'tv_Instructions'", TextView.class);
    // One lookup serves both the field and the click handler; the cast to TextView accepts a
    // Button or any other TextView subclass in the layout.
    view = Utils.findRequiredView(source, R.id.btn_gotoUse, "field 'btn_gotoUse' and method 'gotoUse'");
    target.btn_gotoUse = Utils.castView(view, R.id.btn_gotoUse, "field 'btn_gotoUse'", TextView.class);
    btnGotoUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // gotoUse receives the clicked view itself rather than no argument.
        target.gotoUse(v);
      }
    });
    // These three are held as plain View with no type check, so any view with these ids satisfies
    // the lookup.
    target.vProgressAndEmpty = Utils.findRequiredView(source, R.id.layout_progess, "field 'vProgressAndEmpty'");
    target.vProgress = Utils.findRequiredView(source, R.id.ll_progress_container, "field 'vProgress'");
    target.vError = Utils.findRequiredView(source, R.id.fl_content_container, "field 'vError'");
    target.iv_progress_warning = Utils.findRequiredViewAsType(source, R.id.iv_progress_warning, "field 'iv_progress_warning'", ImageView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_extra_tips = Utils.findRequiredViewAsType(source, R.id.tv_extra_tips, "field 'tv_extra_tips'", TextView.class);
    target.tv_check_network = Utils.findRequiredViewAsType(source, R.id.tv_check_network, "field 'tv_check_network'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnRetry'", Button.class);
    target.etUserCode = Utils.findRequiredViewAsType(source, R.id.etUserCode, "field 'etUserCode'", EditText.class);
    target.tvUserCode = Utils.findRequiredViewAsType(source, R.id.tvUserCode, "field 'tvUserCode'", TextView.class);
    target.tvCardUseTip = Utils.findRequiredViewAsType(source, R.id.tvCardUseTip, "field 'tvCardUseTip'", TextView.class);
    target.ivAuthCode = Utils.findRequiredViewAsType(source, R.id.ivAuthCode, "field 'ivAuthCode'", ImageView.class);
    target.rvAuthCode = Utils.findRequiredViewAsType(source, R.id.rvAuthCode, "field 'rvAuthCode'", AutoRelativeLayout.class);
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.etAuthCode, "field 'etAuthCode'", EditText.class);
    target.vAuthLine = Utils.findRequiredView(source, R.id.vAuthLine, "field 'vAuthLine'");
    view = Utils.findRequiredView(source, R.id.toolbar_back_layout, "method 'toolbarBack'");
    toolbarBackView = view;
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
    MyCardDetailActivity target = this.target;
    // target is nulled on the first call, so calling unbind again throws IllegalStateException
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.cardImage = null;
    target.tv_getSource = null;
    target.tv_validDate = null;
    target.tv_Instructions = null;
    target.btn_gotoUse = null;
    target.vProgressAndEmpty = null;
    target.vProgress = null;
    target.vError = null;
    target.iv_progress_warning = null;
    target.tv_empty = null;
    target.tv_extra_tips = null;
    target.tv_check_network = null;
    target.btnRetry = null;
    target.etUserCode = null;
    target.tvUserCode = null;
    target.tvCardUseTip = null;
    target.ivAuthCode = null;
    target.rvAuthCode = null;
    target.etAuthCode = null;
    target.vAuthLine = null;

    // Detaching the listeners drops the references from the views to the anonymous classes that
    // point at the activity.
    btnGotoUseView.setOnClickListener(null);
    btnGotoUseView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
