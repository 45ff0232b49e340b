/*
 * Shows account entries in a RecyclerView with pinned headers and lets the user edit or delete
 * each one. The entries come as one flat list where each item is either a category title row or an
 * account row, and setData replaces that list. Binding an account row attaches edit and delete
 * click handlers. Edit opens AccountEditDialogFragment, and its success call returns to
 * onAccountEditSuccess. Delete asks for confirmation, shows the shared progress indicator and
 * calls the delete API. Both paths report their outcome only through the listener registered with
 * setOnAccountOperateSuccessListener, and neither changes the list here.
 */
package com.daltavio.mine.ui.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.daltavio.base.entity.base.AccountDeteteParamEntity
import com.daltavio.base.entity.base.AccountOperateResultEntity
import com.daltavio.base.entity.base.RechargeNumBoxResultEntity
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ApiCallHelper
import com.daltavio.base.network.ResponseCallback
import com.daltavio.base.network.ResponseException
import com.daltavio.base.ui.fragement.AccountEditDialogFragment
import com.daltavio.base.ui.widget.CustomViewDialog
import com.daltavio.base.ui.widget.ACProgress.ACProgressFlower
import com.daltavio.base.ui.widget.pinnedheader.PinnedHeaderAdapter
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.DialogUtils
import com.daltavio.base.utils.ViewUtils
import com.daltavio.mine.R
import com.zhy.autolayout.utils.AutoUtils

/**
 * mContext is used for inflating rows, Glide loads, dialogs and toasts, and fm is the manager the
 * edit dialog is shown on.
 */
