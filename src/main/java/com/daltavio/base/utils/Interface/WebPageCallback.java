package com.daltavio.base.utils.Interface;

public interface WebPageCallback {

    /** A page finished loading or the web view moved to another page. */
    void onPageNavigated();
    /** The web view went back a page. */
    void refreshShareVisibility();
    /** A link was handed to another app. */
    void closePage();
}
