/*
 * Shows a message through FBSApplication with the coins earned when a reward task completes.
 * loadData replaces the view model and binds its observable through the DataLoader, so each
 * emitted LoginRewordResultBean reaches setRepository. It then records the task code and starts
 * the request, and setRepository picks the message text by that code. Init must have run before
 * loadData, because resetModel uses the view model that Init creates.
 */
package com.daltavio.cn.model;

import android.content.Context;

import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.util.DataLoader;
import com.daltavio.cn.viewmodel.JifenViewModel;
import com.daltavio.cn.pojo.ResultBean.LoginRewordResultBean;

import rx.functions.Action1;

/**
 * 积分任务完成后的奖励提示
 */
public class JiFenManager {
	private Context mContext;
	/**
	 * Only the first Init call takes effect; later calls with another context are ignored.
	 */
	private boolean mIsInited = false;
	private static JiFenManager mInstance = null;
	private String mTaskCode;

	public static synchronized JiFenManager GetInstance() {
		if (mInstance == null) {
			mInstance = new JiFenManager();
		}
		return mInstance;
	}

	private final DataLoader rxBinderUtil = new DataLoader(this);

	private JifenViewModel mJifenViewModel;

	public JiFenManager() {

	}

	public void Init(Context mContext) {
		if (mIsInited == false) {
			this.mContext = mContext;

			mIsInited = true;
			mJifenViewModel = new JifenViewModel();
		}
	}

	private void resetModel() {

		// The old model's subscription and binding are released before a new model is bound, so
		// each loadData starts from a fresh model.
		mJifenViewModel.unsubscribe();
		mJifenViewModel.detach();
		mJifenViewModel = null;
		mJifenViewModel = new JifenViewModel();
		setViewModel(mJifenViewModel);

	}

	public void setViewModel(JifenViewModel mViewModel) {
		if (mViewModel != null) {
			rxBinderUtil.bind(mViewModel.getObservable(), new Action1<LoginRewordResultBean>() {

				@Override
				public void call(LoginRewordResultBean t) {
					setRepository(t);
				}
			});
		}

	}

	final void setRepository(LoginRewordResultBean result) {
		if (result != null) {
			// A message appears only when the result succeeded and carries a value object;
			// otherwise nothing is shown.
			if (result.getSuccess() == true) {

				if (result.getValueObject() != null) {
					if ("LXDL".equals(mTaskCode)) {
						FBSApplication.getInstance().showMessage("完成 登录示例市场 任务。加" + result.getValueObject().getAddScore() + "个金币");
					} else if ("AZYY".equals(mTaskCode)) {
						FBSApplication.getInstance().showMessage("完成 应用安装 任务。加" + result.getValueObject().getAddScore() + "个金币");

					} else if ("SS".equals(mTaskCode)) {
						FBSApplication.getInstance().showMessage("完成 应用搜索 任务。加" + result.getValueObject().getAddScore() + "个金币");
					} else if ("SJYY".equals(mTaskCode)) {
						FBSApplication.getInstance().showMessage("完成 应用升级 任务。加" + result.getValueObject().getAddScore() + "个金币");
					} else if ("WSGRXX".equals(mTaskCode)) {
						FBSApplication.getInstance().showMessage("完成 完善个人信息 任务。加" + result.getValueObject().getAddScore() + "个金币");
					} else {

						// An unlisted code such as "ABC" gives "ABC" followed by a generic success
						// text and the score.
						FBSApplication.getInstance().showMessage(mTaskCode + "成功。加" + result.getValueObject().getAddScore() + "个金币");
					}

				}

			}
		}
	}

	public void loadData(String mTaskCode, String t_userId, String t_token) {
		resetModel();
		// Stored before the request starts so the handler can choose the message for this task.
		this.mTaskCode = mTaskCode;
		mJifenViewModel.loadReward(mTaskCode, t_userId, t_token).execute();

	}

}
