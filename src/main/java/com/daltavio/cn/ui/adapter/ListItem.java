package com.daltavio.cn.ui.adapter;

import com.daltavio.cn.pojo.FBSSoftInfo;

/**
 * A row of the must-have list: a category header (view type 1) or an app of the category (2).
 */
public class ListItem {

    public int viewType;
    public String categoryName;
    public String treeType;
    public FBSSoftInfo softInfo;
}
