/*
 * Renders one header row for a reward scheme in a vlayout list: the scheme name, a prize image,
 * the user's paid amount against a target (as a seek bar and as text), an action button and a
 * countdown to the scheme's end. Data arrives through two setters. setData supplies the navigation
 * entry, and setSchemeInfo supplies the scheme result, whose customsList JSON is parsed into
 * hongbaoInfo for the amounts, unit and image paths. Each setter triggers a full rebind, and
 * onBindViewHolder draws nothing until setData has supplied an entry. The last bound holder is
 * kept so resetTime can restart its countdown, and attaching or detaching the view starts or stops
 * that countdown.
 */
package com.daltavio.appMarket.ui.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.bumptech.glide.Glide
import com.daltavio.appMarket.R
import com.daltavio.appMarket.entity.HongBaoInfoEntity
import com.daltavio.appMarket.holder.EmptyMarker
import com.daltavio.appMarket.ui.widget.HongbaoDialog
import com.daltavio.base.entity.base.GetHongBaoResultBean
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.log.LogUtils
import com.daltavio.base.ui.adapter.SubAdapter
import com.daltavio.base.ui.widget.countdownview.CountdownConfig
import com.daltavio.base.ui.widget.countdownview.CountdownView
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.DateTimeUtils
import com.daltavio.base.utils.DateUtils
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.NavExtendParameterUtil
import com.zhy.autolayout.utils.AutoUtils
import org.greenrobot.eventbus.EventBus

/**
 * Passes the layout helper and item count to SubAdapter. The bind logic reads only the first task
 * of the scheme result and that task's first action.
 */
class HongBaoTopAdapter constructor(context: AppCompatActivity,  layoutHelper:  SingleLayoutHelper?,count:  Int) : SubAdapter(context,layoutHelper,count) {
    var context = context
    /**
     * Navigation entry that supplies the button text (subhead) and the navigation target; null
     * means bind draws nothing.
     */
    private var childsEntity: NavChildsEntity? = null
    private var hongBaoResultBean: GetHongBaoResultBean? = null
    /**
     * Starts as an empty entity and is replaced only when setSchemeInfo receives a non-null
     * customsList, so an earlier parse survives a later result that has none.
     */
    private var hongbaoInfo: HongBaoInfoEntity = HongBaoInfoEntity()

