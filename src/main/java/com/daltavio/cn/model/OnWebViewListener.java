/*
 * Callbacks for showing a view and for clicks reported by string id.
 */
package com.daltavio.cn.model;

public interface OnWebViewListener {
	void showView(boolean isCloseLoading, float arg1);
	void click(String id);

}
