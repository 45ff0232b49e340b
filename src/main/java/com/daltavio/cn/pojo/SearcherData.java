package com.daltavio.cn.pojo;

/**
 * One suggestion of the search box's association list: the word to search for.
 */
public class SearcherData {

    private String name;

    public String getName() {
        return name;
    }
}
