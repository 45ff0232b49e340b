/*
 * Shows one team's header, taken straight from intent extras, and its member list. loadData first
 * shows the loading text through onTeamStart, then asks the presenter once. The reply lands in
 * onTeamListLoaded or onTeamListFailed, which replace the shared members list that MemberAdapter
 * reads and set the single status label tvTeamState. Umeng page tracking brackets onResume and
 * onPause.
 */
package com.daltavio.appMarket.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.appMarket.iview.TeamListCallback
import com.daltavio.appMarket.presenter.MyTeamListPresenter
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.appMarket.TeamListResultEntity
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoLinearLayout

/**
 * 我的团队: the team's name, number and size (extras teamName, teamNo, InviteesNum) and its
 * members.
 */
@Route("MyTeamListActivity")
class MyTeamListActivity : BaseActivity<TeamListCallback, MyTeamListPresenter>(), TeamListCallback {

    /**
     * Replaced as a whole in onTeamListLoaded; MemberAdapter reads it by position.
     */
    private val members = ArrayList<TeamListResultEntity.DatasBeanX.DatasBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.act_my_team_list)
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this, true)
    }

    override fun createPresenter(): MyTeamListPresenter {
        return MyTeamListPresenter()
    }

    override fun initVariables() {
    }

    override fun initViews() {
        findViewById<TextView>(R.id.toolbar_title_tv).text = "我的团队"
        findViewById<AutoLinearLayout>(R.id.toolbar_back_layout).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTeamName).text = intent.getStringExtra("teamName")
        findViewById<TextView>(R.id.tvTeamNo).text = intent.getStringExtra("teamNo")
        // InviteesNum is read as a string extra. If the extra holds another type, getStringExtra
        // returns null and the label stays empty.
        findViewById<TextView>(R.id.tvTeamMemberNum).text = intent.getStringExtra("InviteesNum")
        val recyclerView = findViewById<RecyclerView>(R.id.rvTeamMembers)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = MemberAdapter()
    }

    override fun loadData() {
        // The loading text is shown before the request is sent, so the label is not blank while
        // waiting.
        onTeamStart()
        // This is one request with 1 and 50; only what that reply carries is listed.
        mPresenter.loadTeamList(1, 50)
    }

    override fun onTeamListLoaded(bean: TeamListResultEntity) {
        members.clear()
        // If datas is null at either level, the list stays empty.
        bean.datas?.datas?.let { members.addAll(it) }
        findViewById<RecyclerView>(R.id.rvTeamMembers).adapter?.notifyDataSetChanged()
        // An empty list keeps the label visible with the empty text; otherwise the label is
        // hidden.
        if (members.isEmpty()) onTeamEmpty() else onTeamLoadingChanged(false)
    }

    override fun onTeamEmpty() {
        findViewById<TextView>(R.id.tvTeamState).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvTeamState).text = "暂无团队成员"
    }

    /**
     * Left empty, so a refresh notice changes nothing here.
     */
    override fun onTeamRefreshed() {
    }

    override fun onTeamListFailed(error: Throwable) {
        findViewById<TextView>(R.id.tvTeamState).visibility = View.VISIBLE
        // On failure, rows already loaded stay, and the label shows the network error.
        findViewById<TextView>(R.id.tvTeamState).text = getString(R.string.app_network_exception)
    }

    override fun onTeamLoadingChanged(loading: Boolean) {
        // Only visibility changes here. The label keeps whatever text it had, so showing it again
        // repeats the last message.
        findViewById<TextView>(R.id.tvTeamState).visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun onTeamStart() {
        findViewById<TextView>(R.id.tvTeamState).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvTeamState).text = "加载中…"
    }

    private inner class MemberAdapter : RecyclerView.Adapter<MemberHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberHolder {
            return MemberHolder(LayoutInflater.from(this@MyTeamListActivity).inflate(R.layout.item_team_member, parent, false))
        }

        override fun onBindViewHolder(holder: MemberHolder, position: Int) {
            // Each row shows nickname, mobile and join time as the server sent them.
            val member = members[position]
            holder.tvName.text = member.nickName
            holder.tvMobile.text = member.mobile
            holder.tvTime.text = member.joinTime
        }

        override fun getItemCount(): Int = members.size
    }

    private class MemberHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvMemberName)
        val tvMobile: TextView = itemView.findViewById(R.id.tvMemberMobile)
        val tvTime: TextView = itemView.findViewById(R.id.tvMemberJoinTime)
    }

    override fun onResume() {
        super.onResume()
        // This page name matches the one in onPageEnd, so the analytics pair the two calls.
        MobclickAgent.onPageStart("MyTeamListActivity")
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("MyTeamListActivity")
        MobclickAgent.onPause(this)
    }
}
