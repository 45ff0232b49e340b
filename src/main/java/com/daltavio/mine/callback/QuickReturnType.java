/*
 * Chooses which views QuickReturnListener slides, and when, as the list scrolls.
 */
package com.daltavio.mine.callback;

public enum QuickReturnType {
    HEADER,
    FOOTER,
    BOTH,
    GOOGLE_PLUS,
    TWITTER
}
