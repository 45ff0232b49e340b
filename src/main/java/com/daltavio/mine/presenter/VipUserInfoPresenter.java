/*
 * Fetches VIP member data (personal info, level sections, paged level details and a banner) and
 * forwards each result to the attached IHttpCallBack, tagged with a TYPE_ constant so one view can
 * tell the responses apart. Every request except the banner sends the session auth token, or an
 * empty string when no user or value object is stored. Level sections are also cached as JSON.
 * Results and errors are dropped while no view is attached.
 */
package com.daltavio.mine.presenter;

import android.content.Context;
import android.util.Log;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.base.BannerEntity;
import com.daltavio.base.entity.mine.LevelResult;
import com.daltavio.base.entity.mine.UserLevelDetailResult;
import com.daltavio.base.entity.mine.VIPUserInfoResult;
import com.daltavio.base.cache.CacheManager;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.utils.Interface.IHttpCallBack;
import com.daltavio.base.utils.BannerManager;
import com.daltavio.base.utils.JsonUtils;
import com.daltavio.base.utils.DeviceUtil;

import rx.functions.Action1;

public class VipUserInfoPresenter extends BasePresenter<IHttpCallBack> {
	/**
	 * Type codes passed to onDataLoaded and onLoadError; 2 is not used by this presenter.
	 */
	public static final int TYPE_VIP_INFO = 0;      // 会员个人信息
	public static final int TYPE_PRIVILEGE = 1;      // 会员权益
	public static final int TYPE_BANNER = 3;
	public static final int TYPE_LEVEL = 4;      // 会员等级

	private Context context;

	public VipUserInfoPresenter(Context mContext) {
		// Stores the application context, so the reference kept for cache writes does not hold an
		// activity.
		this.context = mContext.getApplicationContext();
	}

	public void getLevelSection() {
		String token = UserSession.getInstance().getUserEntity() == null ? "" :
				UserSession.getInstance().getUserEntity().getValueObject() == null ? "" :
						UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
		// The first callback caches the result under LEVEL_SECTION_KEY only when its data list is
		// non-empty. The second forwards whatever it receives as TYPE_LEVEL, without that check.
		ApiCallHelper.fetchLevelSection(token,
				new Action1<LevelResult>() {
					@Override
					public void call(LevelResult levelResult) {
						if (levelResult != null && levelResult.getData() != null && levelResult.getData().size() > 0) {
							CacheManager cacheManager = CacheManager.getInstance(context);
							String json = JsonUtils.toJson(levelResult);
							cacheManager.put("LEVEL_SECTION_KEY", json);
						}
					}
				},
				new Action1<LevelResult>() {
					@Override
					public void call(LevelResult levelResult) {
						onDataLoaded(levelResult, TYPE_LEVEL);
					}
				},
				new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						onDataError(throwable, TYPE_LEVEL);
					}
				});
	}

	/**
	 * 会员个人信息
	 */
	public void getVipUserInfo() {
		String token = UserSession.getInstance().getUserEntity() == null ? "" :
				UserSession.getInstance().getUserEntity().getValueObject() == null ? "" :
						UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
		ApiCallHelper.fetchVipUserInfo(token,
				new Action1<VIPUserInfoResult>() {
					@Override
					public void call(VIPUserInfoResult vipUserInfoResult) {
						onDataLoaded(vipUserInfoResult, TYPE_VIP_INFO);
					}
				},
				new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						onDataError(throwable, TYPE_VIP_INFO);
					}
				});
	}

	/**
	 * currentNum and pageSize are passed through unchecked, and the page arrives as
	 * TYPE_PRIVILEGE.
	 */
	public void loadPage(int currentNum, int pageSize) {
		String token = UserSession.getInstance().getUserEntity() == null ? "" :
				UserSession.getInstance().getUserEntity().getValueObject() == null ? "" :
						UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
		ApiCallHelper.fetchUserLevelDetail(token, currentNum, pageSize,
				new Action1<UserLevelDetailResult>() {
					@Override
					public void call(UserLevelDetailResult result) {
						onDataLoaded(result, TYPE_PRIVILEGE);
					}
				},
				new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						onDataError(throwable, TYPE_PRIVILEGE);
					}
				});
	}

	/**
	 * Uses the context parameter, which shadows the stored application context. The first three
	 * entries of AD_SLOT_HYJLB supply the slot values. Only a non-null, successful entity is
	 * delivered as TYPE_BANNER; an unsuccessful one is dropped without calling onLoadError.
	 */
	public void getBannerList(Context context) {
		String put = BannerManager.AD_SLOT_HYJLB[0];
		String place = BannerManager.AD_SLOT_HYJLB[1];
		String img_number = BannerManager.AD_SLOT_HYJLB[2];
		String img_width = "" + DeviceUtil.getVersionCode(context);
		String img_height = "" + DeviceUtil.getVersionCode(context);
		String total = "303";
		String plateform_type = "2";
		String source = "PUB_CHANNEL";
		String channel = null;
		ApiCallHelper.fetchBannerList(put, place, img_number, img_width, img_height, total, plateform_type, source, null, new Action1<BannerEntity>() {
					   @Override
					   public void call(BannerEntity bannerEntity) {
						   if (bannerEntity != null) {
							   if (bannerEntity.isSuccess()) {
								   onDataLoaded(bannerEntity, TYPE_BANNER);
							   }
						   }
					   }
				   }, new Action1<Throwable>() {
					   @Override
					   public void call(Throwable throwable) {
						   onDataError(throwable, TYPE_BANNER);
					   }
				   }
		);
	}

	/**
	 * 请求返回结果
	 */
	private void onDataLoaded(Object object, int type) {
		if (isViewAttached())
			getView().onDataLoaded(object, type);
	}

	/**
	 * 请求异常
	 */
	private void onDataError(Throwable throwable, int type) {
		// The error is logged even when no view is attached, and the type tells the view which
		// request failed.
		LogUtils.d("getVipUserInfo:" + throwable.toString());
		LogUtils.error(Log.getStackTraceString(throwable));
		if (isViewAttached()) {
			getView().onLoadError(throwable, type);
		}
	}

}
