/*
 * Shows a single loading, error or empty-data item in a vlayout list, built on SubAdapter. The
 * item is inflated in onCreateViewHolder, and onBindViewHolder stores the bound NavViewHolder in
 * the shared holder field. The show* methods only change visibility, icon and text on that stored
 * holder, so they take effect only after at least one bind. A retry tap switches the item to the
 * progress state and then calls the OnRetryListener. The caller answers that by calling one of the
 * show* methods.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.daltavio.appMarket.R
import com.daltavio.base.log.LogUtils
import com.daltavio.base.ui.adapter.SubAdapter
import com.zhy.autolayout.AutoFrameLayout
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout
import com.zhy.autolayout.utils.AutoUtils

class NavLoadingAdapter(context: Context, helper: SingleLayoutHelper?, count: Int) :
    SubAdapter(context, helper, count) {
    var context: Context = context
    var listener: OnRetryListener? = null
    /**
     * Item height in pixels, applied on bind only when it is above 0. At 0 or below, the item
     * keeps the height from the inflated layout.
     */
    var height: Int = 0
    /**
     * The holder from the most recent bind, which every show* method acts on. It is null until the
     * first bind, so show* calls made before then do nothing.
     */
    private var holder: NavViewHolder? = null

    /**
     * Hides only the outer layout_progess. The inner progress and content containers keep their
     * last visibility, so a later error state shows whichever of them was last set.
     */
    fun showContent() {
        if (holder != null) {
            if (holder!!.layout_progess != null) {
                holder!!.layout_progess!!.visibility = View.GONE
            }
        }
    }

    /**
     * Turns the item into the network-error page: the outer layout is visible, the spinner
     * container hidden and the content container shown. The icon and both texts are filled from
     * resources, and the retry button is made visible.
     */
    fun showNetworkError() {
        if (holder != null) {
            if (holder!!.layout_progess != null) {
                holder!!.layout_progess!!.visibility = View.VISIBLE
            }
        }
        if (holder != null) {
            if (holder!!.ll_progress_container != null) {
                holder!!.ll_progress_container!!.visibility = View.GONE
            }
        }
        if (holder != null) {
            if (holder!!.fl_content_container != null) {
                holder!!.fl_content_container!!.visibility = View.VISIBLE
            }
        }
        if (holder != null) {
            if (holder!!.iv_progress_warning != null) {
                holder!!.iv_progress_warning!!.setImageResource(R.mipmap.common_network_warning_icon)
            }
        }
        if (holder != null) {
            if (holder!!.tv_empty != null) {
                holder!!.tv_empty!!.text =
                    context.resources.getString(R.string.app_network_exception)
            }
        }
        if (holder != null) {
            if (holder!!.tv_extra_tips != null) {
                holder!!.tv_extra_tips!!.text =
                    context.resources.getString(R.string.app_network_exception_description)
            }
        }
        if (holder != null) {
            if (holder!!.btn_retry != null) {
                holder!!.btn_retry!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Same layout switch as the network-error state, but with the no-data icon and texts.
     * btn_retry is not touched, so it keeps whatever visibility it had before.
     */
    fun showNoData() {
        if (holder != null) {
            if (holder!!.layout_progess != null) {
                holder!!.layout_progess!!.visibility = View.VISIBLE
            }
        }
        if (holder != null) {
            if (holder!!.ll_progress_container != null) {
                holder!!.ll_progress_container?.visibility = View.GONE
            }
        }
        if (holder != null) {
            if (holder!!.fl_content_container != null) {
                holder!!.fl_content_container?.visibility = View.VISIBLE
            }
        }
        if (holder != null) {
            if (holder!!.iv_progress_warning != null) {
                holder!!.iv_progress_warning?.setImageResource(R.mipmap.common_nodata_warning_icon)
            }
        }
        if (holder != null) {
            if (holder!!.tv_empty != null) {
                holder!!.tv_empty?.text =
                        context.resources.getString(R.string.app_data_nodata)
            }
        }
        if (holder != null) {
            if (holder!!.tv_extra_tips != null) {
                holder!!.tv_extra_tips?.text =
                        context.resources.getString(R.string.app_data_null_exception)
            }
        }
    }

    /**
     * Uses the same icon and visibility changes as showNoData, with the general data-exception
     * strings instead. btn_retry is left as it was.
     */
    fun showNomalError() {
        if (holder != null) {
            if (holder!!.layout_progess != null) {
                holder!!.layout_progess!!.visibility = View.VISIBLE
            }
        }
        if (holder != null) {
            if (holder!!.ll_progress_container != null) {
                holder!!.ll_progress_container?.visibility = View.GONE
            }
        }
        if (holder != null) {
            if (holder!!.fl_content_container != null) {
                holder!!.fl_content_container?.visibility = View.VISIBLE
            }
        }
        if (holder != null) {
            if (holder!!.iv_progress_warning != null) {
                holder!!.iv_progress_warning?.setImageResource(R.mipmap.common_nodata_warning_icon)
            }
        }
        if (holder != null) {
            if (holder!!.tv_empty != null) {
                holder!!.tv_empty?.text =
                        context.resources.getString(R.string.app_data_exception)
            }
        }
        if (holder != null) {
            if (holder!!.tv_extra_tips != null) {
                holder!!.tv_extra_tips?.text =
                        context.resources.getString(R.string.app_data_exception_description)
            }
        }
    }

    /**
     * Swaps the content container for the spinner container. It does not change layout_progess, so
     * after showContent the spinner stays hidden until an error state shows the outer layout
     * again.
     */
    fun showProgress() {
        if (holder != null) {
            if (holder!!.ll_progress_container != null) {
                holder!!.ll_progress_container!!.visibility = View.VISIBLE
            }
        }
        if (holder != null) {
            if (holder!!.fl_content_container != null) {
                holder!!.fl_content_container!!.visibility = View.GONE
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        try {
            // The cast fails for any holder that is not a NavViewHolder. The throwable is caught
            // below and only logged, so that bind changes nothing.
            this.holder = holder as NavViewHolder

            //首页底部再次刷新时动态改变控件高度
            if (height > 0) {
                // Example: after setBoxNavLoadingHeight(600), each later bind sets the item's
                // layout height to 600 px and reassigns the params so the change is applied.
                val layoutParams = holder.itemView.layoutParams
                layoutParams.height = height
                holder.itemView.layoutParams = layoutParams
            }
            // Without a listener the tap does nothing. With one, the spinner is shown before
            // onClickRetry runs, so the caller's result can replace it.
            holder.btn_retry!!.setOnClickListener {
                if (listener != null) {
                    showProgress()
                    listener!!.onClickRetry()
                }
            }
        } catch (e: Throwable) {
            LogUtils.log(Log.getStackTraceString(e))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false, so the view gets layout params from the parent but is added by
        // RecyclerView itself. The bind step relies on those params to change the height.
        val view = LayoutInflater.from(context).inflate(R.layout.nav_loading, parent, false)
        return NavViewHolder(view)
    }

    /**
     * Only stores the value and does not request a rebind, so the new height takes effect on the
     * next onBindViewHolder.
     */
    fun setBoxNavLoadingHeight(height: Int) {
        this.height = height
    }

    interface OnRetryListener {
        fun onClickRetry()
    }

    class NavViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var item: View = item
        var layout_progess: AutoRelativeLayout
        var ll_progress_container: AutoLinearLayout
        var fl_content_container: AutoFrameLayout
        var iv_progress_warning: ImageView
        var tv_empty: TextView
        var tv_extra_tips: TextView
        var btn_retry: TextView

        init {
            // AutoUtils.auto runs on the inflated view before the child lookups below.
            AutoUtils.auto(item)
            layout_progess = itemView.findViewById(R.id.layout_progess)
            ll_progress_container = itemView.findViewById(R.id.ll_progress_container)
            fl_content_container = itemView.findViewById(R.id.fl_content_container)
            iv_progress_warning = itemView.findViewById(R.id.iv_progress_warning)
            tv_empty = itemView.findViewById(R.id.tv_empty)
            tv_extra_tips = itemView.findViewById(R.id.tv_extra_tips)
            btn_retry = itemView.findViewById(R.id.btn_retry)
        }
    }
}
