/*
 * Puts tag labels in front of a title by inflating a small tag layout, rendering it to a bitmap
 * and laying that bitmap over the tag's characters with an image span. Each setter builds the full
 * text as tag characters followed by the title, so the span covers exactly the characters the tag
 * stands for and the title stays plain text. viewToBitmap measures and lays out the inflated view
 * at its natural size first, which is what gives the inner TextView the width and height used as
 * the drawable bounds.
 */
package com.daltavio.base.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.daltavio.base.R;
import com.zhy.autolayout.utils.AutoUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class CommTagTextView extends AppCompatTextView {

    private Context context;
    private View tagView;

    public CommTagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CommTagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public CommTagTextView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Tags are joined with no separator and the title follows the last tag directly, so each tag's
     * span starts at the summed length of the tags before it; a null title is appended as the text
     * "null".
     */
    public void setTagList(String title, @NotNull List<String> arrId, int size) {
        StringBuffer textBuf = new StringBuffer();
        for (String tag : arrId) {
            textBuf.append(tag);
        }
        textBuf.append(title);
        SpannableString spanString = new SpannableString(textBuf);
        for (int i = 0; i < arrId.size(); i++) {
            String tag = arrId.get(i);
            // A new tag view is inflated per tag, because each bitmap is the drawing cache of its
            // own view.
            View view = LayoutInflater.from(context).inflate(R.layout.comm_item_text_tag, null);
            TextView tvTag = view.findViewById(R.id.tv_tag);
            tvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(size));
            tvTag.setText(tag);
            //This code is to allow multiple tags to display.
            Bitmap bitmap = viewToBitmap(view);
            Drawable drawable = new BitmapDrawable(bitmap);
            // Bounds come from the inner TextView, which has a size only after viewToBitmap laid
            // out its parent.
            drawable.setBounds(0, 0, tvTag.getWidth(), tvTag.getHeight());
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            //This is to set tag style in the setSpan method.
            int firstIndex = getTagStart(arrId, i);
            spanString.setSpan(span, firstIndex, firstIndex + tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spanString);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    private int getTagStart(List<String> arrId, int i) {
        // Adds up the lengths of tags 0 to i - 1; at i = 0 the loop does not run and the start is
        // 0.
        int first = 0;
        for (int x = 0; x < i; x++) {
            String beforeTag = arrId.get(x);
            first += beforeTag.length();
        }
        return first;
    }

    /**
     * single tag
     *
     * @param title
     * @param tagStr
     * @param size
     */
    public void setTextTag(String title, String tagStr, int size) {
        if (tagStr == null)
            return;
        //textBuf用于放置标签+标题
        StringBuffer textBuf = new StringBuffer();
        //防止文字长度过长，限制最多显示4个字符
        if (tagStr.length() > 4)
            tagStr = tagStr.substring(0, 4);
        // A tag such as "ABCDEF" is cut to "ABCD" first, giving the text "ABCD title", so the span
        // below covers the first 4 characters and leaves the space and title as text.
        textBuf.append(tagStr).
                append(" " + title);
        SpannableString spanString = new SpannableString(textBuf);
        //加载标签布局
        View view = LayoutInflater.from(context).inflate(R.layout.comm_item_text_tag, null);
        TextView tvTag = view.findViewById(R.id.tv_tag);
        tvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(size));
        tvTag.setText(tagStr);
        Bitmap bitmap = viewToBitmap(view);
        Drawable drawable = new BitmapDrawable(bitmap);
        drawable.setBounds(0, 0, tvTag.getWidth(), tvTag.getHeight());
        // The span covers the tag's characters from index 0; an empty tag gives an end of 0.
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        //This is to set tag style in the setSpan method.
        spanString.setSpan(span, 0, !TextUtils.isEmpty(tagStr) ? tagStr.length() : 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spanString);
        setGravity(Gravity.CENTER_VERTICAL);
    }


    public void setTextTagWithMaxLength(String title, String tagStr, int size, int maxLength) {
        // Same as setTextTag but the tag is cut to maxLength characters instead of 4.
        if (tagStr == null)
            return;
        //textBuf用于放置标签+标题
        StringBuffer textBuf = new StringBuffer();
        //防止文字长度过长，限制最多显示maxLength个字符
        if (tagStr.length() > maxLength)
            tagStr = tagStr.substring(0, maxLength);
        textBuf.append(tagStr).
                append(" " + title);
        SpannableString spanString = new SpannableString(textBuf);
        //加载标签布局
        View view = LayoutInflater.from(context).inflate(R.layout.comm_item_text_tag, null);
        TextView tvTag = view.findViewById(R.id.tv_tag);
        tvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(size));
        tvTag.setText(tagStr);
        Bitmap bitmap = viewToBitmap(view);
        Drawable drawable = new BitmapDrawable(bitmap);
        drawable.setBounds(0, 0, tvTag.getWidth(), tvTag.getHeight());
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        //This is to set tag style in the setSpan method.
        spanString.setSpan(span, 0, !TextUtils.isEmpty(tagStr) ? tagStr.length() : 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spanString);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * 带渐变色的标签文本
     * @param title 标题
     * @param text 带渐变色标签内容
     * @param textSize
     */
    public void setGradientTextTag(String title, String text, int textSize) {
        if (text == null) return;
        StringBuffer textBuf = new StringBuffer()
                .append(text)
                .append(" " + title);
        SpannableString spanString = new SpannableString(textBuf);
        // 加载标签布局
        View view = LayoutInflater.from(context).inflate(R.layout.comm_item_text_tag_gradient, null);
        TextView tvTag = view.findViewById(R.id.tv_tag);
        tvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(textSize));
        tvTag.setText(text);
        Bitmap bitmap = viewToBitmap(view);
        Drawable drawable = new BitmapDrawable(bitmap);
        drawable.setBounds(0, 0, tvTag.getWidth(), tvTag.getHeight());
        // The gradient layout's bitmap is placed with CenteredImageSpan rather than a
        // bottom-aligned ImageSpan, and the tag text is not shortened.
        CenteredImageSpan span = new CenteredImageSpan(drawable);
        //This is to set tag style in the setSpan method.
        spanString.setSpan(span, 0, !TextUtils.isEmpty(text) ? text.length() : 0, 1);
        setText(spanString);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setImageTextTag(String text, String tagImageUrl, int size) {
        if (tagImageUrl == null) return;

        // The tagImageUrl string itself is put in front of the text and rendered as the tag label
        // through the gradient layout.
        StringBuffer textBuf = new StringBuffer()
                .append(tagImageUrl)
                .append(" " + text);

        SpannableString spanString = new SpannableString(textBuf);

        // 加载标签布局
        View view = LayoutInflater.from(context).inflate(R.layout.comm_item_text_tag_gradient, null);
        TextView tvTag = view.findViewById(R.id.tv_tag);
        tvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(size));
        tvTag.setText(tagImageUrl);
        Bitmap bitmap = viewToBitmap(view);

        Drawable drawable = new BitmapDrawable(bitmap);
        drawable.setBounds(0, 0, tvTag.getWidth(), tvTag.getHeight());

        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);

        //This is to set tag style in the setSpan method.
        spanString.setSpan(span, 0, !TextUtils.isEmpty(tagImageUrl) ? tagImageUrl.length() : 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        setText(spanString);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    private static Bitmap viewToBitmap(View view) {
        // UNSPECIFIED in both directions lets the view take the size its content asks for.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Layout assigns the measured size, which the drawing cache and the callers' bounds need.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // The returned bitmap is the view's drawing cache.
        return view.getDrawingCache();
    }

}
