/*
 * Connects the fragment's view fields to the inflated layout and its retry button to retryBtn,
 * then undoes both on unbind. The constructor finds each view by id in source and stores it on the
 * fragment. unbind clears those fields, detaches the click listener, and may run only once per
 * binding.
 */
package com.daltavio.appMarket.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltavio.appMarket.R;
import com.daltavio.base.ui.widget.ScrollWebView;

public class TravelDetailsWebviewFragment_ViewBinding implements Unbinder {
	private TravelDetailsWebviewFragment fragment;
	/**
	 * Kept so unbind can detach the click listener.
	 */
	private View retryView;
	@UiThread
	public TravelDetailsWebviewFragment_ViewBinding(final TravelDetailsWebviewFragment fragment, View source) {
		this.fragment = fragment;
		// findRequiredView throws if the id is absent from source; the string names the field in
		// that error.
		fragment.vProgressAndEmpty = Utils.findRequiredView(source, R.id.layout_progess, "field 'vProgressAndEmpty'");
		fragment.vProgress = Utils.findRequiredView(source, R.id.ll_progress_container, "field 'vProgress'");
		fragment.vError = Utils.findRequiredView(source, R.id.fl_content_container, "field 'vError'");
		fragment.iv_progress_warning = Utils.findRequiredViewAsType(source, R.id.iv_progress_warning, "field 'iv_progress_warning'", ImageView.class);
		fragment.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
		fragment.tv_extra_tips = Utils.findRequiredViewAsType(source, R.id.tv_extra_tips, "field 'tv_extra_tips'", TextView.class);
		fragment.tv_check_network = Utils.findRequiredViewAsType(source, R.id.tv_check_network, "field 'tv_check_network'", TextView.class);
		// One lookup serves both the button field and the click handler; the view is cast to
		// Button separately.
		View view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'retryBtn'");
		fragment.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", Button.class);
		retryView = view;
		// The debouncing listener ignores extra clicks that arrive in quick succession, so one tap
		// starts one retry.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				fragment.retryBtn();
			}
		});
		fragment.goodsWebView = Utils.findRequiredViewAsType(source, R.id.goodsWebView, "field 'goodsWebView'", ScrollWebView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		TravelDetailsWebviewFragment target = this.fragment;
		// A second unbind finds the fragment reference already null and throws.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.fragment = null;
		target.vProgressAndEmpty = null;
		target.vProgress = null;
		target.vError = null;
		target.iv_progress_warning = null;
		target.tv_empty = null;
		target.tv_extra_tips = null;
		target.tv_check_network = null;
		target.btnRetry = null;
		target.goodsWebView = null;
		// Removes the listener so the button no longer calls into the fragment.
		this.retryView.setOnClickListener(null);
		this.retryView = null;
	}
}
