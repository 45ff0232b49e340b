/*
 * Process-wide singleton that fetches sales report data over Volley and caches the parsed rows in
 * synchronized lists that callers read through getters. The data is daily, monthly, app-ranking
 * and device-model-ranking reports. Each public query builds a URL from the logged-in user's
 * channel, region and auth token. get then blocks the calling thread on a latch until Volley
 * answers; if the response does not parse, it re-logs in once and retries with the new token.
 * parsing fills the list named by the response's mode, or clears the list for the request type.
 * Month and year cursors (mCurrMonth, mCurrYear) remember the last period queried, so the
 * navigation methods step relative to them. Queries must run off the thread Volley delivers
 * callbacks on (the main thread by default), or the latch never opens.
 */
package com.daltavio.cn.model;

import android.content.Context;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.daltavio.base.network.ServerSetting;
import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.OrderSqlite.LocalOrder;
import com.daltavio.cn.OrderSqlite.LocalOrderManager;
import com.daltavio.cn.data.AppRankData;
import com.daltavio.cn.pojo.MobileRankData;
import com.daltavio.cn.data.OfflineOrder;
import com.daltavio.cn.util.HttpUtil;
import com.daltavio.cn.util.UrlConfig;
import com.daltavio.cn.login.LoginManager;
import com.daltavio.cn.login.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public class ServiceManager {

	private static ServiceManager mInstance;

	/**
	 * Type codes passed through get to parsing and clearList; they decide which cache is cleared
	 * when a request yields no usable data.
	 */
	public static int TYPE_REPORT_DAY_URL = 1;
	public static int TYPE_REPORT_MONTH_URL = 2;
	public static int TYPE_APP_BANK_URL = 3;
	public static int TYPE_MOBILE_BANK_URL = 4;

	private String mCurUserName;
	private boolean IsLoginSuc;
	/**
	 * Replaced by fresh instances in clearList; otherwise changed only through the setters.
	 */
	private ReportDay mReportDay = new ReportDay();
	private ReportMonth mReportMonth = new ReportMonth();
	/**
	 * The synchronized wrappers make single calls such as clear and addAll atomic, but anyone
	 * iterating these lists from another thread must still lock on the list itself.
	 */
	private List<MobileRankData> mMobileRankDataList = Collections
			.synchronizedList(new ArrayList<MobileRankData>());
	private List<AppRankData> mAppRankDataList = Collections
			.synchronizedList(new ArrayList<AppRankData>());
	private List<ReportMonth> mReportMonthList = Collections
			.synchronizedList(new ArrayList<ReportMonth>());
	private List<ReportDay> mReportDayList = Collections
			.synchronizedList(new ArrayList<ReportDay>());
	private List<OfflineOrder> mOfflineOrder = Collections
			.synchronizedList(new ArrayList<OfflineOrder>());
	/**
	 * Base address prefixed to every report path below.
	 */
	private String mServiceUrl = UrlConfig.getServiceUrl();
	/**
	 * Sent with currentPage 1 in the day and month queries, so only the first page of 31 rows is
	 * ever requested.
	 */
	private String mPagesize = "31";
	private String mCurrentpage = "1";

	private Date mdate;
	/**
	 * Month of the last daily query; JoinDayUrl sets it before the request, so the cursor moves
	 * even when the request fails.
	 */
	private Date mCurrMonth;
	/**
	 * Year of the last monthly query, set by JoinMonthUrl before it sends the request.
	 */
	private Date mCurrYear = new Date();
	/**
	 * Number of named local orders counted by OfflineOlder, including repeats for the same
	 * customer.
	 */
	private int mOfflineOrderCount = 0;
	/**
	 * Set when a successful year query returned no monthly rows; LastYear uses it to stop stepping
	 * further back.
	 */
	private boolean mIsEarlyestYear = false;
	private OpenResult mResult;

	private Object mObject = new Object();

	private RequestQueue mRequestQueue;

	/**
	 * Created lazily under the method lock so concurrent first callers share one queue; the
	 * HurlStack passes every request URL through ServerSetting.rewrite before connecting.
	 */
	private synchronized RequestQueue getRequestQueue() {
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(FBSApplication.getInstance(), new HurlStack(ServerSetting::rewrite));
		}
		return mRequestQueue;
	}

	public static synchronized ServiceManager GetInstance() {
		if (mInstance == null) {
			mInstance = new ServiceManager();
		}
		return mInstance;
	}

	/**
	 * Resets both cursors to now, so UpdateDay and UpdateMonth query the present period; the
	 * context argument is not read.
	 */
	public void Init(Context context) {
		mCurrMonth = new Date();
		mCurrYear = new Date();
	}

	private OpenResult get(String uri, final int type) {
		return get(uri, type, true);
	}

	/**
	 * The one-element array and latch let the anonymous callbacks hand the response back to this
	 * blocked thread. On error the latch is released with result still null. If interrupted, the
	 * flag is restored and parsing proceeds with whatever arrived.
	 */
	private OpenResult get(String uri, final int type, boolean relogin) {
		JSONObject json = null;
		final String[] result = new String[1];
		result[0] = null;
		final CountDownLatch latch = new CountDownLatch(1);
		getRequestQueue().add(
				new StringRequest(uri, new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.d("TAG", response);
						result[0] = response;
						latch.countDown();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						latch.countDown();
						Log.e("TAG", error.getMessage(), error);
					}
				}));

		try {
			latch.await();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}

		if (result[0] != null) {
			json = HttpUtil.parseJson(result[0]);
		}
		// With relogin true, a missing or unparseable response goes to reLogin, which retries with
		// relogin false. A second failure then reaches parsing(null), which returns NETDISABLE
		// instead of looping.
		return (json == null && relogin) ? reLogin(uri, type, json) : parsing(json, type);
	}

	/**
	 * Requires the URI to contain "&authToken=", since substring would throw on index -1; every
	 * URL builder here appends that parameter last. For example "...&regionId=R&authToken=old"
	 * becomes "...&regionId=R&authToken=" plus the freshly issued token.
	 */
	private OpenResult reLogin(String uri, final int type, JSONObject json) {
		LoginResult result = LoginManager.GetInstance().getDataLogin();
		if (result != null && result.isIsSuc()) {
			// Replace the auth token at the end of the url with the current one
			String str = uri.substring(0, uri.indexOf("&authToken="));
			// If login succeeded but no user info is available, the retry goes out with an empty
			// token.
			String tempUri = str + "&authToken=";
			if (LoginManager.GetInstance().getUserInfo() != null) {
				tempUri = str
						+ "&authToken="
						+ LoginManager.GetInstance().getUserInfo()
								.getmAuthToken();
			}
			return get(tempUri, type, false);
		} else {
			return parsing(json, type);
		}
	}

	/**
	 * Which list is filled depends on the mode in the response, not on type. An unrecognised
	 * non-empty mode still returns success and leaves every list unchanged. A missing
	 * rptBiSearchVo, empty mode or any exception gives NODATA, and a null JSON gives NETDISABLE;
	 * all three clear the cache for type.
	 */
	private OpenResult parsing(JSONObject json, int type) {
		String mode = null;
		if (json != null) {
			try {
				if (!json.isNull("rptBiSearchVo")) {
					mode = json.getJSONObject("rptBiSearchVo").getString("mode");
					if (mode != null && !mode.equalsIgnoreCase("")) {
						if (mode.equalsIgnoreCase("BS_DAILY")) {
							mReportDayList.clear();
							mReportDayList.addAll(AsyncJsonOrder
									.parsingDay(json));

						} else if (mode
								.equalsIgnoreCase("BS_MONTHLY")) {
							mReportMonthList.clear();
							mReportMonthList.addAll(AsyncJsonOrder
									.parsingMonth(json));
						} else if (mode.equalsIgnoreCase("BS_APP")) {
							mAppRankDataList.clear();
							mAppRankDataList.addAll(AsyncJsonOrder
									.parsingApp(json));

						} else if (mode
								.equalsIgnoreCase("BS_MODELID")) {
							mMobileRankDataList.clear();
							mMobileRankDataList.addAll(AsyncJsonOrder
									.parsingMobile(json));
						}
						return new OpenResult(true, 0);
					} else {
						clearList(type);
						return new OpenResult(false, OpenResult.NODATA);
					}
				} else {
					clearList(type);
					return new OpenResult(false, OpenResult.NODATA);
				}
			} catch (Exception ex) {
				clearList(type);
				return new OpenResult(false, OpenResult.NODATA);
			}
		} else {
			clearList(type);
			return new OpenResult(false, OpenResult.NETDISABLE);
		}
	}

	/**
	 * An unknown type clears nothing.
	 */
	private void clearList(int type) {
		if (type == ServiceManager.TYPE_APP_BANK_URL) {
			this.mAppRankDataList.clear();
		} else if (type == ServiceManager.TYPE_MOBILE_BANK_URL) {
			this.mMobileRankDataList.clear();
		} else if (type == ServiceManager.TYPE_REPORT_DAY_URL) {
			this.mReportDay = new ReportDay();
			this.mReportDayList.clear();
		} else if (type == ServiceManager.TYPE_REPORT_MONTH_URL) {
			this.mReportMonth = new ReportMonth();
			this.mReportMonthList.clear();
		}
	}

	/**
	 * Builds a whole-month range from the date's yyyy-MM prefix: formDate holds day 31 and is sent
	 * as toDt, while toDate holds day 01 and is sent as fromDt. A prefix P therefore yields
	 * fromDt=P-01&toDt=P-31.
	 */
	private OpenResult JoinDayUrl(Date date) {
		if (LoginManager.GetInstance().getUserInfo() != null) {
			String currMonth = new SimpleDateFormat("yyyy-MM").format(date);
			this.mCurrMonth = date;
			String formDate = currMonth + "-31";// 查询日报
			String toDate = currMonth + "-01";// 查询日报
			String levelId = LoginManager.GetInstance().getUserInfo()
					.getLevChannelId();
			String regionId = LoginManager.GetInstance().getUserInfo()
					.getmRegionId();
			String mtoken = LoginManager.GetInstance().getUserInfo()
					.getmAuthToken();
			String url = "/front/reports/rptBi/bsDaily?fromDt=" + toDate
					+ "&toDt=" + formDate + "&channelId=" + levelId
					+ "&regionId=" + regionId + "&pageSize=" + mPagesize
					+ "&currentPage=" + mCurrentpage + "&authToken=" + mtoken;
			return get(mServiceUrl + url, TYPE_REPORT_DAY_URL);
		} else {
			return new OpenResult(false, OpenResult.NO_USER_LOGINED);
		}
	}

	/**
	 * Queries all months of the date's four-digit year; mCurrYear takes the date before the
	 * request is sent.
	 */
	private OpenResult JoinMonthUrl(Date date) {
		if (LoginManager.GetInstance().getUserInfo() != null) {
			String year = new SimpleDateFormat("yyyy").format(date);
			this.mCurrYear = date;
			String levelId = LoginManager.GetInstance().getUserInfo()
					.getLevChannelId();
			String regionId = LoginManager.GetInstance().getUserInfo()
					.getmRegionId();
			String mtoken = LoginManager.GetInstance().getUserInfo()
					.getmAuthToken();
			String url = "/front/reports/rptBi/bsMonthly?year=" + year
					+ "&channelId=" + levelId + "&regionId=" + regionId
					+ "&pageSize=" + mPagesize + "&currentPage=" + mCurrentpage
					+ "&authToken=" + mtoken;
			return get(mServiceUrl + url, TYPE_REPORT_MONTH_URL);
		} else {
			return new OpenResult(false, OpenResult.NO_USER_LOGINED);
		}
	}

	/**
	 * Ranks apps over a window from three months ago until today. Calendar.add clamps the day of
	 * month, so on the 31st the start falls on the last day of a shorter month.
	 */
	private OpenResult joinAppUrl() {
		if (LoginManager.GetInstance().getUserInfo() != null) {
			Date mToDate = new Date(System.currentTimeMillis());
			Calendar calen = Calendar.getInstance();
			SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			String date = mDateFormat.format(mToDate);
			calen.setTime(mToDate);
			calen.add(Calendar.MONTH, -3);
			String mFromDate = mDateFormat.format(calen.getTime());
			UserInfo mUsr = LoginManager.GetInstance().getUserInfo();
			String mUrlApp = "/front/reports/rptBi/bsApp?fromDt=" + mFromDate
					+ "&toDt=" + date + "&channelId=" + mUsr.getLevChannelId()
					+ "&regionId=" + mUsr.getmRegionId() + "&authToken="
					+ mUsr.getmAuthToken();
			return get(mServiceUrl + mUrlApp, TYPE_APP_BANK_URL);
		} else {
			return new OpenResult(false, OpenResult.NO_USER_LOGINED);
		}
	}

	/**
	 * Uses the device clock's year and two-digit month and ignores both cursors.
	 */
	private OpenResult joinMobileUrl() {
		if (LoginManager.GetInstance().getUserInfo() != null) {
			Date mCurrDate = new Date(System.currentTimeMillis());
			SimpleDateFormat mDatFormYear = new SimpleDateFormat("yyyy");
			SimpleDateFormat mDateFormMonth = new SimpleDateFormat("MM");
			String mCurrYeat = mDatFormYear.format(mCurrDate);
			String mCurrMonth = mDateFormMonth.format(mCurrDate);
			UserInfo mUsr = LoginManager.GetInstance().getUserInfo();
			String mUrlMobile = "/front/reports/rptBi/bsModel?year=" + mCurrYeat
					+ "&mn=" + mCurrMonth + "&channelId="
					+ mUsr.getLevChannelId() + "&regionId="
					+ mUsr.getmRegionId() + "&authToken="
					+ mUsr.getmAuthToken();
			return get(mServiceUrl + mUrlMobile, TYPE_MOBILE_BANK_URL);
		} else {
			return new OpenResult(false, OpenResult.NO_USER_LOGINED);
		}
	}

	/**
	 * True only when a user is logged in, a name was recorded, and the two names match ignoring
	 * case.
	 */
	private boolean checkCurUser() {
		if (LoginManager.GetInstance().getUserInfo() != null
				&& mCurUserName != null) {
			return mCurUserName.equalsIgnoreCase(LoginManager.GetInstance()
					.getUserInfo().getUserName());
		} else {
			return false;
		}

	}

	public OpenResult InitDayData() {
		return JoinDayUrl(new Date());
	}

	/**
	 * When the cursor already sits in the latest month, this reloads the current month instead of
	 * advancing past today.
	 */
	public OpenResult NextMonth() {
		if (IsLastMonth()) {
			return InitDayData();
		} else {
			Calendar calen = Calendar.getInstance();
			if (mCurrMonth == null)
				mCurrMonth = new Date(System.currentTimeMillis());

			calen.setTime(mCurrMonth);
			calen.add(Calendar.MONTH, +1);
			return JoinDayUrl(calen.getTime());
		}

	}

	/**
	 * True when now is strictly before the cursor plus one month. A cursor ten days old gives a
	 * future bound, so true; a cursor two months old gives a past bound, so false. Also
	 * initialises a null cursor to now as a side effect.
	 */
	public boolean IsLastMonth() {
		Date mDate = new Date(System.currentTimeMillis());
		Calendar calen = Calendar.getInstance();
		if (mCurrMonth == null)
			mCurrMonth = new Date(System.currentTimeMillis());
		Date mNextMonth = null;
		calen.setTime(mCurrMonth);
		calen.add(Calendar.MONTH, +1);
		mNextMonth = calen.getTime();

		if (mDate.after(mNextMonth) || mDate.compareTo(mNextMonth) == 0) {
			return false;
		} else {
			return true;
		}
	}

	public boolean IsEarlyYear() {
		return mIsEarlyestYear;
	}

	/**
	 * True when now minus one year is strictly before the cursor. After InitMonth the cursor is
	 * now, so this is true and NextYear reloads. After LastYear the cursor is one year before that
	 * call's now, and a later now minus one year is just after it, so this is false.
	 */
	public boolean IsLastYear() {
		Date mNow = new Date(System.currentTimeMillis());
		Calendar calen = Calendar.getInstance();

		if (mCurrYear == null)

			mCurrYear = new Date(System.currentTimeMillis());

		Date mNextYear = null;
		calen.setTime(mNow);
		calen.add(Calendar.YEAR, -1);
		mNextYear = calen.getTime();

		if (mNextYear.after(mCurrYear) || mNextYear.compareTo(mCurrYear) == 0) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Once the empty-year flag is set, returns success without a request. Otherwise it steps back
	 * a year and sets the flag if the loaded year succeeded with no rows, so the next call stops
	 * there.
	 */
	public OpenResult LastYear() {

		if (IsEarlyYear()) {
			return new OpenResult(true, 0);

		} else {
			if (mCurrYear == null)
				mCurrYear = new Date(System.currentTimeMillis());
			Calendar calen = Calendar.getInstance();
			calen.setTime(mCurrYear);
			calen.add(Calendar.YEAR, -1);

			mResult = JoinMonthUrl(calen.getTime());
			if (mResult.isSucess() && getmReportMonthList().size() < 1)
				mIsEarlyestYear = true;
			else
				mIsEarlyestYear = false;
			return mResult;
		}
	}

	/**
	 * Probes the year before the given date through JoinMonthUrl. That moves mCurrYear and
	 * replaces mReportMonthList with the probed year's rows.
	 */
	public void isEaelyYear(Date date) {
		Calendar calen = Calendar.getInstance();
		calen.setTime(date);
		calen.add(Calendar.YEAR, -1);

		mResult = JoinMonthUrl(calen.getTime());
		if (mResult.isSucess() && getmReportMonthList().size() < 1)
			mIsEarlyestYear = true;
		else
			mIsEarlyestYear = false;
	}

	/**
	 * Has no lower bound; each call steps one month further back.
	 */
	public OpenResult LastMonth() {
		if (mCurrMonth == null)
			mCurrMonth = new Date(System.currentTimeMillis());

		Calendar calen = Calendar.getInstance();
		calen.setTime(mCurrMonth);
		calen.add(Calendar.MONTH, -1);
		return JoinDayUrl(calen.getTime());
	}

	/**
	 * Needs mCurrMonth set by Init or an earlier query, because formatting a null date throws.
	 */
	public OpenResult UpdateDay() {
		return JoinDayUrl(this.mCurrMonth);
	}

	/**
	 * Moving forward clears the empty-year flag, so LastYear can step back again later.
	 */
	public OpenResult NextYear() {
		if (IsLastYear()) {
			return this.InitMonth();
		} else {
			mIsEarlyestYear = false;
			Calendar calen = Calendar.getInstance();
			if (mCurrYear == null)
				mCurrYear = new Date(System.currentTimeMillis());
			calen.setTime(mCurrYear);
			calen.add(Calendar.YEAR, +1);
			return JoinMonthUrl(calen.getTime());
		}
	}

	public OpenResult UpdateMonth() {

		return this.JoinMonthUrl(this.mCurrYear);
	}

	public OpenResult InitMonth() {
		mIsEarlyestYear = false;
		return JoinMonthUrl(new Date());
	}

	public OpenResult GetAppRank() {
		return joinAppUrl();
	}

	public OpenResult GetMobileRank() {
		return joinMobileUrl();
	}

	/**
	 * Groups local orders by customer name, ignoring case and skipping null or empty names. Each
	 * group keeps the date of its first order and counts the rest. For names "A", "a", "B" this
	 * gives two entries, A with 2 and B with 1, and a total count of 3. Returns true when any
	 * group exists.
	 */
	public boolean OfflineOlder() {
		boolean mResult = false;
		List<LocalOrder> mTemp = LocalOrderManager.getInstance().getLocalOrders();
		mOfflineOrder.clear();
		mOfflineOrderCount = 0;
		if (mTemp != null && mTemp.size() > 0) {

			for (LocalOrder tempData : mTemp) {
				if (tempData.getCUST_NAME() != null
						&& !tempData.getCUST_NAME().equalsIgnoreCase("")) {
					LocalOrder tempOrder = tempData;
					mOfflineOrderCount++;
					if (mOfflineOrder.size() != 0) {
						boolean b = false;
						for (int index = 0; index < mOfflineOrder.size(); index++) {
							OfflineOrder tempReportDay = mOfflineOrder
									.get(index);
							if (tempData.getCUST_NAME().equalsIgnoreCase(
									tempReportDay.getmName())) {
								tempReportDay
										.setmNotcommitOrder(tempReportDay
												.getmNotcommitOrder() + 1);
								b = true;

							}
						}
						if (b == false) {
							OfflineOrder tempOffLiner = new OfflineOrder();
							tempOffLiner.setmDate(tempData.getLOCAL_DATE());
							tempOffLiner.setmName(tempOrder.getCUST_NAME());
							tempOffLiner.setmNotcommitOrder(1);
							mOfflineOrder.add(tempOffLiner);
						}

					} else {
						OfflineOrder tempOffLiner = new OfflineOrder();
						tempOffLiner.setmDate(tempData.getLOCAL_DATE());
						tempOffLiner.setmName(tempOrder.getCUST_NAME());
						tempOffLiner.setmNotcommitOrder(1);
						mOfflineOrder.add(tempOffLiner);
					}
				}

			}
			if (mOfflineOrder.size() > 0) {
				mResult = true;
			}

		}
		return mResult;
	}

	public boolean isIsLoginSuc() {
		return IsLoginSuc;
	}

	public void setIsLoginSuc(boolean isLoginSuc) {
		this.IsLoginSuc = isLoginSuc;
	}

	public ReportDay getmReportDay() {
		return mReportDay;
	}

	public ReportMonth getmReportMonth() {
		return mReportMonth;
	}

	public void setmReportMonth(ReportMonth mReportMonth) {
		this.mReportMonth = mReportMonth;
	}

	public List<MobileRankData> getmMobileRankDataList() {
		return mMobileRankDataList;
	}

	public List<AppRankData> getmAppRankDataList() {
		return mAppRankDataList;
	}

	public List<ReportMonth> getmReportMonthList() {
		return mReportMonthList;
	}

	public void setmReportDay(ReportDay mReportDay) {
		this.mReportDay = mReportDay;
	}

	/**
	 * Returns the offline order groups built by OfflineOlder, despite the getter's name.
	 */
	public List<OfflineOrder> getmOfflineReportDay() {
		return mOfflineOrder;
	}

	public int getmOfflineOrderCount() {
		return mOfflineOrderCount;
	}

	public List<ReportDay> getmReportDayList() {
		return mReportDayList;
	}

	/**
	 * Formats the year cursor as the four-digit year followed by the year character, and logs it.
	 */
	public String getmCurrYear() {
		String mResult = new SimpleDateFormat("yyyy年").format(mCurrYear);
		Log.e("yesr", mResult);
		return mResult;
	}

	/**
	 * Returns the two-digit month of the cursor, not of today; a null cursor makes the format call
	 * throw.
	 */
	public String getmCurrMonth() {
		Date mCurrData = new Date(System.currentTimeMillis());
		return new SimpleDateFormat("MM").format(mCurrMonth);
	}
}
