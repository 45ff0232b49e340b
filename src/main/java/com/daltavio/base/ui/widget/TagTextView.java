/*
 * Shows text preceded by one or more tags, each drawn as an image. Each tag string is put into the
 * item_text_tag layout and turned into a bitmap, and an ImageSpan holding that bitmap covers the
 * tag's own characters in a SpannableString. setTextWithTags and setTextWithTag build the string
 * and its spans, convertViewToBitmap renders each tag view, and getTagOffset finds where a tag's
 * characters start. Each call replaces the view's whole text.
 */
package com.daltavio.base.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.daltavio.base.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class TagTextView extends AppCompatTextView {
    /**
     * Kept from the constructors and used to inflate the tag layout.
     */
    private Context context;
    private View tagView;

    public TagTextView(Context context) {
        super(context);
        this.context = context;
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * 设置多个标签和文字, 标签添加的顺序跟List<String> tags里面标签顺序一致
     *
     * @param text 标签后面跟随的文字
     * @param tags 标签集合 对应的TextView id为 tv_tag
     */
    public void setTextWithTags(String text, @NotNull List<String> tags) {
        // Tags are joined with no separator and the text follows them, so tag i starts at the sum
        // of the lengths of the tags before it.
        StringBuffer buffer = new StringBuffer();
        for (String tag : tags) {
            buffer.append(tag);
        }
        StringBuffer content = buffer.append(text);
        SpannableString spannableString = new SpannableString(content);

        for (int i = 0; i < tags.size(); i++) {
            String tagText = tags.get(i);
            // A new tag view is inflated for every tag and never attached to a window, so
            // convertViewToBitmap must measure and lay it out before it can be drawn.
            View tagItemView = LayoutInflater.from(context).inflate(R.layout.item_text_tag, null);
            TextView tv_tag = (TextView) tagItemView.findViewById(R.id.tv_tag);
            tv_tag.setText(tagText);
            Bitmap bitmap = convertViewToBitmap(tagItemView);
            // The bounds set next use tv_tag's size, which is known only because
            // convertViewToBitmap laid out the whole tag view. ALIGN_BOTTOM puts the image's
            // bottom on the line's bottom.
            Drawable drawable = new BitmapDrawable(bitmap);
            //设置图片到imgspan
            drawable.setBounds(0, 0, tv_tag.getWidth(), tv_tag.getHeight());
            ImageSpan span = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);
            // Example: tags "A", "BC", "D" with i = 2 give start 3 and end 4, so the image
            // replaces exactly "D". EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge
            // outside the span.
            int start = getTagOffset(tags, i);
            int end = start + tagText.length();
            spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spannableString);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * 设置单个标签和文字
     *
     * @param text 标签后面跟随的文字
     * @param tag  标签 对应的TextView id为 tv_tag
     */
    public void setTextWithTag(String text, @NotNull String tag) {
        StringBuffer buffer = new StringBuffer();
        // A space sits between tag and text, and the span covers only the tag. For tag "Hot" and
        // text "Deal" the string is "Hot Deal" and the image replaces characters 0 to 3.
        buffer.append(tag).append(" " + text);
        SpannableString spannableString = new SpannableString(buffer);
        View tagItemView = LayoutInflater.from(context).inflate(R.layout.item_text_tag, null);
        TextView tv_tag = (TextView) tagItemView.findViewById(R.id.tv_tag);
        tv_tag.setText(tag);
        Bitmap bitmap = convertViewToBitmap(tagItemView);
        Drawable drawable = new BitmapDrawable(bitmap);
        //设置图片到imgspan
        drawable.setBounds(0, 0, tv_tag.getWidth(), tv_tag.getHeight());
        ImageSpan span = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);

        int start = 0;
        int end = start + tag.length();
        spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannableString);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * 将view转换成bitmap
     */
    private static Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED specs let the view take the size it wants, and layout then fixes that size.
        // Without these two steps the view stays 0 by 0 and has nothing to draw.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // buildDrawingCache renders the laid-out view into a bitmap, which getDrawingCache then
        // returns.
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     * 获取标签的位置偏移
     */
    private int getTagOffset(List<String> tags, int end) {
        // Sums the lengths of the tags before index end, so end 0 gives 0.
        int length = 0;
        for (int i = 0; i < end; i++) {
            length += tags.get(i).length();
        }
        return length;
    }
}
