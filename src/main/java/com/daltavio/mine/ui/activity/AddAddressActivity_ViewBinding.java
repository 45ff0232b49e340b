/*
 * Fills AddAddressActivity's annotated fields with views found by id under a root view, and routes
 * debounced clicks to its getProvince, btuSaveAddress and toolbarBack methods. The constructor
 * binds the fields and keeps the three clickable views. unbind must then be called once to clear
 * the fields and detach those listeners.
 */
package com.daltavio.mine.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.mine.R;
import com.zhy.autolayout.AutoLinearLayout;

public class AddAddressActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this, and null marks the bindings as released.
   */
  private AddAddressActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View provinceLayView;

  private View saveAddressView;

  private View toolbarBackView;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Uses the activity's decor view as the root, so any view in its window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with a message naming the field if the id is missing or the view has the
    // wrong type, so the layout and the fields must stay in step.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
    target.toolbar_close_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_close_layout, "field 'toolbar_close_layout'", AutoLinearLayout.class);
    target.toolbar_close_tv = Utils.findRequiredViewAsType(source, R.id.toolbar_close_tv, "field 'toolbar_close_tv'", TextView.class);
    target.contactProvinceTv = Utils.findRequiredViewAsType(source, R.id.personal_item_contact_province, "field 'contactProvinceTv'", TextView.class);
    // The province row is both a bound field and a click target, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.personal_item_contact_content_province, "field 'provinceLay' and method 'getProvince'");
    target.provinceLay = Utils.castView(view, R.id.personal_item_contact_content_province, "field 'provinceLay'", LinearLayout.class);
    provinceLayView = view;
    // A debounced listener ignores rapid repeat taps until the first one has been handled, so the
    // picker does not open twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.getProvince();
      }
    });
    view = Utils.findRequiredView(source, R.id.btuSaveAddress, "field 'btuSaveAddress' and method 'btuSaveAddress'");
    target.btuSaveAddress = Utils.castView(view, R.id.btuSaveAddress, "field 'btuSaveAddress'", Button.class);
    saveAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btuSaveAddress();
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.personal_item_contact_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.personal_item_contact_mobile, "field 'etPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.personal_item_contact_addr, "field 'etAddress'", EditText.class);
    target.rbDefault = Utils.findRequiredViewAsType(source, R.id.rbDefault, "field 'rbDefault'", Switch.class);
    // The back layout has no field; it is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.toolbar_back_layout, "method 'toolbarBack'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toolbarBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind throws instead of running against cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.toolbar_close_layout = null;
    target.toolbar_close_tv = null;
    target.contactProvinceTv = null;
    target.provinceLay = null;
    target.btuSaveAddress = null;
    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.rbDefault = null;

    // Detaching the listeners stops these views from calling into the released activity.
    provinceLayView.setOnClickListener(null);
    provinceLayView = null;
    saveAddressView.setOnClickListener(null);
    saveAddressView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
