/*
 * Drives the withdrawal screen of a WithDrawView: commission account, bank cards, corporate and
 * individual lists, tax query, three kinds of withdrawal request, and notices. Each public method
 * obtains a token where needed, calls one ApiCallHelper endpoint and names one success and one
 * error handler. Each handler forwards to a single view method only while the view is attached.
 * Most methods read the token from UserSession inside a try block, so a missing session sends an
 * empty token instead of failing. Bank card replies are filtered before display; the others pass
 * through unchanged.
 */
package com.daltavio.appMarket.presenter;

import android.content.Context;
import android.util.Log;

import com.daltavio.appMarket.iview.WithDrawView;
import com.daltavio.base.BasePresenter;
import com.daltavio.base.entity.appMarket.ApplyWithDrawParamEntity;
import com.daltavio.base.entity.appMarket.ApplyWithDrawResultEntity;
import com.daltavio.base.entity.appMarket.CorporateWithDrawParamEntity;
import com.daltavio.base.entity.appMarket.IndividualWithDrawParamEntity;
import com.daltavio.base.entity.appMarket.NoticeResultBean;
import com.daltavio.base.entity.appMarket.QueryBankCardResultEntity;
import com.daltavio.base.entity.appMarket.QueryCorporateResultEntity;
import com.daltavio.base.entity.appMarket.QueryIndividualResultEntity;
import com.daltavio.base.entity.appMarket.QueryTaxParamEntity;
import com.daltavio.base.entity.appMarket.QueryTaxResultEntity;
import com.daltavio.base.entity.appMarket.WithDrawResultEntity;
import com.daltavio.base.entity.base.CommissionAccountResult;
import com.daltavio.base.global.UserSession;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.network.ApiCallHelper;

import java.util.ArrayList;
import java.util.List;

public class WithdrawPresenter extends BasePresenter<WithDrawView> {

    private Context appContext;

    public WithdrawPresenter(Context context) {
        this.appContext = context;
    }

    private void onWithdrawSubmitted(WithDrawResultEntity response) {
        if(isViewAttached()) {
            getView().showWithDrawResult(response);
        }
    }

    private void onWithdrawCompleted(WithDrawResultEntity response) {
        if(isViewAttached()) {
            getView().showWithDraw(response);
        }
    }

    /**
     * Error path of applyWithdraw, shown through the view's onQueryTaxError.
     */
    private void onApplyWithdrawError(Throwable throwable) {
        LogUtils.log(Log.getStackTraceString(throwable));
        if(isViewAttached()) {
            getView().onQueryTaxError(throwable);
        }
    }

    /**
     * Error path of applyCorporateWithdraw, shown through onQueryIndividualError.
     */
    private void onCorporateWithdrawError(Throwable throwable) {
        LogUtils.log(Log.getStackTraceString(throwable));
        if(isViewAttached()) {
            getView().onQueryIndividualError(throwable);
        }
    }

    /**
     * Error path of loadCommissionAccount.
     */
    private void onAccountLoadError(Throwable throwable) {
        LogUtils.log(Log.getStackTraceString(throwable));
        if(isViewAttached()) {
            getView().onCommissionError(throwable);
        }
    }

    /**
     * Error path of loadNotices. It shares view.onQueryError with onBankCardQueryError, so the
     * view cannot tell the two apart from the call alone.
     */
    private void onNoticeError(Throwable throwable) {
        LogUtils.log(Log.getStackTraceString(throwable));
        if(isViewAttached()) {
            getView().onQueryError(throwable);
        }
    }

    /**
     * Error path of applyIndividualWithdraw.
     */
    private void onIndividualWithdrawError(Throwable throwable) {
        LogUtils.log(Log.getStackTraceString(throwable));
        if(isViewAttached()) {
            getView().onWithDrawError(throwable);
        }
    }

    /**
     * Error path of queryIndividualInfo, which queries bank cards.
     */
    private void onBankCardQueryError(Throwable throwable) {
        LogUtils.log(Log.getStackTraceString(throwable));
        if(isViewAttached()) {
            getView().onQueryError(throwable);
        }
    }

    /**
     * Error path of queryBankCards, which fetches the corporate list. Unlike most handlers here,
     * it does not log.
     */
    private void onBankCardListError(Throwable throwable) {
        if(isViewAttached()) {
            getView().onApplyWithDrawError(throwable);
        }
    }

    /**
     * Error path of queryCorporateInfo, which fetches the individual list; it does not log either.
     */
    private void onTaxQueryError(Throwable throwable) {
        if(isViewAttached()) {
            getView().onNoticeError(throwable);
        }
    }

    /**
     * Error path of queryTax.
     */
    private void onTaxError(Throwable throwable) {
        LogUtils.log(Log.getStackTraceString(throwable));
        if(isViewAttached()) {
            getView().onTaxInfoError(throwable);
        }
    }

    /**
     * Here the token comes from getAuthToken rather than a guarded UserSession lookup.
     */
    public void loadCommissionAccount() {
        ApiCallHelper.fetchCommissionAccount(
                getAuthToken(),
                this::onCommissionAccountLoaded,
                this::onAccountLoadError);
    }

