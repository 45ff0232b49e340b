/*
 * Shows the audit details of one task, which arrives as JSON in the "detail_item" intent extra.
 * initViews parses the task into the task field, and initListeners then reads that field to fill
 * the toolbar and every text view.
 */
package com.daltavio.appMarket.ui.activity

import android.os.Bundle
import com.daltavio.appMarket.R
import com.daltavio.appMarket.presenter.EmptyPresenter
import com.daltavio.base.BaseActivity
import com.daltavio.base.entity.appMarket.MyTaskListResultEntity
import com.daltavio.base.utils.JsonUtils
import kotlinx.android.synthetic.main.activity_settle_detail.*

class SettleDetailActivity : BaseActivity<Any, EmptyPresenter>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_settle_detail)
        super.onCreate(savedInstanceState)
    }

    override fun createPresenter(): EmptyPresenter = EmptyPresenter()

    override fun loadData() {
    }

    private var task : MyTaskListResultEntity.Data? = null

    override fun initViews() {
        if (intent != null) {
            // If the intent is null, task stays null and each later task!! throws.
            task = JsonUtils.fromJson(intent.getStringExtra("detail_item"), MyTaskListResultEntity.Data::class.java)
        }
    }

    override fun initListeners() {
        toolbar_back_layout.setOnClickListener { finish() }
        toolbar_title_tv.text = "审核详情"
        tvTaskName.text = task!!.taskName
        // Joins the first reward detail of every config with " + ", dropping the trailing separator
        var reward = ""
        try{
            task!!.rewardConfigList.forEach({
                reward = reward + it.combiList[0].rdetailList[0].rdetailNum + it.combiList[0].rdetailList[0].rdetailRemark + " + "
            })
            reward.let {
                if (it.endsWith("+ ")){
                    // Example: configs giving "5元" and "2积分" build "5元 + 2积分 + ". Cutting the last
                    // two characters leaves "5元 + 2积分 " with its trailing space kept.
                    reward = reward.subSequence(0, reward.length - 2).toString()
                }
            }
        } catch (ex: Exception) {
            // Any failure replaces the whole reward text with "0 元", such as a null task or list,
            // or an empty combiList or rdetailList making index 0 throw.
            reward = "0 元"
        }
        tvTaskReward.text = reward
        tvTaskStatus.text = task!!.auditStatus
        tvTaskId.text = task!!.taskId
        tvTaskCreateTime.text = task!!.createTime
        tvTaskSettleTime.text = task!!.auditTime
        // Replaces the raw status code set above with a label for codes 1 to 3. Any other code
        // stays shown as the raw value.
        when(task!!.auditStatus) {
            "1" -> tvTaskStatus.text = "待结算"
            "2" -> tvTaskStatus.text = "已结算"
            "3" -> tvTaskStatus.text = "失效"
        }


    }
}
