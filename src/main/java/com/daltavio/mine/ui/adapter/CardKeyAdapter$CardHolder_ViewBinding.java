/*
 * Binds the six views of a card row into the fields of CardKeyAdapter.CardHolder, and clears them
 * again on unbind. The constructor looks up each view by id in the row view it is given. unbind
 * nulls the same fields and can run once per binding; a second call throws.
 */
package com.daltavio.mine.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.mine.R;

public class CardKeyAdapter$CardHolder_ViewBinding implements Unbinder {
  private CardKeyAdapter.CardHolder target;

  @UiThread
  public CardKeyAdapter$CardHolder_ViewBinding(CardKeyAdapter.CardHolder target, View source) {
    this.target = target;

    // Each lookup uses ButterKnife's required-view helpers, which throw when the id is absent from
    // the row. The quoted field name appears in that error.
    target.accountTV = Utils.findRequiredViewAsType(source, R.id.accountTV, "field 'accountTV'", TextView.class);
    target.copyAccountBtn = Utils.findRequiredViewAsType(source, R.id.copyAccountBtn, "field 'copyAccountBtn'", Button.class);
    target.showKeyCkb = Utils.findRequiredViewAsType(source, R.id.showKeyCkb, "field 'showKeyCkb'", CheckBox.class);
    target.keyTV = Utils.findRequiredViewAsType(source, R.id.keyTV, "field 'keyTV'", TextView.class);
    target.copyKeyBtn = Utils.findRequiredViewAsType(source, R.id.copyKeyBtn, "field 'copyKeyBtn'", Button.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CardKeyAdapter.CardHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views so that a later unbind reaches the throw above.
    this.target = null;

    target.accountTV = null;
    target.copyAccountBtn = null;
    target.showKeyCkb = null;
    target.keyTV = null;
    target.copyKeyBtn = null;
    target.line = null;
  }
}
