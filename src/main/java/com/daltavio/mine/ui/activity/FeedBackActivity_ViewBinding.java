/*
 * Connects FeedBackActivity's annotated fields and its back handler to the views of a layout. The
 * constructor looks up each required view by id, casts it and stores it in the activity, then
 * attaches a debouncing click listener that calls toolbarBack. unbind reverses this by nulling the
 * fields and detaching the listener, and it may run only once.
 */
package com.daltavio.mine.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.mine.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View toolbarBackView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // With no explicit root, views are searched under the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with a message naming the field when the id is absent or the view has
    // another type, so a layout mismatch shows up at bind time.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.feed_back_btn, "field 'btnSubmit'", Button.class);
    target.ETContent = Utils.findRequiredViewAsType(source, R.id.menu_feedback_content, "field 'ETContent'", EditText.class);
    target.ETEmail = Utils.findRequiredViewAsType(source, R.id.menu_feedback_email, "field 'ETEmail'", TextView.class);
    target.mTextCount = Utils.findRequiredViewAsType(source, R.id.text_limit, "field 'mTextCount'", TextView.class);
    target.ETPhone = Utils.findRequiredViewAsType(source, R.id.menu_feedback_phone, "field 'ETPhone'", EditText.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back_layout, "method 'toolbarBack'");
    // Kept so unbind can detach the listener later.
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
    FeedBackActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubmit = null;
    target.ETContent = null;
    target.ETEmail = null;
    target.mTextCount = null;
    target.ETPhone = null;
    target.toolbar_title = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
