/*
 * Shows a dialog with a list of saved amounts under a total title and amount, using either data
 * the caller passes in or data fetched through PlusSavedPresenter. newInstance stores the values
 * both in fields and, as JSON, in the arguments bundle, and initVariables reads them back from
 * that bundle. initViews builds the adapter over the held list. loadData either shows the held
 * total or shows the progress view and asks the presenter. The presenter's success and error
 * callbacks then switch to the content or to an error page whose retry button fetches again.
 */
package com.daltavio.base.ui.fragement

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.base.BaseV4DialogFragment
import com.daltavio.base.erp.PlusSavedCallback
import com.daltavio.base.R
import com.daltavio.base.entity.appMarket.PlusSavedResultEntity
import com.daltavio.base.network.ResponseException
import com.daltavio.base.presenter.PlusSavedPresenter
import com.daltavio.base.ui.adapter.PlusSavedAdapter
import com.daltavio.base.utils.JsonUtils

class PlusSavedListDialog : BaseV4DialogFragment<PlusSavedCallback, PlusSavedPresenter>(), PlusSavedCallback {

    /**
     * Set in newInstance, or, in a dialog the system recreates, in initVariables; initViews reads it
     * to build the adapter.
     */
    private lateinit var mContext: Context

    private var rvSaved: RecyclerView? = null
    private var tvSavedMoneyTitle: TextView? = null
    private var tvSavedMoney: TextView? = null

    /**
     * These views are switched by showProgress, showContent and showErrorPage, and each of those
     * touches a different subset of them.
     */
    private var ll_progress_container: View? = null
    private var fl_content_container: View? = null
    private var layout_progess: View? = null
    private var iv_progress_warning: ImageView? = null
    private var tv_empty: TextView? = null
    private var tv_extra_tips: TextView? = null
    private var btn_retry: Button? = null

    /**
     * Chooses in loadData between fetching and showing the data already held; the retry button
     * sets it to true.
     */
    private var mIsNeedReLoad = false
    private var mPlusSavedEntity: PlusSavedResultEntity.DataEntity? = null
    private var mListAdapter: PlusSavedAdapter? = null
    /**
     * The list object the adapter is built with in initViews; a fetch passes the adapter a new
     * list instead of changing this one.
     */
    private var mPlusSavedList: MutableList<PlusSavedResultEntity.DataEntity.SaveEntity> = mutableListOf()

    override fun initVariables() {
        // A dialog the system recreates bypasses newInstance: it takes the context it is attached
        // to and reads what newInstance gave it back from the arguments.
        if (!this::mContext.isInitialized) {
            mContext = requireContext()
            mIsNeedReLoad = arguments?.getBoolean("needReload") == true
            mPlusSavedEntity = JsonUtils.fromJson(arguments?.getString("savedEntity"), PlusSavedResultEntity.DataEntity::class.java)
            mPlusSavedList = JsonUtils.parseList(arguments?.getString("savedList"), PlusSavedResultEntity.DataEntity.SaveEntity::class.java)
        }
    }

    override fun createPresenter(): PlusSavedPresenter {
        return PlusSavedPresenter()
    }

    override fun createViewLayoutId(): Int {
        return R.layout.dlg_frg_plus_saved
    }

    override fun loadData() {
        // On a fetch, the progress view stays up until onPlusSavedSuccess or onPlusSavedError
        // runs. Otherwise, only the totals are filled here, because the list already reached the
        // adapter in initViews.
        if(mIsNeedReLoad){
            showProgress()
            mPresenter.getPlusSavedList()
        }else{
            showContent()
            updateTotalData()
        }
    }

    private fun updateTotalData() {
        tvSavedMoneyTitle?.text = mPlusSavedEntity?.totalSavedTitle
        tvSavedMoney?.text = mPlusSavedEntity?.totalSavedMoney
    }

    /**
     * Leaves layout_progess as it is, which showContent and showErrorPage set.
     */
    private fun showProgress() {
        ll_progress_container?.visibility = View.VISIBLE
        fl_content_container?.visibility = View.GONE
    }

