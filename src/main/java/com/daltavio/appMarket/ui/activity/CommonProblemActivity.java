/*
 * Shows a category of common problems as an expandable list in which only one group can be open at
 * a time. initViews takes cateCode and pageTitle from the intent extras. initListeners sets the
 * title, the adapter and the click handlers. loadData shows the spinner and asks NavListPresenter
 * for that cateCode's list. The result comes back through the IHttpCallBack methods: onDataLoaded
 * fills the list or shows a no-data panel, and onLoadError shows a network-error panel whose retry
 * button runs loadData again.
 */
package com.daltavio.appMarket.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.daltavio.appMarket.R;
import com.daltavio.appMarket.presenter.NavListPresenter;
import com.daltavio.appMarket.ui.adapter.ProblemExpandableAdapter;
import com.daltavio.base.BaseActivity;
import com.daltavio.base.entity.mine.CommonProblemEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.Interface.OnGroupExpandedListener;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Route(value = {"CommonProblemActivity"})
public class CommonProblemActivity extends BaseActivity<IHttpCallBack, NavListPresenter> implements IHttpCallBack {
    private static final String TAG = "CommonProblemActivity";

    // These are the extra keys. CATE_CODE_KEY is also the field name read from inside the
    // actionArgsMap JSON.
    public static final String CATE_CODE_KEY = "cateCode";
    public static final String PAGE_TITLE_KEY = "pageTitle";


