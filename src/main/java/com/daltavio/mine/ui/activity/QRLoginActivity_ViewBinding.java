/*
 * Binds the QR image, back area and title text fields of QRLoginActivity from a source view, using
 * the window's decor view when none is given, and sets them back to null in unbind. Lookups throw
 * when a view is missing or has the wrong type, and a second unbind throws because target is
 * cleared first.
 */
package com.daltavio.mine.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.mine.R;

public class QRLoginActivity_ViewBinding implements Unbinder {
  private QRLoginActivity target;

  @UiThread
  public QRLoginActivity_ViewBinding(QRLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRLoginActivity_ViewBinding(QRLoginActivity target, View source) {
    this.target = target;

    target.qrImageView = Utils.findRequiredViewAsType(source, R.id.qr_login_iv, "", ImageView.class);
    // The back area is bound as a plain View; QRLoginActivity attaches its own click listener to
    // it.
    target.tvTitleView = Utils.findRequiredView(source, R.id.detailed_back_layout, "field 'tvTitleView'");
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.fbs_title_item_text, "field 'tvTitleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRLoginActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.qrImageView = null;
    target.tvTitleView = null;
    target.tvTitleText = null;
  }
}
