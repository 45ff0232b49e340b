/*
 * Row view for a list of payment records, built by inflating a given layout into itself and
 * caching its child views. bindData shows either a book row for type 0, with a numbered and
 * colored name, the amount, the charge type and the last payment time, or a month header showing
 * only the pay month. Every bind starts from showBookView's visibility, so a reused view can
 * switch between the two kinds.
 */
package com.tormedex.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.res.AppResource;
import com.tormedex.bean.PayRecordBeanInfo;

public class PayRecordItemView extends RelativeLayout {
    /**
     * Only the resourceId constructor sets this.
     */
    public Context context;

    private TextView bookName;
    private TextView sumPrice;
    private TextView bookStatus;
    private TextView lastPayTime;
    private TextView payDate;
    private RelativeLayout contentLayout;
    private View payRecordLine;

    public PayRecordItemView(Context context, AttributeSet attrs) {
        // This constructor neither inflates a layout nor looks up the child views, so bindData and
        // showBookView need the other constructor.
        super(context, attrs);
    }

    public PayRecordItemView(Context context, int resourceId) {
        super(context);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with this as the root, so findViews can look the children up on it; the layout
        // must hold every id that findViews reads.
        inflater.inflate(resourceId, this);
        findViews();
    }

    private void findViews() {
        contentLayout = (RelativeLayout)findViewById(AppResource.Id2.relative_content);
        bookName = (TextView)findViewById(AppResource.Id2.textview_book_name);
        sumPrice = (TextView)findViewById(AppResource.Id2.textview_sum_price);
        bookStatus = (TextView)findViewById(AppResource.Id2.textview_book_status);
        lastPayTime = (TextView)findViewById(AppResource.Id2.textview_last_pay_time);
        payDate = (TextView)findViewById(AppResource.Id2.textview_show_pay_date);
        payRecordLine = findViewById(AppResource.Id2.view_line_item_pay_record);
    }

    public void showBookView() {
        // Book-row state: content and line shown, date hidden; a header bind in bindData reverses
        // all three.
        contentLayout.setVisibility(View.VISIBLE);
        payRecordLine.setVisibility(View.VISIBLE);
        payDate.setVisibility(View.GONE);
    }

    public void bindData(PayRecordBeanInfo payRecordBeanInfo, int index) {
        // The reset comes first so a view last bound as a month header shows the book layout
        // again; a null record returns here and keeps the old texts.
        showBookView();
        if (null == payRecordBeanInfo) {
            return;
        }
        if (payRecordBeanInfo.type == 0) {
            SpannableString styledText = new SpannableString(index + "、" + payRecordBeanInfo.getBookname());
            //设置前景色
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(
                    AppResource.Color.bookstoretop_Author_fontcolor));
            // The span starts at 0 and ends at the length of index - 1 followed by the separator;
            // for index 5 that is 2, coloring "5、".
            styledText.setSpan(span, 0, ((index - 1) + "、").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            bookName.setText(styledText);

            String price = payRecordBeanInfo.getSumPrice();
            // Appends the unit when it is absent: "12.5" becomes "12.5 元", while "3元" stays as it
            // is.
            if (price != null && price.indexOf("元") == -1) {
                price = price + " 元";
            }

            SpannableString sumPriceSpan = null;
            // Emptiness is checked on the raw getter value, so null or "" shows a zero amount with
            // no color span.
            if (TextUtils.isEmpty(payRecordBeanInfo.getSumPrice())) {
                sumPriceSpan = new SpannableString("金额：0 元");
            } else {
                sumPriceSpan = new SpannableString("金额：" + price);

                ForegroundColorSpan spanPrice = new ForegroundColorSpan(getResources()
                        .getColor(AppResource.Color.bookstoretop_Author_fontcolor));

                // Colors just the amount after the 3-character label: for "12.5 元" the span runs
                // from 3 to 9.
                sumPriceSpan.setSpan(spanPrice, "金额：".length(),
                        ("金额：" + price).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            sumPrice.setText(sumPriceSpan);

            // Only 1 gives the per-book label; any other status falls to the per-chapter one.
            if (1 == payRecordBeanInfo.getBookstatus()) {
                bookStatus.setText("类型：按本收费");
            } else {
                bookStatus.setText("类型：按章收费");
            }

            lastPayTime.setText("最新消费时间：" + payRecordBeanInfo.getLastPayTime());
        } else {
            // Any type other than 0 is treated as a month header: content and line hidden, date
            // shown.
            contentLayout.setVisibility(View.GONE);
            payRecordLine.setVisibility(View.GONE);
            payDate.setVisibility(View.VISIBLE);
            payDate.setText(payRecordBeanInfo.getPayMonth());
        }
    }

}
