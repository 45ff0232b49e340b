/*
 * Connects a RedeemProductCategoryActivity to its layout. The constructor looks up each view by id
 * and stores it in the activity's fields. It also attaches click listeners that call the
 * activity's getContacts, cleanEditView, goToAddress, buyNow and toolbarBack methods. References
 * to the five clickable views are kept here so that unbind can detach their listeners and null
 * every field it set. The constructor needs the activity's layout to be in place, and unbind may
 * run only once per binding.
 */
package com.daltavio.mine.ui.activity.RedeemMall;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.mine.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class RedeemProductCategoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to refuse a second unbind.
   */
  private RedeemProductCategoryActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the other four View fields below follow
   * the same pattern.
   */
  private View contactsView;

  private View cleanView;

  private View addressView;

  private View buyView;

  private View toolbarBackView;

  @UiThread
  public RedeemProductCategoryActivity_ViewBinding(RedeemProductCategoryActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's window by the time this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedeemProductCategoryActivity_ViewBinding(final RedeemProductCategoryActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing from
    // source. The typed form also throws when the view is not of the expected class.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
    target.tv_productName = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'tv_productName'", TextView.class);
    target.tv_useHoneyCount = Utils.findRequiredViewAsType(source, R.id.tv_useHoneyCount, "field 'tv_useHoneyCount'", TextView.class);
    target.RelativeLayout_virtualRecharge = Utils.findRequiredViewAsType(source, R.id.RelativeLayout_virtualRecharge, "field 'RelativeLayout_virtualRecharge'", AutoRelativeLayout.class);
    target.et_phoneNum = Utils.findRequiredViewAsType(source, R.id.et_phoneNum, "field 'et_phoneNum'", EditText.class);
    // One lookup serves both the field and the click handler; castView then checks the view type
    // before it is stored.
    view = Utils.findRequiredView(source, R.id.iv_Contacts, "field 'iv_Contacts' and method 'getContacts'");
    target.iv_Contacts = Utils.castView(view, R.id.iv_Contacts, "field 'iv_Contacts'", AutoImage.class);
    contactsView = view;
    // The debouncing listener ignores further clicks on any bound view until its posted re-enable
    // runs on the main thread, so a fast double tap calls getContacts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getContacts();
      }
    });
    target.clean_line = Utils.findRequiredView(source, R.id.clean_line, "field 'clean_line'");
    view = Utils.findRequiredView(source, R.id.iv_clean, "field 'iv_clean' and method 'cleanEditView'");
    // Stored as a plain View, unlike iv_Contacts, so no type check is made on it.
    target.iv_clean = view;
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanEditView();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method 'goToAddress'");
    target.rl_address = Utils.castView(view, R.id.rl_address, "field 'rl_address'", AutoLinearLayout.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAddress();
      }
    });
    target.address_line = Utils.findRequiredView(source, R.id.address_line, "field 'address_line'");
    target.layout_has_address = Utils.findRequiredViewAsType(source, R.id.layout_has_address, "field 'layout_has_address'", AutoLinearLayout.class);
    target.tv_address_name = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tv_address_name'", TextView.class);
    target.tv_address_phone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tv_address_phone'", TextView.class);
    target.tv_address_info = Utils.findRequiredViewAsType(source, R.id.tv_address_info, "field 'tv_address_info'", TextView.class);
    target.layout_no_address = Utils.findRequiredViewAsType(source, R.id.layout_no_address, "field 'layout_no_address'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btuConfirm, "field 'btuConfirm' and method 'buyNow'");
    target.btuConfirm = Utils.castView(view, R.id.btuConfirm, "field 'btuConfirm'", Button.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyNow();
      }
    });
    // The back layout has no field on the activity, only a click handler, so unbind only removes
    // its listener.
    view = Utils.findRequiredView(source, R.id.toolbar_back_layout, "method 'toolbarBack'");
    toolbarBackView = view;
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
    RedeemProductCategoryActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, any activity code that reads them after unbind sees null instead
    // of a view.
    target.toolbar_title = null;
    target.tv_productName = null;
    target.tv_useHoneyCount = null;
    target.RelativeLayout_virtualRecharge = null;
    target.et_phoneNum = null;
    target.iv_Contacts = null;
    target.clean_line = null;
    target.iv_clean = null;
    target.rl_address = null;
    target.address_line = null;
    target.layout_has_address = null;
    target.tv_address_name = null;
    target.tv_address_phone = null;
    target.tv_address_info = null;
    target.layout_no_address = null;
    target.btuConfirm = null;

    // The anonymous listeners capture target, so detaching them removes the views' references back
    // to the activity.
    contactsView.setOnClickListener(null);
    contactsView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
