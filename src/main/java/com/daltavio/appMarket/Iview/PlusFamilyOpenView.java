package com.daltavio.appMarket.Iview;

import com.daltavio.base.entity.appMarket.GoodsListCategoryResult;
import com.daltavio.base.entity.appMarket.GoodsListResult;
import com.daltavio.base.entity.appMarket.QueryBankCardResultEntity;
import com.daltavio.base.entity.appMarket.SubmitOrderResultEntity;
import com.daltavio.base.entity.base.AddressListData;
import com.daltavio.base.entity.box.ListBindBoxResultEntity;
import com.daltavio.base.network.ResponseException;

/**
 * The page that opens family PLUS: the product, the boxes and addresses of the user, the bank
 * card, the order placed and what the navigation and the order detail answered (tagged by type).
 */
public interface PlusFamilyOpenView {
    void showGoodsList(GoodsListResult result);

    void showGoodsListError(ResponseException e);

    void showCategoryList(GoodsListCategoryResult result);

    void showCategoryListError(Throwable throwable);

    void showBindBoxList(ListBindBoxResultEntity result);

    void showBindBoxListError();

    void showAddressList(AddressListData result);

    void showAddressListError(Throwable throwable);

    void showBankCard(QueryBankCardResultEntity result);

    void showBankCardError(Throwable throwable);

    void showSubmitOrder(SubmitOrderResultEntity result);

    void showSubmitOrderError();

    void onSuccess(Object data, int type);

    void onFailure(Throwable throwable, int type);

    void showSuccess(Object data, int type);

    void showFail(int type, ResponseException e);
}
