/*
 * Lists the help and feedback navigation entries in a RecyclerView, filling it first from a cached
 * JSON copy and then from a presenter request. initViews must run first, since it creates the
 * adapter that loadData and both callbacks reach through adapter!!. navChildList holds the last
 * items shown and is shared by the cache path, the success callback and the error callback.
 */
package com.daltavio.mine.ui.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltavio.base.BaseActivity
import com.daltavio.base.cache.CacheManager
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.entity.base.NaviBarListEntity
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ResponseException
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.daltavio.fzslib.JniDefine
import com.daltavio.fzslib.JniNative
import com.daltavio.mine.view.NaviBarListListener
import com.daltavio.mine.R
import com.daltavio.mine.presenter.UserSettingPresenter
import com.daltavio.mine.ui.adapter.MineNavAdapter
import com.zhy.autolayout.AutoLinearLayout

/**
 * 帮助与反馈界面
 */
class ActivityHelpAndFeedback : BaseActivity<NaviBarListListener,UserSettingPresenter>() ,NaviBarListListener{


    private var adapter: MineNavAdapter?= null
    /**
     * Starts empty so the adapter can be bound before any data arrives. onNaviBarListError reads
     * it to tell whether anything was shown.
     */
    private var navChildList:List<NavChildsEntity> = ArrayList()

    override fun initVariables() {


    }

    override fun initViews() {
        setContentView(R.layout.act_help_feedback)
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this, true)
        findViewById<TextView>(R.id.toolbar_title_tv).text = "帮助与反馈"
        findViewById<AutoLinearLayout>(R.id.toolbar_back_layout).setOnClickListener { finish() }
        adapter = MineNavAdapter(this)
        adapter!!.setNavData(navChildList)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

    }

    override fun loadData() {


        try {
            // Cache first: a copy stored under MINE_NAV_KEY is parsed into NaviBarListEntity. A
            // null or empty result hides the list, and any exception, such as a failed String cast
            // or parse, also hides it and is logged.
            if (CacheManager.getInstance(this).contains("MINE_NAV_KEY")) {
                val navCache: String = CacheManager.getInstance(this).get("MINE_NAV_KEY") as String
                val navEntity: NaviBarListEntity? = JsonUtils.fromJson<NaviBarListEntity>(
                    navCache,
                    NaviBarListEntity::class.java
                )
                if (navEntity != null && navEntity.datas.size > 0) {
                    findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                    navChildList = navEntity.datas
                    adapter!!.setNavData(navChildList)
                } else {
                    findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
            LogUtils.error("CacheException:" + e.message)
        }
        // The request runs whether or not the cache held data, using the navi id from JniNative
        // and the same cache key.
        mPresenter.getNavBarList(JniNative.getInstance().getNaviId(JniDefine.MineNavi), "MINE_NAV_KEY")


    }

    override fun onNaviBarListSuccess(entity: NaviBarListEntity) {
        // A fresh result replaces the cached items. An empty one hides the list even if the cache
        // had shown entries.
        if (entity.datas.size > 0) {
            findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            navChildList = entity.datas
            adapter!!.setNavData(navChildList)
        } else {
            findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
        }
    }

    override fun onNaviBarListError(e: ResponseException) {
        // On error, items already shown from the cache stay visible; the list is hidden only when
        // nothing was loaded.
        if (navChildList.isEmpty()){
            findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
        }
    }


    override fun createPresenter(): UserSettingPresenter {

        return UserSettingPresenter(this)
    }
}
