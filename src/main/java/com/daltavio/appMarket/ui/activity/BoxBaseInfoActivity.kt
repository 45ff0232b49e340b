/*
 * Shows basic information about one box, read from a JSON string passed in the launching intent
 * under the key "boxInfoJson". initViews sets the toolbar title and back button, parses that extra
 * into a QueryMyInfoResultEntity, and copies its fields into the layout's text views. onCreate
 * sets the layout before calling super.onCreate, so any view lookups made while the base class is
 * being created already find this layout's views. onResume and onPause report page start and page
 * end to the analytics SDK under the same page name.
 */
package com.daltavio.appMarket.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.base.AnyPresenter
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.box.QueryMyInfoResultEntity
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.statusbar.StatusBarUtils
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoLinearLayout

@Route("BoxBaseInfoActivity")
class BoxBaseInfoActivity : BaseActivity<Any, AnyPresenter>() {
    /**
     * Stays null when the extra is missing or parses to null, and then every info field keeps its
     * layout default.
     */
    private var infoEntity: QueryMyInfoResultEntity? = null

    override fun initVariables() {
    }

    override fun initViews() {
        val mTVTitle = findViewById<TextView>(R.id.toolbar_title_tv)
        mTVTitle.text = "基础信息"
        findViewById<AutoLinearLayout>(R.id.toolbar_back_layout).setOnClickListener({ v -> this@BoxBaseInfoActivity.finish() })
        // The extra is parsed only when present, so opening the screen without it leaves
        // infoEntity null.
        if (intent.hasExtra("boxInfoJson")) {
            infoEntity = JsonUtils.fromJson(intent.getStringExtra("boxInfoJson"), QueryMyInfoResultEntity::class.java)
        }
        if (infoEntity != null) {
            // Safe calls pass null through when datas or a field is missing, and a TextView given
            // null text shows it as empty.
            findViewById<TextView>(R.id.tvBoxInfoModelNum).text = infoEntity?.datas?.modelNum

            findViewById<TextView>(R.id.tvBoxInfoActiveTime).text = infoEntity?.datas?.activeTime
            // Both null and empty locations count as empty here, and either one gets a fixed
            // placeholder instead of a blank field.
            if (TextUtils.isEmpty(infoEntity?.datas?.curLocation)) {
                findViewById<TextView>(R.id.tvBoxInfoCurLocation).text = "暂无"
            } else {
                findViewById<TextView>(R.id.tvBoxInfoCurLocation).text = infoEntity?.datas?.curLocation
            }
            findViewById<TextView>(R.id.tvBoxInfoSNCode).text = infoEntity?.datas?.boxCode
            findViewById<TextView>(R.id.tvBoxInfoIMEI).text = infoEntity?.datas?.imeiCode
            findViewById<TextView>(R.id.tvBoxInfoMac).text = infoEntity?.datas?.boxMac
        }
    }

    override fun loadData() {

    }

    override fun createPresenter(): AnyPresenter {
        return AnyPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout has to exist before the base class runs, or its view lookups would return
        // null.
        setContentView(R.layout.act_box_base_info_main)
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setStatusBarDarkMode(this, true)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("BoxBaseInfoActivity")
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("BoxBaseInfoActivity")
        MobclickAgent.onResume(this)
    }
}