    override fun initViews(rootView: View?) {
        rvSaved = rootView?.findViewById<RecyclerView>(R.id.rvSaved)
        tvSavedMoneyTitle = rootView?.findViewById<TextView>(R.id.tvSavedMoneyTitle)
        tvSavedMoney = rootView?.findViewById<TextView>(R.id.tvSavedMoney)
        ll_progress_container = rootView?.findViewById<View>(R.id.ll_progress_container)
        fl_content_container = rootView?.findViewById<View>(R.id.fl_content_container)
        layout_progess = rootView?.findViewById<View>(R.id.layout_progess)
        iv_progress_warning = rootView?.findViewById<ImageView>(R.id.iv_progress_warning)
        tv_empty = rootView?.findViewById<TextView>(R.id.tv_empty)
        tv_extra_tips = rootView?.findViewById<TextView>(R.id.tv_extra_tips)
        btn_retry = rootView?.findViewById<Button>(R.id.btn_retry)

        mListAdapter = PlusSavedAdapter(mContext, mPlusSavedList)
        rvSaved?.layoutManager = LinearLayoutManager(mContext)
        rvSaved?.adapter = mListAdapter

        rootView?.findViewById<ImageView>(R.id.ivSavedClose)?.setOnClickListener {
            this.dismiss()
        }

        // Forces a fetch even when the dialog was opened with data passed in and needReload false.
        rootView?.findViewById<Button>(R.id.btn_retry)?.setOnClickListener {
            this.mIsNeedReLoad = true
            this.loadData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPlusSavedSuccess(entity: PlusSavedResultEntity) {
        var success = entity.success

        // The elvis binds tighter than &&, so a null success counts as false, and a response needs
        // both success and non-null datas to show content. Anything else shows the no-data error
        // page.
        if(success ?: false && entity.datas != null){
            showContent()

            // Copies into a fresh list so that a null datas.list gives the adapter an empty list
            // rather than skipping setData.
            val data = ArrayList<PlusSavedResultEntity.DataEntity.SaveEntity>()
            entity.datas?.list?.apply {
                data.addAll(this)
            }
            mListAdapter?.setData(data)

            // Replaces the held total with the fetched one, so a later non-reload loadData would
            // show these values.
            this.mPlusSavedEntity = entity.datas
            updateTotalData()
        }else{
            showErrorPage(true, getString(R.string.app_data_nodata), getString(R.string.app_data_null_exception))
        }
    }

    override fun onPlusSavedError(e: ResponseException) {
        // Codes 1000 and 1001 show the network warning icon, and 1002 and 1003 show the no-data
        // icon, both with the exception's own title and description. Other codes leave the views
        // unchanged.
        when (e.code) {
            1001, 1000 -> showErrorPage(false, e.errorTitle, e.errorDes)
            1002, 1003 -> showErrorPage(true, e.errorTitle, e.errorDes)
        }
    }

    /**
     * Hides only layout_progess. The visibility of the progress and content containers stays as
     * showProgress or showErrorPage left it.
     */
    private fun showContent() {
        layout_progess?.visibility = View.GONE
    }

    /**
     * isDataError only picks the warning icon. Both kinds reveal the content container with the
     * title, the tips text and the retry button.
     */
    private fun showErrorPage(isDataError: Boolean, errorTitle: String?, errorDes: String?) {
        layout_progess?.visibility = View.VISIBLE
        ll_progress_container?.visibility = View.GONE

        fl_content_container?.apply {
            visibility = View.VISIBLE

            if (isDataError) {
                iv_progress_warning?.setImageResource(R.mipmap.common_nodata_warning_icon)
            } else {
                iv_progress_warning?.setImageResource(R.mipmap.common_network_warning_icon)
            }

            tv_empty?.text = errorTitle

            tv_extra_tips?.apply {
                visibility = View.VISIBLE
                text = errorDes
            }

            btn_retry?.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // ColorDrawable(0) is fully transparent, so only the inflated layout is visible. The title
        // feature is dropped before the base class creates the view.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    companion object {
        /**
         * The fields are set for immediate use. The arguments hold the same values as JSON for a
         * dialog the system recreates without this call, for example needReload false with the
         * given entity and list.
         */
        fun newInstance(context: Context, needReload:Boolean = false, savedEntity: PlusSavedResultEntity.DataEntity?, data: MutableList<PlusSavedResultEntity.DataEntity.SaveEntity>): PlusSavedListDialog {
            val dialog = PlusSavedListDialog()
            dialog.mIsNeedReLoad = needReload
            dialog.mPlusSavedEntity = savedEntity
            dialog.mPlusSavedList = data
            dialog.mContext = context
            dialog.arguments = Bundle().apply {
                putBoolean("needReload", needReload)
                putString("savedEntity", JsonUtils.toJson(savedEntity))
                putString("savedList", JsonUtils.toJson(data))
            }
            return dialog
        }
    }
}
