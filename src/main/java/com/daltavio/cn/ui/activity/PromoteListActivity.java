/*
 * Shows the user's referral records as a paged list with pull-to-refresh and load-more on scroll.
 * onCreate starts a RecommendListLoader that holds the accumulated items. Each fetch either
 * reloads from page 1 (refresh) or appends the next page of PAGE_SIZE rows. The loader delivers a
 * copy of the merged list to onItemsLoaded, which hands it to the adapter or picks a no-data or
 * network-error panel from the loader's error flag. Pull-to-refresh and the retry button restart
 * the loader; reaching the last row while idle calls loadPage(false) on the existing loader.
 */
package com.daltavio.cn.ui.activity;

import android.app.LoaderManager;
import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.glomadrian.loadingballs.BallView;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.api.ApiManager;
import com.daltavio.cn.net.ADInfoHolder;
import com.daltavio.cn.net.RecommendRequest;
import com.daltavio.cn.data.ReCommendListItem;
import com.daltavio.cn.ui.adapter.RecommendListAdapter;
import com.daltavio.cn.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.zhy.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐列表
 */
public class PromoteListActivity extends BaseActivity implements LoaderManager.LoaderCallbacks, View.OnClickListener {
	/**
	 * One id is shared by every getLoader, initLoader and restartLoader call here, so they all
	 * reach the same RecommendListLoader.
	 */
	private static final int LIST_LOADER_ID = 26;
	/**
	 * Rows per page request; also the divisor that turns the loaded item count into the next page
	 * number.
	 */
	public static final int PAGE_SIZE = 15;
	private SwipeRefreshLayout refreshLayout;
	private RecyclerView recyclerView;
	private RecommendListAdapter adapter;
	private LinearLayoutManager layoutManager;

	/**
	 * Updated on every scroll event and compared against the adapter's count once scrolling stops.
	 */
	private int lastVisiblePosition;
	private TextView emptyText;
	private Button retryButton;
	private ImageView warningIcon;

	private View progressView;
	private View progressContainer;
	private View contentContainer;
	private BallView loadingBall;
	/**
	 * Starting list given to the adapter; later loads arrive through adapter.setItems, not through
	 * this list.
	 */
	private List<ReCommendListItem> items = new ArrayList<ReCommendListItem>();
	private TextView tipText;
	private View tableBarLayout;

	@SuppressWarnings("unchecked")
	@Override
	public void onLoadFinished(Loader loader, Object data) {
		// RecommendListLoader always delivers a non-null list (empty when nothing is cached), so
		// the null check in onItemsLoaded guards only other callers.
		onItemsLoaded(loader, (List) data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_promotelist);
		initViews();
		getLoaderManager().initLoader(LIST_LOADER_ID, null, this);
		EventBus.getInstance().register(this);
	}