    @BindView(R.id.expandable_list)
    ExpandableListView mExpandableListView;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitle;
    // This container is hidden as a whole once data arrives. Before that, vProgress and vError
    // inside it are toggled one at a time.
    @BindView(R.id.layout_progess)
    View vProgressAndEmpty;
    @BindView(R.id.ll_progress_container)
    View vProgress;
    @BindView(R.id.fl_content_container)
    View vError;
    @BindView(R.id.iv_progress_warning)
    ImageView ivProgressWarning;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_extra_tips)
    TextView tvExtraTips;
    @BindView(R.id.btn_retry)
    Button btnRetry;


    private ProblemExpandableAdapter adapter;

    // The activity's own copy of the loaded list. Each successful load replaces it entirely before
    // it is given to the adapter.
    private List<CommonProblemEntity> problems = new ArrayList<>();

    // Both default to empty, so a missing extra leads to the default title and to a request for an
    // empty cateCode.
    private String cateCode = "";
    private String pageTitle = "";

    /**
     * 收缩当前group以外的组
     */
    private boolean collapseOtherGroups(int groupPosition) {
        // Walks every group and collapses each expanded one except groupPosition. For example,
        // with groups 0 to 4 where 1 and 3 are open and groupPosition is 3, only group 1 is
        // collapsed. status becomes false if any collapseGroup call returns false, and stays true
        // when nothing needs collapsing.
        int count = mExpandableListView.getExpandableListAdapter().getGroupCount();
        boolean status = true;
        for (int i = 0; i < count; i++) {
            if (i != groupPosition && mExpandableListView.isGroupExpanded(i)) {
                status &= mExpandableListView.collapseGroup(i);
            }
        }
        return status;
    }

    @Override
    protected void initViews() {
        Bundle bundex = getIntent().getExtras();

        // Without extras both fields keep their empty defaults.
        if (bundex == null) {
            return;
        }

        if (bundex.containsKey(CATE_CODE_KEY)) {
            cateCode = bundex.getString(CATE_CODE_KEY);
        }

        if (bundex.containsKey(PAGE_TITLE_KEY)) {
            pageTitle = bundex.getString(PAGE_TITLE_KEY);
        }

        // This block runs after the plain extras, so a cateCode inside the actionArgsMap JSON
        // overrides the plain extra. For example, extra "A" with {"cateCode":"B"} gives "B". A
        // missing key, a JSON null or malformed JSON keeps the earlier value; malformed JSON is
        // also logged.
        if (bundex.containsKey("actionArgsMap")) {

            String actionMap = bundex.getString("actionArgsMap");

            if (!TextUtils.isEmpty(actionMap)) {

                try {
                    JSONObject jsonObject = new JSONObject(actionMap);

                    if (jsonObject.has(CATE_CODE_KEY) && !jsonObject.isNull(CATE_CODE_KEY)) {
                        cateCode = jsonObject.optString(CATE_CODE_KEY);
                    }
                } catch (JSONException e) {
                    LogUtils.log(Log.getStackTraceString(e));
                }
            }
        }
    }

    @Override
    protected void initListeners() {

        // A null or empty pageTitle falls back to the built-in default title.
        if (TextUtils.isEmpty(pageTitle))
            toolbarTitle.setText("常见问题");
        else
            toolbarTitle.setText(pageTitle);

        adapter = new ProblemExpandableAdapter();

        mExpandableListView.setAdapter(adapter);
        mExpandableListView.setSelector(R.color.white);

        // Expansions are reported by the adapter's own listener. Collapsing the other groups here
        // is what keeps just one group open.
        adapter.setOnGroupExpandedListener(new OnGroupExpandedListener() {
            @Override
            public void onGroupExpanded(int groupPosition) {
                collapseOtherGroups(groupPosition);
            }
        });

        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                LogUtils.logWithTag(TAG, new Object[]{"onGroupClick: groupPosition:" + groupPosition + ", id:" + id});
                // Returning false leaves the expand/collapse handling to ExpandableListView.
                return false;
            }
        });

        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Returning true consumes child clicks, so tapping an answer does nothing further.
                return true;
            }
        });
    }

    @Override
    protected void loadData() {
        // showProgress also hides the error panel, so a retry from the error state returns to the
        // spinner.
        showProgress();
        mPresenter.loadNavList(cateCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set before the base class's onCreate runs.
        setContentView(R.layout.common_problem_layout);
        super.onCreate(savedInstanceState);

        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);
    }


    @OnClick(R.id.toolbar_back_layout)
    public void toolbarBack() {
        finish();
    }

    @OnClick(R.id.btn_retry)
    public void retryBtn() {
        loadData();
    }


    @Override
    protected NavListPresenter createPresenter() {
        return new NavListPresenter(this);
    }

    public void showProgress() {
        if (vProgress != null)
            vProgress.setVisibility(View.VISIBLE);


        if (vError != null) {
            vError.setVisibility(View.GONE);
        }
    }

    // Only this error path makes the retry button visible; showNoData leaves its visibility
    // unchanged.
    public void showNetworkError() {
        if (vProgress != null)
            vProgress.setVisibility(View.GONE);


        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            // Only vError is null-checked; the image and text views inside it are used directly.
            ivProgressWarning.setImageResource(R.mipmap.common_network_warning_icon);
            tvEmpty.setText(getString(R.string.app_network_exception));
            tvExtraTips.setText(getString(R.string.app_network_exception_description));

            btnRetry.setVisibility(View.VISIBLE);
        }
    }


    public void hideProgressAndEmpty() {
        if (vProgressAndEmpty != null) {
            vProgressAndEmpty.setVisibility(View.GONE);
        }
    }


    public void showNoData() {
        if (vProgress != null)
            vProgress.setVisibility(View.GONE);

        if (vError != null) {
            vError.setVisibility(View.VISIBLE);
            ivProgressWarning.setImageResource(R.mipmap.common_nodata_warning_icon);
            tvEmpty.setText(getString(R.string.app_data_exception));
            tvExtraTips.setText(getString(R.string.app_data_exception_description));
        }
    }


    @Override
    public void onDataLoaded(Object result, int requestCode) {
        // The presenter must pass a List<CommonProblemEntity>; any other type fails this cast.
        List<CommonProblemEntity> data = (List<CommonProblemEntity>) result;

        LogUtils.debug("result:" + JsonUtils.toJson(data));
        // A null or empty result shows the no-data panel. The list keeps whatever it showed
        // before.
        if (data == null || data.isEmpty()) {
            showNoData();
        } else {

            hideProgressAndEmpty();
            // Clearing before addAll replaces the list rather than appending to it, so a retry
            // does not duplicate entries.
            problems.clear();
            problems.addAll(data);
            adapter.setData(problems);
        }
    }

    @Override
    public void onLoadError(Throwable e, int requestCode) {
        // Every load error shows the same network panel, whatever the requestCode.
        showNetworkError();
    }
}
