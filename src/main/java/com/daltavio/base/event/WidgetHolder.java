/*
 * Interface for objects that hold a BannerViewHolder, exposed through a getter and a setter.
 */
package com.daltavio.base.event;

import com.daltavio.base.ui.widget.BannerViewHolder;

public interface WidgetHolder {

    BannerViewHolder getWidget();

    void setWidget(BannerViewHolder widget);
}
