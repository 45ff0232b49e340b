/*
 * Binds ModifyPsdWordActivity's view fields to the views with matching ids. It wires the commit
 * button to CommitModifyPsd and the toolbar back area to toolbarBack. unbind clears those fields
 * and listeners, and may run only once.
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

public class ModifyPsdWordActivity_ViewBinding implements Unbinder {
  private ModifyPsdWordActivity target;

  private View btModifyCommitView;

  private View toolbarBackView;

  @UiThread
  public ModifyPsdWordActivity_ViewBinding(ModifyPsdWordActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPsdWordActivity_ViewBinding(final ModifyPsdWordActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws, naming the field, if the id is absent or the view has another
    // type; a layout change must keep these ids and types.
    target.etModifyPsdOldWord = Utils.findRequiredViewAsType(source, R.id.etModifyPsdOldWord, "field 'etModifyPsdOldWord'", EditText.class);
    target.etModifyPsdNewWord = Utils.findRequiredViewAsType(source, R.id.etModifyPsdNewWord, "field 'etModifyPsdNewWord'", EditText.class);
    target.etModifyPsdNewWordAgain = Utils.findRequiredViewAsType(source, R.id.etModifyPsdNewWordAgain, "field 'etModifyPsdNewWordAgain'", EditText.class);
    // The commit view is kept in btModifyCommitView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btModifyCommit, "field 'btModifyCommit' and method 'CommitModifyPsd'");
    target.btModifyCommit = Utils.castView(view, R.id.btModifyCommit, "field 'btModifyCommit'", Button.class);
    btModifyCommitView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs CommitModifyPsd
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.CommitModifyPsd();
      }
    });
    target.mGetCodeBtn = Utils.findRequiredViewAsType(source, R.id.bind_get_code_btn, "field 'mGetCodeBtn'", Button.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
    target.tvModifyPwMobile = Utils.findRequiredViewAsType(source, R.id.tvModifyPwMobile, "field 'tvModifyPwMobile'", TextView.class);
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
    ModifyPsdWordActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etModifyPsdOldWord = null;
    target.etModifyPsdNewWord = null;
    target.etModifyPsdNewWordAgain = null;
    target.btModifyCommit = null;
    target.mGetCodeBtn = null;
    target.toolbar_title = null;
    target.tvModifyPwMobile = null;

    // Removing the listeners stops these views from holding the anonymous classes that reference
    // the activity.
    btModifyCommitView.setOnClickListener(null);
    btModifyCommitView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
