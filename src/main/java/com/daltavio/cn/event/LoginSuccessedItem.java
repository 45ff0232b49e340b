/*
 * Holds a label, type number, image resource id and BadgeView in public fields. The constructor
 * takes them in the order text, type, resource, badge.
 */
package com.daltavio.cn.event;

import com.daltavio.cn.ui.widget.BadgeView;

public class LoginSuccessedItem {
	public int Type;
	public int Image;
	public String Text;
	public BadgeView Badge;

	public LoginSuccessedItem(String text, int type, int res,BadgeView badgeView) {
		Image = res;
		Text = text;
		Type = type;
		Badge=badgeView;
	}
}
