package com.daltavio.base.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * Text checks and number display helpers.
 */
public class StringUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobileNumber(String s) {
        return s != null && MOBILE.matcher(s.trim()).matches();
    }

    /**
     * Digits with at most one decimal point, e.g. "12" or "12.5".
     */
    public static boolean isNumeric(String s) {
        return s != null && s.matches("\\d+(\\.\\d+)?");
    }

    /**
     * Keeps only the digits of a phone number and drops a leading 86 country code.
     */
    public static String normalizePhoneNumber(String number) {
        if (number == null) {
            return null;
        }
        String digits = number.replaceAll("[^0-9]", "");
        if (digits.length() == 13 && digits.startsWith("86")) {
            digits = digits.substring(2);
        }
        return digits;
    }

    /**
     * a / b rounded half up to the given number of decimals.
     */
    public static double divide(double a, double b, int scale) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * At most two decimals, trailing zeros dropped.
     */
    public static String formatDouble(double value) {
        return StringUtils2.formatDoubleTrimmed(value);
    }

    /**
     * A whole number with thousands separators, e.g. "12345" gives "12,345"; other text comes back
     * as it is.
     */
    public static String formatNumber(String number) {
        try {
            return new DecimalFormat("#,###").format(Long.parseLong(number.trim()));
        } catch (RuntimeException e) {
            return number;
        }
    }

    /**
     * A price for display: the digits keep the text size, the currency sign and units around them
     * are drawn smaller.
     */
    public static CharSequence formatPrice(String price) {
        if (price == null) {
            return "";
        }
        SpannableString s = new SpannableString(price);
        for (int i = 0; i < price.length(); i++) {
            char c = price.charAt(i);
            if (!Character.isDigit(c) && c != '.') {
                s.setSpan(new RelativeSizeSpan(0.6f), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return s;
    }
}
