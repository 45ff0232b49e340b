/*
 * Butter Knife binder that fills the RecordDetailActivity view fields by looking up each id under
 * a root view. These are the progress, loading text, empty layout, error text and icon, retry
 * button, list, back, title, setting and title-text views. It registers no listeners, since the
 * activity sets its own click handlers, and unbind() nulls every field it assigned.
 */
package com.daltavio.mine.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.mine.R;

public class RecordDetailActivity_ViewBinding implements Unbinder {
  private RecordDetailActivity target;

  @UiThread
  public RecordDetailActivity_ViewBinding(RecordDetailActivity target) {
    // The decor view is the root, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordDetailActivity_ViewBinding(RecordDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field when the id is absent,
    // and the typed lookups also fail if the view belongs to another class.
    target.vProgressContainer = Utils.findRequiredView(source, R.id.progress_container, "field 'vProgressContainer'");
    target.btnDetailRetry = Utils.findRequiredViewAsType(source, R.id.retry_btu, "field 'btnDetailRetry'", Button.class);
    target.tvDetailLoading = Utils.findRequiredViewAsType(source, R.id.loading_anim_text, "field 'tvDetailLoading'", TextView.class);
    target.vNodataLayout = Utils.findRequiredView(source, R.id.content_container, "field 'vNodataLayout'");
    target.tvDetailError = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'tvDetailError'", TextView.class);
    target.ivErrorIcon = Utils.findRequiredViewAsType(source, R.id.progress_warning_icon, "field 'ivErrorIcon'", ImageView.class);
    target.rvDetailListView = Utils.findRequiredViewAsType(source, R.id.app_list, "field 'rvDetailListView'", RecyclerView.class);
    target.vBackView = Utils.findRequiredView(source, R.id.detailed_back_layout, "field 'vBackView'");
    target.vTitleView = Utils.findRequiredView(source, R.id.title, "field 'vTitleView'");
    target.vSettingView = Utils.findRequiredView(source, R.id.open_setting, "field 'vSettingView'");
    target.HotstopSetting = Utils.findRequiredViewAsType(source, R.id.fbs_title_item_text_right, "field 'HotstopSetting'", TextView.class);
    target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.fbs_title_item_text, "field 'tvDetailTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordDetailActivity target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind() throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vProgressContainer = null;
    target.btnDetailRetry = null;
    target.tvDetailLoading = null;
    target.vNodataLayout = null;
    target.tvDetailError = null;
    target.ivErrorIcon = null;
    target.rvDetailListView = null;
    target.vBackView = null;
    target.vTitleView = null;
    target.vSettingView = null;
    target.HotstopSetting = null;
    target.tvDetailTitle = null;
  }
}
