package com.daltavio.base.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.base.R;

/**
 * Wires fields and debounced click handlers for ErpHandlerActivity, and unbind() reverses it. A
 * second unbind throws.
 */
public class ErpHandlerActivity_ViewBinding implements Unbinder {
   private ErpHandlerActivity target;

   private View agreeView;
   private View backView;
   private View disAgreeView;
   private View toolbarBackView;

   @UiThread
   public ErpHandlerActivity_ViewBinding(ErpHandlerActivity target) {
      // Lookups use the decor view, so the layout must already be set on the activity.
      this(target, target.getWindow()
         .getDecorView());
   }

   @UiThread
   public ErpHandlerActivity_ViewBinding(final ErpHandlerActivity target, View source) {
      this.target = target;

      View view;
      target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbar_title'", TextView.class);
      // Each action button's view serves both its field and its handler, and is kept so unbind can
      // clear the listener.
      view = Utils.findRequiredView(source, R.id.btuAgree, "field 'btuAgree' and method 'btuAgree'");
      target.btuAgree = Utils.castView(view, R.id.btuAgree, "field 'btuAgree'", Button.class);
      agreeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.btuAgree();
         }
      });
      view = Utils.findRequiredView(source, R.id.btuDisAgree, "field 'btuDisAgree' and method 'btuDisAgree'");
      target.btuDisAgree = Utils.castView(view, R.id.btuDisAgree, "field 'btuDisAgree'", Button.class);
      disAgreeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.btuDisAgree();
         }
      });
      view = Utils.findRequiredView(source, R.id.btuBack, "field 'btuBack' and method 'btuBack'");
      target.btuBack = Utils.castView(view, R.id.btuBack, "field 'btuBack'", Button.class);
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.btuBack();
         }
      });
      target.etErpHandler = Utils.findRequiredViewAsType(source, R.id.etErpHandler, "field 'etErpHandler'", EditText.class);
      // The back layout is bound only to a method. This reference exists solely for unbind.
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
      ErpHandlerActivity target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Target is cleared first, so any later unbind call fails fast.
      this.target = null;

      target.toolbar_title = null;
      target.btuAgree = null;
      target.btuDisAgree = null;
      target.btuBack = null;
      target.etErpHandler = null;

      // Listeners are removed because each anonymous handler holds the activity.
      agreeView.setOnClickListener(null);
      agreeView = null;
      disAgreeView.setOnClickListener(null);
      disAgreeView = null;
      backView.setOnClickListener(null);
      backView = null;
      toolbarBackView.setOnClickListener(null);
      toolbarBackView = null;
   }
}
