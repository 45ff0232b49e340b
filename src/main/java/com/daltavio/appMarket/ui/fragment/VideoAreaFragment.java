/*
 * Shows a goods list in a vertical RecyclerView inside a parent VideoDiscountFragment and decides
 * which of the two takes a touch. initData reads the list from the arguments, and initView hands
 * it to the adapter and installs the listeners. On each touch check, shouldGiveUp tests whether
 * the list is scrolled fully to its top. If it is, it tells the parent to intercept and gives the
 * touch up; otherwise it keeps the touch and clears the parent's intercept flag.
 */
package com.daltavio.appMarket.ui.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.daltavio.appMarket.R;
import com.daltavio.appMarket.ui.adapter.VideoVerticalAdapter;
import com.daltavio.appMarket.ui.widget.VideoDiscountRecycleView;
import com.daltavio.base.BaseFragment;
import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.appMarket.GoodsListResult;
import com.daltavio.base.log.LogUtils;

public class VideoAreaFragment extends BaseFragment {

    public static final String DATA_TAG = "DATATAG";


    @BindView(R.id.recyclerView)
    VideoDiscountRecycleView recyclerView;

    private LinearLayoutManager layoutManager;
    private VideoVerticalAdapter adapter;

    /**
     * Null when the arguments carry no list, in which case the adapter receives null.
     */
    private GoodsListResult goodsResult;

    public static VideoAreaFragment newInstance(GoodsListResult goodsResult) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(DATA_TAG, goodsResult);
        VideoAreaFragment fragment = new VideoAreaFragment();
        fragment.setArguments(arguments);
        return fragment;
    }


    @Override
    protected void initView(View rootView) {

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // goodsResult was read from the arguments by initData, which runs first.
        adapter = new VideoVerticalAdapter(getContext(), goodsResult);
        recyclerView.setLayoutManager(layoutManager);
        // With nested scrolling off, the list does not share scroll distance with a
        // nested-scrolling parent; the give-up listener decides who scrolls.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        // Only logs intercept changes.
        recyclerView.setOnScrollChangeListener(new VideoDiscountRecycleView.OnScrollChangeListener() {
            @Override
            public void onInterceptChanged(boolean intercept) {
                LogUtils.d("VideoAreaFragment onScrollTop:" + intercept);
            }
        });

        recyclerView.setOnGiveUpTouchEventListener(giveUpTouchListener);
    }

    private VideoDiscountRecycleView.OnGiveUpTouchListener giveUpTouchListener = new VideoDiscountRecycleView.OnGiveUpTouchListener() {
        @Override
        public boolean shouldGiveUp(MotionEvent event) {
            // The first visible child must be the first item, and a negative top means it is
            // partly scrolled off. An empty list also keeps the touch here.
            View childAt = recyclerView.getChildAt(0);
            if (childAt == null || layoutManager.findFirstVisibleItemPosition() > 0 || childAt.getTop() < 0) {
                ((VideoDiscountFragment) getParentFragment()).setScrollViewIntercept(false);
                return false;
            }

            // For example, the first item at position 0 with its top at 0 means the list is at its
            // top, so the parent takes over.
            LogUtils.d("VideoAreaFragment giveUpTouchEvent:true");
            ((VideoDiscountFragment) getParentFragment()).setScrollViewIntercept(true);
            return true;

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.layout_video_area;
    }

    /**
     * Nothing to register beyond what initView installs.
     */
    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();

        // Missing arguments or a missing key leave goodsResult null.
        if (arguments != null) {
            if (arguments.containsKey(DATA_TAG)) {
                goodsResult = (GoodsListResult) arguments.getSerializable(DATA_TAG);

            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
