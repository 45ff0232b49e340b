/*
 * Butter Knife binder for QRViewActivity: the constructor looks up the title TextView and the
 * BoxQRcodeTextView under a root view and writes them into the activity's fields, then routes
 * debounced clicks on the toolbar back layout to toolbarBack(). unbind() undoes this by nulling
 * those fields and removing the click listener.
 */
package com.daltavio.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.mine.R;
import com.daltavio.mine.ui.widget.BoxQRcodeTextView;

public class QRViewActivity_ViewBinding implements Unbinder {
  private QRViewActivity target;

  private View toolbarBackView;

  @UiThread
  public QRViewActivity_ViewBinding(QRViewActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRViewActivity_ViewBinding(final QRViewActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
    target.boxQRcodeTextView = Utils.findRequiredViewAsType(source, R.id.boxQRcodeTextView, "field 'boxQRcodeTextView'", BoxQRcodeTextView.class);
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
    QRViewActivity target = this.target;
    // A second unbind() throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.boxQRcodeTextView = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