	private void initViews() {
		View title_bar = findViewById(R.id.promotelist_titlebar);
		View backView = title_bar.findViewById(R.id.detailed_back_layout);
		TextView title = (TextView) title_bar.findViewById(R.id.fbs_title_item_text);
		title.setText("我的推荐");
		backView.setOnClickListener(this);

		Button rightView = (Button) title_bar.findViewById(R.id.fbs_title_item_btn);
		rightView.setText("活动规则");
		rightView.setVisibility(View.VISIBLE);
		rightView.setOnClickListener(this);

		progressView = findViewById(R.id.promotelist_progress);
		progressContainer = progressView.findViewById(R.id.progress_container);
		contentContainer = progressView.findViewById(R.id.content_container);
		emptyText = (TextView) findViewById(R.id.empty_tv);
		retryButton = (Button) findViewById(R.id.retry_btu);
		warningIcon = (ImageView) findViewById(R.id.progress_warning_icon);

		retryButton.setOnClickListener(this);

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
		recyclerView = (RecyclerView) findViewById(R.id.promote_listview);
		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		tipText = (TextView) findViewById(R.id.tip);
		tipText.setVisibility(View.GONE);

		tableBarLayout = findViewById(R.id.table_bar_layout);
		tableBarLayout.setVisibility(View.GONE);

		loadingBall = (BallView) findViewById(R.id.loading);

		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Restarting builds a new loader whose refresh flag starts true, so the swipe
				// re-fetches from page 1.
				reloadData();
			}
		});

		// The refresh spinner rests 24dp below its start, converted to pixels for the current
		// screen density.
		refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
		recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Triggers only once the scroll settles with the final adapter row visible. For
				// example, with 15 rows the last visible position must be 14.
				if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
					if (canLoadMore()) {
						// The spinner is shown by hand because this load is not started by a
						// swipe; onItemsLoaded hides it again.
						refreshLayout.setRefreshing(true);
						loadPage(false);
					}
				}

			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				// Tracked while scrolling because the idle callback itself carries no position.
				lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
			}

		});

		recyclerView.setHasFixedSize(true);
		recyclerView.setItemAnimator(new android.support.v7.widget.DefaultItemAnimator());
		adapter = new RecommendListAdapter(this, items);
		recyclerView.setAdapter(adapter);

		// 默认显示加载等待动画
		showState(STATE_PROGRESS);
	}

	// 状态，正在加载中...
	private static final int STATE_PROGRESS = 4;

	/**
	 * The two error states share the same panel and differ in icon, message and button text;
	 * onClick tells them apart by that button text.
	 */
	private static final int STATE_PROGRESS_NO_DATA_ERROR = 2;

	private static final int STATE_PROGRESS_NETWORK_ERROR = 3;
	private static final int STATE_CONTENT = 1;

	/**
	 * progressView contains both the spinner (progressContainer) and the message panel
	 * (contentContainer); tipText and tableBarLayout appear only together with the list in the
	 * content state.
	 */
	private void showState(int state) {

		switch (state) {
		case STATE_CONTENT:
			refreshLayout.setVisibility(View.VISIBLE);
			progressView.setVisibility(View.INVISIBLE);
			tipText.setVisibility(View.VISIBLE);
			tableBarLayout.setVisibility(View.VISIBLE);
			break;
		case STATE_PROGRESS:
			refreshLayout.setVisibility(View.INVISIBLE);
			tipText.setVisibility(View.GONE);
			tableBarLayout.setVisibility(View.GONE);
			progressView.setVisibility(View.VISIBLE);
			progressContainer.setVisibility(View.VISIBLE);
			contentContainer.setVisibility(View.GONE);
			break;
		case STATE_PROGRESS_NO_DATA_ERROR:
			refreshLayout.setVisibility(View.INVISIBLE);
			progressView.setVisibility(View.VISIBLE);
			progressContainer.setVisibility(View.INVISIBLE);
			contentContainer.setVisibility(View.VISIBLE);
			warningIcon.setImageResource(R.mipmap.fzs_launcher);
			emptyText.setText("您当前尚未推荐任何好友，加油哦！");
			retryButton.setText("马上去邀请");
			tipText.setVisibility(View.GONE);
			tableBarLayout.setVisibility(View.GONE);
			break;
		case STATE_PROGRESS_NETWORK_ERROR:
			refreshLayout.setVisibility(View.INVISIBLE);
			progressView.setVisibility(View.VISIBLE);
			progressContainer.setVisibility(View.INVISIBLE);
			contentContainer.setVisibility(View.VISIBLE);
			warningIcon.setImageResource(R.drawable.fbs_network_warning_icon);
			emptyText.setText("无法连接到网络，请检查网络设置");
			retryButton.setText("刷新试试");
			tipText.setVisibility(View.GONE);
			tableBarLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getInstance().unregister(this);
	}

	/**
	 * Static nested loader that owns the accumulated items plus the loading, error, hasMore and
	 * refresh flags; the activity reads those flags through its getLoader helpers. It keeps the
	 * adapter so that a refresh can re-request as many rows as are already shown.
	 */
	private static class RecommendListLoader extends AsyncTaskLoader<List<ReCommendListItem>> {
		List<ReCommendListItem> items;
		private boolean loading;
		private boolean error;
		private boolean hasMore;
		private boolean refresh;
		private RecommendListAdapter adapter;
		private List<ReCommendListItem> pageItems = new ArrayList<ReCommendListItem>();

		public RecommendListLoader(Context context, RecommendListAdapter adapter) {
			super(context);
			setAdapter(adapter);
		}

		/**
		 * Sets the state every new loader begins with: no items, more pages assumed, and the first
		 * fetch treated as a refresh.
		 */
		private void setAdapter(RecommendListAdapter adapter) {
			this.error = false;
			this.hasMore = true;
			this.loading = true;
			items = null;
			this.refresh = true;
			this.adapter = adapter;
		}

		/**
		 * 加载一页推荐记录，刷新时重新加载已显示的条数
		 */
		public List<ReCommendListItem> fetchPage() {
			loading = true;

			RecommendRequest req = ApiManager.getInstance().getRecommendListRequest();
			// A refresh always asks for page 1. The page size is the number of rows already shown,
			// or PAGE_SIZE when none are, so the list keeps its length.
			if (refresh) {
				if (adapter.getItemCount() == 0) {
					req.setPage(1, PAGE_SIZE).setRefresh(true).execute();
				} else {
					// For example, after three pages the adapter holds 45 rows, so the refresh
					// requests one page of 45 rather than 15.
					req.setPage(1, adapter.getItemCount()).setRefresh(true).execute();
				}
			} else {
				// The page number comes from the number of rows already loaded:
				// 15 items gives page 2, 30 gives page 3.
				req.setPage((items == null ? 0 : items.size()) / PAGE_SIZE + 1, PAGE_SIZE).setRefresh(false).execute();
			}
			// These flags are overwritten on every fetch and feed canLoadMore and hasNetworkError
			// in the activity.
			hasMore = req.hasMore();
			error = req.hasError();
			pageItems = req.getItems();

			// On error the fetch yields null, which deliverItems treats as "keep what is cached".
			return error ? null : pageItems;
		}

		@Override
		public List<ReCommendListItem> loadInBackground() {
			return fetchPage();
		}

		@Override
		public void deliverResult(List<ReCommendListItem> data) {
			deliverItems(data);
		}

		public void deliverItems(List<ReCommendListItem> items) {
			loading = false;
			// A first load or a refresh replaces the cache; a next-page load appends to a new
			// list, so copies already handed to the adapter are not changed.
			if (items != null) {
				if (this.items == null) {
					this.items = items;
				} else if (refresh) {
					this.items = items;
				} else {
					List<ReCommendListItem> merged = new ArrayList<ReCommendListItem>(this.items);
					merged.addAll(items);
					this.items = merged;
				}
			}

			if (isStarted()) {
				// The activity gets a fresh copy each time, and an empty list when nothing has
				// loaded, so onItemsLoaded falls to the error or no-data panel.
				super.deliverResult(this.items == null ? new ArrayList<ReCommendListItem>() : new ArrayList<ReCommendListItem>(this.items));
			}
		}

		@Override
		protected void onStartLoading() {
			// When items are cached (for example after a configuration change), they are delivered
			// again without a network call.
			if (items != null) {
				deliverItems(null);
			} else {
				forceLoad();
			}
		}

		@Override
		protected void onStopLoading() {
			loading = false;
			cancelLoad();
		}

		@Override
		protected void onReset() {
			super.onReset();
			onStopLoading();
			// Clearing the cache after cancelling means the next start fetches again instead of
			// redelivering.
			items = null;
		}

		public boolean isLoading() {
			return loading;
		}

		public boolean hasMore() {
			return hasMore;
		}

		public boolean hasError() {
			return error;
		}

		public void restartLoad() {
			// reset clears the cache through onReset, so startLoading then takes the forceLoad
			// branch.
			reset();
			startLoading();
		}

		public void setRefresh(boolean refresh) {
			this.refresh = refresh;
		}
	}

	@Override
	public Loader<List<ReCommendListItem>> onCreateLoader(int id, Bundle args) {
		// The adapter passed in is the one created in initViews, which fetchPage reads for the
		// refresh page size.
		return new RecommendListLoader(this, adapter);
	}

	public void onItemsLoaded(Loader<List<ReCommendListItem>> loader, List<ReCommendListItem> items) {

		// The spinner is stopped on every delivery, whether it was started by a swipe or by
		// load-more.
		refreshLayout.setRefreshing(false);

		if (items != null && items.size() > 0) {
			adapter.setItems(items);
			showState(STATE_CONTENT);
		} else {
			// The error flag from the last fetch decides the panel: an empty result without error
			// means the user has no referrals yet.
			if (!hasNetworkError()) {
				showState(STATE_PROGRESS_NO_DATA_ERROR);
			} else {
				showState(STATE_PROGRESS_NETWORK_ERROR);
			}
		}

	}

	@Override
	public void onLoaderReset(Loader loader) {

	}

	/**
	 * 重新加载数据
	 */
	private void reloadData() {
		restartOrInitLoader();
	}

	@SuppressWarnings("unchecked")
	private <T> void restartOrInitLoader() {
		Loader<T> loader = (Loader<T>) getLoaderManager().getLoader(LIST_LOADER_ID);
		if (loader != null) {
			// restartLoader replaces the loader with a fresh one from onCreateLoader, discarding
			// its cached items and flags.
			getLoaderManager().restartLoader(LIST_LOADER_ID, null, this);
		} else {
			getLoaderManager().initLoader(LIST_LOADER_ID, null, this);
		}
	}

	@SuppressWarnings("rawtypes")
	private boolean isLoaderBusy() {
		Loader loader = getLoaderManager().getLoader(LIST_LOADER_ID);
		return loader != null ? ((RecommendListLoader) loader).isLoading() : true;
	}

	@SuppressWarnings("rawtypes")
	private boolean canLoadMore() {
		Loader loader = getLoaderManager().getLoader(LIST_LOADER_ID);
		// With no loader there is nothing to extend, so load-more stays off.
		return loader != null ? ((RecommendListLoader) loader).hasMore() : false;
	}

	/**
	 * 加载下一页，isRefresh 为 true 时刷新
	 */
	public void loadPage(boolean isRefresh) {
		@SuppressWarnings("unchecked")
		Loader<List<ReCommendListItem>> loader = getLoaderManager().getLoader(LIST_LOADER_ID);

		if (loader != null) {
			((RecommendListLoader) loader).setRefresh(isRefresh);
			// forceLoad runs loadInBackground again on the same loader, so its cached items
			// persist and a non-refresh result is appended to them.
			loader.forceLoad();
			// Only a refresh also asks the ad manager to reload the GAME_AD slot.
			if (isRefresh)
				ApiManager.getInstance().getAdManager().loadAd(ADInfoHolder.AdType.GAME_AD);
		}
	}

	private boolean hasNetworkError() {
		@SuppressWarnings("unchecked")
		Loader<List<ReCommendListItem>> loader = getLoaderManager().getLoader(LIST_LOADER_ID);
		// With no loader, no error is reported, so an empty list shows the no-data panel.
		return loader != null ? ((RecommendListLoader) loader).hasError() : false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 重新加载
		case R.id.retry_btu: {
			// The button text set by showState identifies the state: in the no-data state it
			// closes this page, returning to the invite screen; in the network-error state it
			// reloads.
			if ("马上去邀请".equals(retryButton.getText().toString())) {
				finish();
			} else {
				reloadData();
				showState(STATE_PROGRESS);
			}
			break;
		}
		case R.id.detailed_back_layout: {
			finish();
			break;
		}
		case R.id.fbs_title_item_btn: {
			startActivity(new Intent(this, ProtocolActivity.class));
			break;
		}
		default:
			break;
		}
	}
}
