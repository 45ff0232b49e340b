/*
 * Shows the settlement details of one task that the caller passes in as a serialized DatasBean
 * under the "taskIndetailsItem" intent extra. initVariables reads that extra and then calls
 * setDetailsData, which fills the status block, dates, commission, logo and up to two item rows,
 * and wires the support buttons. No data is fetched here, and no presenter is used. onResume and
 * onPause report page start and end to Umeng analytics.
 */
package com.daltavio.appMarket.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.chenenyu.router.annotation.Route
import com.daltavio.appMarket.R
import com.daltavio.base.AnyPresenter
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.appMarket.QueryTaskIndetailsResultEntiy.DatasBeanX.DatasBean
import com.daltavio.base.ui.activity.X5BrowserActivity
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.DeviceUtil
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.act_taskin_details.*

/**
 * 任务结算明细
 */
@Route(value = ["TaskInDetailsActivity"])
class TaskInDetailsActivity : BaseActivity<Any, AnyPresenter>() {

    // Stays null if the extra is missing or is not a DatasBean, because the safe cast yields null
    // instead of throwing.
    private var taskIndetailsResultEntiy: DatasBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so views looked up during the base class's
        // onCreate already exist.
        setContentView(R.layout.act_taskin_details)
        super.onCreate(savedInstanceState)
    }

    override fun initVariables() {
        // Any failure while reading the extra or binding views is printed and swallowed, which can
        // leave the screen partly filled.
        try{
            val intent: Intent? = getIntent()
            if (intent != null) {
                taskIndetailsResultEntiy = intent?.getSerializableExtra("taskIndetailsItem") as? DatasBean
            }

            setDetailsData()
        }catch (t:Throwable){
            t.printStackTrace()
        }

    }

    private fun setDetailsData(){
       if(taskIndetailsResultEntiy!=null){
           // Status "0" is pending and hides the settlement-date row. "1" is settled and shows
           // enterTime. "9" is invalid. Any other value, null included, matches no branch, so the
           // status views keep their layout defaults.
           when(taskIndetailsResultEntiy?.status){
               "0"->{
                   rl_settle_date.visibility= View.GONE
                   iv_details_status.setBackgroundResource(R.mipmap.ic_settle_wait)
                   tv_details_status.text="待结算"
                   tv_details_tips.text = "客官，您的佣金正在抓紧结算中"
                   tv_settle_date.text = ""
               }
               "1"->{
                   rl_settle_date.visibility= View.VISIBLE
                   iv_details_status.setBackgroundResource(R.mipmap.ic_settle_finish)
                   // Calling toString on a nullable value shows the text "null" when enterTime is
                   // absent.
                   tv_settle_date.text = taskIndetailsResultEntiy?.enterTime.toString()
                   tv_details_status.text="已结算"
                   tv_details_tips.text = "客官，您的佣金已结算，请查收"
               }
               "9"->{
                   rl_settle_date.visibility= View.GONE
                   iv_details_status.setBackgroundResource(R.mipmap.ic_settle_invalid)
                   tv_details_status.text="失效"
                   tv_settle_date.text = ""
                   tv_details_tips.text = ""
               }
           }
           tv_order_date.text = taskIndetailsResultEntiy?.taskTime.toString()
           // For example, a sumCommissionAmount of 12.5 shows "¥12.5", and a null amount shows
           // "¥null".
           tv_commission.text = "¥"+ taskIndetailsResultEntiy?.sumCommissionAmount.toString()

           Glide
                   .with(this)
               .load(ApiUrls.toXFolderUrl(taskIndetailsResultEntiy?.taskLogoUrl))
               .placeholder(com.daltavio.base.R.drawable.default_image_gray_corner_bigger_bg)
               .error(com.daltavio.base.R.drawable.default_image_gray_corner_bigger_bg)
               .into(taskIcon)

           taskName.text = taskIndetailsResultEntiy?.taskName.toString()
           tv_qq_server.setOnClickListener {
               // Opens the in-app browser, passing the page title and the chat URL as extras.
               val intent = Intent(this@TaskInDetailsActivity,X5BrowserActivity::class.java)
               intent.putExtra("title","云客服")
               intent.putExtra("pushUrl","https://webchat.7moor.com/wapchat.html?accessId=YOUR_ACCESS_ID&fromUrl=http://APP&urlTitle=")
               startActivity(intent)
           }
           tv_server_phone.setOnClickListener{
               DeviceUtil.dialPhone(this, "4000000000")
           }
           try {


           // At most two item rows are filled. Row 2 is hidden when there is only one item. An
           // empty list leaves both rows untouched. Exceptions here are dropped silently.
           if (taskIndetailsResultEntiy?.items != null) {
               if (taskIndetailsResultEntiy!!.items.size > 0) {
                   taskDetailsItemName1.text = taskIndetailsResultEntiy!!.items[0].type
                   // Prefixing "" turns numeric fields into text. A null field becomes "null".
                   tvWaitNum1.text = "" + taskIndetailsResultEntiy!!.items[0].waitNum
                   tvEnterNum1.text = "" + taskIndetailsResultEntiy!!.items[0].enterNum
                   tvPrice1.text = "" + taskIndetailsResultEntiy!!.items[0].price
                   tvCommissionAmount1.text = "" + taskIndetailsResultEntiy!!.items[0].commissionAmount
                   if (taskIndetailsResultEntiy!!.items.size >= 2) {
                       taskDetailsItemName2.text = taskIndetailsResultEntiy!!.items[1].type
                       tvWaitNum2.text = "" + taskIndetailsResultEntiy!!.items[1].waitNum
                       tvEnterNum2.text = "" + taskIndetailsResultEntiy!!.items[1].enterNum
                       tvPrice2.text = "" + taskIndetailsResultEntiy!!.items[1].price
                       tvCommissionAmount2.text = "" + taskIndetailsResultEntiy!!.items[1].commissionAmount
                   } else {
                       lyTaskDetailsType2.visibility = View.GONE
                   }

               }
           }}catch (e:Exception){}
       }
    }

    override fun initViews() {
        toolbar_title_tv.text = "结算明细"
        toolbar_back_layout.setOnClickListener {
            finish()
        }
    }

    // Left empty because every value shown comes from the intent.
    override fun loadData() {
    }

    override fun onPause() {
        super.onPause()
        // Ends the page tracking that onResume started, keeping the start and end calls paired.
        MobclickAgent.onPageEnd("TaskInDetailsActivity");
        MobclickAgent.onPause(this);

    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("TaskInDetailsActivity");
        MobclickAgent.onResume(this);

    }

    override fun createPresenter(): AnyPresenter?{
        // Returning null means this screen has no presenter.
        return null
    }
}
