/*
 * Orders NavChildsEntity items by a sort key built from their names, so Chinese names sort by
 * their pinyin spelling. compare builds both keys with toPinyinKey and compares them as plain Java
 * strings.
 */
package com.daltavio.base.utils;

import android.util.Log;

import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.log.LogUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import java.util.Comparator;

public class PinyinComparator implements Comparator<Object> {


    //把字符串转为拼音key值
    public String toPinyinKey(String hanzi) {
        HanyuPinyinOutputFormat pyFormat = new HanyuPinyinOutputFormat();
        pyFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        pyFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        pyFormat.setVCharType(HanyuPinyinVCharType.WITH_V);

        String pinyinKey = "";
        char[] arr = hanzi.trim().toCharArray();
        try {

            for (int i = 0; i < arr.length; i++) {

                // Each CJK character in U+4E00–U+9FA5 adds its first pinyin reading. Every
                // character is then also appended as itself.
                if (Character.toString(arr[i]).matches("[\\u4E00-\\u9FA5]+")) {
                    pinyinKey = pinyinKey + PinyinHelper.toHanyuPinyinStringArray(arr[i], pyFormat)[0];
                } else if (arr[i] >= 65 && arr[i] <= 90) {
                    pinyinKey += Character.toString(arr[i]);
                    pinyinKey = pinyinKey.toLowerCase();
                }
                pinyinKey += Character.toString(arr[i]);

            }
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
            LogUtils.debug("topic", e.toString());
        }
        return pinyinKey;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Any element that is not a NavChildsEntity throws ClassCastException.
        NavChildsEntity first = (NavChildsEntity) o1;
        NavChildsEntity second = (NavChildsEntity) o2;
        String sortStr1 = toPinyinKey(first.getNavName());
        String sortStr2 = toPinyinKey(second.getNavName());

        return sortStr1.compareTo(sortStr2);
    }
}
