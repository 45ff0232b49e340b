/*
 * Runs a three-page intro pager whose last page leads into the main screen. onCreate inflates the
 * same layout three times, swapping the icon, text and point images on each page, and makes the
 * login button visible only on the third. GuidePagerAdapter then serves the pages list to the
 * pager. A ColorAnimationView bound to the pager receives one color per page. Tapping the button
 * opens MainActivity and closes this screen.
 */
package com.daltavio.cn.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.ui.base.BaseActivity;
import com.daltavio.cn.ui.widget.Button_scale;
import com.daltavio.cn.ui.widget.ColorAnimationView;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager
        .OnPageChangeListener {
    private ViewPager guidePager;
    private GuidePagerAdapter adapter;
    /**
     * Holds the pre-built page views in display order; the adapter reads it for both count and
     * content, so it must be filled before the adapter is set.
     */
    private List<View> pages = new ArrayList<View>();
    private ColorAnimationView colorAnimation;
    private Button_scale firstButton;
    private Button_scale secondButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide);
        colorAnimation = (ColorAnimationView) findViewById(R.id
                .ColorAnimationView);
        guidePager = (ViewPager) findViewById(R.id.guide_pager);
        // Inflated with a null parent, so the view has no layout params until instantiateItem adds
        // it to the pager.
        View guide01 = LayoutInflater.from(this).inflate(R.layout
                .guide_layout_3, null);
        guide01.findViewById(R.id.guide_01_icon).setBackgroundResource(R.mipmap.guide_01_icon);
        guide01.findViewById(R.id.guide_01_text).setBackgroundResource(R.mipmap.guide_01_text);
        guide01.findViewById(R.id.guide_01_point).setBackgroundResource(R.mipmap.guide_01_point);
        pages.add(guide01);
        View guide02 = LayoutInflater.from(this).inflate(R.layout
                .guide_layout_3, null);
        guide02.findViewById(R.id.guide_01_icon).setBackgroundResource(R.mipmap.guide_02_icon);
        guide02.findViewById(R.id.guide_01_text).setBackgroundResource(R.mipmap.guide_02_text);
        guide02.findViewById(R.id.guide_01_point).setBackgroundResource(R.mipmap.guide_02_point);
        pages.add(guide02);
        View guide03 = LayoutInflater.from(this).inflate(R.layout
                .guide_layout_3, null);
        guide03.findViewById(R.id.guide_01_icon).setBackgroundResource(R.mipmap.guide_03_icon);
        guide03.findViewById(R.id.guide_01_text).setBackgroundResource(R.mipmap.guide_03_text);
        guide03.findViewById(R.id.guide_01_point).setBackgroundResource(R.mipmap.guide_03_point);
        // The login button exists in every page's layout, since all three share one layout, but it
        // is shown and wired only here.
        guide03.findViewById(R.id.g4_btn_login).setVisibility(View.VISIBLE);
        guide03.findViewById(R.id.g4_btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoginClick(v);
            }
        });
        pages.add(guide03);
        adapter = new GuidePagerAdapter();
        guidePager.setAdapter(adapter);
        guidePager.setOnPageChangeListener(this);
        // Colors are ARGB ints, one per page; the count 3 passed below matches both this array and
        // the pages list.
        int[] colors = {0xff7edc60, 0xff57c8f2, 0xff01eabc};
        colorAnimation.bindViewPager(guidePager, 3, colors);

    }

    /**
     *  第3页登录按钮点击回掉事件
     * @param v
     */
    private void onLoginClick(View v) {
        openActivity(MainActivity.class);
        // Finishing here keeps the back key from returning to the guide from MainActivity.
        finish();
    }
    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object
                object) {
            // Detaches the view but keeps it in pages, so instantiateItem can add it again later.
            container.removeView((View) object);
        }

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

}
