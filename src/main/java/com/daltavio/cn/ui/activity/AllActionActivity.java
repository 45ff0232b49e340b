/*
 * Shows a list of activities fetched through an ActionPresenter and switches among a loading
 * panel, the list and an empty-or-error panel. onCreate binds the views, then initList calls
 * retry, which leads to reloadData. reloadData first lets resetPresenter swap in a new presenter
 * and bind its observable through dataLoader to showResult, and only then starts the query.
 * showResult hides the loading panel and chooses the list or the empty panel from the items field.
 * The retry button's text acts as state: when it is empty, a tap finishes the screen with result
 * code 6; otherwise a tap reloads.
 */
package com.daltavio.cn.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.glomadrian.loadingballs.BallView;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.pojo.ResultBean.ADApiResultBean;
import com.daltavio.cn.presenter.ActionPresenter;
import com.daltavio.cn.ui.adapter.ActionListAdapter;
import com.daltavio.cn.ui.base.BaseActivity;
import com.daltavio.cn.util.DataLoader;
import com.daltavio.cn.util.DensityUtils;
import com.zhy.changeskin.SkinManager;

import java.util.List;

/**
 * <描 述>: 活动list
 */

public class AllActionActivity extends BaseActivity {

    private View progressContainer;
    private View backLayout;
    private BallView loadingBall;
    private TextView loadingText;
    private View contentContainer;
    private RecyclerView appList;
    private LinearLayoutManager layoutManager;
    private ActionPresenter presenter;
    private ActionListAdapter adapter;
    private Button retryButton;
    private TextView emptyText;
    private ImageView warningIcon;
    private TextView titleText;
    private List<ADApiResultBean.ValueObjectEntity.ItemsEntity> items;
    /**
     * Holds the binding to the current presenter's observable; loadData clears it before every new
     * bind.
     */
    private final DataLoader dataLoader = new DataLoader(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress);

        progressContainer = findViewById(R.id.progress_container);
        progressContainer.setVisibility(View.VISIBLE);
        retryButton = (Button) progressContainer.findViewById(R.id.retry_btu);
        presenter = new ActionPresenter();

        backLayout = findViewById(R.id.detailed_back_layout);
        backLayout.setOnClickListener(this::finishActivity);

        loadingBall = (BallView) findViewById(R.id.loading);
        loadingText = (TextView) findViewById(R.id.loading_anim_text);
        loadingText.setText(DensityUtils.getLoadingText() + "");

        contentContainer = findViewById(R.id.content_container);
        retryButton = (Button) findViewById(R.id.retry_btu);
        titleText = (TextView) findViewById(R.id.fbs_title_item_text);
        titleText.setText("");
        retryButton.setOnClickListener(this::onRetryClick);

        contentContainer = findViewById(R.id.content_container);
        emptyText = (TextView) findViewById(R.id.empty_tv);
        warningIcon = (ImageView) findViewById(R.id.progress_warning_icon);

        SkinManager.getInstance().register(this);
        contentContainer.setOnClickListener(this::onContentClick);

        initList();

        // toggleLoading(false) reads appList, so it has to come after initList. Since onCreate
        // runs on the UI thread, runOnUiThread in initList runs retry at once, so the request has
        // already started by this point.
        toggleLoading(false);
    }


    private void finishActivity(View v) {
        finish();
    }

    /**
     * showResult sets empty button text on every non-null result, so a tap then leaves with result
     * code 6 and an intent for MainActivity; with any other text the tap shows the loading panel
     * and reloads.
     */
    private void onRetryClick(View v) {
        if (retryButton.getText().toString().trim().equals("")) {
            setResult(6, new Intent(this, MainActivity.class));
            finish();
        } else {
            toggleLoading(false);
            reloadData();
        }
    }

    /**
     * Tapping the empty panel reloads only while the retry button has text, the same test that
     * decides the reload branch in onRetryClick.
     */
    private void onContentClick(View v) {
        if (!retryButton.getText().toString().trim().equals("")) {
            toggleLoading(false);
            reloadData();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.unsubscribe();
        SkinManager.getInstance().unregister(this);
    }

    /**
     * The old presenter is unsubscribed and detached before a fresh ActionPresenter is made, and
     * loadData then binds the new one's observable.
     */
    private void resetPresenter() {
        presenter.unsubscribe();
        presenter.detach();
        presenter = null;
        presenter = new ActionPresenter();
        loadData(presenter);
    }

    /**
     * Clears any earlier binding, then routes the presenter's observable to showResult; a null
     * presenter leaves nothing bound.
     */
    public void loadData(ActionPresenter thisPresenter) {
        dataLoader.clear();
        if (thisPresenter != null) {
            dataLoader.bind(thisPresenter.getObservable(), this::showResult);
        }
    }

    /**
     * The loading panel is hidden first. A successful result with items stores them, and a
     * successful one without items shows the empty panel and returns early. A failed result sets
     * the network message and falls through, so items kept from an earlier load are still listed.
     * A null result skips the text updates and decides on items alone.
     */
    private void showResult(ADApiResultBean result) {
        toggleLoading(true);
        if (result != null) {
            if (result.getSuccess()) {
                emptyText.setText("\u6682\u6ca1\u53ef\u53c2\u52a0\u7684\u6d3b\u52a8\u54e6..");
                retryButton.setText("");
                warningIcon.setBackgroundResource(R.drawable.fbs_warning_icon);
                if (result.getValueObject().getItems() != null) {
                    items = result.getValueObject().getItems();
                } else {
                    appList.setVisibility(View.GONE);
                    contentContainer.setVisibility(View.VISIBLE);
                    return;
                }
            } else {
                emptyText.setText(getString(R.string.network_exception));
                warningIcon.setBackgroundResource(R.drawable.fbs_network_warning_icon);
                retryButton.setText("");
            }
        }
        // Missing or empty items show the empty panel in place of the list; otherwise the adapter
        // is handed the list and refreshed.
        if (items == null || items.size() < 1) {
            appList.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
        } else {
            appList.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.GONE);
            adapter.setItems(items);
            adapter.refresh();
        }
    }

    private void initList() {
        appList = (RecyclerView) findViewById(R.id.app_list);
        layoutManager = new LinearLayoutManager(this);
        appList.setLayoutManager(layoutManager);
        appList.setItemAnimator(new DefaultItemAnimator());//动画
        adapter = new ActionListAdapter(this);
        appList.setAdapter(adapter);
        this.runOnUiThread(this::retry);
    }

    final void retry() {
        reloadData();
    }

    private void reloadData() {
        // resetPresenter has to run first so the new presenter is already bound to showResult when
        // query starts the request.
        resetPresenter();
        presenter.query("", "", "").execute();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * true only fades the progress panel out and leaves the list or empty panel to showResult;
     * false hides both of them and fades the progress panel in with a fresh loading text.
     */
    private void toggleLoading(boolean showContent) {
        if (showContent) {
            // This check stops the fade-out from replaying when the panel is already gone.
            if (progressContainer.getVisibility() != View.GONE) {
                progressContainer.setVisibility(View.GONE);
                progressContainer.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
            }

        } else {
            appList.setVisibility(View.GONE);
            contentContainer.setVisibility(View.GONE);
            progressContainer.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
            progressContainer.setVisibility(View.VISIBLE);
            if (loadingText != null) {
                loadingText.setText(DensityUtils.getLoadingText() + "");
            }
        }
    }
}
