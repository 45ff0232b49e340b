/*
 * Connects MySimCardListActivity's annotated fields and click methods to views in its layout. The
 * constructor finds each required id under the root view and assigns the activity fields. The
 * settings text view and the back layout get click listeners that call openSetting and
 * toolbarBack. unbind clears every field and both listeners, and it throws if it is called after
 * the bindings are already cleared.
 */
package com.daltavio.mine.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.mine.R;

public class MySimCardListActivity_ViewBinding implements Unbinder {
  private MySimCardListActivity target;

  private View networkCheckView;

  private View backLayoutView;

  @UiThread
  public MySimCardListActivity_ViewBinding(MySimCardListActivity target) {
    // The decor view is the search root, so all bound ids must exist somewhere in the activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySimCardListActivity_ViewBinding(final MySimCardListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.retry_btu, "field 'btnRetry'", Button.class);
    target.tvLoadingText = Utils.findRequiredViewAsType(source, R.id.loading_anim_text, "field 'tvLoadingText'", TextView.class);
    // vNodataView and vProgressContainer are kept as plain Views because the activity only toggles
    // their visibility and animations.
    target.vNodataView = Utils.findRequiredView(source, R.id.content_container, "field 'vNodataView'");
    target.vProgressContainer = Utils.findRequiredView(source, R.id.progress_container, "field 'vProgressContainer'");
    target.rvListview = Utils.findRequiredViewAsType(source, R.id.my_sim_card_listview, "field 'rvListview'", RecyclerView.class);
    // One lookup serves both the tvSetNetWork field and the openSetting click. castView checks
    // that the view is a TextView, and the same view is kept in networkCheckView for unbind.
    view = Utils.findRequiredView(source, R.id.check_network_tv, "field 'tvSetNetWork' and method 'openSetting'");
    target.tvSetNetWork = Utils.castView(view, R.id.check_network_tv, "field 'tvSetNetWork'", TextView.class);
    networkCheckView = view;
    // Debouncing ignores a further click that arrives before the first has been handled, so a
    // double tap opens the system settings screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openSetting();
      }
    });
    // The back layout has no field, only a click handler, so backLayoutView is the sole reference
    // to it.
    view = Utils.findRequiredView(source, R.id.toolbar_back_layout, "method 'toolbarBack'");
    backLayoutView = view;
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
    MySimCardListActivity target = this.target;
    // target doubles as the bound flag; it becomes null on the first unbind, so a repeated call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.btnRetry = null;
    target.tvLoadingText = null;
    target.vNodataView = null;
    target.vProgressContainer = null;
    target.rvListview = null;
    target.tvSetNetWork = null;

    // Detaching both listeners keeps clicks that arrive after unbind from calling methods on the
    // released activity.
    networkCheckView.setOnClickListener(null);
    networkCheckView = null;
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
  }
}
