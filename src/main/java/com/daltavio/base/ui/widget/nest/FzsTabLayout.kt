/*
 * A tab layout that subscribes itself to the default EventBus when it is built. It passes matching
 * events on to its listeners on the main thread. Position events are handled only when their
 * origin equals this layout's origin. Index events go to the tab-selected listener. The owner must
 * call the unregister method when finished, because until then the bus keeps a reference to this
 * view.
 */
package com.daltavio.base.ui.widget.nest

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.tabs.TabLayout
import com.daltavio.base.event.PositionViewEvent
import com.daltavio.base.event.IndexEvent
import com.daltavio.base.utils.Interface.ItemOnClickListener
import com.daltavio.base.utils.Interface.StickyListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FzsTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : TabLayout(context, attrs, defStyle) {

    private var origin: String = ""
    private var stickyListener: StickyListener? = null
    private var tabSelectedListener: ItemOnClickListener? = null

    init {
        // Checking first avoids the exception EventBus throws when the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    fun onDestory() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    /**
     * 是否开启自己监听自己是否需要粘贴
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIsStickyEvent(event: PositionViewEvent?) {
        // Origin starts empty, so before the origin setter is called, only events with an empty
        // origin get through.
        if(event==null||event.origin!=origin){
            return
        }
        // A visible event with position 2 calls onPageSelected(2). A visible event with -1 calls
        // onItemClick(-1, view). Any event that is not visible goes to onItemLongClick, whatever
        // its position.
        if(event.visible){
            if(event.position>=0){
                stickyListener?.onPageSelected(event.position)
            }else{
                stickyListener?.onItemClick(event.position,event.view)
            }
        }else if(!event.visible){
            stickyListener?.onItemLongClick(event.position, event.view)
        }
    }

    /**
     * 是否开启tab是否已经选中
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabSelectedEvent(event: IndexEvent?) {
        event?:return
        // Negative indexes are dropped.
        if(event.index>=0){
            tabSelectedListener?.onIndexChanged(event.index)
        }
    }

    fun setOnStickLisener(stickyListener: StickyListener) {
        this.stickyListener = stickyListener
    }

    fun setOrigin(origin: String) {
        this.origin = origin
    }

    fun setTabSelectedListener(tabSelectedListener: ItemOnClickListener) {
        this.tabSelectedListener = tabSelectedListener
    }

}
