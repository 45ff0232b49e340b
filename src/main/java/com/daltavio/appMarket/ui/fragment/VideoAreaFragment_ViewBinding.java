/*
 * Connects VideoAreaFragment's recyclerView field to the inflated layout and clears it on unbind.
 * The lookup requires the id to be present with type VideoDiscountRecycleView, and unbind may run
 * only once.
 */
package com.daltavio.appMarket.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltavio.appMarket.R;
import com.daltavio.appMarket.ui.widget.VideoDiscountRecycleView;

public class VideoAreaFragment_ViewBinding implements Unbinder {
	private VideoAreaFragment fragment;
	@UiThread
	public VideoAreaFragment_ViewBinding(VideoAreaFragment fragment, View source) {
		this.fragment = fragment;
		fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", VideoDiscountRecycleView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		VideoAreaFragment target = this.fragment;
		// A repeat call throws, because the first call cleared the fragment reference.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.fragment = null;
		target.recyclerView = null;
	}
}
