/*
 * Screen that hosts ClassesAppListFragment, takes its title from the intent's "name" extra and
 * closes from its back view; it reports resume and pause to Umeng analytics and starts the push
 * agent.
 */
package com.daltavio.cn.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.ui.base.BaseActivity;
import com.daltavio.cn.ui.fragment.ClassesAppListFragment;
import com.daltavio.base.log.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class ClassesAppListActivity extends BaseActivity {

	
	private View backView;
	private TextView titleView;
	private static final String logTag = LogUtils.makeLogTag(ClassesAppListActivity.class);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before the content view is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// If the base setup has already begun finishing the activity, no views are built.
		if (isFinishing())
			return;
		setContentView(R.layout.activity_classifyapplist);
		Fragment df = new ClassesAppListFragment();
		//把碎片放入
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();  
        android.support.v4.app.FragmentTransaction ft;
        ft = fm.beginTransaction();  
        
        // After recreation the fragment manager restores the fragment itself, so it is added only
        // on first creation; adding it again would create a second copy.
        if (savedInstanceState == null) {
            ft.add(R.id.viewPager, df);
            ft.commit();
        }
		backView = findViewById(R.id.iv_back);
		backView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				ClassesAppListActivity.this.finish();
			}
		});
		titleView = (TextView) findViewById(R.id.tv_title);
		String appName = getIntent().getStringExtra("name");
		titleView.setText(appName);
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Umeng session calls are paired: onPause here and onResume below.
		MobclickAgent.onPause(this); 
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		
	}
	
}
