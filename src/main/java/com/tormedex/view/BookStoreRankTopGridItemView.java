/*
 * Displays one ranking name in a grid cell. The one-argument constructor inflates the cell layout
 * and finds its label. setData clears that label through resetViews before writing the ranking
 * name from the bean, so a reused cell never keeps an old name, and a null bean leaves it blank.
 */
package com.tormedex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.AppResource;
import com.tormedex.bean.RankTopResBeanInfo;

public class BookStoreRankTopGridItemView extends RelativeLayout {

    public Context context;

    //文字
    private TextView rankHotNameView;

    /**
     * 构造方法
     *
     * @param context  context
     * @param attrs    attrs
     */
    public BookStoreRankTopGridItemView(Context context, AttributeSet attrs) {
        // Inflates nothing, so the label field stays unset for instances built this way.
        super(context, attrs);
    }

    /**
     * 构造方法
     *
     * @param context context
     */
    public BookStoreRankTopGridItemView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(AppResource.Layout.item_bookstore_rank_top_grid, this);
        initViews();
    }

    /**
     * 初始化
     */
    private void initViews() {
        rankHotNameView = (TextView) findViewById(AppResource.Id2.textview_rank_hot_name);
    }

    /**
     * 重置信息
     */
    public void resetViews() {
        rankHotNameView.setText("");
    }

    /**
     * 设置数据信息
     *
     * @param hotBean           RankTopResBeanInfo.RankHotBeanInfo
     */
    public void setData(RankTopResBeanInfo.RankHotBeanInfo hotBean) {
        resetViews();
        if (hotBean == null) {
            return;
        }

        //排行榜名称
        rankHotNameView.setText(hotBean.getRankHotName() + "");
    }

}
