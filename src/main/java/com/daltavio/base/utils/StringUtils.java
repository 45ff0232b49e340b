package com.daltavio.base.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text checks and number display helpers; text helpers for prices, request signing and clipboard
 * links.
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
        return formatDoubleTrimmed(value);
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

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static String removeWhitespace(String s) {
        return s == null ? null : s.replaceAll("\\s", "");
    }

    // ---- amounts ----

    /**
     * Rounds to two decimals, half up.
     */
    public static double roundAmount(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The number in the text, or 0 when it is empty or not a number.
     */
    public static double toDouble(String s) {
        if (s == null) {
            return 0;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The amount in the text, rounded to two decimals.
     */
    public static double toAmount(String s) {
        return roundAmount(toDouble(s));
    }

    public static double toAmount(double value) {
        return roundAmount(value);
    }

    /**
     * Two decimals, e.g. 12.5 gives "12.50".
     */
    public static String formatPrice(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * At most two decimals and no trailing zeros, e.g. 12.50 gives "12.5" and 12.0 gives "12".
     */
    public static String formatDoubleTrimmed(double value) {
        BigDecimal d = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        if (d.scale() < 0) {
            d = d.setScale(0);
        }
        return d.toPlainString();
    }

    public static String formatDoubleTrimmed(String value) {
        return formatDoubleTrimmed(toDouble(value));
    }

    /**
     * As formatDoubleTrimmed; "" for no value.
     */
    public static String formatNullableDoubleTrimmed(Double value) {
        return value == null ? "" : formatDoubleTrimmed(value);
    }

    /**
     * Drops the trailing zeros of a number, e.g. "12.50" gives "12.5"; text that is not a number
     * comes back as it is.
     */
    public static String trimTrailingZero(String value) {
        if (value == null) {
            return "";
        }
        try {
            BigDecimal d = new BigDecimal(value.trim()).stripTrailingZeros();
            if (d.scale() < 0) {
                d = d.setScale(0);
            }
            return d.toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    // ---- signing ----

    /**
     * The parameters sorted by name as name=value pairs joined with "&", followed by the key.
     */
    public static String joinSortedParams(Map<String, ?> params, String key) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> entry : new TreeMap<String, Object>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        if (key != null) {
            sb.append(key);
        }
        return sb.toString();
    }

    /**
     * SHA-1 of the UTF-8 text as lower-case hex.
     */
    public static String sha1(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * SHA-1 of the UTF-8 text as upper-case hex.
     */
    public static String sha1Upper(String s) {
        return sha1(s).toUpperCase();
    }

    // ---- links ----

    /**
     * Sets the query parameter name of the URL to value, adding it when the URL lacks it.
     */
    public static String replaceUrlParam(String url, String name, String value) {
        if (url == null) {
            return null;
        }
        String v = value == null ? "" : value;
        Matcher m = Pattern.compile("([?&]" + Pattern.quote(name) + "=)[^&#]*").matcher(url);
        if (m.find()) {
            return url.substring(0, m.start()) + m.group(1) + v + url.substring(m.end());
        }
        int hash = url.indexOf('#');
        String base = hash < 0 ? url : url.substring(0, hash);
        String fragment = hash < 0 ? "" : url.substring(hash);
        return base + (base.contains("?") ? "&" : "?") + name + "=" + v + fragment;
    }

    private static final Pattern SHOPPING_LINK = Pattern.compile(
            "https?://\\S*(taobao\\.com|tmall\\.com|tb\\.cn|jd\\.com|3\\.cn|yangkeduo\\.com|pinduoduo\\.com|vip\\.com)",
            Pattern.CASE_INSENSITIVE);

    /**
     * Whether the text holds a link of one of the shops the rebate search knows.
     */
    public static boolean isShoppingLink(String s) {
        return s != null && SHOPPING_LINK.matcher(s).find();
    }

    private static final Pattern PROMO_CODE = Pattern.compile("[￥$€¢₤₳₴(（/]\\s*[A-Za-z0-9]{8,14}\\s*[￥$€¢₤₳₴)）/]");

    /**
     * Whether the text holds a shop share code: 8 to 14 letters or digits between two marks such
     * as "￥...￥".
     */
    public static boolean containsPromoCode(String s) {
        return s != null && PROMO_CODE.matcher(s).find();
    }

    /**
     * The courier code the logistics page takes for a courier's name; the name itself when it is
     * not known.
     */
    public static String getExpressCompanyCode(String name) {
        if (name == null) {
            return "";
        }
        String[][] codes = {
                {"顺丰", "shunfeng"}, {"圆通", "yuantong"}, {"申通", "shentong"}, {"中通", "zhongtong"},
                {"韵达", "yunda"}, {"百世", "huitongkuaidi"}, {"汇通", "huitongkuaidi"}, {"天天", "tiantian"},
                {"京东", "jd"}, {"EMS", "ems"}, {"邮政", "youzhengguonei"}, {"德邦", "debangwuliu"},
                {"极兔", "jtexpress"}, {"宅急送", "zhaijisong"},
        };
        for (String[] code : codes) {
            if (name.contains(code[0])) {
                return code[1];
            }
        }
        return name;
    }
}
