/*
 * Butter Knife binder for QuestionsActivity that finds the title TextView under a root view,
 * stores it in titleTV, and sends debounced clicks on the back layout to FinishCur(). unbind()
 * nulls the field and removes the listener, and it throws if called twice.
 */
package com.daltavio.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.mine.R;

public class QuestionsActivity_ViewBinding implements Unbinder {
  private QuestionsActivity target;

  private View backView;

  @UiThread
  public QuestionsActivity_ViewBinding(QuestionsActivity target) {
    // The decor view is used as the root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionsActivity_ViewBinding(final QuestionsActivity target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.fbs_title_item_text, "field 'titleTV'", TextView.class);
    // Keeping a reference to the clicked view lets unbind() remove its listener later.
    view = Utils.findRequiredView(source, R.id.detailed_back_layout, "method 'FinishCur'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.FinishCur();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
