/*
 * Drives a two-pane category browser: a vertical list of top-level categories beside a
 * three-column grid of the selected category's children, plus a rotating bar of hot search words.
 * initListeners first renders any category list found in CacheManager as JSON, then asks the
 * presenter for both hot words and categories. onDataLoaded routes each reply by request code, and
 * the category reply rebuilds both panes. Switching category goes through onIndexChanged, which
 * re-sorts the children by letter and, for "GAME_RECHARGE" entries only, shows a letter side bar
 * whose picks scroll the grid. navBarList is the shared state every pane update reads.
 */
package com.daltavio.appMarket.ui.fragment;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chenenyu.router.Router;
import com.daltavio.appMarket.R;
import com.daltavio.appMarket.presenter.NavChildsPresenter;
import com.daltavio.appMarket.ui.adapter.CategoriesAdapter;
import com.daltavio.appMarket.ui.adapter.CategoriesDetailAdapter;
import com.daltavio.base.BaseFragment;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.entity.base.NaviBarListEntity;
import com.daltavio.base.cache.CacheManager;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.AutoScrollTextView;
import com.daltavio.base.ui.widget.SideIndexBar;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.Interface.ItemOnClickListener;
import com.daltavio.base.utils.JsonUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own presenter callback, as the category list's item-click listener and as the side
 * bar's listener, so every reply and selection lands in the methods below.
 */
public class CategoriesFragment extends BaseFragment<IHttpCallBack, NavChildsPresenter> implements IHttpCallBack, ItemOnClickListener, SideIndexBar.IndexListener {

    @BindView(R.id.rv_categroy)
    RecyclerView rv_categroy;
    @BindView(R.id.rv_navChildList)
    RecyclerView rv_navChildList;
    @BindView(R.id.sideIndexBar)
    SideIndexBar sideIndexBar;
    @BindView(R.id.cp_overlay)
    TextView cp_overlay;
    @BindView(R.id.tv_searchKey)
    AutoScrollTextView tv_searchKey;
    @BindView(R.id.layout_no_Data)
    AutoLinearLayout layout_no_Data;
    @BindView(R.id.layout_detail_data)
    AutoRelativeLayout layout_detail_data;
    @BindView(R.id.ll_hotWord)
    AutoLinearLayout layout_hotWord;
    /**
     * Holds the loading and error states; hideProgressAndEmpty hides it as a whole, while
     * showProgress, showNoData and showNetworkError toggle vProgress and vError individually.
     */
    @BindView(R.id.layout_progess)
    View vProgressAndEmpty;
    //查询中container
    @BindView(R.id.ll_progress_container)
    View vProgress;
    //缺省container
    @BindView(R.id.fl_content_container)
    View vError;
    @BindView(R.id.iv_progress_warning)
    ImageView iv_progress_warning;
    @BindView(R.id.tv_empty)
    TextView tv_empty;



    @BindView(R.id.tv_extra_tips)
    TextView tv_extra_tips;

    @BindView(R.id.tv_check_network)
    TextView tv_check_network;

    @BindView(R.id.btn_retry)
    Button btnRetry;
    /**
     * Category list currently shown; stays null until the cache or the 101011 reply supplies one,
     * and each such reply replaces it wholesale.
     */
    private NaviBarListEntity navBarList;

