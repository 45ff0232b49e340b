/*
 * Shows the description and common-question sections for one privilege type, chosen by a tag
 * passed in the arguments. Loading starts only when the view exists and the fragment is visible,
 * so onViewCreated and setUserVisibleHint both call initGoodsList, and it runs only if both flags
 * are set. It asks the presenter for two lists tagged TYPE_FIRST and TYPE_SECOND and sets a
 * matching banner. Each reply comes back with its type through onDataLoaded or onLoadError.
 * Non-empty lists replace the cached ones, and both are passed to the adapter together.
 */
package com.daltavio.mine.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.daltavio.base.BaseFragment;
import com.daltavio.base.entity.mine.PrivelegeDescribeResult;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.ToastHelper;
import com.daltavio.mine.R;
import com.daltavio.mine.R2;
import com.daltavio.mine.presenter.CategoryListPresenter;
import com.daltavio.mine.ui.adapter.PrivilegeDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class PrivilegeDetailsFragment extends BaseFragment<IHttpCallBack, CategoryListPresenter> implements IHttpCallBack {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.iv_ad)
    ImageView iv_ad;

    /**
     * 传参的key
     */
    public static final String KEY_TITLE_TAG = "titletag";
    //赠送积分
    public static final String TAG_GIVE_INTEGRAL = "shopping_giveIntegral";
    //价值兑换
    public static final String TAG_VALUE_EXCHANGE = "Value_exchange";
    //生日惊喜
    public static final String TAG_BIRTHDAY_SURPRISE = "Birthday_surprise";
    //	VIP特权
    public static final String TAG_VIP_SPECIAL = "VIP_Special";

    //标题head
    public static final int TYPE_FIRST = 0;
    //常见问题head
    public static final int TYPE_SECOND = 1;

    /**
     * Used when the arguments have no tag.
     */
    private String titleTag = "shopping_giveIntegral";
    private List<PrivelegeDescribeResult> firstList = new ArrayList<>();
    private List<PrivelegeDescribeResult> secondList = new ArrayList<>();

    private PrivilegeDetailAdapter adapter;

    /**
     * Follows setUserVisibleHint; loading waits until both this flag and isViewReady are true.
     */
    private boolean isUserVisible;
    private boolean isViewReady = false;
    private boolean isFirstLoad = true;

    /**
     * Counts empty replies and errors across the two requests. It is reset by each initGoodsList
     * call and after each toast.
     */
    private int errorCount = 0;


    public static PrivilegeDetailsFragment newInstance(String titleTag) {
        PrivilegeDetailsFragment fragment = new PrivilegeDetailsFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE_TAG, titleTag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The counter is reset before the visibility check, so it starts at zero even when this call
     * returns early.
     */
    private void initGoodsList() {
        errorCount = 0;
        if (!isUserVisible || !isViewReady) {
            return;
        }
        // Each known tag sends two requests and sets a banner. An unknown tag sends nothing and
        // leaves the banner unchanged.
        if (TAG_GIVE_INTEGRAL.equals(titleTag)) {
            mPresenter.loadGoodsList("VIPGWZB", TYPE_FIRST);
            mPresenter.loadGoodsList("VIPQAGWZB", TYPE_SECOND);


            iv_ad.setBackgroundResource(R.drawable.givecoins_ad);

        } else if (TAG_VALUE_EXCHANGE.equals(titleTag)) {
            mPresenter.loadGoodsList("VIPCZDH", TYPE_FIRST);
            mPresenter.loadGoodsList("VIPQACZDH", TYPE_SECOND);

            iv_ad.setBackgroundResource(R.drawable.exchange_ad);

        } else if (TAG_BIRTHDAY_SURPRISE.equals(titleTag)) {

            mPresenter.loadGoodsList("VIPSRJX", TYPE_FIRST);
            mPresenter.loadGoodsList("VIPQASRJX", TYPE_SECOND);

            iv_ad.setBackgroundResource(R.drawable.birthday_ad);

        } else if (TAG_VIP_SPECIAL.equals(titleTag)) {
            mPresenter.loadGoodsList("VIPZQ", TYPE_FIRST);
            mPresenter.loadGoodsList("VIPQAZQ ", TYPE_SECOND);

            iv_ad.setBackgroundResource(R.drawable.vip_ad);

        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new PrivilegeDetailAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_privilege_details;
    }

    @Override
    protected CategoryListPresenter createPresenter() {
        return new CategoryListPresenter();
    }

    /**
     * The tag is read here rather than in initData, so it is set before the view triggers the
     * first load.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        if (bundle != null && bundle.containsKey(KEY_TITLE_TAG)) {
            titleTag = bundle.getString(KEY_TITLE_TAG);
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the flag stops a later visibility change from sending requests while iv_ad
        // belongs to a destroyed view.
        super.onDestroyView();
        isViewReady = false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        isViewReady = true;
        initGoodsList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Every switch to visible reloads both lists.
        this.isUserVisible = isVisibleToUser;
        if (isVisibleToUser) {
            initGoodsList();
        }
    }

    /**
     * The data is cast to a list without a check. An empty or null reply keeps the previous cached
     * list and counts as a failure. The adapter is refreshed after every reply.
     */
    @Override
    public void onDataLoaded(Object data, int type) {
        LogUtils.debug("getPrivilegeDetails:" + JsonUtils.toJson(data));

        if (type == TYPE_FIRST) {
            List<PrivelegeDescribeResult> list = (List<PrivelegeDescribeResult>) data;
            if (list != null && list.size() > 0) {
                firstList.clear();
                firstList.addAll(list);
            } else {
                errorCount++;
                // A toast appears only on the second failure. For example, if the first list comes
                // back empty and the second request errors, the counter reaches 2 in onLoadError
                // and that method's network message is shown.
                if (errorCount == 2) {
                    errorCount = 0;
                    ToastHelper.getInstance().showLongToast("数据异常，请稍后再试");
                }
            }

        }
        if (type == TYPE_SECOND) {
            List<PrivelegeDescribeResult> list = (List<PrivelegeDescribeResult>) data;
            if (list != null && list.size() > 0) {
                secondList.clear();
                secondList.addAll(list);
            } else {
                errorCount++;
                if (errorCount == 2) {
                    errorCount = 0;
                    ToastHelper.getInstance().showLongToast("数据异常，请稍后再试");
                }
            }
        }
        adapter.setData(firstList, secondList);
    }

    /**
     * Shares errorCount with empty replies, so mixed failures across the two requests lead to one
     * toast.
     */
    @Override
    public void onLoadError(Throwable tr, int type) {
        errorCount++;
        if (errorCount == 2) {
            errorCount = 0;
            ToastHelper.getInstance().showLongToast("网络异常，请检测网络后重试");
        }
    }
}
