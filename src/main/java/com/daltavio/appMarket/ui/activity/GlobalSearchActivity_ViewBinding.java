/*
 * Connects the search activity's fields and cancel button to the views in its layout. The
 * constructor looks up the four views from a root view, which defaults to the window's decor view,
 * writes them into the activity's fields, and routes clicks on layout_cancel to cancel(). unbind
 * clears those fields and the click listener, and it may run only once: a second call throws
 * IllegalStateException.
 */
package com.daltavio.appMarket.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.appMarket.R;
import com.daltavio.base.ui.widget.ClearEditText;
import com.zhy.autolayout.AutoLinearLayout;

public class GlobalSearchActivity_ViewBinding implements Unbinder {
  private GlobalSearchActivity target;

  private View cancelView;

  @UiThread
  public GlobalSearchActivity_ViewBinding(GlobalSearchActivity target) {
    // The decor view holds the content only after setContentView, so binding must happen after the
    // layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlobalSearchActivity_ViewBinding(final GlobalSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the string
    // names the field in that error message.
    target.mInputView = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'mInputView'", ClearEditText.class);
    target.layoutHotSearch = Utils.findRequiredViewAsType(source, R.id.layout_hotSearch, "field 'layoutHotSearch'", AutoLinearLayout.class);
    target.rvHotSearch = Utils.findRequiredViewAsType(source, R.id.rv_hotSearch, "field 'rvHotSearch'", RecyclerView.class);
    target.rvNavSearch = Utils.findRequiredViewAsType(source, R.id.rv_navSearch, "field 'rvNavSearch'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_cancel, "method 'cancel'");
    // Kept so unbind can detach the click listener later.
    cancelView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // calls cancel() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GlobalSearchActivity target = this.target;
    // target is nulled on the first call, which makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputView = null;
    target.layoutHotSearch = null;
    target.rvHotSearch = null;
    target.rvNavSearch = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
