/*
 * Looks up payment agencies for one project within a province and city, optionally narrowed by a
 * keyword. The result or the ResponseException goes to the IChooseInstitutionView while one is
 * attached.
 */
package com.daltavio.appMarket.presenter

import android.content.Context
import com.daltavio.appMarket.Iview.IChooseInstitutionView
import com.daltavio.base.BasePresenter
import com.daltavio.base.entity.appMarket.UtilitiesAgencyParamEntity
import com.daltavio.base.entity.appMarket.UtilitiesAgencyResultEntity
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException

/**
 * 水电煤缴费机构列表
 */
class ChooseInstitutionPresenter(var context: Context) : BasePresenter<IChooseInstitutionView>() {

    fun loadUtilitiesAgency(projectId: String?, cityName: String?, cityId: String?,
                            provinceName: String?, provinceId: String?, keyword: String?) {
        // The six filters go into the parameter in this order, and the signature allows any of
        // them to be null.
        val param = UtilitiesAgencyParamEntity(projectId, cityName, cityId, provinceName, provinceId, keyword)
        ApiCallHelper.fetchUtilitiesAgencyList(param, object : ResponseCallback<UtilitiesAgencyResultEntity>() {
            override fun onSuccess(result: UtilitiesAgencyResultEntity) {
                // Both callbacks check attachment, because the reply can arrive after the screen
                // has gone.
                if (isViewAttached) {
                    view?.onUtilitiesAgencyListSuccess(result)
                }
            }

            override fun onFailure(e: ResponseException) {
                if (isViewAttached) {
                    view?.onUtilitiesAgencyListError(e)
                }
            }
        })
    }
}
