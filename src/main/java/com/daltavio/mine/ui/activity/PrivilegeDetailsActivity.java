/*
 * Shows privilege detail pages in a ViewPager with a tab strip, using fragments from
 * MineFragmentFactory and titles from string resources. onCreate sets the layout before
 * super.onCreate. initListeners then builds the pager and links the tabs to it. onResume selects
 * the tab named by the launching intent's "tab" extra.
 */
package com.daltavio.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.BasePresenter;
import com.daltavio.mine.R;
import com.daltavio.mine.presenter.MineFragmentFactory;

public class PrivilegeDetailsActivity extends BaseActivity {
    public static final String TAB_KEY = "tab";
    /**
     * Titles in page order. A page index past the end of this array gets an empty title.
     */
    protected static int[] titleResIds = {R.string.shopping_giveCoins,
            R.string.Value_exchange,
            R.string.Birthday_surprise,
            R.string.VIP_Special};

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbar_title;
    /**
     * Replaced in initListeners by the factory's array. The adapter's page count follows that
     * array's length, not this initial size of 4.
     */
    private Fragment[] fragments = new Fragment[4];

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {
        toolbar_title.setText(R.string.PrivilegeDetails);
        fragments = MineFragmentFactory.getPrivilegeDetailsFragments();
        // Views of pages more than one position from the current page may be released and
        // recreated when the user returns to them.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titleResIds.length > position ? getString(titleResIds[position]) : "";
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_privilege_details);
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.toolbar_back_layout)
    public void toolbarBack() {
        finish();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        // Runs on every resume with the launching intent; the TAB_KEY extra is removed once applied,
        // so the launch tab is selected only at start.
        if (intent != null && intent.getExtras() != null) {
            if (intent.getExtras().containsKey(TAB_KEY)) {
                int position = intent.getExtras().getInt(TAB_KEY);
                // The position must match an existing tab; getTabAt returns null for an
                // out-of-range index. A missing or non-int value reads as 0.
                tabLayout.getTabAt(position).select();
                intent.removeExtra(TAB_KEY);
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }
}
