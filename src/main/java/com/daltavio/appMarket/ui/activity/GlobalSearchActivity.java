/*
 * Runs a search screen that shows hot search words while the input is empty and a deduplicated
 * list of navigation entries once a keyword is typed. Input changes update the shared trimmed
 * keyword field, and a non-empty keyword goes through searchKeyword, which posts a presenter
 * classify request on the main thread. Clearing the input reloads the hot words. Results come back
 * through onDataLoaded and onLoadError: request type 101010 is handled as hot words and 101011 as
 * keyword results. Each handler drops a response that no longer matches whether the keyword is
 * empty, and tapping a hot word fills the input and searches it.
 */
package com.daltavio.appMarket.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chenenyu.router.annotation.Route;
import com.daltavio.appMarket.R;
import com.daltavio.appMarket.R2;
import com.daltavio.appMarket.presenter.NaviBarPresenter;
import com.daltavio.appMarket.ui.adapter.LifeHotWordAdapter;
import com.daltavio.appMarket.ui.adapter.NavChildAdapter;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.entity.base.NaviBarListEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.ClearEditText;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.Interface.ItemOnClickListener;
import com.daltavio.base.utils.DeviceInfo;
import com.daltavio.base.utils.ToastHelper;
import com.daltavio.base.utils.statusbar.StatusBarUtils;
import com.daltavio.base.utils.sku.decoration.SpacingItemDecoration;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

/**
 * 全局搜索界面
 */
@Route("globalSearchOld")
public class GlobalSearchActivity extends BaseActivity<IHttpCallBack,NaviBarPresenter> implements IHttpCallBack, ItemOnClickListener {

    /**
     * Passed as the page name to the analytics page start and end calls in onResume and onPause,
     * so both calls name the same page.
     */
    private static final String TAG = GlobalSearchActivity.class.getSimpleName();

    @BindView(R2.id.et_search_input)
    ClearEditText mInputView;
    @BindView(R2.id.layout_hotSearch)
    AutoLinearLayout layoutHotSearch;
    @BindView(R2.id.rv_hotSearch)
    RecyclerView rvHotSearch;
    @BindView(R2.id.rv_navSearch)
    RecyclerView rvNavSearch;

    private LifeHotWordAdapter hotSearchAdapter;
    /**
     * Flattened hot words given to hotSearchAdapter; onIndexChanged reads it by adapter position,
     * and it stays null until a non-empty hot-word result arrives.
     */
    private ArrayList<String> hotWords;
    private NavChildAdapter navSearchAdapter;

