/*
 * Screen that shows the frequently asked questions layout and sets its title. It closes when the
 * back layout is tapped, and it reports page start and end, plus resume and pause, to Umeng
 * analytics.
 */
package com.daltavio.mine.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltavio.base.BaseActivity;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.daltavio.mine.view.CommonView;
import com.daltavio.mine.presenter.SupportPresenter;
import com.umeng.analytics.MobclickAgent;

public class QuestionsActivity extends BaseActivity<CommonView, SupportPresenter> implements
        CommonView {
    public static final  String TAG = QuestionsActivity.class.getSimpleName();
    @BindView(R2.id.fbs_title_item_text) TextView titleTV;

    @Override
    protected SupportPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before the base onCreate runs, so its views already exist when the
        // base class setup hooks run.
        setContentView(R.layout.act_questions);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        // Sets the frequently asked questions title.
        titleTV.setText("常见问题");
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R2.id.detailed_back_layout)
    public void FinishCur() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page end is logged before the session pause, mirroring onResume, where the session
        // resumes after the page start.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }
}