class NumBoxListAdapter(
    private val mContext: Context,
    private var fm: FragmentManager
) :
    PinnedHeaderAdapter<RecyclerView.ViewHolder>(), AccountEditDialogFragment.OnAccountEditSuccessListener {
    /**
     * Holds title rows and account rows together in display order, so an adapter position indexes
     * it directly for view type, binding and header checks.
     */
    private val mDataList = ArrayList<RechargeNumBoxResultEntity.Data.Result>()
    /**
     * Created lazily on the first showLoading call and then reused, because hideLoading dismisses
     * it without clearing the reference.
     */
    private var progressHUD: ACProgressFlower? = null
    /**
     * Keeps the most recently opened edit dialog so onAccountEditSuccess can dismiss it; each edit
     * click replaces it.
     */
    private var dialogFragment: AccountEditDialogFragment? = null
    /**
     * While this is null, edit and delete outcomes are not reported to anyone.
     */
    private var operateListener: OnAccountOperateSuccessListener? = null

    override fun getItemCount(): Int {
        return mDataList.size
    }

    /**
     * Only false gives a content row; any other value of isFirstType gives a title row.
     */
    override fun getItemViewType(position: Int): Int {
        // 0代表标题类型，1代表内容类型
        return when (mDataList[position].isFirstType) {
            false -> TYPE_CONTENT
            else -> TYPE_TITLE
        }
    }

    /**
     * The edit dialog calls this after its save succeeds, because the adapter registers itself on
     * the dialog; mDataList is not touched here.
     */
    override fun onAccountEditSuccess() {
        dialogFragment?.dismiss()
        operateListener?.onOperateSuccess(true)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any exception while binding, such as an index or cast mismatch, is only logged, so the
        // row may stay partly bound instead of crashing the list.
        try {
            val result = mDataList[position]
            if (getItemViewType(position) == TYPE_TITLE) {
                (holder as TitleHolder).tvCategoryTitle.text = result.subTypeName
            } else {
                // The cast smart-casts holder, so the following lines use the ContentHolder views
                // directly.
                holder as ContentHolder
                //1.加载图片
                Glide.with(mContext)
                    .load(ApiUrls.toXFolderUrl(result.subTypeIconUrl))
                    .placeholder(R.drawable.default_image_gray_rectangle_bg)
                    .error(R.drawable.default_image_gray_rectangle_bg)
                    .into(holder.ivRechargePic)
                //2.加载正文内容
                if (result.subTypeName == null) {
                    // Writes into the shared entity so the concatenation below never shows the
                    // literal text "null" for a missing sub type name.
                    result.subTypeName = ""
                }

                // Travel entries show the travel number and the ID card name. Other entries show
                // accountNo, and a name such as "A" with accountName "B" becomes "A (B)".
                if (result.typeCode == "travelInfo") {
                    holder.tvRechargeNum.text = result.travelNo
                    holder.tvOperatorAndName.text = result.idCardName
                } else {
                    if (!TextUtils.isEmpty(result.accountName)) {
                        holder.tvOperatorAndName.text = result.subTypeName + " (" + result.accountName + ")"
                    } else {
                        holder.tvOperatorAndName.text = result.subTypeName
                    }
                    holder.tvRechargeNum.text = result.accountNo
                }

                //3.加载背景,圆角或带有分割线的背景
                if (result.itemBgType != null) {
                    // Holders are recycled, so every branch sets both the background and the
                    // divider visibility; otherwise a previous row's corners or line would carry
                    // over. The shapes with rounded bottom corners hide the divider.
                    when (result.itemBgType) {
                        BG_TOP_CORNER -> {
                            //顶部为圆角的背景
                            holder.itemView.setBackgroundResource(R.drawable.bg_shape_white_corner_top_18)
                            holder.bottomLine.visibility = View.VISIBLE
                        }
                        BG_BOTTOM_CORNER -> {
                            //底部为圆角的背景，去除分割线
                            holder.itemView.setBackgroundResource(R.drawable.bg_shape_white_corner_bottom_18)
                            holder.bottomLine.visibility = View.GONE
                        }
                        BG_RECTANGLE -> {
                            //矩形背景，带有底部分割线
                            holder.itemView.setBackgroundResource(R.color.white)
                            holder.bottomLine.visibility = View.VISIBLE
                        }
                        BG_ALL_CORNER -> {
                            //全部为圆角的背景
                            holder.itemView.setBackgroundResource(R.drawable.bg_shape_white_corner_18)
                            holder.bottomLine.visibility = View.GONE
                        }
                        else -> {
                            // An itemBgType that matches none of the BG_ constants falls back to a
                            // plain white row with a divider, the same as a null type.
                            holder.itemView.setBackgroundResource(R.color.white)
                            holder.bottomLine.visibility = View.VISIBLE
                        }
                    }
                } else {
                    holder.itemView.setBackgroundResource(R.color.white)
                    holder.bottomLine.visibility = View.VISIBLE
                }

                // A new listener is set on every bind, capturing this bind's position and entry,
                // so a recycled holder never acts on its previous entry.
                holder.ivEdit.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        dialogFragment = AccountEditDialogFragment.newInstance(
                            position,
                            result.accountId,
                            result.accountNo,
                            result.accountName,
                            result.idCardName,
                            result.idCardNo,
                            result.travelNo,
                            result.typeCode,
                            result.subTypeCode,
                            result.subTypeName
                        )
                        dialogFragment?.setOnAccountSetSuccessListener(this@NumBoxListAdapter)
                        dialogFragment?.show(fm, "accountEdit")
                    }
                })

                // A delete request is sent only after the user confirms. Cancel just closes the
                // dialog.
                holder.ivDelete.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        val dialog = CustomViewDialog(mContext)
                        dialog.setDialogLogo(R.mipmap.ic_order_remove) //删除
                        dialog.setMessage("确认是否删除号箱号码？")
                        dialog.setYesButtonListener(
                            "确定",
                            object : CustomViewDialog.OnYesClickListener {
                                override fun onYesClick() {
                                    DialogUtils.dismissDialog(dialog)
                                    // The indicator is shown before the request and hidden in both
                                    // callbacks of deleteAccount.
                                    showLoading()
                                    deleteAccount(result)

                                }
                            })
                        dialog.setNoButtonListener("取消", object : CustomViewDialog.OnNoClickListener {
                            override fun onNoClick() {
                                DialogUtils.dismissDialog(dialog)
                            }
                        })
                        DialogUtils.showDialog(dialog, mContext)
                    }
                })
            }
        } catch (e: Exception) {
            // The error is logged with its full stack trace and the bind carries on silently.
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type from getItemViewType picks the layout, and TYPE_CONTENT or any other value
        // inflates the account row.
        return if (viewType == TYPE_TITLE) {
            TitleHolder(
                LayoutInflater.from(mContext).inflate(
                    R.layout.item_num_box_title,
                    parent, false
                )
            )
        } else {
            ContentHolder(
                LayoutInflater.from(mContext).inflate(
                    R.layout.item_num_box_content,
                    parent, false
                )
            )
        }

    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * show until setData is called again. notifyDataSetChanged then rebinds every row.
     */
    fun setData(dataList: List<RechargeNumBoxResultEntity.Data.Result>) {
        mDataList.clear()
        mDataList.addAll(dataList)

        notifyDataSetChanged()
    }

    fun setOnAccountOperateSuccessListener(mListener: OnAccountOperateSuccessListener) {
        this.operateListener = mListener
    }

    /**
     * The instance is kept so the next showLoading reuses it.
     */
    private fun hideLoading() {
        if (null != progressHUD) {
            progressHUD?.dismiss()
        }
    }

    /**
     * Size values go through AutoUtils.getPercentWidthSize so the indicator scales with the screen
     * width like the rest of the layout.
     */
    private fun showLoading() {
        if (null == progressHUD) {
            progressHUD = ACProgressFlower.Builder(mContext)
                .direction(100)
                .themeColor(Color.WHITE)
                .textMarginTop(AutoUtils.getPercentWidthSize(45))
                .petalThickness(AutoUtils.getPercentWidthSize(9))
                .textSize(AutoUtils.getPercentWidthSize(40))
                .text("正在请求..")
                .fadeColor(Color.DKGRAY)
                .build()
        }
        progressHUD?.show()
    }

    /**
     * Init blocks run in source order, so AutoUtils.auto rescales the inflated row before its
     * views are looked up.
     */
    class TitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            AutoUtils.auto(itemView)
        }

        var tvCategoryTitle: TextView

        init {
            tvCategoryTitle = itemView.findViewById(R.id.tvCategoryTitle)
        }
    }

    /**
     * The bold style on tvRechargeNum is applied once when the holder is created, since bind never
     * resets it.
     */
    class ContentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            AutoUtils.auto(itemView)
        }

        var ivRechargePic: ImageView
        var tvOperatorAndName: TextView
        var tvRechargeNum: TextView
        var ivEdit: ImageView
        var ivDelete: ImageView
        var bottomLine: View
        init {
            ivRechargePic = itemView.findViewById(R.id.ivRechargePic)
            tvOperatorAndName = itemView.findViewById(R.id.tvOperatorAndName)
            tvRechargeNum = itemView.findViewById(R.id.tvRechargeNum)
            ViewUtils.setMiddleBoldText(tvRechargeNum)
            ivEdit = itemView.findViewById(R.id.ivEdit)
            ivDelete = itemView.findViewById(R.id.ivDelete)
            bottomLine = itemView.findViewById(R.id.bottomLine)
        }
    }
    /**
     * The pinned header base class asks this for each position, and title rows are the headers,
     * using the same rule as getItemViewType.
     */
    override fun isHeaderPosition(position: Int): Boolean {
        return getItemViewType(position) == TYPE_TITLE
    }

    /**
     * Returns an empty string when there is no user, value object or token, so the request is
     * still sent, just without a token.
     */
    private fun getAuthToken(): String {
        return GlobalVariables.getInstance().userEntity?.valueObject?.authToken ?: ""
    }

    /**
     * 删除号箱号码
     */
    private fun deleteAccount(result: RechargeNumBoxResultEntity.Data.Result) {
        // The request carries only the entry's accountId and the current operator id.
        val deleteParam = AccountDeteteParamEntity(result.accountId, GlobalVariables.getInstance().operUserId)
        // The row is not removed from mDataList here, so whatever the listener's owner does on
        // success decides what the list shows.
        ApiCallHelper.deleteAccountInfo(getAuthToken(), deleteParam, object : ResponseCallback<AccountOperateResultEntity>() {
            override fun onSuccess(response: AccountOperateResultEntity) {
                hideLoading()
                // A response without success == true hides the loading indicator, shows the same
                // notice as a failure and notifies the owner with success = false.
                if (response.success == true) {
                    operateListener?.onOperateSuccess(true)
                } else {
                    Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show()
                    operateListener?.onOperateSuccess(false)
                }
            }

            // On failure the indicator is hidden, the user sees a short notice and the owner is
            // notified with success = false.
            override fun onFailure(e: ResponseException) {
                hideLoading()
                Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show()
                operateListener?.onOperateSuccess(false)
            }
        })
    }

    /**
     * Reports true after an edit succeeds or a delete succeeds, and false after a delete fails or
     * is rejected.
     */
    interface OnAccountOperateSuccessListener {
        fun onOperateSuccess(success:Boolean)
    }
    companion object {
        /**
         * These values are what getItemViewType returns and what onCreateViewHolder switches on.
         */
        private const val TYPE_TITLE = 0
        private const val TYPE_CONTENT = 1

        /**
         * Public so that code building the entries can set itemBgType to these strings. The
         * binding compares by string equality.
         */
        const val BG_ALL_CORNER = "all_corner"
        const val BG_TOP_CORNER = "top_corner"
        const val BG_BOTTOM_CORNER = "bottom_corner"
        const val BG_RECTANGLE = "rectangle"
    }

}
