/*
 * Keeps the text grouped into blocks of four characters separated by spaces while the user types.
 * A TextWatcher reformats after every change. The isFormatting flag swallows the change event that
 * the formatter's own setText causes.
 */
package com.daltavio.base.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class BandCardEditText extends AppCompatEditText {

    /**
     * 是否来自程序的设置
     */
    private boolean isFormatting = false;

    /**
     * 当前分割线符
     */
    private final String separator = " ";

    public BandCardEditText(Context context) {
        this(context, null);
    }

    public BandCardEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BandCardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    private void initView(){
        // Formats any text supplied in XML before the watcher exists. That setText triggers no
        // watcher, so the flag it leaves set is cleared by hand on the next line.
        formatText(getText());
        isFormatting = false;
        setFocusable(true);
        setEnabled(true);
        setFocusableInTouchMode(true);
        addTextChangedListener(new CardNumberWatcher());
    }

    class CardNumberWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            formatText(editable);
        }
    }

    /**
     * 进行银行卡的格式化分割
     */
    private void formatText(Editable editable) {
        //如果是来自程序的设置，则直接返回。
        if (isFormatting) {
            // Reached by the nested afterTextChanged that the setText below triggers. Clearing the
            // flag lets the next user edit be formatted.
            isFormatting = false;
            return;
        }
        isFormatting = true;
        // Spaces are removed first, so text that already contains separators is regrouped from
        // scratch.
        String paraStr = editable.toString().trim().replaceAll(separator, "");
        int length = paraStr.length();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(paraStr.charAt(i));
            // A space follows the 4th, 8th, 12th and 16th characters unless that character is the
            // last one. For example, "1234567890" becomes "1234 5678 90". From the 17th character
            // on, no further spaces are added.
            if ((i == 3 || i == 7 || i == 11 || i == 15) && i != length - 1) {
                sb.append(separator);
            }
        }

        int sbLength = sb.length();
        setText(sb.toString());
        // The cursor is always placed at the end of the formatted text.
        setSelection(sbLength);
    }


}
