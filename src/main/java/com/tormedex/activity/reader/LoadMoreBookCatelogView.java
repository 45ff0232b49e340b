/*
 * Single catalog row. The activity constructor inflates the item layout into the view and binds
 * its three text views. setData then hides the free and VIP labels and shows the chapter name.
 */
package com.tormedex.activity.reader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormedex.bean.BookInfoResBeanInfo.ChapterInfo;
import com.ishugui.R;

public class LoadMoreBookCatelogView extends RelativeLayout {
	private TextView textView_name;

	private LoadMoreBookCatelogActivity mContext;

	private TextView textview_is_VIP1;

	private TextView textview_is_free1;

	/**
	 * This constructor does not run init, so the text views stay unbound and setData cannot use
	 * them.
	 */
	public LoadMoreBookCatelogView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LoadMoreBookCatelogView(LoadMoreBookCatelogActivity context) {
		super(context);
		this.mContext = context;
		init();
	}

	private void init() {
		LayoutInflater.from(mContext).inflate(R.layout.a_item_catelog, this);

		textView_name = (TextView) findViewById(R.id.textView_name);
		textview_is_free1 = (TextView) findViewById(R.id.textview_is_free1);
		textview_is_VIP1 = (TextView) findViewById(R.id.textview_is_vip1);
	}

	private void initData() {
		// Both labels are hidden on every setData call, so no row shows them whatever chapter it
		// holds.
		textview_is_free1.setVisibility(View.GONE);
		textview_is_VIP1.setVisibility(View.GONE);
	}

	public void setData(ChapterInfo info) {
		initData();
		textView_name.setText(info.getChapterName());
	}
}
