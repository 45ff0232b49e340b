/*
 * Plain mutable holder for one top-level category entry: a count, an icon and a text colour held
 * as ints, and a name; nothing is validated or derived, so each getter returns what its setter
 * last stored, or 0 or null if it was never set.
 */
package com.daltavio.appMarket.entity;

/**
 * 类功能：软件分类的父栏目的实体类.
 */

public class ParentSoftCalssEntity {

    //软件分类大类的数量
    private int parentTypeNumber;

    //图标
    private int parent_icon;

    //名字
    private String parent_name;

    //字体的颜色
    private int parent_text_Color;

    public int getParent_text_Color() {
        return parent_text_Color;
    }

    public void setParent_text_Color(int parent_text_Color) {
        this.parent_text_Color = parent_text_Color;
    }

    public int getParentTypeNumber() {
        return parentTypeNumber;
    }

    public int getParent_icon() {
        return parent_icon;
    }

    public String getParent_name() {
        return parent_name;
    }

    public void setParentTypeNumber(int parentTypeNumber) {
        this.parentTypeNumber = parentTypeNumber;
    }

    public void setParent_icon(int parent_icon) {
        this.parent_icon = parent_icon;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }
}
