/*
 * Connects ActivatedCardActivity's annotated fields and click methods to the views of its layout.
 * The constructor finds each required view by id, stores it on the target and, for the four
 * clickable views, keeps its own reference and installs a debouncing listener that calls the
 * matching target method. If a view is missing or has the wrong type, the lookup fails with the
 * quoted field description. unbind undoes all of this exactly once: it clears the target's fields
 * and detaches the listeners.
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

import com.daltavio.mine.R;

public class ActivatedCardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private ActivatedCardActivity target;

  /**
   * The clickable views are held here only so unbind can detach their listeners.
   */
  private View verificationCodeImageView;

  private View activateButtonView;

  private View deleteCodeView;

  private View toolbarBackView;

  @UiThread
  public ActivatedCardActivity_ViewBinding(ActivatedCardActivity target) {
    // The window's decor view is the search root, so any view in the activity's window can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivatedCardActivity_ViewBinding(final ActivatedCardActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivActivatedVerificationCode, "field 'ivActivatedVerificationCode' and method 'refreshCodePic'");
    target.ivActivatedVerificationCode = Utils.castView(view, R.id.ivActivatedVerificationCode, "field 'ivActivatedVerificationCode'", ImageView.class);
    verificationCodeImageView = view;
    // The debouncing wrapper drops clicks that arrive before it re-enables on the main thread,
    // limiting double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refreshCodePic();
      }
    });
    target.tvActivatedWarn = Utils.findRequiredViewAsType(source, R.id.tvActivatedWarn, "field 'tvActivatedWarn'", TextView.class);
    target.etActivatedCode = Utils.findRequiredViewAsType(source, R.id.etActivatedCode, "field 'etActivatedCode'", EditText.class);
    target.etActivatedVerificationCode = Utils.findRequiredViewAsType(source, R.id.etActivatedVerificationCode, "field 'etActivatedVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btuActivated, "field 'btuActivated' and method 'activated'");
    target.btuActivated = Utils.castView(view, R.id.btuActivated, "field 'btuActivated'", Button.class);
    activateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.activated();
      }
    });
    target.tvActivatedVerificationCode = Utils.findRequiredViewAsType(source, R.id.tvActivatedVerificationCode, "field 'tvActivatedVerificationCode'", TextView.class);
    target.lineActivatedVerification = Utils.findRequiredView(source, R.id.lineActivatedVerification, "field 'lineActivatedVerification'");
    view = Utils.findRequiredView(source, R.id.ivDelActivatedCode, "field 'ivDelActivatedCode' and method 'delActivatedCode'");
    target.ivDelActivatedCode = Utils.castView(view, R.id.ivDelActivatedCode, "field 'ivDelActivatedCode'", ImageView.class);
    deleteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delActivatedCode();
      }
    });
    // The back area is bound for its click only; the activity keeps no field for it.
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
    ActivatedCardActivity target = this.target;
    // A second call throws, because the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.ivActivatedVerificationCode = null;
    target.tvActivatedWarn = null;
    target.etActivatedCode = null;
    target.etActivatedVerificationCode = null;
    target.btuActivated = null;
    target.tvActivatedVerificationCode = null;
    target.lineActivatedVerification = null;
    target.ivDelActivatedCode = null;

    // Removing the listeners drops their references to the activity.
    verificationCodeImageView.setOnClickListener(null);
    verificationCodeImageView = null;
    activateButtonView.setOnClickListener(null);
    activateButtonView = null;
    deleteCodeView.setOnClickListener(null);
    deleteCodeView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
