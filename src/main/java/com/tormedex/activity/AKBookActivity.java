/*
 * Shows a bottom bar of five book-store tabs, each backed by a fragment that is created on first
 * selection and cached. It also shows a title bar with a back button and a draggable mode toggle.
 * onCreate builds one tab view per entry of nameArray, in order, so the tab index, the view's
 * place in viewList and layout, and the slot in fragmentArray all match. A tab click maps its view
 * back to that index and calls setTabSelection, which tints the tabs, shows the chosen fragment,
 * sets the title and hides the rest. The nested MoveListener drags the toggle, keeping its drag
 * state in fields of this activity.
 */
package com.tormedex.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tormedex.AppConfig;
import com.tormedex.BaseFragmentActivity;
import com.tormedex.fragment.BaseFragment;
import com.dzv4.app.Fragment;
import com.dzv4.app.FragmentManager;
import com.dzv4.app.FragmentTransaction;
import com.dzv4.app.m;
import com.reader.R;
import cn.akbook.store.MainTabUtils;

import java.util.ArrayList;

/**
 * Tab index i (0 to 4) selects nameArray[i], the i-th child of layout and of viewList, and
 * fragmentArray[i]; loops over one of these index the others, so all must keep the same length.
 */
public class AKBookActivity extends BaseFragmentActivity {

    protected static final String TAG = "akdemo";

    Button but_back;
    TextView tv_title;

    /**
     * 各个Tab对应的Fragment
     */
    BaseFragment[] fragmentArray = new BaseFragment[5];
    // 在Tab布局上显示名称
    String[] nameArray = { "书架", "精选", "分类", "排行", "搜索" };

    /**
     * 用于对Fragment进行管理
     */
    FragmentManager fragmentManager;

    /**
     * Row holding the tab views; setBottomAlpha reads its children by tab index, so it must be
     * filled before any tab is selected.
     */
    LinearLayout layout;

    ArrayList viewList = new ArrayList();

