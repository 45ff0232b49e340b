/*
 * Connects the invoice screen's layout to InvoiceActivity. The constructor looks up each view by
 * resource id and stores it in a field of the activity. It also attaches debounced click listeners
 * that forward taps on the three invoice-type radio buttons, the note icon, the confirm button and
 * the toolbar back area to methods on the activity. unbind reverses this by nulling those fields
 * and detaching the listeners, and it can succeed only once.
 */
package com.daltavio.appMarket.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.appMarket.R;
import com.daltavio.base.ui.widget.FlowRadioGroup;
import com.zhy.autolayout.AutoRelativeLayout;

public class InvoiceActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private InvoiceActivity target;

  /**
   * Each clickable view is also kept in its own field here, apart from the activity field, so
   * unbind can still remove its listener after clearing the activity; toolbarBackView has no
   * matching activity field at all.
   */
  private View rbElectronicInvoiceView;

  private View rbPersonInvoiceView;

  private View rbCompInvoiceView;

  private View ivNoteView;

  private View btuConfirmView;

  private View toolbarBackView;

  /**
   * This form searches the whole window with the decor view as root, so the activity's content
   * view must already be set when it runs.
   */
  @UiThread
  public InvoiceActivity_ViewBinding(InvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here uses the required variant, which throws with the quoted description as its
   * message when an id is missing or the view has the wrong type, so the layout must contain all
   * these ids.
   */
  @UiThread
  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitle'", TextView.class);
    View view;
    // A view that has both a field and a click method is fetched once as a plain View, then cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.rb_electronic_invoice, "field 'rbElectronicInvoice' and method 'electronicInvoiceItemClick'");
    target.rbElectronicInvoice = Utils.castView(view, R.id.rb_electronic_invoice, "field 'rbElectronicInvoice'", RadioButton.class);
    rbElectronicInvoiceView = view;
    // The debouncing listener ignores further clicks until the main thread has finished handling
    // the current one, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.electronicInvoiceItemClick();
      }
    });
    target.rgInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.rg_invoice_title, "field 'rgInvoiceTitle'", FlowRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_person_invoice, "field 'rbPersonInvoice' and method 'personInvoiceItemClick'");
    target.rbPersonInvoice = Utils.castView(view, R.id.rb_person_invoice, "field 'rbPersonInvoice'", RadioButton.class);
    rbPersonInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.personInvoiceItemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_comp_invoice, "field 'rbCompInvoice' and method 'compInvoiceItemClick'");
    target.rbCompInvoice = Utils.castView(view, R.id.rb_comp_invoice, "field 'rbCompInvoice'", RadioButton.class);
    rbCompInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.compInvoiceItemClick();
      }
    });
    target.etInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.et_invoice_title, "field 'etInvoiceTitle'", EditText.class);
    target.etPersonalInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.et_personal_invoice_title, "field 'etPersonalInvoiceTitle'", EditText.class);
    target.etInvoiceCode = Utils.findRequiredViewAsType(source, R.id.et_invoice_code, "field 'etInvoiceCode'", EditText.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_note, "field 'ivNote' and method 'openNote'");
    target.ivNote = Utils.castView(view, R.id.iv_note, "field 'ivNote'", ImageView.class);
    ivNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openNote();
      }
    });
    target.etInvoiceEmail = Utils.findRequiredViewAsType(source, R.id.et_invoice_email, "field 'etInvoiceEmail'", EditText.class);
    target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
    target.etInvoiceMobile = Utils.findRequiredViewAsType(source, R.id.et_invoice_mobile, "field 'etInvoiceMobile'", EditText.class);
    target.invoiceCodeLayout = Utils.findRequiredViewAsType(source, R.id.invoice_code_layout, "field 'invoiceCodeLayout'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btuConfirm, "field 'btuConfirm' and method 'btuConfirm'");
    target.btuConfirm = Utils.castView(view, R.id.btuConfirm, "field 'btuConfirm'", Button.class);
    btuConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btuConfirm();
      }
    });
    target.invoice_title_layout = Utils.findRequiredViewAsType(source, R.id.invoice_title_layout, "field 'invoice_title_layout'", AutoRelativeLayout.class);
    target.all_layout = Utils.findRequiredViewAsType(source, R.id.all_layout, "field 'all_layout'", AutoRelativeLayout.class);
    target.IvMoreCompany = Utils.findRequiredViewAsType(source, R.id.iv_more_company, "field 'IvMoreCompany'", ImageView.class);
    // Only a click method is bound to the back layout, so the view is kept just in toolbarBackView
    // for later listener removal.
    view = Utils.findRequiredView(source, R.id.toolbar_back_layout, "method 'toolbarBack'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toolbarBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceActivity target = this.target;
    // Because target is cleared right after this check, any later unbind call reaches the throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.rbElectronicInvoice = null;
    target.rgInvoiceTitle = null;
    target.rbPersonInvoice = null;
    target.rbCompInvoice = null;
    target.etInvoiceTitle = null;
    target.etPersonalInvoiceTitle = null;
    target.etInvoiceCode = null;
    target.tvTips = null;
    target.ivNote = null;
    target.etInvoiceEmail = null;
    target.tvInvoice = null;
    target.etInvoiceMobile = null;
    target.invoiceCodeLayout = null;
    target.btuConfirm = null;
    target.invoice_title_layout = null;
    target.all_layout = null;
    target.IvMoreCompany = null;

    // Each anonymous listener captures the final target, so detaching the listeners stops a view
    // that outlives the activity from keeping it reachable.
    rbElectronicInvoiceView.setOnClickListener(null);
    rbElectronicInvoiceView = null;
    rbPersonInvoiceView.setOnClickListener(null);
    rbPersonInvoiceView = null;
    rbCompInvoiceView.setOnClickListener(null);
    rbCompInvoiceView = null;
    ivNoteView.setOnClickListener(null);
    ivNoteView = null;
    btuConfirmView.setOnClickListener(null);
    btuConfirmView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
