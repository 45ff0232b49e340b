package com.daltavio.FBSMarket.utils;

/**
 * The bottom tabs MainActivity knows, by the tabCss the server gives each navigation item. An
 * item whose tabCss starts with the H5 value is a web page tab.
 */
public enum MainTabCss {
    LIFE("life"),
    CHOSED("chosed"),
    TV("tv"),
    PLUS("plus"),
    MINE("mine"),
    TRAVEL("travel"),
    MALL("mall"),
    H5("h5");

    private final String value;

    MainTabCss(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