    // 悬浮按钮拖动时的状态
    float limitX;
    float limitY;
    /**
     * Before a drag starts, startX and startY hold the raw press point; once the move passes the
     * threshold they hold the finger's offset from the view's top-left corner.
     */
    float startX;
    float startY;
    boolean isMove = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ak_book_activity);

        fragmentManager = getSupportFragmentManager();

        layout = (LinearLayout) findViewById(R.id.tab_btn_group);
        RelativeLayout rela = (RelativeLayout) findViewById(R.id.include_top_title_item);

        but_back = (Button) rela.findViewById(R.id.btn_back);
        tv_title = (TextView) rela.findViewById(R.id.title_text);
        but_back.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.VISIBLE);

        // A clicked view is matched with equals against viewList up to nameArray.length, which
        // relies on exactly one view being added per name.
        final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int j = 0; j < nameArray.length; j++) {
                    if (viewList.get(j).equals(v)) {
                        setTabSelection(j);
                        break;
                    }
                }
            }
        };

        but_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each tab gets width 0 and weight 1, so the five tabs share the row equally; its icon is
        // picked by comparing the name.
        for (String name : nameArray) {
            View ll = LinearLayout.inflate(this, R.layout.table_item, null);
            ImageView iv = (ImageView) ll.findViewById(R.id.tab_item_image);
            if ("书架".equals(name)){
                iv.setImageResource(R.drawable.ab_store_bookshelf);
            }else if ("精选".equals(name)){
                iv.setImageResource(R.drawable.ab_store_featured);
            }else if ("分类".equals(name)){
                iv.setImageResource(R.drawable.ab_store_com_category);
            }else if ("排行".equals(name)){
                iv.setImageResource(R.drawable.ab_store_top);
            }else if ("搜索".equals(name)){
                iv.setImageResource(R.drawable.ab_store_search);
            }
            TextView textView = (TextView) ll.findViewById(R.id.tab_item_textview);
            textView.setText(name);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            ll.setOnClickListener(clickListener);
            viewList.add(ll);
            layout.addView(ll, lp);
        }

        setBottomAlpha(0, 0);

        ToggleButton popupBtn = (ToggleButton) findViewById(R.id.mode_btn);
        // The saved state is applied before the listener is attached, so this setChecked does not
        // call setModeOn.
        popupBtn.setChecked(MainTabUtils.isModeOn(this));
        popupBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MainTabUtils.setModeOn(AKBookActivity.this, isChecked, true);
            }
        });

        // Must follow the tab loop, because setBottomAlpha calls getChildAt for every index and
        // would get null from an empty row.
        setTabSelection(0);

        popupBtn.setOnTouchListener(new MoveListener(popupBtn));
    }

    /**
     * BASE_COLOR gives the grey RGB with zero alpha; BASE_ALPHA is the peak alpha, scaled by each
     * tab's weight.
     */
    final int BASE_COLOR = 0x00bbbbbb;
    final int BASE_ALPHA = 0x00cf;

    /**
     * Gives tab id the weight 1 - a, tab id + 1 the weight a, and every other tab 0, clamped to
     * 0..1. For example, id 1 and a 0.25 give tab 1 a weight of 0.75 and tab 2 a weight of 0.25.
     * With a 0, only tab id is tinted. The method does nothing when AppConfig disables tab alpha.
     */
    private void setBottomAlpha(int id, float a) {
        if (AppConfig.isTabAlphaDisabled()) {
            return;
        }
        for (int i = 0; i < nameArray.length; i++) {
            float alpha;
            if (i == id) {
                alpha = 1 - a;
            } else if (i == id + 1) {
                alpha = a;
            } else {
                alpha = 0f;
            }

            if (alpha > 1) {
                alpha = 1;
            } else if (alpha < 0f) {
                alpha = 0f;
            }

            // 207 * weight is truncated and moved into the top byte. Weight 1 gives 0xCF000000,
            // which is negative as an int, but adding BASE_COLOR only fills the empty low 24 bits,
            // giving 0xCFBBBBBB.
            int realAlpha = ((int) (BASE_ALPHA * alpha) & 0xff) << 24;
            int color = realAlpha + BASE_COLOR;
            View ele = layout.getChildAt(i);
            ele.setBackgroundColor(color);
        }
    }

    /**
     * 拖动悬浮按钮，移动距离未超过阈值时按普通点击处理
     */
    class MoveListener implements View.OnTouchListener {

        View view;

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public boolean onTouch(View _view, MotionEvent event) {
            // setX, setY and getX below need API level 11, so older devices get no dragging and
            // the event passes on.
            if (Build.VERSION.SDK_INT < 11) {
                return false;
            }

            float x = event.getRawX();
            float y = event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    startX = x;
                    startY = y;
                    // Limits keep the whole view within the screen size held in metrics.
                    limitX = metrics.widthPixels - view.getWidth();
                    limitY = metrics.heightPixels - view.getHeight();
                    isMove = false;

                    break;

                case MotionEvent.ACTION_MOVE:

                    if (isMove) {

                    } else {
                        // The threshold is 20 dp in pixels. At density 2 that is 40 px, so the
                        // squared distance from the press must exceed 1600 before a drag starts;
                        // smaller moves leave the view in place.
                        float dx = 20 * metrics.density;
                        isMove = (x - startX) * (x - startX) + (y - startY) * (y - startY) > dx * dx;
                        if (!isMove) {
                            break;
                        }

                        // Turns the press point into the finger's offset inside the view, so the
                        // view follows the finger without jumping its corner to it.
                        startX = x - view.getX();
                        startY = y - view.getY();
                    }

                    view.setX(limit(x - startX, 0, limitX));
                    view.setY(limit(y - startY, 0, limitY));

                    break;

                case MotionEvent.ACTION_UP:

                    // Returning true after a drag keeps the release from reaching the toggle, so
                    // dragging does not flip it. A short press returns false and is handled as a
                    // normal click.
                    if (isMove) {
                        isMove = false;
                        return true;
                    }

                    isMove = false;
            }

            return false;

        }

        private float limit(float pos, float min, float max) {
            if (pos < min) {
                return min;
            } else if (pos > max) {
                return max;
            } else {
                return pos;
            }
        }

        final DisplayMetrics metrics;

        /**
         * Screen size and density are read once, from the activity's default display.
         */
        MoveListener(View v) {
            metrics = new DisplayMetrics();
            this.view = v;
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }

    }

    /**
     * In one transaction, either creates and caches the selected tab's fragment or calls c and
     * initData on the cached one, and calls b on every other fragment that already exists. The
     * transaction is finished by i.
     */
    final void setTabSelection(int index) {
        setBottomAlpha(index, 0);
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.a();
        for (int i = 0; i < fragmentArray.length; i++) {
            if (i == index) {
                BaseFragment f = null;
                // First selection of this tab: the fragment comes from MainTabUtils by index.
                if (fragmentArray[i] == null) {
                    switch (index) {
                        case 0:
                            f = MainTabUtils.createBookshelfFragment();
                            break;
                        case 1:
                            f = MainTabUtils.createFeaturedFragment();
                            break;
                        case 2:
                            f = MainTabUtils.createCategoryFragment();
                            break;
                        case 3:
                            f = MainTabUtils.createTopFragment();
                            break;
                        case 4:
                            f = MainTabUtils.createSearchFragment();
                            break;

                        default:
                            break;
                    }

                    fragmentArray[i] = f;
                    // 为空，则创建一个并添加到界面上
                    transaction.a(R.id.contentView, f);
                } else {
                    // 否则，显示当前的fragment
                    transaction.c(fragmentArray[i]);
                    // A reused fragment runs initData each time its tab is selected again.
                    fragmentArray[i].initData();
                }

                tv_title.setText(nameArray[index]);

            } else {
                // 同理，隐藏其他的Fragment
                if (fragmentArray[i] != null) {
                    transaction.b(fragmentArray[i]);
                }
            }
        }

        // 提交
        transaction.i();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {

    }

    /**
     * Out-of-range positions give null; getItem also gives null for a tab whose fragment has not
     * been created yet.
     */
    public class SectionsPagerAdapter extends m {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            if (i < 0 || i >= fragmentArray.length) {
                return null;
            }
            return fragmentArray[i];
        }

        @Override
        public int getCount() {
            return fragmentArray.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position < 0 || position >= nameArray.length) {
                return null;
            }
            return nameArray[position];
        }
    }

    /**
     * The slide transition is applied after every finish, including the one from the back button.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