    private CategoriesAdapter categoriesAdapter;
    private CategoriesDetailAdapter detailAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.frm_app_categories;
    }

    @Override
    protected void initData() {
        // Category clicks are reported back to this fragment.
        categoriesAdapter = new CategoriesAdapter(getContext());
        categoriesAdapter.setItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_categroy.setLayoutManager(layoutManager);
        rv_categroy.setAdapter(categoriesAdapter);


        // The same GridLayoutManager instance goes to both the adapter and the RecyclerView, so
        // the adapter works on the grid's real layout state, three children per row.
        detailAdapter = new CategoriesDetailAdapter(getContext(), rv_navChildList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        detailAdapter.setLayoutManager(gridLayoutManager);
        rv_navChildList.setLayoutManager(gridLayoutManager);
        rv_navChildList.setAdapter(detailAdapter);

        // The side bar shows its current letter in cp_overlay and reports index events to this
        // fragment.
        sideIndexBar.setHintView(cp_overlay).setOnIndexChangeListener(this);
    }

    @Override
    protected void initView(View view) {
        // The hot-word row and the scrolling text both open the "globalSearch" route.
        layout_hotWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.build("globalSearch").go(CategoriesFragment.this.getContext());
            }
        });
        tv_searchKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.build("globalSearch").go(CategoriesFragment.this.getContext());
            }
        });

        // Retry reruns the whole load path: progress, cache read and both requests.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initListeners();
            }
        });
    }

    @Override
    protected NavChildsPresenter createPresenter() {
        return new NavChildsPresenter(getContext());
    }

    @Override
    protected void initListeners() {
        showProgress();
        try {
            // A cached category JSON renders at once, ahead of the network reply; any parse or
            // cast failure is only logged, and the requests below still go out.
            if (CacheManager.getInstance(getActivity()).contains("CATEGORY_NAV_KEY")) {
                String navBarListStr = (String) CacheManager.getInstance(getActivity()).get("CATEGORY_NAV_KEY");
                navBarList = JsonUtils.fromJson(navBarListStr, NaviBarListEntity.class);
                // A null or empty cached list leaves the progress state showing until the network
                // reply arrives.
                if (navBarList != null && navBarList.getDatas() != null && navBarList.getDatas().size() > 0) {
                    hideProgressAndEmpty();
                    categoriesAdapter.setData(navBarList.getDatas());

                    // 对数据进行字母排序
                    final List<NavChildsEntity> navChildsEntityList = mPresenter.assignSortLetters(navBarList.getDatas());
                    // The update is posted to the RecyclerView's queue, and getIndexKeys runs
                    // inside that task, so it reads navBarList as it stands when the task runs,
                    // not when it was posted.
                    rv_navChildList.post(() -> {
                        if (detailAdapter != null) {
                            detailAdapter.updateData(getIndexKeys(0), navChildsEntityList, 0);
                        }
                    });
                    // The detail pane shows only when the first sorted entry has at least one
                    // child; a first category with an empty childs list shows the no-data layout
                    // even if later categories have children.
                    if (navChildsEntityList != null && !navChildsEntityList.isEmpty() && navChildsEntityList.get(0) != null
                            && navChildsEntityList.get(0).getChilds() != null && !navChildsEntityList.get(0).getChilds().isEmpty()) {
                        layout_no_Data.setVisibility(View.GONE);
                        layout_detail_data.setVisibility(View.VISIBLE);
                    } else {
                        layout_no_Data.setVisibility(View.VISIBLE);
                        layout_detail_data.setVisibility(View.GONE);
                    }

                }
            }
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
        // 101010: 热搜关键词, 101011: 分类导航
        mPresenter.loadAndCacheNav("fzsAndroidHotSearch", 101010, "SEARCH_NAV_CACHE");
        // Passing "CATEGORY_NAV_KEY" ties this request to the key read above; its reply arrives in
        // onDataLoaded under code 101011.
        mPresenter.loadAndCacheNav("fzsAndroidClassify", 101011, "CATEGORY_NAV_KEY");
    }

    /**
     * Returns the sort letters for the category at pos, or null when that category is not
     * "GAME_RECHARGE", and as side effects shows or hides sideIndexBar and loads the letters into
     * it. Any exception, such as pos past the end or navBarList still null, is swallowed and also
     * yields null.
     */
    private List<String> getIndexKeys(int pos) {
        List<String> indexKeys = null;
        try {
            if (navBarList.getDatas() != null && !navBarList.getDatas().isEmpty() && navBarList.getDatas().get(pos) != null) {
                if ("GAME_RECHARGE".equals(navBarList.getDatas().get(pos).getEntityTypeCode())) {
                    if (sideIndexBar != null) {
                        sideIndexBar.setVisibility(View.VISIBLE);
                        indexKeys = mPresenter.collectSortLetters(navBarList.getDatas().get(pos).getChilds());
                        sideIndexBar.setIndexKeys(indexKeys);
                    }
                } else {
                    if (sideIndexBar != null) {
                        sideIndexBar.setVisibility(View.GONE);
                    }
                }
            }
            if (indexKeys != null && !indexKeys.isEmpty()) {
                if (sideIndexBar != null) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) sideIndexBar.getLayoutParams();
                    // Bar height grows with the letter count: 5 letters give 5 ×
                    // getPercentWidthSize(60), one 60-unit cell per letter scaled by AutoUtils to
                    // the screen width.
                    layoutParams.height = AutoUtils.getPercentWidthSize(60) * indexKeys.size();
                    sideIndexBar.setLayoutParams(layoutParams);
                }
            }
        } catch (Exception e) {

        }
        return indexKeys;
    }

    @Override
    public void onIndexChanged(int position) {
        // Positions at or past the list size are ignored; the sorted list is indexed by the same
        // position as getDatas(), so both must keep the same order.
        if (navBarList != null && navBarList.getDatas().size() > position) {
            // 对数据进行字母排序
            final List<NavChildsEntity> navChildsEntityList = mPresenter.assignSortLetters(navBarList.getDatas());
            rv_navChildList.post(() -> {
                if (detailAdapter != null) {
                    detailAdapter.updateData(getIndexKeys(position), navChildsEntityList, position);
                }
            });
            // Same visibility rule as the initial load, applied to the chosen position instead of
            // the first.
            if (navChildsEntityList != null && !navChildsEntityList.isEmpty() && navChildsEntityList.get(position) != null
                    && navChildsEntityList.get(position).getChilds() != null && !navChildsEntityList.get(position).getChilds().isEmpty()) {
                layout_no_Data.setVisibility(View.GONE);
                layout_detail_data.setVisibility(View.VISIBLE);
            } else {
                layout_no_Data.setVisibility(View.VISIBLE);
                layout_detail_data.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDataLoaded(Object object, int requestCode) {
        // The whole reply is logged as JSON before it is cast by request code.
        LogUtils.d("onSuccess:" + JsonUtils.toJson(object));
        if (requestCode == 101010) {
            NaviBarListEntity searchNavEntity = (NaviBarListEntity) object;
            ArrayList<String> keywords = new ArrayList<>();
            // Each entry's keyword holds comma-separated words that are flattened into one list,
            // e.g. "a,b" and "c" give [a, b, c].
            for (NavChildsEntity item : searchNavEntity.getDatas()) {
                String[] words = item.getKeyword().split(",");
                keywords.addAll(Arrays.asList(words));
            }
            showSearchKeys(keywords);
        } else if (requestCode == 101011) {
            // A category reply replaces any cached list already shown; an empty or null one
            // switches to the no-data state instead.
            navBarList = (NaviBarListEntity) object;
            if (navBarList != null && navBarList.getDatas() != null && navBarList.getDatas().size() > 0) {
                hideProgressAndEmpty();
                categoriesAdapter.setData(navBarList.getDatas());
                // 对数据进行字母排序
                final List<NavChildsEntity> navChildsEntityList = mPresenter.assignSortLetters(navBarList.getDatas());
                rv_navChildList.post(() -> {
                    if (detailAdapter != null) {
                        detailAdapter.updateData(getIndexKeys(0), navChildsEntityList, 0);
                    }
                });
                if (navChildsEntityList != null && !navChildsEntityList.isEmpty() && navChildsEntityList.get(0) != null
                        && navChildsEntityList.get(0).getChilds() != null && !navChildsEntityList.get(0).getChilds().isEmpty()) {
                    layout_no_Data.setVisibility(View.GONE);
                    layout_detail_data.setVisibility(View.VISIBLE);
                } else {
                    layout_no_Data.setVisibility(View.VISIBLE);
                    layout_detail_data.setVisibility(View.GONE);
                }
            } else {
                showNoData();
            }
        }
    }

    /**
     * 显示进度
     */
    public void showProgress() {
        // vProgressAndEmpty's own visibility is left unchanged here.
        if (null != vProgress)
            vProgress.setVisibility(View.VISIBLE);
        if (null != vError)
            vError.setVisibility(View.GONE);
    }

    /**
     * 隐藏进度和查询无数据和加载失败界面
     */
    public void hideProgressAndEmpty() {
        if (null != vProgressAndEmpty)
            vProgressAndEmpty.setVisibility(View.GONE);
    }

    @Override
    public void onLoadError(Throwable e, int requestCode) {
        // Only a failed category request shows the error state; a failed hot-word request is
        // ignored and the search bar keeps what it had.
        if (requestCode == 101011) {
            showNetworkError();
        }
    }

    private void showSearchKeys(ArrayList<String> keywords) {
        tv_searchKey.setTextList(keywords);
        // startScroll is called only when the text is not already scrolling, so a later reply just
        // swaps the word list.
        if (!tv_searchKey.isScrolling()) {
            tv_searchKey.startScroll();
        }
    }

    @Override
    public void onIndexSelected(String indexKey, int pos) {
        LogUtils.d("onIndexChanged index:" + indexKey + ",pos:" + pos);
        // Scrolls the grid to the letter picked on the side bar.
        detailAdapter.scrollToLetter(indexKey);
    }

    /**
     * 设置数据为空时显示的内容
     */
    public void showNoData() {
        // Unlike showNetworkError, this leaves btnRetry's visibility as it was.
        if (vProgress != null) {
            vProgress.setVisibility(View.GONE);
        }
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_nodata_warning_icon);
            tv_empty.setText(getString(R.string.app_data_exception));
            tv_extra_tips.setText(getString(R.string.app_data_exception_description));


        }
    }

    public void showNetworkError() {
        if (vProgress != null) {
            vProgress.setVisibility(View.GONE);
        }
        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            iv_progress_warning.setImageResource(R.mipmap.common_network_warning_icon);
            tv_empty.setText(getString(R.string.app_network_exception));
            tv_extra_tips.setText(getString(R.string.app_network_exception_description));
            btnRetry.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Selects a category from outside: highlights it in the list, then loads its children as a
     * click would; an out-of-range position or a list not yet loaded does nothing.
     */
    public void setCategoriesSelected(int position){
        if(navBarList!=null&&navBarList.getDatas()!=null&&navBarList.getDatas().size()>position){
            categoriesAdapter.setSelectPosition(position);
            onIndexChanged(position);
        }
    }
}
