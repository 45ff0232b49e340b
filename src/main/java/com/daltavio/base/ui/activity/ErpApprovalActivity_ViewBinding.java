package com.daltavio.base.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.base.R;

/**
 * Wires the activity's view fields and click handlers, and unbind() undoes it. A binding can be
 * unbound only once; a second call throws.
 */
public class ErpApprovalActivity_ViewBinding implements Unbinder {
   private ErpApprovalActivity target;

   private View retryView;
   private View toolbarBackView;

   @UiThread
   public ErpApprovalActivity_ViewBinding(ErpApprovalActivity target) {
      // Lookups search the whole window's decor view, so the activity's content view must be set
      // before this runs.
      this(target, target.getWindow()
         .getDecorView());
   }

   @UiThread
   public ErpApprovalActivity_ViewBinding(final ErpApprovalActivity target, View source) {
      this.target = target;

      View view;
      target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
      target.vProgressAndEmpty = Utils.findRequiredView(source, R.id.layout_progess, "field 'vProgressAndEmpty'");
      target.vProgress = Utils.findRequiredView(source, R.id.ll_progress_container, "field 'vProgress'");
      target.vError = Utils.findRequiredView(source, R.id.fl_content_container, "field 'vError'");
      target.iv_progress_warning = Utils.findRequiredViewAsType(source, R.id.iv_progress_warning, "field 'iv_progress_warning'", ImageView.class);
      target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
      target.tv_extra_tips = Utils.findRequiredViewAsType(source, R.id.tv_extra_tips, "field 'tv_extra_tips'", TextView.class);
      // One lookup serves both the btnRetry field and the retryBtn handler. The view is kept so
      // unbind can detach its listener.
      view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'retryBtn'");
      target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
      retryView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.retryBtn();
         }
      });
      target.rvErpMain = Utils.findRequiredViewAsType(source, R.id.rvErpMain, "field 'rvErpMain'", RecyclerView.class);
      target.tvRunningTitle = Utils.findRequiredViewAsType(source, R.id.tvRunningTitle, "field 'tvRunningTitle'", TextView.class);
      // toolbar_back_layout has no field on the activity, so this reference is the only way unbind
      // can reach it.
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
      ErpApprovalActivity target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Target is cleared before the fields, so unbind cannot run twice even if a later step
      // throws.
      this.target = null;

      target.toolbar_title = null;
      target.vProgressAndEmpty = null;
      target.vProgress = null;
      target.vError = null;
      target.iv_progress_warning = null;
      target.tv_empty = null;
      target.tv_extra_tips = null;
      target.btnRetry = null;
      target.rvErpMain = null;
      target.tvRunningTitle = null;

      // The anonymous handlers hold the activity, so their listeners are removed to stop the views
      // keeping it reachable.
      retryView.setOnClickListener(null);
      retryView = null;
      toolbarBackView.setOnClickListener(null);
      toolbarBackView = null;
   }
}
