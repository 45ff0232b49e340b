/*
 * Shows a titled page that hosts a ListStyleFragement for the welfare navigation id; it has no
 * presenter and loads nothing itself, leaving the content to the fragment.
 */
package com.daltavio.appMarket.ui.activity.goods;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.daltavio.appMarket.R;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.BasePresenter;
import com.daltavio.base.ui.fragement.ListStyleFragement;
import com.daltavio.fzslib.JniDefine;
import com.daltavio.fzslib.JniNative;

/**
 * 福利大厅
 */
@Route("WellFareActivity")
public class WellFareActivity extends BaseActivity {

    @BindView(R.id.toolbar_title_tv)
    TextView toolbar_title;

    @Override
    protected void initViews() {
        // Fixed title text set directly, not from a string resource.
        toolbar_title.setText("活动大厅");
    }

    @Override
    protected void initListeners() {
        // The list fragment is placed here; its navigation id comes from JniNative for the
        // NAVI_WELFARE constant, together with the "PROMOTION_NAV_KEY" string.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        //福利模块
        ListStyleFragement listStyleFragement =
                ListStyleFragement.newInstance(JniNative.getInstance().getNaviId(JniDefine.NAVI_WELFARE), "PROMOTION_NAV_KEY");
        ft.replace(R.id.fragment, listStyleFragement);
        ft.commit();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Content view set before the base onCreate, as in the detail screen.
        setContentView(R.layout.actvity_wellfare);
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.toolbar_back_layout)
    public void toolbarBack(){
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, and loadData below does nothing.
        return null;
    }

    @Override
    protected void loadData() {

    }
}
