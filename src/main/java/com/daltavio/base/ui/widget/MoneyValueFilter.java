package com.daltavio.base.ui.widget;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * 金额输入过滤器，只接受0~9和.（输入.自动转化为“0.”）
 *
 */
public class MoneyValueFilter extends DigitsKeyListener {
    //小数点后几位
    private int decimalDigits = 2;

    /**
     * Passes unsigned and decimal-allowed to DigitsKeyListener, so the base filter accepts only
     * digits and the decimal point.
     */
    public MoneyValueFilter() {
        //允许输入的字符
        super(false, true);
    }

    public MoneyValueFilter setDecimalDigits(int decimalDigits){
        this.decimalDigits = decimalDigits;
        return this;
    }

    private static final String TAG = "MoneyValueFilter";

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // When the base filter returns a result, that result replaces the input, so later checks
        // see only the characters it kept.
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }
        int len = end - start;

        // Empty input, such as a deletion, passes through unchanged.
        if (len == 0) {
            return source;
        }
        if(source.toString().equals(".")&&dstart==0){
            return "0.";
        }
        // While the field holds just "0", any input other than a point is dropped, which blocks
        // entries like "05".
        if(!source.toString().equals(".")&&dest.toString().equals("0")){
            return "";
        }
        int dlen = dest.length();

        //找出dest中'.'的位置
        for (int i = 0; i < dstart; i++) {
            // The digits after the point plus the new ones may not exceed decimalDigits. For
            // example, with 2 digits, "1.2" accepts one more digit to give "1.23", but a further
            // digit would make 3 and is refused.
            if (dest.charAt(i) == '.') {
                //dest中已有'.'，只输入数字
                return dlen - (i + 1) + len <= decimalDigits ?
                        new SpannableStringBuilder(source, start, end)
                        : "";
            }
        }

        for (int i = start; i < end; i++) {
            //输入的是不是'.'
            if (source.charAt(i) == '.') {
                // The text after the replaced range becomes the decimals. For example, typing a
                // point after the first digit of "1234" leaves 3 digits, which is more than 2, so
                // it is refused.
                if (dlen - dend + (end - (i + 1)) > decimalDigits) {
                    return "";
                }
                break;
            }
        }

        return new SpannableStringBuilder(source, start, end);
    }
}
