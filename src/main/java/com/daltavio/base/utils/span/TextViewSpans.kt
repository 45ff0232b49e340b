package com.daltavio.base.utils.span

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.widget.TextView

/**
 * Shows the text in bold.
 */
fun TextView.setBoldRange(text: String?) {
    val s = SpannableString(text ?: "")
    s.setSpan(StyleSpan(Typeface.BOLD), 0, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    this.text = s
}

/**
 * Shows the text in the normal weight.
 */
fun TextView.setNormalRange(text: String?) {
    this.text = text ?: ""
}

/**
 * Shows the spannable with the characters from start to end in bold.
 */
fun TextView.setBoldSpan(spannable: SpannableString, start: Int, end: Int) {
    spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    this.text = spannable
}
