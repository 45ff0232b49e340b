/*
 * Loads the details for one privilege entry by member code, sending the session auth token (empty
 * when no user or value object is stored) and a fixed argument of "2". Results and errors reach
 * the attached IHttpCallBack with type 0 and are dropped while no view is attached.
 */
package com.daltavio.mine.presenter;

import android.util.Log;

import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.mine.PrivilegeImageDetailsResult;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;
import com.daltavio.base.utils.Interface.IHttpCallBack;

import rx.functions.Action1;

public class PrivilegeImagePresenter extends BasePresenter<IHttpCallBack> {

	public void getPrivilegeImageDetails(String memberCode) {

		String accessToken = UserSession.getInstance().getUserEntity() == null ? "" :
				UserSession.getInstance().getUserEntity().getValueObject() == null ? "" :
						UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
		ApiCallHelper.fetchSpecialZoneListDetails(accessToken, "2", memberCode, new Action1<PrivilegeImageDetailsResult>() {
					   @Override
					   public void call(PrivilegeImageDetailsResult s) {
						   onDataLoaded(s, 0);
					   }
				   },
				new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						onDataError(throwable);
					}
				});
	}

	/**
	 * 请求返回结果
	 */
	private void onDataLoaded(Object object, int type) {
		if (isViewAttached()) {
			getView().onDataLoaded(object, type);
		}
	}

	/**
	 * 请求异常
	 */
	private void onDataError(Throwable e) {
		// The error is logged even when no view is attached.
		LogUtils.error(Log.getStackTraceString(e));
		if (isViewAttached()) {
			getView().onLoadError(e, 0);
		}
	}
}
