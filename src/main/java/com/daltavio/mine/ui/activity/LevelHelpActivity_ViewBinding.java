/*
 * Binds LevelHelpActivity's toolbar title, member view and list to its fields, and sends debounced
 * clicks on the toolbar back area to target.toolbarBack(). unbind() undoes all of this and may run
 * only once.
 */
package com.daltavio.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.base.utils.FZSBMemberView;
import com.daltavio.mine.R;

public class LevelHelpActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null in unbind, which marks the binding as
   * spent.
   */
  private LevelHelpActivity target;

  /**
   * Kept only so unbind can remove its click listener, since no activity field refers to it.
   */
  private View viewToolbarBack;

  @UiThread
  public LevelHelpActivity_ViewBinding(LevelHelpActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelHelpActivity_ViewBinding(final LevelHelpActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
    target.memberView = Utils.findRequiredViewAsType(source, R.id.memberView, "field 'memberView'", FZSBMemberView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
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
    LevelHelpActivity target = this.target;
    // A second unbind() fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.memberView = null;
    target.recyclerView = null;

    viewToolbarBack.setOnClickListener(null);
    viewToolbarBack = null;
  }
}
