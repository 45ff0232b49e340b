/*
 * Runs a network optimization on a box at the address passed in the intent. The retry button and
 * loadData send a search request through the presenter; results come back to onDataLoaded and
 * onLoadError, tagged type 1 for the search and type 2 for a status check. A search whose
 * errorCode is "200" starts a 4-second timer that keeps asking for status until workStatus is "5"
 * or "6". isSearchNetwork marks a run in progress and makes leaving ask for confirmation.
 * subscription holds the timer, which is cancelled on completion, before a new timer starts, and
 * in onDestroy.
 */
package com.daltavio.appMarket.ui.activity.Box

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.appMarket.presenter.BoxNetworkOptimizationPresenter
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.box.CheckBoxNetworkStatusResult
import com.daltavio.base.entity.box.SearchBoxNetworkResult
import com.daltavio.base.network.ExceptionHandle
import com.daltavio.base.ui.widget.TipsDialog
import com.daltavio.base.utils.Interface.IHttpCallBack
import kotlinx.android.synthetic.main.activity_box_network_optimization.*
import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

@Route("BoxNetworkOptimizationActivity")
class BoxNetworkOptimizationActivity : BaseActivity<IHttpCallBack, BoxNetworkOptimizationPresenter>(), IHttpCallBack {
    /**
     * Set to true in loadData and back to false on search failure, search error or completion.
     * While it is true, back navigation shows a confirmation dialog instead of finishing.
     */
    private var isSearchNetwork = false
    /**
     * The polling timer. It is unsubscribed before being replaced, so at most one timer is live.
     */
    private var subscription: Subscription? = null
    /**
     * Stays null if the intent lacks "server_url". It is passed unchanged to both presenter calls.
     */
    private var serverUrl: String? = null
    private var ssid: String? = null
    private var snCode: String? = null

    /**
     * Hides the retry button so a second run can't start while one is in progress.
     */
    private fun searchNetWorkUI() {
        btnAction.visibility = View.GONE
        ivIcon.setImageResource(R.mipmap.box_network_optimizting)
        tvTitle.text = "检测网络"
        tvSubTitle.text = "优化需要3-5分钟，检测过程网络断开"
    }

    override fun createPresenter(): BoxNetworkOptimizationPresenter {
        return BoxNetworkOptimizationPresenter()
    }

    override fun initVariables() {
    }

    override fun initViews() {
        toolbar_title_tv.text = "网络优化"
        toolbar_back_layout.setOnClickListener {
            // The activity finishes only from the dialog's OK listener, so dismissing the dialog
            // keeps the user on the screen.
            if (isSearchNetwork) {
                var dialog = TipsDialog.newInstance("离开后优化还会继续进行")
                dialog.setOKClickListener(object : TipsDialog.OnOKClickListener {
                    override fun onOkClick() {
                        finish()
                    }
                })
                dialog.show(fragmentManager, "tipsDialog")
            } else {
                finish()
            }
        }

        btnAction.setOnClickListener {
            loadData()
        }
    }

    /**
     * Also the retry button's handler. The flag is set before the request, so a back press while
     * the request is pending already asks for confirmation.
     */
    override fun loadData() {
        isSearchNetwork = true
        searchNetWorkUI()

        mPresenter.searchBoxNetwork(serverUrl)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout and extras are handled before super.onCreate, so anything the base class runs
        // there already sees the views and serverUrl.
        setContentView(R.layout.activity_box_network_optimization)
        if (getIntent() != null) {
            if (intent.hasExtra("server_url")) {
                serverUrl = intent.getStringExtra("server_url")
            }
            if (intent.hasExtra("ssid")) {
                ssid = intent.getStringExtra("ssid")
            }
            if (intent.hasExtra("snCode")) {
                snCode = intent.getStringExtra("snCode")
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so it doesn't keep calling the presenter after the activity is gone.
        if (subscription != null && !subscription!!.isUnsubscribed) {
            subscription!!.unsubscribe()
        }
    }


    /**
     * Does the same as the toolbar back button. It returns true in both branches, so the default
     * back handling never runs for this key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isSearchNetwork) {
                var dialog = TipsDialog.newInstance("离开后优化还会继续进行")
                dialog.setOKClickListener(object : TipsDialog.OnOKClickListener {
                    override fun onOkClick() {
                        finish()
                    }
                })
                dialog.show(fragmentManager, "tipsDialog")
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDataLoaded(entity: Any?, type: Int) {
        if (type == 1) {
            var searchBoxNetworkResult = entity as SearchBoxNetworkResult
            // errorCode is compared as the string "200". Any other value, including null, takes
            // the failure branch.
            if (searchBoxNetworkResult.errorCode == "200") {
                // Cancels an earlier timer first, so a repeated successful search doesn't leave
                // two pollers running.
                if (subscription != null && !subscription!!.isUnsubscribed) {
                    subscription!!.unsubscribe()
                }
                // Poll the box every 4 seconds until optimization finishes
                subscription = Observable.interval(0, 4, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io()).
                        subscribe {
                            // interval(0, 4) fires at once and then at 4, 8, 12 s and so on, each
                            // tick on the io scheduler.
                            mPresenter.checkBoxNetworkStatus(serverUrl)
                        }
            } else {
                ivIcon.setImageResource(R.mipmap.box_search_device)
                btnAction.visibility = View.VISIBLE
                btnAction.text = "重新优化"
                tvTitle.text = "网络优化失败"
                tvSubTitle.text = "请确保您的手机已经连接上盒子WIFI"
                isSearchNetwork = false
            }
        } else if (type == 2) {
            var checkBoxNetworkStatusResult = entity as CheckBoxNetworkStatusResult
            // workStatus counts only when searchStatus is not "1". Any result other than "5" or
            // "6" leaves the timer running.
            if (checkBoxNetworkStatusResult.searchStatus != "1") {
                if (checkBoxNetworkStatusResult.workStatus == "5" ||
                        checkBoxNetworkStatusResult.workStatus == "6") {
                    if (subscription != null && !subscription!!.isUnsubscribed) {
                        subscription!!.unsubscribe()
                    }
                    btnAction.visibility = View.GONE
                    ivIcon.setImageResource(R.mipmap.box_network_optimizted)
                    tvTitle.text = "优化完成"
                    tvSubTitle.text = "身临其境的观影体验，快去试一试"
                    isSearchNetwork = false
                }
            }
        }
    }

    /**
     * Only search errors (type 1) change the screen. A failed status check leaves the timer and
     * the UI as they are.
     */
    override fun onLoadError(throwable: Throwable?, type: Int) {
        if (type == 1) {
            isSearchNetwork = false
            val responseException = ExceptionHandle.handleException(throwable)
            ivIcon.setImageResource(R.mipmap.box_search_device)
            btnAction.visibility = View.VISIBLE
            btnAction.text = "重新优化"
            tvTitle.text = "网络优化失败"
            // Codes 1000 and 1001 show the same hint as a non-"200" search result. Other codes
            // show the handler's errorTitle.
            if (responseException.code == 1000 ||
                    responseException.code == 1001) {
                tvSubTitle.text = "请确保您的手机已经连接上盒子WIFI"
            } else {
                tvSubTitle.text = responseException.errorTitle
            }
        }

    }

    companion object {
        private const val TAG = "BoxNetworkOptimizationActivity"
    }
}
