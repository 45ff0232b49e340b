/*
 * Holds one menu entry: an int icon value and a display name, with plain accessors.
 */
package com.daltavio.cn.data;

public class MenuItem {
	private int icon;
	private String menuName;

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

}
