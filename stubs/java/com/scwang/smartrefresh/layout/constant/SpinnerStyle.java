// Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served by Maven):
// how a header moves while pulled; Translate: it slides down with the content.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