    /**
     * 搜索延时时间
     */
    private int searchDelay = 0;
    /**
     * 当前输入关键字
     */
    private String keyword = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_global_search);
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);
    }

    @Override
    protected void initViews() {
        /* 热门搜索 */
        hotSearchAdapter = new LifeHotWordAdapter(this);
        hotSearchAdapter.setItemOnClickListener(this);
        // Chips layout flows the hot words left to right and wraps them onto new rows as space
        // runs out.
        ChipsLayoutManager SpanlayoutManager = ChipsLayoutManager.newBuilder(this)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        // The spacing of 10 is converted by AutoUtils into pixels scaled to the screen width.
        rvHotSearch.addItemDecoration(new SpacingItemDecoration(AutoUtils.getPercentWidthSize(10)));
        rvHotSearch.setLayoutManager(SpanlayoutManager);
        rvHotSearch.setAdapter(hotSearchAdapter);

        /* 动态搜索 */
        navSearchAdapter = new NavChildAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvNavSearch.setLayoutManager(linearLayoutManager);
        rvNavSearch.setAdapter(navSearchAdapter);
    }

    /**
     * 弹出软键盘
     *
     * @param text 输入框EditText
     */
    public void showInputFocus(EditText text) {
        // The view must be focusable and hold focus before showSoftInput, since the input method
        // only attaches to the focused view.
        text.setFocusable(true);
        text.setFocusableInTouchMode(true);
        text.requestFocus();
        InputMethodManager imm = (InputMethodManager) text.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(text, 0);
    }

    @Override
    protected void initListeners() {
        /**
         * 输入框焦点处理
         */
        mInputView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Shows the keyboard when the input gains focus and hides it when focus is lost;
                // the null checks skip the call once unbind has cleared mInputView.
                InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (hasFocus) {
                    if (mInputView != null)
                        keyboard.showSoftInput(mInputView, 0);
                } else {
                    if (mInputView != null)
                        keyboard.hideSoftInputFromWindow(mInputView.getWindowToken(), 0);
                }
            }
        });

        /**
         * 输入框文字变化处理
         */
        mInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits that leave the trimmed text unchanged are ignored, e.g. typing a trailing
                // space after "maps" while keyword is "maps" starts no new search.
                if (s.toString().trim().equals(keyword))
                    return;
                // The old keyword is still held here, so hot words reload only on the change from
                // non-empty to empty text.
                if (keyword.length() > 0 && "".equals(s.toString().trim()))
                    mPresenter.loadNaviBar("fzsAndroidHotSearch");
                // Stored before any request is sent, because onDataLoaded decides which responses
                // to accept by whether keyword is empty.
                keyword = s.toString().trim();
                if (keyword.length() > 0)
                    searchKeyword(keyword);
                else {
                    layoutHotSearch.setVisibility(View.VISIBLE);
                    rvNavSearch.setVisibility(View.GONE);
                }
            }
        });

        /**
         * 输入法点击处理
         */
        mInputView.setOnEditorActionListener((v, actionId, event) -> {
            // Search and Next actions search the current keyword; the keyboard is hidden for every
            // action, and returning false leaves any default handling to the framework.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NEXT) {
                searchKeyword(keyword);
            }
            InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (mInputView != null)
                keyboard.hideSoftInputFromWindow(mInputView.getWindowToken(), 0);
            return false;
        });
    }

    @OnClick(R2.id.layout_cancel)
    public void cancel() {
        finish();
    }

    /**
     * 关键字搜索
     * @param keyword 关键字
     */
    public void searchKeyword(String keyword) {
        // Checks the text in the input view rather than the parameter, so a caller must put the
        // keyword into the view first, as onIndexChanged does.
        if ("".equals(mInputView.getText().toString().trim())) {
            ToastHelper.getInstance().showShortToast(getResources().getString(R.string.app_input_string));
        } else {
            // Runs on the main thread after searchDelay milliseconds; the lambda captures this
            // call's keyword, so each call posts its own request.
            mInputView.postDelayed(() -> {
                LogUtils.log("echoMu", "mInputView.postDelayed:");
                mPresenter.loadClassify(keyword);
            }, searchDelay);
        }
    }

    @Override
    protected NaviBarPresenter createPresenter() {
        return new NaviBarPresenter(this);
    }

    @Override
    protected void loadData() {
        // 搜索栏热搜词
        if (DeviceInfo.isNetworkConnected(this))
            mPresenter.loadNaviBar("fzsAndroidHotSearch");
        else {
            ToastHelper.getInstance().showShortToast("网络不可用，请连接后尝试");
        }
    }

    @Override
    public void onDataLoaded(Object data, int requestType) {
        // A hot-word response arriving after the user has started typing is dropped so it cannot
        // replace the keyword results.
        if (requestType == 101010) {
            if (keyword.length() > 0)
                return;
            NaviBarListEntity entity = (NaviBarListEntity) data;
            if (entity != null && entity.getDatas() != null && entity.getDatas().size() > 0) {
                hotWords = new ArrayList<>();
                for (NavChildsEntity e : entity.getDatas()) {
                    // Each entry's keyword is a comma-separated string; "a,b" adds two words, and
                    // split does not trim, so "a, b" yields "a" and " b".
                    hotWords.addAll(Arrays.asList(e.getKeyword().split(",")));
                }
                // Visibility and adapter data change only for a non-empty result; a null or empty
                // result leaves the current hot words in place.
                layoutHotSearch.setVisibility(View.VISIBLE);
                hotSearchAdapter.setData(hotWords);
            }
        } else if (requestType == 101011) {
            // A keyword response arriving after the input was cleared is dropped so the hot words
            // stay visible.
            if (keyword.length() == 0)
                return;
            NaviBarListEntity entity = (NaviBarListEntity) data;
            layoutHotSearch.setVisibility(View.GONE);
            rvNavSearch.setVisibility(View.VISIBLE);
            // A null payload shows an empty result list instead of keeping stale results.
            if (entity == null || entity.getDatas() == null) {
                navSearchAdapter.setData(null);
                return;
            }
            // Only the third level is collected: the grandchildren under each top-level entry's
            // children; the first two levels are never shown.
            List<NavChildsEntity> navChildsEntities = new ArrayList<>();
            for (NavChildsEntity e : entity.getDatas()) {
                if (e == null || e.getChilds() == null)
                    continue;
                for (NavChildsEntity child : e.getChilds()) {
                    if (child != null && child.getChilds() != null && child.getChilds().size() > 0) {
                        for (NavChildsEntity item : child.getChilds()) {
                            navChildsEntities.add(item);
                        }
                    }
                }
            }
            navSearchAdapter.setData(uniqueNavChilds(navChildsEntities));
        }
    }

    private ArrayList<NavChildsEntity> uniqueNavChilds(List<NavChildsEntity> childsEntityList) {

        // Entries with equal navName collapse to the first one added, and the output is sorted by
        // navName, e.g. "Maps", "Chat", "Maps" gives "Chat", "Maps"; a null navName makes
        // compareTo throw NullPointerException.
        TreeSet<NavChildsEntity> treeSet = new TreeSet<>(new Comparator<NavChildsEntity>() {
            @Override
            public int compare(NavChildsEntity o1, NavChildsEntity o2) {
                return o1.getNavName().compareTo(o2.getNavName());
            }
        });
        treeSet.addAll(childsEntityList);

        return new ArrayList<>(treeSet);

    }

    @Override
    public void onLoadError(Throwable error, int requestType) {

        // A hot-word failure hides the hot section; a keyword failure shows an empty result list.
        if (requestType == 101010) {
            layoutHotSearch.setVisibility(View.GONE);
        } else if (requestType == 101011) {
            layoutHotSearch.setVisibility(View.GONE);
            rvNavSearch.setVisibility(View.VISIBLE);
            navSearchAdapter.setData(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);  //统计页面
        MobclickAgent.onResume(this);    //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the page period opened in onResume under the same TAG.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }


    @Override
    public void onIndexChanged(int position) {
        // Taps before any hot words have loaded are ignored.
        if (hotWords == null)
            return;
        // keyword is set before setText, so afterTextChanged sees equal text and returns early;
        // the explicit searchKeyword below then makes exactly one search, e.g. tapping "maps"
        // searches "maps" once.
        keyword = hotWords.get(position);
        mInputView.setText(keyword);
        // Moves the cursor to the end of the inserted word.
        mInputView.setSelection(keyword.toString().trim().length());
        searchKeyword(keyword);
    }
}
