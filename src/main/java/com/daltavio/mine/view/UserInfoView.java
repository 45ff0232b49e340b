/*
 * User-profile callbacks for loaded info, picture upload results, request errors and a generic
 * operation result.
 */
package com.daltavio.mine.view;

import com.daltavio.base.entity.mine.UpdateLoadPicEntity;
import com.daltavio.base.entity.mine.UserInfoResultBean;

/**
 * 通用业务抽象视图接口
 */
public interface UserInfoView {
    void onUserInfo(UserInfoResultBean result);

    /**
     * The int operateName identifies which operation produced bean.
     */
    void onOperationResult(Object bean, int operateName); //通用操作结果：obj数据本身+操作名称

    void onError(Throwable e); //网络请求无结果

    void onUploadPic(UpdateLoadPicEntity result);
}