    /**
     * Calls queryBankCard, and the reply is filtered in onBankCardsLoaded before showBankCard.
     */
    public void queryIndividualInfo() {
        String token = "";
        try {
            // Any null along the session chain throws, is logged and leaves the token empty, and
            // the request is still sent.
            token = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
        } catch (Throwable throwable) {
            LogUtils.log(Log.getStackTraceString(throwable));
        }

        ApiCallHelper.queryBankCard(
                token,
                this::onBankCardsLoaded,
                this::onBankCardQueryError);
    }

    /**
     * Sends the given tax parameters with the session token, and the reply goes to showTax.
     */
    public void queryTax(QueryTaxParamEntity paramEntity) {
        String token = "";
        try {
            token = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
        } catch (Throwable throwable) {
            LogUtils.log(Log.getStackTraceString(throwable));
        }

        ApiCallHelper.queryTax(
                token,
                paramEntity,
                this::onTaxInfoLoaded,
                this::onTaxError);
    }

    /**
     * Replaces datas with a filtered list before display. A null datas skips filtering and is
     * shown as is, and nothing is shown after detach.
     */
    private void onBankCardsLoaded(QueryBankCardResultEntity response) {
        if(isViewAttached()) {
            if (response.getDatas()!=null){
                // keep only the cards whose medium bank matches
                List<QueryBankCardResultEntity.DatasBean> datasBeanList = new ArrayList<>();
                for (QueryBankCardResultEntity.DatasBean bean:response.getDatas()){
                    // Only an empty medium bank matches, ignoring case. A null medium bank is
                    // dropped because equalsIgnoreCase returns false for null.
                    if (("").equalsIgnoreCase(bean.getMediumBank())){
                        datasBeanList.add(bean);
                    }
                }
                response.setDatas(datasBeanList);
            }
            getView().showBankCard(response);
        }
    }

    /**
     * Fetches the corporate list and shows it through showCorporate.
     */
    public void queryBankCards() {
        String token = "";
        try {
            token = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
        } catch (Exception e) {
            // token stays empty
        }
        ApiCallHelper.fetchCorporateList(
                token,
                this::onCorporateInfoLoaded,
                this::onBankCardListError);
    }

    /**
     * Fetches the individual list and shows it through showIndividual.
     */
    public void queryCorporateInfo() {
        String token = "";
        try {
            token = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
        } catch (Exception e) {
            // token stays empty
        }
        ApiCallHelper.fetchIndividualList(
                token,
                this::onIndividualInfoLoaded,
                this::onTaxQueryError);
    }

    public void applyWithdraw(ApplyWithDrawParamEntity paramEntity) {
        String token = "";
        try {
            token = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
        } catch (Throwable throwable) {
            LogUtils.log(Log.getStackTraceString(throwable));
        }

        ApiCallHelper.applyWithDraw(
                token,
                paramEntity,
                this::onApplyWithdrawResult,
                this::onApplyWithdrawError);
    }

    private void onTaxInfoLoaded(QueryTaxResultEntity response) {
        if(isViewAttached()) {
            getView().showTax(response);
        }
    }

    public void applyCorporateWithdraw(CorporateWithDrawParamEntity paramEntity) {
        String token = "";
        try {
            token = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
        } catch (Throwable throwable) {
            LogUtils.log(Log.getStackTraceString(throwable));
        }

        ApiCallHelper.corporateWithDraw(
                token,
                paramEntity,
                this::onWithdrawSubmitted,
                this::onCorporateWithdrawError);
    }

    private void onApplyWithdrawResult(ApplyWithDrawResultEntity response) {
        if(isViewAttached()) {
            getView().showApplyWithDraw(response);
        }
    }

    private void onNoticesLoaded(List<NoticeResultBean> response) {
        if(isViewAttached()) {
            getView().showNoticeList(response);
        }
    }

    /**
     * Success goes to showWithDraw, while applyCorporateWithdraw's success goes to
     * showWithDrawResult; both receive a WithDrawResultEntity.
     */
    public void applyIndividualWithdraw(IndividualWithDrawParamEntity paramEntity) {
        String token = "";
        try {
            token = UserSession.getInstance().getUserEntity().getValueObject().getAuthToken();
        } catch (Throwable throwable) {
            LogUtils.log(Log.getStackTraceString(throwable));
        }

        ApiCallHelper.individualWithDraw(
                token,
                paramEntity,
                this::onWithdrawCompleted,
                this::onIndividualWithdrawError);
    }

    private void onCommissionAccountLoaded(CommissionAccountResult response) {
        if(isViewAttached()) {
            getView().showCommissionAccount(response);
        }
    }

    /**
     * Needs no token; only the notice type is sent.
     */
    public void loadNotices(String type) {
        ApiCallHelper.fetchNoticeMessages(
                type,
                this::onNoticesLoaded,
                this::onNoticeError);
    }

    private void onCorporateInfoLoaded(QueryCorporateResultEntity response) {
        if(isViewAttached()) {
            getView().showCorporate(response);
        }
    }

    private void onIndividualInfoLoaded(QueryIndividualResultEntity response) {
        if(isViewAttached()) {
            getView().showIndividual(response);
        }
    }
}
