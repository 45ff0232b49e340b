/*
 * Restricts text typed into an editable field to a non-negative decimal number with at most two
 * fractional digits and a capped integer part. Android calls filter for each edit. It rejects
 * input by returning "" or the replaced span unchanged, pads ".00" once the integer part reaches
 * its limit, and otherwise accepts the new text if the resulting value stays below maxValue.
 */
package com.daltavio.base.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {

    private final int maxValue;//最大值
    private final int decimalDigits;//小数的位数
    private final String decimalSeparator = ".";//小数点
    /**
     * Matches a whole string made only of digits and dots; the empty string also matches.
     */
    private Pattern pattern = Pattern.compile("([0-9]|\\.)*");
    private int integerDigits = 7;// 整数的位数
    private static final String ZERO = "0";

    /**
     * The integer part may hold total minus two decimals minus one for the dot; for example, total
     * 10 gives 7 integer digits.
     */
    public DecimalInputFilter(int total) {
        this.maxValue = Integer.MAX_VALUE;
        this.decimalDigits = 2;
        this.integerDigits = total - decimalDigits - 1;
    }

    public DecimalInputFilter() {
        this.maxValue = Integer.MAX_VALUE;
        this.decimalDigits = 2;
    }

    @Override
    public CharSequence filter(CharSequence source, int i, int i1, Spanned dest, int i2, int i3) {
        String currentText = source.toString();
        String replaceAllBeforeText = dest.toString();
        // Deletions arrive with an empty source, so returning "" lets them through.
        if (TextUtils.isEmpty(currentText)) return "";
        Matcher m = pattern.matcher(source);
        if (replaceAllBeforeText.contains(decimalSeparator)) {//如果输入框里面已经存在了小数点
            // 只允许输入0-9的数字或者小数
            if (!m.matches()) {
                return "";
            } else {
                if (currentText.contains(decimalSeparator)) {//用户再输入小数点
                    return "";
                }
                int index = replaceAllBeforeText.indexOf(decimalSeparator);
                // Distance from the dot to the end of the edit. For "12.34" with the caret at 5, 5
                // - 2 = 3 exceeds two decimals, so the key is dropped.
                int decimalPlusLen = i3 - index;
                if (i2 == integerDigits && index == integerDigits) {
                    return dest.subSequence(i2, i3);
                }
                // 保证小数点后面只能有两位
                if (decimalPlusLen > decimalDigits) {
                    return dest.subSequence(i2, i3);
                }
            }
        } else {
            if (!m.matches()) {//如果不是[0-9]或小数点
                return "";
            } else {
                // With 7 integer digits, typing "8" after "1234567" returns ".00", so the field
                // reads "1234567.00".
                if (i2 == integerDigits) {//输入位置已达整数位数上限
                    if (currentText.contains(decimalSeparator)){
                        return dest.subSequence(i2,i3) + currentText + "00";
                    }else {
                        return dest.subSequence(i2,i3) + decimalSeparator + "00";
                    }
                } else {
                    // On an empty field, typing either "." or "0" inserts just "0".
                    if (decimalSeparator.equals(currentText) || ZERO.equals(currentText)) {
                        if (TextUtils.isEmpty(replaceAllBeforeText)) {
                            return ZERO;
                        }
                    }
                }
            }
        }

        // Parses the old text followed by the new text, not the text spliced in at the caret.
        double sumText = Double.parseDouble(replaceAllBeforeText + currentText);

        if (sumText >= maxValue) {
            return dest.subSequence(i2, i3);
        } else {
            return dest.subSequence(i2, i3) + currentText;
        }
    }
}