    /**
     * Holds whichever holder was bound last; resetTime reads it, so a bind must have happened
     * before resetTime runs.
     */
    private lateinit var navViewHolder: NavViewHolder

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Assigned before the null check, so even a bind that draws nothing updates the holder
        // resetTime will use.
        navViewHolder = holder as HongBaoTopAdapter.NavViewHolder
        if (childsEntity == null) {
            return
        }
        val resultBean = hongBaoResultBean
        navViewHolder.tvHbNavName.text = resultBean?.datas?.schemeName
        val datas = resultBean?.datas
        datas?.apply {
            val taskList = datas?.taskList
            taskList?.apply {
                // Progress, image and button are set only when there is at least one task with at
                // least one action.
                if (resultBean!!.datas!!.taskList.size > 0) {
                    if (resultBean!!.datas!!.taskList[0].actionList.size > 0) {
                        val nowProgress = resultBean!!.datas.taskList[0].actionList[0].userTotalPayAmount?.toDoubleOrNull() ?: 0.0
                        val maxProgress = hongbaoInfo.actionTotalAmount?.toDoubleOrNull() ?: 0.0
                        // Worked example: a paid amount of 30 against a target of 120 gives
                        // percent 25.0 and a seek bar progress of 25. A missing or non-numeric
                        // target becomes 0.0, so the division yields Infinity (or NaN when both
                        // are 0), which toInt turns into Int.MAX_VALUE or 0.
                        val percent = nowProgress / maxProgress * 100
                        val progress = percent.toInt()
                        LogUtils.d("mcdull", "$progress")

                        // The image depends on two checks on the first task. With no received
                        // rewards it is noPrize when there are no vouchers, else openedPrize; with
                        // received rewards it is prizeReceived when there are no vouchers, else
                        // openedPrize. A click listener is set only in the two openedPrize cases.
                        val userRewardReceiveList = taskList[0].userRewardReceiveList
                        val imgUrl =
                                if (userRewardReceiveList == null || userRewardReceiveList.isEmpty()) {
                                    val cVoucherList = taskList[0].cVoucherList
                                    if (cVoucherList == null || cVoucherList.isEmpty()) {
                                        hongbaoInfo.noPrize
                                    } else {
                                        navViewHolder.hbIcon.setOnClickListener(NoPrizeClickListener)
                                        hongbaoInfo.openedPrize
                                    }
                                } else {
                                    val cVoucherList = taskList[0].cVoucherList
                                    if (cVoucherList == null || cVoucherList.isEmpty()) {
                                        hongbaoInfo.prizeReceived
                                    } else {
                                        navViewHolder.hbIcon.setOnClickListener(PrizeReceivedClickListener)
                                        hongbaoInfo.openedPrize
                                    }
                                }
                        // The chosen path is passed through ApiUrls.toXFolderUrl before loading,
                        // and the same gray drawable is used while loading and on failure.
                        Glide.with(context)
                                .load(ApiUrls.toXFolderUrl(imgUrl))
                                .placeholder(com.daltavio.base.R.drawable.default_image_gray_corner_bigger_bg)
                                .error(com.daltavio.base.R.drawable.default_image_gray_corner_bigger_bg)
                                .into(navViewHolder.hbIcon)

                        // The listener reads hongBaoResultBean when tapped, not when bound, so a
                        // later setSchemeInfo changes which scheme and action the dialog opens
                        // with.
                        navViewHolder.tvProgress.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                val datas = hongBaoResultBean?.datas
                                val no = datas?.schemeNo
                                val action = datas?.taskList!![0].actionList[0]
                                HongbaoDialog.newInstance(no, action.actionNo, hongBaoResultBean).show(context.supportFragmentManager, "hongbaoDialog")
                            }
                        })
                        // The action button shows only while the target is not reached and the
                        // entry has a subhead, whose text it takes; at 100 percent or more it is
                        // hidden.
                        if (percent < 100) {
                            if (TextUtils.isEmpty(childsEntity?.subhead)) {
                                navViewHolder.btuConfirm.visibility = View.GONE
                            } else {
                                navViewHolder.btuConfirm.visibility = View.VISIBLE
                                navViewHolder.btuConfirm.text = childsEntity?.subhead
                            }

                        } else {
                            navViewHolder.btuConfirm.visibility = View.GONE
                        }
                        navViewHolder.seekBar.progress = progress
                        val currentPrice = resultBean?.datas?.taskList!![0].actionList[0].userTotalPayAmount
                        val neessPrice = hongbaoInfo.actionTotalAmount
                        // Missing amounts print as 0, so with no amounts the text shows 0/0.
                        val str_currentPrice = if (currentPrice.isNullOrEmpty()) "0" else currentPrice
                        val str_neessPrice = if (neessPrice.isNullOrEmpty()) "0" else neessPrice
                        val text: String = "订单进度 $str_currentPrice/$str_neessPrice >"
                        navViewHolder.tvProgress.text = text
                    }
                }
                // Price and unit come from the parsed customsList and are set whenever a task list
                // exists, even an empty one.
                navViewHolder.tvPrice.text = hongbaoInfo.amount
                navViewHolder.tvUnit.text = hongbaoInfo.unit
            }
        }
        resultBean?.datas?.apply {
            // An empty or missing end time leaves the countdown views untouched.
            if (resultBean?.datas?.dateEnd.isNullOrEmpty()) {
            } else {
                val end = DateUtils.parseToMillis(resultBean?.datas?.dateEnd, "yyyy-MM-dd HH:mm:ss")
                // Milliseconds until the end. For an end two hours ahead this is 7,200,000, which
                // starts the countdown and writes a formatted duration into tvDay.
                var leftTime = end - System.currentTimeMillis()
                val backgroundInfo = CountdownConfig.BackgroundInfo()
                var sized = backgroundInfo.setSize(AutoUtils.getPercentWidthSize(68).toFloat())
                var rounded = sized.setRadius(AutoUtils.getPercentWidthSize(4).toFloat())
                rounded.setShowDivisionLine(false)
                val config = CountdownConfig.Builder().setShowDay(true)
                        .setTimeTextSize(36f)
                        .setTimeTextColor(ContextCompat.getColor(context, R.color.white))
                        .setSuffixTextSize(36f)
                        .setSuffixTextColor(ContextCompat.getColor(context, R.color.common_black))
                        .setBackgroundInfo(backgroundInfo)
                        .setShowDay(false).build()
                // The config is rebuilt and applied on every bind, before deciding whether to
                // start the countdown.
                navViewHolder.countDownView.applyConfig(config)
                if (leftTime > 0) {
                    navViewHolder.countDownView.start(leftTime)
                    var timeRed = DateTimeUtils.formatDuration(leftTime, 1, false)
                    navViewHolder.tvDay.setText(timeRed)
                    navViewHolder.tvDayDes.text = "后结束"
                    navViewHolder.tvDayDes.setTextColor(Color.parseColor("#FF1314"))
                } else {
                    navViewHolder.tvDayDes.text = "已结束"
                    navViewHolder.tvDayDes.setTextColor(Color.parseColor("#999999"))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val navView = LayoutInflater.from(context).inflate(R.layout.item_hb_head_item, parent, false)
        return NavViewHolder(navView)
    }


    /**
     * Recomputes the remaining time on attach because detach stops the countdown; a scheme that
     * has already ended is left as it is.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is NavViewHolder) {
            val resultBean = hongBaoResultBean
            val end = DateUtils.parseToMillis(resultBean?.datas?.dateEnd, "yyyy-MM-dd HH:mm:ss")
            var leftTime = end - System.currentTimeMillis()
            if (leftTime > 0) {
                holder.refreshTime(leftTime)
            }
        }

    }
    /**
     * Stops the countdown while the row is off screen; onViewAttachedToWindow restarts it from the
     * current time.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is NavViewHolder) {
            holder.countDownView.stop()
        }
    }
    /**
     * Rebinds everything; until this is called, bind returns without drawing.
     */
    fun setData(childsEntity: NavChildsEntity) {
        this.childsEntity = childsEntity
        notifyDataSetChanged()
    }

    /**
     * Stores the result and, when customsList is present, parses that JSON string into hongbaoInfo
     * before rebinding.
     */
    fun setSchemeInfo(entity: GetHongBaoResultBean) {
        this.hongBaoResultBean = entity
        if (entity.datas.customsList != null) {
            val string = entity.datas.customsList
            val objectTest = JsonUtils.fromJson<HongBaoInfoEntity>(string, HongBaoInfoEntity::class.java)
            this.hongbaoInfo = objectTest
        }
        notifyDataSetChanged()
    }
    /**
     * This restarts the countdown on the most recently bound holder. It does nothing once the end
     * time has passed, or before an end time has arrived.
     */
    fun resetTime(){
        var holder=navViewHolder
        // Unlike the attach path, this also requires a non-empty end time before parsing it.
        if (holder is NavViewHolder && !hongBaoResultBean?.datas?.dateEnd.isNullOrEmpty()) {
            val resultBean = hongBaoResultBean
            val end = DateUtils.parseToMillis(resultBean?.datas?.dateEnd, "yyyy-MM-dd HH:mm:ss")
            var leftTime = end - System.currentTimeMillis()
            if (leftTime > 0) {
                navViewHolder.refreshTime(leftTime)
            }
        }

    }
    /**
     * Looks up the header's views once, and sets the button and seek bar listeners here so they
     * are not reattached on every bind.
     */
    inner class NavViewHolder constructor(item: View) : RecyclerView.ViewHolder(item) {
        var item = item
        var hbIcon: ImageView
        var seekBar: SeekBar
        var tvDay: TextView
        var countDownView: CountdownView
        var tvProgress: TextView
        var tvHbNavName: TextView
        var tvPrice: TextView
        var btuConfirm: Button
        var tvUnit: TextView
        var tvDayDes: TextView

        init {
            // Scales the inflated layout with AutoUtils before its children are looked up.
            AutoUtils.auto(item)
            hbIcon = itemView.findViewById(R.id.hbIcon)
            seekBar = itemView.findViewById(R.id.seekBar)
            seekBar.setOnTouchListener(ConsumeTouchListener())
            tvDay = itemView.findViewById(R.id.tvDay)
            countDownView = item.findViewById(R.id.countDownView)
            tvProgress = item.findViewById(R.id.tvProgress)
            tvHbNavName = itemView.findViewById(R.id.tvHbNavName)
            tvPrice = itemView.findViewById(R.id.tvPrice)
            btuConfirm = itemView.findViewById(R.id.btuConfirm)
            btuConfirm.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Reads the adapter's childsEntity at click time, so it follows the latest
                    // setData.
                    NavExtendParameterUtil.navigateByEntity(context, childsEntity)
                }
            })
            tvUnit = itemView.findViewById(R.id.tvUnit)
            tvDayDes = itemView.findViewById(R.id.tvDayDes)
        }

        /**
         * Starts the countdown for a positive remaining time; zero or less stops it and shows all
         * zeros.
         */
        fun refreshTime(leftTime:Long){
                LogUtils.d("refreshTime:" + leftTime)
                if (leftTime > 0) {
                    countDownView.start(leftTime)
                } else {
                    countDownView.stop()
                    countDownView.showAllZero()
                }
        }

        // The seek bar only displays progress, so all touches are swallowed.
        private inner class ConsumeTouchListener : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return true
            }
        }

    }

    /**
     * Attached to hbIcon when the first task has vouchers but no received rewards; a tap only
     * posts an EmptyMarker event.
     */
    private object NoPrizeClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            EventBus.getDefault().post(EmptyMarker())
        }

    }

    /**
     * Attached when the first task has both received rewards and vouchers; it posts the same
     * EmptyMarker event as the other listener.
     */
    private object PrizeReceivedClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            EventBus.getDefault().post(EmptyMarker())
        }
    }


}
