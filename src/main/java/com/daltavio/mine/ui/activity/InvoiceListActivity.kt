/*
 * dataList is the adapter's only source: reload clears it and asks for offset 0, load-more asks
 * for offset dataList.size, and each successful page is appended. The presenter answers through
 * onInvoiceListSuccess or onInvoiceListError, both of which end the refresh spinner and tell the
 * list whether more pages may follow. The activity stays registered on EventBus from onCreate to
 * onDestroy, so a title saved on the edit screen brings a reload.
 */
package com.daltavio.mine.ui.activity

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.mine.InvoiceListResultBean
import com.daltavio.base.network.ResponseException
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.ToastHelper
import com.daltavio.mine.R
import com.daltavio.mine.constants.MineConstants
import com.daltavio.mine.presenter.InvoiceListPresenter
import com.daltavio.mine.view.InvoiceListListener
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.zhy.autolayout.AutoLinearLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 发票抬头列表: the user's invoice titles, personal and company, a page at a time. A title opens
 * EditInvoiceActivity with it; "新增" opens it with an empty title of the chosen kind. A saved title
 * (the MineConstants event) reloads the list.
 */
class InvoiceListActivity : BaseActivity<InvoiceListListener, InvoiceListPresenter>(), InvoiceListListener {

    /**
     * The rows in display order; the adapter reads it directly, so every change is followed by
     * notifyDataSetChanged.
     */
    private val dataList = mutableListOf<InvoiceListResultBean.Data>()
    private val adapter = InvoiceAdapter()
    private var refreshLayout: SwipeRefreshLayout? = null
    private var recyclerView: SwipeRecyclerView? = null
    private var emptyView: TextView? = null

    override fun createPresenter(): InvoiceListPresenter {
        return InvoiceListPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_invoice_list)
        super.onCreate(savedInstanceState)
        // Registered after super.onCreate and unregistered before super.onDestroy, covering the
        // whole life of the screen.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun initViews() {
        findViewById<TextView>(R.id.toolbar_title_tv).text = "发票抬头"
        findViewById<AutoLinearLayout>(R.id.toolbar_back_layout).setOnClickListener { finish() }
        refreshLayout = findViewById(R.id.invoiceRefreshLayout)
        recyclerView = findViewById(R.id.rvInvoiceList)
        emptyView = findViewById(R.id.tvInvoiceEmpty)
        recyclerView!!.layoutManager = LinearLayoutManager(this)
        // The list's own load-more footer calls onLoadMore when the user scrolls to the end.
        recyclerView!!.useDefaultLoadMore()
        recyclerView!!.setLoadMoreListener { onLoadMore() }
        recyclerView!!.adapter = adapter
    }

    override fun initListeners() {
        refreshLayout!!.setOnRefreshListener { reload() }
        findViewById<Button>(R.id.btnAddInvoice).setOnClickListener {
            AlertDialog.Builder(this)
                    .setTitle("选择发票抬头类型")
                    .setItems(arrayOf("个人", "单位")) { _, which ->
                        val type = if (which == 0) "personal" else "company"
                        // A new title has blank fields apart from its chosen kind and one fixed
                        // value, and goes through the same edit path as an existing one.
                        openEdit(InvoiceListResultBean.Data("", "", "", "", "1", "", type, "", "", ""))
                    }
                    .show()
        }
    }

    override fun loadData() {
        showLoading()
        reload()
    }

    private fun reload() {
        dataList.clear()
        // The adapter is told at once, so the old rows disappear before the first page arrives.
        adapter.notifyDataSetChanged()
        // Offset 0 with the page size; the first argument is passed empty.
        mPresenter.getInvoiceList("", 0, PAGE_SIZE)
    }

    private fun openEdit(data: InvoiceListResultBean.Data) {
        val bundle = Bundle()
        // The row travels to EditInvoiceActivity as JSON under the key invoice_info.
        bundle.putString("invoice_info", JsonUtils.toJson(data))
        launchActivity(EditInvoiceActivity::class.java, bundle)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInvoiceSaved(event: MineConstants) {
        // Any MineConstants event on the bus reloads from the first page.
        reload()
    }

    override fun showLoading() {
        refreshLayout?.isRefreshing = true
    }

    override fun hideLoading() {
        refreshLayout?.isRefreshing = false
    }

    override fun onRefreshComplete() {
        hideLoading()
        // The empty text shows only when no row has loaded, after either a success or a failure.
        emptyView?.visibility = if (dataList.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onLoadMore() {
        // The offset is the number of rows held: after two full pages of 15, the next request
        // starts at 30.
        mPresenter.getInvoiceList("", dataList.size, PAGE_SIZE)
    }

    /**
     * Appends the page, or nothing if datas is null, then tells the list whether it is empty and
     * whether the page was full. With 15 rows back load-more stays on; with 7 rows, or none, it
     * stops.
     */
    override fun onInvoiceListSuccess(result: InvoiceListResultBean) {
        val page = result.datas
        if (page != null) {
            dataList.addAll(page)
        }
        adapter.notifyDataSetChanged()
        // A short page is the last one.
        recyclerView?.loadMoreFinish(dataList.isEmpty(), page != null && page.size >= PAGE_SIZE)
        onRefreshComplete()
    }

    override fun onInvoiceListError(e: ResponseException) {
        onRefreshComplete()
        // hasMore is false after an error, so load-more stays off until a pull to refresh or a
        // saved title reloads.
        recyclerView?.loadMoreFinish(dataList.isEmpty(), false)
        ToastHelper.getInstance().showShortToast(getString(R.string.app_network_exception_description))
    }

    private inner class InvoiceAdapter : RecyclerView.Adapter<InvoiceHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceHolder {
            return InvoiceHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_invoice, parent, false))
        }

        override fun onBindViewHolder(holder: InvoiceHolder, position: Int) {
            val data = dataList[position]
            holder.title.text = data.invoiceUserName
            // Any value other than personal is labelled as a company.
            holder.type.text = if (data.invoiceUserType == "personal") "个人" else "单位"
            holder.dutyNum.text = data.taxCode
            // The tax code line is hidden when the code is null or empty.
            holder.dutyNum.visibility = if (data.taxCode.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The listener captures this row's data, so a tap opens the row bound here.
            holder.itemView.setOnClickListener { openEdit(data) }
        }

        override fun getItemCount(): Int = dataList.size
    }

    private class InvoiceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title = itemView.findViewById(R.id.tvInvoiceTitle) as TextView
        val type = itemView.findViewById(R.id.tvInvoiceType) as TextView
        val dutyNum = itemView.findViewById(R.id.tvInvoiceDutyNum) as TextView
    }

    companion object {
        /**
         * Used both as the request size and as the full-page threshold in onInvoiceListSuccess.
         */
        private const val PAGE_SIZE = 15
    }
}
