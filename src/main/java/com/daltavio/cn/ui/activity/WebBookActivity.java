/*
 * Sets the book_main layout, then passes the activity to c_2.a with the flags true, false, false.
 */
package com.daltavio.cn.ui.activity;

import android.os.Bundle;

import cn.a.a.c_2;
import com.dzv4.app.i;
import com.daltavio.cn.FBSMarket.R;

public class WebBookActivity extends i{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_main);
		c_2.a(this, true, false, false);
	}
	
}
