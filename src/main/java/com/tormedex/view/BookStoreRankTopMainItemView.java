/*
 * Shows one top-level ranking group: a title label and a nested CustomerListView whose rows come
 * from a RankTopListAdapter. setData clears the title and sets the group name. When the bean has
 * detail entries, it builds a fresh adapter for them, installs it and attaches a click listener
 * that holds this view; otherwise it removes any previous adapter.
 */
package com.tormedex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.AppResource;
import com.tormedex.adapter.RankTopListAdapter;
import com.tormedex.bean.RankTopResBeanInfo;

/**
 * 排行榜主item
 */
public class BookStoreRankTopMainItemView extends LinearLayout
{
	public Context context;
	//文字
	private TextView rankNameView;
	//列表
	private CustomerListView listView;

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param attrs
	 */
	public BookStoreRankTopMainItemView(Context context, AttributeSet attrs)
	{
		// Does not inflate the layout, so the view fields stay unset here.
		super(context, attrs);
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public BookStoreRankTopMainItemView(Context context)
	{
		super(context);
		this.context = context;
		LayoutInflater.from(context).inflate(AppResource.Layout.item_bookstoretop_main_item, this);
		initViews();
	}

	/**
	 * 初始化控件
	 */
	private void initViews()
	{
		rankNameView = (TextView) findViewById(AppResource.Id2.textview_rank_super_name);
		listView = (CustomerListView) findViewById(AppResource.Id2.listview_booktop_item); // 排行榜列表
	}

	/**
	 * 重置一些信息
	 */
	public void resetViews()
	{
		rankNameView.setText("");
	}

	/**
	 * 设置数据
	 * 
	 * @param beanInfo
	 *            排行榜主实体
	 */
	public void setData(RankTopResBeanInfo.RankBeanInfo beanInfo)
	{
		resetViews();

		if (beanInfo == null)
		{
			return;
		}
		// 排行榜名称
		if (!TextUtils.isEmpty(beanInfo.getRankSupertName()))
		{
			rankNameView.setText(beanInfo.getRankSupertName() + "");
		}

		// 填充适配器加载排行榜列表
		if (beanInfo.getRankTopDetailList() == null || beanInfo.getRankTopDetailList().size() <= 0)
		{
			// With no detail list, any adapter from an earlier setData call is removed from the
			// list view.
			listView.setAdapter(null);
			return;
		}

		// A new adapter is made on every setData call, so no row state carries over between beans;
		// the true argument is passed along to the adapter's setData.
		RankTopListAdapter adapter = new RankTopListAdapter(context);

		adapter.setData(beanInfo.getRankTopDetailList(), true);

		listView.setAdapter(adapter);
		bindItemClick(listView);

	}

	/**
	 * 绑定item点击事件
	 */
	private void bindItemClick(CustomerListView listView)
	{
		listView.setOnItemClickListener(new RankTopItemClickListener(this));
	}

}
