/*
 * Declares an empty class with no fields or methods.
 */
package com.daltavio.mine.ui.adapter;

public class PlaceholderAdapter {
}
