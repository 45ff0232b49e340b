package com.daltavio.cn.pojo;

/**
 * One suggestion of the search box's association list.
 */
public class SearcherData {
}
