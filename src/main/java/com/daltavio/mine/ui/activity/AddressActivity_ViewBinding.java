/*
 * Connects AddressActivity to its layout. The constructor looks up each view by id under the
 * source view, casts it and stores it in the activity's fields. It also attaches debounced click
 * listeners that forward the add, retry and toolbar-back clicks to addAddress, retryBtn and
 * toolbarBack. unbind reverses this by nulling the fields and detaching the listeners, and it can
 * succeed only once.
 */
package com.daltavio.mine.ui.activity;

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
import com.zhy.autolayout.AutoLinearLayout;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  /**
   * Kept only so that unbind can detach the listener; viewRetry and viewToolbarBack serve the same
   * purpose.
   */
  private View viewAddAddress;

  private View viewRetry;

  private View viewToolbarBack;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout. A
    // renamed id therefore breaks at bind time, not at first use.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
    target.toolbar_close_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_close_layout, "field 'toolbar_close_layout'", AutoLinearLayout.class);
    target.toolbar_close_tv = Utils.findRequiredViewAsType(source, R.id.toolbar_close_tv, "field 'toolbar_close_tv'", TextView.class);
    target.lyNoAddress = Utils.findRequiredView(source, R.id.lyNoAddress, "field 'lyNoAddress'");
    target.rvAddressList = Utils.findRequiredViewAsType(source, R.id.rvAddressList, "field 'rvAddressList'", RecyclerView.class);
    target.tvNoAddress = Utils.findRequiredViewAsType(source, R.id.tvNoAddress, "field 'tvNoAddress'", TextView.class);
    // The add button backs both a field and a click method, so it is found once and then cast
    // separately for the field.
    view = Utils.findRequiredView(source, R.id.btuAddAddress, "field 'btuAddAddress' and method 'addAddress'");
    target.btuAddAddress = Utils.castView(view, R.id.btuAddAddress, "field 'btuAddAddress'", Button.class);
    viewAddAddress = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap starts
    // AddAddressActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addAddress();
      }
    });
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
    // The back layout has no field, only a click handler, so only the listener's view reference is
    // kept.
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
    // The target is read into a local and then cleared, so a second call finds null and throws.
    AddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.toolbar_close_layout = null;
    target.toolbar_close_tv = null;
    target.lyNoAddress = null;
    target.rvAddressList = null;
    target.tvNoAddress = null;
    target.btuAddAddress = null;
    target.vError = null;
    target.iv_progress_warning = null;
    target.tv_empty = null;
    target.tv_extra_tips = null;
    target.tv_check_network = null;
    target.btnRetry = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // classes.
    viewAddAddress.setOnClickListener(null);
    viewAddAddress = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
  }
}
