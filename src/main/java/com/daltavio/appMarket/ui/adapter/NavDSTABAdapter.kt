/*
 * Builds a tab header for a vlayout list from a NavChildsEntity. On the first bind it turns each
 * child entry into a title, a description, a category id and a NavDSFragment, passes the fragments
 * to refreshListener, and fills the FzsTabLayout with custom tab views. Selecting a tab posts an
 * IndexEvent, calls itemOnClickListener and restyles the tabs through updateTabView. The isInit
 * flag limits this setup to one run per entity, and setNavChildsEntity clears the flag so the next
 * bind rebuilds it.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.BaseLayoutHelper
import com.google.android.material.tabs.TabLayout
import com.daltavio.appMarket.R
import com.daltavio.base.cache.CacheManager
import com.daltavio.base.entity.appMarket.DsCategoryIdEntity
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.event.IndexEvent
import com.daltavio.base.log.LogUtils
import com.daltavio.base.ui.adapter.SubAdapter
import com.daltavio.base.ui.fragement.NavDSFragment
import com.daltavio.base.ui.widget.nest.FzsTabLayout
import com.daltavio.base.utils.Interface.IRefreshDataListener
import com.daltavio.base.utils.Interface.ItemOnClickListener
import com.daltavio.base.utils.JsonUtils
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.utils.AutoUtils
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus

class NavDSTABAdapter(
    var origin: String,
    var context: Context?,
    val layoutHelper: BaseLayoutHelper?,
    count: Int,
    navDatasEntity: NavChildsEntity,
    private val refreshListener: IRefreshDataListener<ArrayList<NavDSFragment>>,
    val itemOnClickListener: ItemOnClickListener
) : SubAdapter(context, layoutHelper, count) {

    /**
     * Set in onCreateViewHolder so getCustomView can inflate tab views with this RecyclerView's
     * layout params.
     */
    private var parent: ViewGroup? = null
    /**
     * Keeps a rebind of the same holder from rebuilding the tabs and fragments; setNavChildsEntity
     * resets it to false.
     */
    private var isInit: Boolean = false
    var navDatasEntity = navDatasEntity
    /**
     * These four lists are filled in step, so index i of each belongs to child i of
     * navDatasEntity.
     */
    private var tabTitles = ArrayList<String>()
    private var tabDes = ArrayList<String>()
    private var mFragments = ArrayList<NavDSFragment>()
    private var categoryIdList = ArrayList<String>()

    /**
     * 同步categoryId缓存
     */
    private fun oprateCache() {
        // Runs on a background thread. Cache entries for stored ids that are missing from
        // categoryIdList are removed, and then the current list is stored. For example, stored
        // [a,b,c] with current [a,c] removes entry b and then stores [a,c].
        thread(start = true) {
            if (CacheManager.getInstance(context).contains("LIFE_NAV_DS_CATEGORYID_KEY")) {
                val entity: DsCategoryIdEntity? = JsonUtils.fromJson(CacheManager.getInstance(context).get("LIFE_NAV_DS_CATEGORYID_KEY") as String, DsCategoryIdEntity::class.java)
                if (entity != null && entity.datas.isNotEmpty()) {
                    for (s in entity.datas) {
                        if (!categoryIdList.contains(s)) {
                            CacheManager.getInstance(context).remove(s)
                        }
                    }
                }
            }

            val jsonEntity = DsCategoryIdEntity()
            jsonEntity.datas = categoryIdList
            val json = JsonUtils.toJson(jsonEntity)
            CacheManager.getInstance(context).put("LIFE_NAV_DS_CATEGORYID_KEY", json)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
        // Any exception, including a failed cast to NavViewHolder, is logged and dropped; isInit
        // then stays false, so the next bind tries again.
        try {
            if (!isInit) {
                refreshNavUI(holder as NavViewHolder)
                // This is also reached after refreshNavUI returns early on an empty child list, so
                // that entity is not tried again.
                isInit = true
            }
        } catch (e: Exception) {
            LogUtils.error(Log.getStackTraceString(e))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        this.parent = parent
        val view: View = LayoutInflater.from(context).inflate(R.layout.nav_dstab_item, parent, false)
        return NavViewHolder(view)
    }


    /**
     * The views do not change here; the new tabs appear only when onBindViewHolder runs again.
     */
    fun setNavChildsEntity(entity: NavChildsEntity) {
        navDatasEntity = entity
        isInit = false
    }

    class NavViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var item: View = item
        val tabLayout: FzsTabLayout
        val contentLayout: AutoLinearLayout
        init {
            // The item is scaled to the screen before its views are looked up.
            AutoUtils.autoSize(item)
            tabLayout = itemView.findViewById(R.id.tabLayout)
            contentLayout = itemView.findViewById(R.id.layout)
        }

    }

    private fun getCustomView(position: Int): View {
        // The view is inflated against parent without being attached to it. tabTitles must already
        // hold an entry at position, which refreshNavUI ensures before its tab loop.
        val customView: View = LayoutInflater.from(context).inflate(R.layout.item_ds_tab_view, parent, false)
        val textView: TextView = customView.findViewById(R.id.tabText)

        textView.text = tabTitles[position]
        AutoUtils.autoSize(customView)
        return customView
    }

    /**
     * 配置导航栏目布局
     */
    private fun refreshNavUI(holder: NavViewHolder) {
        // A null or empty list returns here. The previous tabs and fragments are then left
        // as they were.
        if (navDatasEntity.childs == null || navDatasEntity.childs!!.isEmpty()) {
            return
        }
        tabTitles.clear()
        tabDes.clear()
        categoryIdList.clear()
        mFragments.clear()
        navDatasEntity.childs?.forEach {
            tabTitles.add(it.navName)
            tabDes.add(it.miaoshu)
            categoryIdList.add(it.categoryId)
            mFragments.add(NavDSFragment.newInstance(it.categoryId, it.lunbobanner, origin))
        }

        refreshListener.onValue(mFragments)
        holder.tabLayout.removeAllTabs()
        // Clearing the listeners stops a rebuild from stacking them. They are added before any
        // tab, so when TabLayout selects the first tab added to an empty layout, onTabSelected
        // fires with position 0.
        holder.tabLayout.clearOnTabSelectedListeners()
        holder.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                EventBus.getDefault().post(IndexEvent(holder.tabLayout.selectedTabPosition))
                itemOnClickListener.onIndexChanged(holder.tabLayout.selectedTabPosition)
                updateTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })

        // Selects the tab at the given index only if that index is below tabCount; with 3 tabs, an
        // index of 3 is ignored.
        holder.tabLayout.setTabSelectedListener(ItemOnClickListener{
            val tabCount = holder.tabLayout.tabCount
            if (tabCount > it) {

                val tab = holder.tabLayout.getTabAt(it)
                tab?.select()
            }
        })
        for (i in 0 until navDatasEntity.childs!!.size) {
            val tab: TabLayout.Tab = holder.tabLayout.newTab()
            tab.setCustomView(getCustomView(i))
            // Gives the first tab the selected style, which matches the tab that TabLayout selects
            // on the first add.
            if (i == 0) {
                updateTabView(tab, true)
            } else {
                updateTabView(tab, false)
            }

            holder.tabLayout.addTab(tab)
        }
        // Sets the tab bar height from 130 design units scaled to the screen height.
        holder.tabLayout.layoutParams.height = AutoUtils.getPercentHeightSize(130)
    }

    /**
     * 更新切换后 tabItemView 的 UI 状态
     */
    fun updateTabView(tab: TabLayout.Tab?, isSelect: Boolean) {
        // The safe calls let a tab with no custom view, or without these ids, pass through
        // unchanged.
        val textView: TextView? = tab?.customView?.findViewById(R.id.tabText)
        val iconView: View? = tab?.customView?.findViewById(R.id.tabIcon)
        if (isSelect) {
            // Selected text uses 51 design-width units and unselected text uses 45; the size is
            // given in px, so no further sp scaling is applied.
            textView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(51).toFloat())
            textView?.isSelected = true
            iconView?.visibility = View.VISIBLE

        } else {
            textView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(45).toFloat())
            textView?.isSelected = false
            iconView?.visibility = View.INVISIBLE
        }
    }
}
