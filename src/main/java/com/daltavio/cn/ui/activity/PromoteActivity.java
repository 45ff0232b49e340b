/*
 * Shows the referral page: a QR code for the user's invite link, plus counts of participants,
 * people invited and the current ranking. onCreate shows the loading animation and starts a
 * RecommendLoader, which fetches the recommend info through ApiManager on a background thread. The
 * result comes back through onLoadFinished into bindRecommend. bindRecommend either builds the QR
 * bitmap and switches to the content state, or switches to the error state. The retry and refresh
 * buttons restart the loader unless it reports it is still loading. The QR and logo bitmaps are
 * held in fields and recycled in onDestroy.
 */
package com.daltavio.cn.ui.activity;

import android.app.LoaderManager;
import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.glomadrian.loadingballs.BallView;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.api.ApiManager;
import com.daltavio.cn.util.QrCodeUtils;
import com.daltavio.cn.data.RecommendResult;
import com.daltavio.cn.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.zhy.event.EventBus;

/**
 * 推荐有礼
 */

public class PromoteActivity extends BaseActivity implements LoaderManager.LoaderCallbacks, View.OnClickListener {

	/**
	 * One id is shared by the initLoader, restartLoader and getLoader calls below, so they all
	 * address the same loader instance.
	 */
	private static final int RECOMMEND_LOADER_ID = 24;
	/*
	 * 视图
	 */
	/** 二维码图片 */
	private ImageView qrImageView;
	private TextView rankingText;
	private TextView partakeCountText;
	private TextView emptyText;

	private Bitmap qrBitmap;
	private Bitmap logoBitmap;

	/** 加载进度动画View */
	private BallView loadingBall;
	/** 推荐有礼内容view */
	private View promoteViewLayout;
	/** 加载进度View */
	private View progressView;
	/** 加载中容器 */
	private View progressContainer;
	/** 内容容器 */
	private View contentContainer;

	@SuppressWarnings("unchecked")
	@Override
	public void onLoadFinished(Loader loader, Object data) {
		// The loader built in onCreateLoader is a RecommendLoader, which never delivers null: a
		// failed fetch arrives as an empty RecommendResult, and bindRecommend then treats it as an
		// error.
		bindRecommend(loader, (RecommendResult) data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_promote);
		initViews();
		// initLoader reuses a loader already registered under this id, or creates one through
		// onCreateLoader; once started, onStartLoading forces a network fetch.
		getLoaderManager().initLoader(RECOMMEND_LOADER_ID, null, this);
		EventBus.getInstance().register(this);
	}

