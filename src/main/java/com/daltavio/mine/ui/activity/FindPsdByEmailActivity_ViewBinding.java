/*
 * Connects FindPsdByEmailActivity's annotated fields and its two click handlers to a layout. The
 * confirm button is both a field and the click target of userKnow, so it is found once, cast for
 * the field and given a listener. The back area only gets a listener. unbind nulls the four fields
 * and removes both listeners, and may be called only once.
 */
package com.daltavio.mine.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.mine.R;

public class FindPsdByEmailActivity_ViewBinding implements Unbinder {
  private FindPsdByEmailActivity target;

  private View userKnowView;

  private View toolbarBackView;

  @UiThread
  public FindPsdByEmailActivity_ViewBinding(FindPsdByEmailActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPsdByEmailActivity_ViewBinding(final FindPsdByEmailActivity target, View source) {
    this.target = target;

    View view;
    target.tvFindPsdByEmail = Utils.findRequiredViewAsType(source, R.id.bind_email_tv, "field 'tvFindPsdByEmail'", TextView.class);
    // One lookup serves both the field and the userKnow handler; castView then checks that the
    // view is a Button.
    view = Utils.findRequiredView(source, R.id.find_psd_email_btn, "field 'btnFindPsdByEmail' and method 'userKnow'");
    target.btnFindPsdByEmail = Utils.castView(view, R.id.find_psd_email_btn, "field 'btnFindPsdByEmail'", Button.class);
    // Kept so unbind can detach this listener.
    userKnowView = view;
    // The debouncing listener lets a quick double tap trigger userKnow only once, so login is not
    // launched twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userKnow();
      }
    });
    target.tvFindPsdTip = Utils.findRequiredViewAsType(source, R.id.find_psd_account, "field 'tvFindPsdTip'", TextView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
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
    FindPsdByEmailActivity target = this.target;
    // A repeated unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFindPsdByEmail = null;
    target.btnFindPsdByEmail = null;
    target.tvFindPsdTip = null;
    target.toolbar_title = null;

    // Both listeners are detached so neither keeps a reference to the activity through the
    // anonymous class.
    userKnowView.setOnClickListener(null);
    userKnowView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
