/*
 * Converts Chinese characters to toneless pinyin through pinyin4j, either one character or a whole
 * string at a time. The string method calls the character method for each position and keeps any
 * character that has no reading.
 */
package com.daltavio.base.utils;

import android.util.Log;

import com.daltavio.base.log.LogUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/***
 * 根据默认的字库文字来转换拼音
 */
public class PinyinConverter {
    private static PinyinConverter instance;
    private HanyuPinyinOutputFormat converter = null;
    /**
     * Result of the latest lookup, held as instance state shared by every call.
     */
    private String[] pinyinResult;

    /**
     * Lazily creates one shared instance; the public constructor still allows separate instances.
     */
    public static PinyinConverter getInstance() {
        if (instance == null) {
            instance = new PinyinConverter();
        }
        return instance;
    }

    public PinyinConverter() {
        converter = new HanyuPinyinOutputFormat();
        converter.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        pinyinResult = null;
    }

    /**转换单个中文汉字为拼音
     */
    public String toPinyin(char chineseLetter) {

        try {
            pinyinResult = PinyinHelper.toHanyuPinyinStringArray(chineseLetter, converter);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
        // A character with several readings yields only its first; a null lookup result returns
        // null.
        if(pinyinResult == null)
            return null;
        else
            return pinyinResult[0];
    }

    /**转换一个字符串
     */
    public String toPinyin(String chineseLetters) {
        StringBuffer strBuffer = new StringBuffer();
        for (int i = 0; i < chineseLetters.length(); i++) {
            String pinyin = toPinyin(chineseLetters.charAt(i));
            if (pinyin == null) {
                // Characters without a reading, such as digits or Latin letters, are copied
                // unchanged.
                strBuffer.append(chineseLetters.charAt(i));
            } else {
                strBuffer.append(pinyin);
            }
        }
        return strBuffer.toString();
    }
}
