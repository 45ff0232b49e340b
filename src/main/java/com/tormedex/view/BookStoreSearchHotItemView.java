/*
 * Draws one hot-search line as a single HTML-styled string: rank number, book name and " /
 * author". Each part has its own color, chosen by position and by night mode. bindData clears the
 * text first and leaves it empty for a null bean.
 */
package com.tormedex.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.AppResource;
import com.tormedex.NightModeUtil;
import com.tormedex.bean.BookstoreSearchBeanInfo;

public class BookStoreSearchHotItemView extends RelativeLayout {
    // 关键词
    private TextView nameView;

    /**
     * 构造函数
     *
     * @param context  context
     * @param attrs    attrs
     */
    public BookStoreSearchHotItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造函数
     *
     * @param context context
     */
    public BookStoreSearchHotItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(AppResource.Layout.item_hot_search_book, this);
        initViews();
    }


    /**
     * 初始化界面
     */
    private void initViews() {
        nameView = (TextView) findViewById(AppResource.Id2.textview_bookname_or_author);
    }

    /**
     * 重置view
     */
    public void resetViews() {
        nameView.setText("");
    }

    /**
     * @param infoBean BookstoreSearchBeanInfo.SearchBookBeanInfo
     * @param index    index
     */
    public void bindData(BookstoreSearchBeanInfo.SearchBookBeanInfo infoBean, int index) {
        resetViews();
        if (infoBean == null) {
            return;
        }

        // The first three positions (index 0 to 2) get the highlight color for their number in
        // both day and night mode; later positions use the plain text color.
        String numRed = index < 3 ? "#FB8734" : "#383838";
        String nameRed = "#383838";
        String authorRed = "#8e8e8e";

        if (NightModeUtil.isNightMode()) {
            numRed = index < 3 ? "#FB8734" : "#8e8e8e";
            nameRed = "#8e8e8e";
            authorRed = "#383838";
        }

        // The shown number is index + 1, so index 0 displays as "1."; Html.fromHtml turns the font
        // tags into colored spans.
        String name = "<font color='" + numRed + "'>" + (index + 1) + ".</font>" + "<font color='" + nameRed + "'>" + infoBean.getBookName() + "</font>"
                + "<font color='" + authorRed + "'> / " + infoBean.getAuthor() + "</font>";
        nameView.setText(Html.fromHtml(name));

    }
}
