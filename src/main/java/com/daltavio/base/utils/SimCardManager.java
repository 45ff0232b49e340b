/*
 * Fetches a page of the user's bound SIM cards. On a successful response it stores the cards on
 * the session user and announces them with a UserCodeEvent. The request is asynchronous: results
 * reach the private callback, and failures are only logged.
 */
package com.daltavio.base.utils;

import android.util.Log;

import com.daltavio.base.entity.base.GetSimCardListResultBean;
import com.daltavio.base.event.UserCodeEvent;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SimCardManager {
    private static SimCardManager instance;
    private boolean loading = false;
    /**
     * Local copy of the last successfully fetched page of cards.
     */
    private List<GetSimCardListResultBean.DataBean> cardList = new ArrayList<>();

    private SimCardManager() {
    }

    public static synchronized SimCardManager getInstance() {
        if (instance == null) {
            instance = new SimCardManager();
        }
        return instance;
    }

    //加载SIM卡列表
    public void fetchSimCards(int page, int size, String simCode) {
        ApiCallHelper.fetchSimCardList(
                page,
                size,
                simCode,
                result -> {
                    setRepository(result);
                }, throwable -> onError(throwable));
    }

    private void setRepository(GetSimCardListResultBean repository) {
        if (repository != null && repository.isSuccess()) {

            // The session is updated and the event posted before cardList is refreshed, so
            // subscribers see the session copy.
            UserSession.getInstance().getUserEntity().setBindedCardList(repository.getData());
            EventBus.getDefault().post(new UserCodeEvent(UserSession.getInstance().getUserEntity(), "0"));
            // cardList is replaced only on success; a failed or unsuccessful response leaves its
            // previous contents.
            this.cardList.clear();
            if (repository.getData() != null) {
                cardList.addAll(repository.getData());
            }
        }
    }

    private void onError(Throwable throwable) {
        LogUtils.error(Log.getStackTraceString(throwable));
    }
}
