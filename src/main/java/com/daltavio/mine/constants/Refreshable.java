/*
 * Single-method interface that lets a caller ask an implementer to refresh, with no arguments and
 * no result.
 */
package com.daltavio.mine.constants;

public interface Refreshable {
    void refresh();
}
