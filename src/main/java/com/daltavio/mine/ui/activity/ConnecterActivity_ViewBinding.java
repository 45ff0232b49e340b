/*
 * Wires ConnecterActivity's view fields and toolbar clicks to the views in its layout. The
 * constructor looks up each view by id, stores it in the activity's field and adds debouncing
 * click listeners that call toolbarSave and toolbarBack. unbind reverses this once: it clears the
 * fields and removes the listeners.
 */
package com.daltavio.mine.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.mine.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ConnecterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ConnecterActivity target;

  /**
   * Kept so unbind can remove the click listeners it attached.
   */
  private View toolbarSaveView;
  private View toolbarBackView;

  @UiThread
  public ConnecterActivity_ViewBinding(ConnecterActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnecterActivity_ViewBinding(final ConnecterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or has another type; the quoted text names the field in that
    // error.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_close_layout, "field 'toolbar_close_layout' and method 'toolbarSave'");
    target.toolbar_close_layout = Utils.castView(view, R.id.toolbar_close_layout, "field 'toolbar_close_layout'", AutoLinearLayout.class);
    toolbarSaveView = view;
    // The save layout serves as both a field and a click target; DebouncingOnClickListener drops
    // extra clicks that come right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarSave();
      }
    });
    target.toolbar_close_tv = Utils.findRequiredViewAsType(source, R.id.toolbar_close_tv, "field 'toolbar_close_tv'", TextView.class);
    target.contactNameEt = Utils.findRequiredViewAsType(source, R.id.personal_item_contact_name, "field 'contactNameEt'", EditText.class);
    target.contactMobileEt = Utils.findRequiredViewAsType(source, R.id.personal_item_contact_mobile, "field 'contactMobileEt'", EditText.class);
    target.contactAddrEt = Utils.findRequiredViewAsType(source, R.id.personal_item_contact_addr, "field 'contactAddrEt'", EditText.class);
    target.contactProvinceTv = Utils.findRequiredViewAsType(source, R.id.personal_item_contact_province, "field 'contactProvinceTv'", TextView.class);
    target.provinceLay = Utils.findRequiredViewAsType(source, R.id.personal_item_contact_content_province, "field 'provinceLay'", LinearLayout.class);
    // The back layout has no field and only forwards clicks to toolbarBack.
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
    ConnecterActivity target = this.target;
    // A second call throws rather than clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.toolbar_close_layout = null;
    target.toolbar_close_tv = null;
    target.contactNameEt = null;
    target.contactMobileEt = null;
    target.contactAddrEt = null;
    target.contactProvinceTv = null;
    target.provinceLay = null;

    // Removing the listeners stops the views from calling into the activity after the bindings are
    // cleared.
    toolbarSaveView.setOnClickListener(null);
    toolbarSaveView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
