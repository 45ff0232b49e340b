/*
 * Renders one entry of a book's comment list from a comment bean. The layout inflated in the
 * one-argument constructor supplies a user-name label, a comment label, a "look more" label and a
 * divider. setData always runs resetViews first, so a reused row starts with empty text, both
 * labels shown and the "look more" label gone before the new bean is applied. A bean flagged as
 * load-more turns the row into a lone "look more" entry instead of a comment.
 */
package com.tormedex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.AppResource;
import com.tormedex.bean.BookInfoResBeanInfo;

/**
 * 书评自定义布局
 */
public class BookStoreDetailCommentItemView extends LinearLayout {

    public Context context;
    //评论用户名
    private TextView personView;
    //评论内容
    private TextView commentView;
    //查看更多评论
    private TextView lookMoreView;
    //分割线
    private View dividerView;
    //构造方法
    public BookStoreDetailCommentItemView(Context context, AttributeSet attrs) {
        // Does not inflate the layout, so the child-view fields stay unset; resetViews and setData
        // need an instance built with the other constructor.
        super(context, attrs);
    }

    /**
     * 构造方法
     *
     * @param context context
     */
    public BookStoreDetailCommentItemView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(AppResource.Layout.item_bookdetail_comment, this);
        initViews();
    }

    /**
     * 初始化
     */
    private void initViews() {
        personView = (TextView) findViewById(AppResource.Id2.textview_comment_person);
        commentView = (TextView) findViewById(AppResource.Id2.textview_comment);
        lookMoreView = (TextView) findViewById(AppResource.Id2.textview_look_more);
        dividerView = findViewById(AppResource.Id2.divide_new);
    }

    /**
     * 重置控件
     */
    public void resetViews() {
        personView.setText("");
        commentView.setText("");

        commentView.setVisibility(View.VISIBLE);
        personView.setVisibility(View.VISIBLE);
        lookMoreView.setVisibility(View.GONE);
        dividerView.setVisibility(View.VISIBLE);
    }

    /**
     * @param bean BookInfoResBeanInfo.CommentInfoBean
     */
    public void setData(BookInfoResBeanInfo.CommentInfoBean bean) {
        resetViews();
        // A null bean leaves the row in its reset state: empty labels and the divider visible.
        if (bean == null) {
            return;
        }

        if (bean.isLoadMore()) {
            commentView.setVisibility(View.GONE);
            personView.setVisibility(View.GONE);
            lookMoreView.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.GONE);
            return;
        }

        personView.setText(bean.getPerson() + "");// 评论用户名
        commentView.setText(bean.getBookComment() + "");// 评论内容
    }

}