	private void initViews() {
		View title_bar = findViewById(R.id.promote_titlebar);
		View backView = title_bar.findViewById(R.id.detailed_back_layout);
		TextView title = (TextView) title_bar.findViewById(R.id.fbs_title_item_text);
		title.setText("推荐有礼");
		backView.setOnClickListener(this);
		TextView right = (TextView) title_bar.findViewById(R.id.fbs_title_item_text_right);
		right.setText("我的推荐");
		right.setVisibility(View.VISIBLE);
		right.setOnClickListener(this);

		emptyText = (TextView) findViewById(R.id.empty_tv);

		TextView tip = (TextView) findViewById(R.id.promote_tip);
		SpannableString spanStr = new SpannableString(tip.getText());
		// The last six characters of the tip's layout text become the clickable protocol link, so
		// that text must be at least six characters long or setSpan gets a negative start index.
		spanStr.setSpan(new ProtocolSpan(""), spanStr.length() - 6, spanStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		tip.setText(spanStr);
		tip.setFocusable(false);
		// Without LinkMovementMethod the TextView does not route taps to the ClickableSpan.
		tip.setMovementMethod(LinkMovementMethod.getInstance());

		qrImageView = (ImageView) findViewById(R.id.bq_iv);
		TextView bq_hs = (TextView) findViewById(R.id.bq_refresh);
		bq_hs.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		bq_hs.setOnClickListener(this);
		// qrBitmap is still null here, so the image stays empty until bindRecommend sets a
		// generated code.
		qrImageView.setImageBitmap(qrBitmap);

		rankingText = (TextView) findViewById(R.id.ranking_tv);
		partakeCountText = (TextView) findViewById(R.id.partake_count);

		promoteViewLayout = findViewById(R.id.promote_view_layout);
		progressView = findViewById(R.id.promote_progress);
		progressContainer = progressView.findViewById(R.id.progress_container);
		contentContainer = progressView.findViewById(R.id.content_container);

		loadingBall = (BallView) findViewById(R.id.loading);
		TextView loadingAnimText = (TextView) findViewById(R.id.loading_anim_text);
		loadingAnimText.setText("正在生成二维码...");

		findViewById(R.id.retry_btu).setOnClickListener(this);

		// 默认显示加载等待动画
		showState(STATE_PROGRESS);
	}

	// 状态，正在加载中...
	private static final int STATE_PROGRESS = 0x02;
	/**
	 * The three state values only need to be distinct; any other value falls into the default
	 * branch and changes nothing.
	 */
	private static final int STATE_PROGRESS_ERROR = 0x03;
	private static final int STATE_CONTENT = 0x01;

	/**
	 * progressView holds both the spinner (progressContainer) and the error panel
	 * (contentContainer); the content state hides progressView as a whole, while the other two
	 * states show it and switch between its children.
	 */
	private void showState(int state) {

		switch (state) {
		case STATE_CONTENT:
			promoteViewLayout.setVisibility(View.VISIBLE);
			progressView.setVisibility(View.GONE);
			break;
		case STATE_PROGRESS:
			promoteViewLayout.setVisibility(View.GONE);
			progressView.setVisibility(View.VISIBLE);
			progressContainer.setVisibility(View.VISIBLE);
			contentContainer.setVisibility(View.GONE);
			break;
		// 显示错误内容
		case STATE_PROGRESS_ERROR:
			promoteViewLayout.setVisibility(View.GONE);
			progressView.setVisibility(View.VISIBLE);
			progressContainer.setVisibility(View.GONE);
			contentContainer.setVisibility(View.VISIBLE);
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
		try {
			// Each bitmap is recycled only if it exists and is not already recycled, and the field
			// is cleared so it cannot be drawn again; any Throwable is caught so teardown still
			// finishes.
			if (qrBitmap != null && !qrBitmap.isRecycled()) {
				qrBitmap.recycle();
				qrBitmap = null;
			}

			if (logoBitmap != null && !logoBitmap.isRecycled()) {
				logoBitmap.recycle();
				logoBitmap = null;
			}
		} catch (Throwable e) {
		}
	}

	/**
	 * Static nested class, so it holds no reference to the activity and can outlive a
	 * configuration change inside the LoaderManager. It keeps the last non-null result and a
	 * loading flag that the activity polls through isLoaderBusy.
	 */
	private static class RecommendLoader extends AsyncTaskLoader<RecommendResult> {

		private RecommendResult result;
		/**
		 * True from onStartLoading until a result is delivered or loading is stopped.
		 */
		private boolean loading = false;

		public RecommendLoader(Context context) {
			super(context);
		}

		@Override
		public RecommendResult loadInBackground() {
			return fetchRecommend();
		}

		public RecommendResult fetchRecommend() {
			// Runs on the loader's worker thread and blocks until the request returns.
			return ApiManager.getInstance().getRecommendInfoRequest().fetch();
		}

		@Override
		public void deliverResult(RecommendResult data) {
			deliverRecommend(data);
		}

		public void deliverRecommend(RecommendResult result) {
			// Clearing the flag here, before the started check, lets the buttons trigger a reload
			// even when the result is not passed on.
			loading = false;
			if (result != null) {
				this.result = result;
			}

			if (isStarted()) {
				// The result is passed on only while the loader is started. A null fetch delivers
				// an empty RecommendResult rather than an earlier cached one, so the page shows
				// the error state.
				super.deliverResult(result == null ? new RecommendResult() : this.result);
			}
		}

		@Override
		protected void onStartLoading() {
			loading = true;
			// Every start fetches again, even when a result is cached, so returning to the page
			// refreshes the QR data.
			forceLoad();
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
			// The cached result is dropped after the pending load is cancelled, so a reset loader
			// starts empty.
			result = null;
		}

		public boolean isLoading() {
			return loading;
		}

	}

	@Override
	public Loader<RecommendResult> onCreateLoader(int id, Bundle args) {
		return new RecommendLoader(this);
	}

	public void bindRecommend(Loader<RecommendResult> loader, RecommendResult data) {
		// Every check must pass for the content state: result "SUCCESS", non-null data and a
		// non-empty invite URL; failing any of them goes to the error branch.
		if (data != null && data.getResult() != null && data.getResult().equals("SUCCESS") && data.getOudata() != null && data.getOudata().getInvite_url() != null && data.getOudata().getInvite_url().length() > 0) {
			qrBitmap = QrCodeUtils.createQrCode(data.getOudata().getInvite_url());
			logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.beer_icon_while);
			QrCodeUtils.addLogo(qrBitmap, logoBitmap);
			qrImageView.setImageBitmap(qrBitmap);

			String str = "本活动已有" + data.getOudata().getPaticipants_count() + "人参与，赶紧扫码加入吧！";
			SpannableStringBuilder builder = new SpannableStringBuilder(str);
			// The highlight starts at index 5, right after the five-character prefix, and ends at
			// the first "人". With 120 participants the text reads "本活动已有120人参与…", "人" is at index
			// 8, and the span covers "120".
			builder.setSpan(new ForegroundColorSpan(Color.parseColor("#f19601")), 5, str.indexOf("人"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			partakeCountText.setText(builder);

			str = "已推荐：" + data.getOudata().getInvited_count() + " 人" + "    ";
			builder = new SpannableStringBuilder(str);
			// With 7 invited, the text is "已推荐：7 人    ": "：" is at index 3, so the span runs from
			// 4 to the "人" at 6 and covers "7 ".
			builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffff00")), str.indexOf("：") + 1, str.indexOf("人"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			rankingText.setText(builder);

			str = " 当前排行：" + data.getOudata().getInvited_order() + " 名";
			builder = new SpannableStringBuilder(str);
			// With rank 3, the text is " 当前排行：3 名": the leading space puts "：" at index 5, so the
			// span runs from 6 to the " 名" at 7 and covers just "3".
			builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffff00")), str.indexOf("：") + 1, str.indexOf(" 名"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			TextView textView = (TextView) findViewById(R.id.ranking_tv2);
			textView.setText(builder);

			showState(STATE_CONTENT);

		} else {
			// The error text is replaced only when the server sent a non-empty result code;
			// otherwise the layout's default text remains.
			if (data != null && data.getResultCode() != null && data.getResultCode().length() > 0) {
				emptyText.setText(data.getResultCode());
			}

			showState(STATE_PROGRESS_ERROR);

		}
	}

	@Override
	public void onLoaderReset(Loader loader) {
	}

	/**
	 * Inner (non-static) class, so onClick can start an activity from the enclosing
	 * PromoteActivity.
	 */
	private class ProtocolSpan extends ClickableSpan {

		String url;

		public ProtocolSpan(String url) {
			this.url = url;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			// Forces a blue, underlined link look regardless of the TextView's own text color.
			ds.setColor(Color.BLUE);
			ds.setUnderlineText(true);
		}

		@Override
		public void onClick(View widget) {
			Intent call = new Intent(PromoteActivity.this, ProtocolActivity.class);
			PromoteActivity.this.startActivity(call);
		}
	}

	/**
	 * 重新加载数据
	 */
	private void reloadData() {
		restartOrInitLoader();
	}

	@SuppressWarnings("unchecked")
	private <T> void restartOrInitLoader() {
		// getLoader returns null if no loader was ever registered under this id.
		Loader<T> loader = (Loader<T>) getLoaderManager().getLoader(RECOMMEND_LOADER_ID);
		if (loader != null) {
			// restartLoader discards the current loader, with its cached result, and builds a
			// fresh one through onCreateLoader.
			getLoaderManager().restartLoader(RECOMMEND_LOADER_ID, null, this);
		} else {
			getLoaderManager().initLoader(RECOMMEND_LOADER_ID, null, this);
		}
	}

	@SuppressWarnings("rawtypes")
	private boolean isLoaderBusy() {
		Loader loader = getLoaderManager().getLoader(RECOMMEND_LOADER_ID);
		// A missing loader counts as busy, so the click handlers do nothing until a loader exists.
		return loader != null ? ((RecommendLoader) loader).isLoading() : true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 重新加载
		case R.id.retry_btu: {
			// The spinner is shown only when a reload actually starts, so a click during a fetch
			// leaves the error panel in place.
			if (!isLoaderBusy()) {
				reloadData();
				showState(STATE_PROGRESS);
			}
			break;
		}
		// 刷新
		case R.id.bq_refresh: {
			if (!isLoaderBusy()) {
				// Unlike retry, refresh keeps the current QR code and counts visible until the new
				// result is bound.
				reloadData();
			}
			break;
		}
		case R.id.detailed_back_layout: {
			finish();
			break;
		}
		case R.id.fbs_title_item_text_right: {
			// Opens the list of the user's own referrals.
			startActivity(new Intent(this, PromoteListActivity.class));
			break;
		}
		default:
			break;
		}
	}
}
