/*
 * Keeps saved recharge account numbers grouped by product type and lets the user pick, delete one
 * or all, and search them. The presenter's result replaces allRecordList. showRecord or
 * searchsRecords then copies one type's entries into phoneRecordList. That list is the one handed
 * to the adapter, so the screen only changes when one of these two methods runs, not when data
 * arrives. SearchsFilter narrows phoneRecordList off the main thread, then pushes its result to
 * the adapter and to the clear-all button. An OnRecordStatusListener is told when records appear,
 * vanish or are picked.
 */
package com.daltavio.base.ui.fragement

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Filter
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.daltavio.base.BaseFragment2
import com.daltavio.base.R
import com.daltavio.base.entity.base.AccountOperateResultEntity
import com.daltavio.base.entity.base.RechargeNumBoxResultEntity
import com.daltavio.base.erp.RechargeCallback
import com.daltavio.base.event.UserInfoEvent
import com.daltavio.base.global.UserSession
import com.daltavio.base.network.ResponseException
import com.daltavio.base.presenter.RechareRecordPresenter
import com.daltavio.base.ui.adapter.RechargeRecordAdapter
import com.daltavio.base.ui.widget.CustomViewDialog
import com.daltavio.base.ui.widget.MaxHightRecycleView
import com.daltavio.base.utils.DialogUtils
import com.daltavio.base.utils.ToastHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RechargeRecordFragment : BaseFragment2<RechargeCallback, RechareRecordPresenter>(), RechargeCallback, RechargeRecordAdapter.OnRecordOperateListener {

    private var listener: OnRecordStatusListener? = null
    private var recordAdapter: RechargeRecordAdapter? = null
    private var filter: SearchsFilter? = null

    /**
     * Shared with the adapter from loadData on and read by SearchsFilter off the main thread, so
     * changes to it are made inside synchronized blocks on the list itself.
     */
    private val phoneRecordList: MutableList<RechargeNumBoxResultEntity.Data.Result> = mutableListOf()
    /**
     * Raw groups from the last successful load, each with a typeCode and its own result list.
     */
    private val allRecordList: MutableList<RechargeNumBoxResultEntity.Data> = mutableListOf()

    private lateinit var recyclerView: MaxHightRecycleView
    private lateinit var tvClearAll: TextView

    /**
     * Joins the result lists of every group whose typeCode matches, in group order. For example,
     * two "mobile" groups with 2 and 3 entries give 5 entries. No match gives an empty list.
     */
    private fun getListByType(typeCode: String): MutableList<RechargeNumBoxResultEntity.Data.Result> {
        val resultList = mutableListOf<RechargeNumBoxResultEntity.Data.Result>()
        for (i in allRecordList.indices) {
            if (allRecordList[i].typeCode == typeCode) {
                resultList.addAll(allRecordList[i].result!!)
            }
        }
        return resultList
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun refreshRecords() {
        loadAccountPool()
    }

    fun loadAccountPool() {
        mPresenter?.getAccountPoolList()
    }

    override fun onRecordDelete(AccountId: String) {
        deleteRechargeBoxItem(AccountId)
    }

    fun showRecord(productType: String) {
        // An empty productType falls back to "mobile". The list is cleared even when the type has
        // no entries, so stale numbers from another type are not kept.
        val dataList: List<RechargeNumBoxResultEntity.Data.Result> = getListByType(if (!TextUtils.isEmpty(productType)) productType else "mobile")
        synchronized(phoneRecordList) {
            if (dataList.isNotEmpty()) {
                phoneRecordList.clear()
                phoneRecordList.addAll(dataList)
            } else {
                phoneRecordList.clear()
            }
        }
        // The listener hears onRecordShow only if at least one entry was copied, otherwise
        // onRecordHide.
        if (phoneRecordList.size > 0) {
            listener?.onRecordShow()
        } else {
            listener?.onRecordHide()
        }
    }

    fun deleteRechargeBoxItem(accountId: String) {
        mPresenter?.deleteAccountPoolItem(accountId)
    }

    override fun onDeleteAll() {
        listener?.onRecordHide()
    }

    override fun loadData() {
        // Needs the fragment attached to an activity. The adapter gets phoneRecordList itself
        // rather than a copy.
        recordAdapter = RechargeRecordAdapter(activity!!, phoneRecordList)
        recordAdapter?.onRecordOperateListener = this
        recyclerView.adapter = recordAdapter
        tvClearAll.visibility = View.VISIBLE
        // Until this runs, filter is null and Numfilter does nothing.
        filter = SearchsFilter()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UserInfoEvent) {
        // Reloads only for a successful user-info event while a user is logged in.
        if (event.isSuccess) {
            if (UserSession.getInstance().isLoggedIn) {
                loadAccountPool()
            }
        }
    }

    fun setOnRecordStatusListener(listener: OnRecordStatusListener) {
        this.listener = listener
    }

    override fun getLayoutId(): Int = R.layout.frg_recharge_record

    /**
     * On success this shows a toast and reloads the pool. The new data is then shown only after
     * the next showRecord or searchsRecords call.
     */
    override fun onAccountOperateSuccess(entity: AccountOperateResultEntity) {
        if (entity.success!!) {
            ToastHelper.getInstance().showShortToast("删除成功")
            loadAccountPool()
        } else {
            ToastHelper.getInstance().showShortToast("删除失败")
        }
    }

    override fun createPresenter(): RechareRecordPresenter? {
        return RechareRecordPresenter()
    }

    override fun onAccountOperateError(e: ResponseException) {
        ToastHelper.getInstance().showShortToast("删除失败")
    }

    /**
     * Binds the list and wires the clear-all button to a confirm dialog that deletes every shown
     * number in one request.
     */
    override fun bindViews(view: View) {
        recyclerView = view.findViewById(R.id.recyclerView)
        tvClearAll = view.findViewById(R.id.tvClearAll)
        recyclerView.setLayoutManager(LinearLayoutManager(activity))
        tvClearAll.setOnClickListener {
            val dialog = CustomViewDialog(activity)
            dialog.setDialogLogo(R.mipmap.ic_order_remove)
            dialog.setMessage("确认是否删除全部号箱号码？")
            dialog.setYesButtonListener("确定", object : CustomViewDialog.OnYesClickListener {
                override fun onYesClick() {
                    DialogUtils.dismissDialog(dialog)
                    // Comma-separated ids of all shown records
                    var accpuntId = String()
                    // Builds one id string with a trailing comma. For example, ids "a" and "b"
                    // give "a,b,". It is passed as the single accountId to the same delete call
                    // used for one record.
                    for (i in 0 until phoneRecordList.size) {
                        accpuntId += phoneRecordList[i].accountId + ","
                    }
                    deleteRechargeBoxItem(accpuntId)
                    // Hides the records right away, without waiting for the delete result.
                    listener?.onRecordHide()
                }
            })
            dialog.setNoButtonListener("取消", object : CustomViewDialog.OnNoClickListener {
                override fun onNoClick() {
                    DialogUtils.dismissDialog(dialog)
                }
            })
            DialogUtils.showDialog(dialog, activity)
        }
    }

    /**
     * An empty query restores the whole type list. Otherwise only numbers starting with the query
     * are kept. If the type has no entries at all, both phoneRecordList and the adapter are left
     * as they were.
     */
    fun searchsRecords(productType: String, s: CharSequence) {
        val dataList: List<RechargeNumBoxResultEntity.Data.Result> = getListByType(if (!TextUtils.isEmpty(productType)) productType else "mobile")
        if (dataList.isNotEmpty()) {
            synchronized(phoneRecordList) {
                phoneRecordList.clear()
                if (TextUtils.isEmpty(s)) {
                    phoneRecordList.addAll(dataList)
                } else {
                    phoneRecordList.addAll(dataList.fitter(s))
                }
            }
            recordAdapter?.setdate(phoneRecordList)
        }
    }

    override fun onRecordSelect(record: String) {
        listener?.onRecordSelect(record)
    }

    /**
     * Replaces the cached groups only when the response reports success and carries data. A failed
     * or empty response keeps the previous cache.
     */
    override fun onRechargeNumBoxSuccess(entity: RechargeNumBoxResultEntity) {
        if (entity.success!!) {
            if (entity.datas != null) {
                allRecordList.clear()
                allRecordList.addAll(entity.datas!!)
            }
        }
    }

    /**
     * Prefix match on accountNo. A null or empty query yields an empty list. For example, "138"
     * keeps "13812345678" but not "01380".
     */
    fun List<RechargeNumBoxResultEntity.Data.Result>.fitter(s: CharSequence?): List<RechargeNumBoxResultEntity.Data.Result> {
        val phoneRecordList: MutableList<RechargeNumBoxResultEntity.Data.Result> = mutableListOf()
        for (i in this.indices) {
            if (s != null && s.isNotEmpty() && this[i].accountNo!!.startsWith(s)) {
                phoneRecordList.add(this[i])
            }
        }
        return phoneRecordList
    }

    /**
     * Filter.filter runs performFiltering on a worker thread and publishResults afterwards on the
     * main thread. Results can therefore lag the call.
     */
    fun Numfilter(str: CharSequence) {
        filter?.filter(str)
    }

    override fun onRechargeError(e: ResponseException) {

    }

    override fun initViews() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Implemented by the host screen to react to a picked number and to toggle the record area.
     */
    interface OnRecordStatusListener {
        fun onRecordSelect(record: String)
        fun onRecordHide()
        fun onRecordShow()
    }

    inner class SearchsFilter : Filter() {
        /**
         * A substring match over a snapshot, so a concurrent refresh of phoneRecordList cannot
         * change the list mid-loop. An entry equal to the query is dropped. For example, query
         * "1380" keeps "13800001111" but not "1380". An empty query returns the live list itself.
         */
        override fun performFiltering(s: CharSequence?): Filter.FilterResults {
            val filterResults = FilterResults()
            val resultList: MutableList<RechargeNumBoxResultEntity.Data.Result> = mutableListOf()
            if (TextUtils.isEmpty(s)) {
                filterResults.values = phoneRecordList
                filterResults.count = phoneRecordList.size
            } else {
                // Matching numbers, leaving out one equal to the input itself
                val snapshot = synchronized(phoneRecordList) { phoneRecordList.toList() }
                for (i in snapshot.indices) {
                    if (s != null && s.isNotEmpty() && snapshot[i].accountNo!!.contains(s) && snapshot[i].accountNo != s) {
                        resultList.add(snapshot[i])
                    }
                }
                filterResults.values = resultList
                filterResults.count = resultList.size
            }
            return filterResults
        }

        /**
         * The clear-all button stays visible only when the result has entries. A null result hides
         * it and leaves the adapter untouched.
         */
        override fun publishResults(s: CharSequence?, filterResults: Filter.FilterResults?) {
            if (filterResults != null && filterResults.values != null) {
                if ((filterResults.values as MutableList<RechargeNumBoxResultEntity.Data.Result>).size > 0) {
                    tvClearAll.visibility = View.VISIBLE
                } else {
                    tvClearAll.visibility = View.GONE
                }
            } else {
                tvClearAll.visibility = View.GONE
            }
            if (filterResults != null && filterResults.values != null) {
                recordAdapter?.setdate((filterResults.values as MutableList<RechargeNumBoxResultEntity.Data.Result>))
            }
        }

    }
}
