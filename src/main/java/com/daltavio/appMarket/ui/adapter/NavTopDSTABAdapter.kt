/*
 * Shows one fixed row of tabs, one per child navigation entry, inside a vlayout-based list, and
 * hands a matching list of NavDSFragment pages to the refresh listener. The tab row is built on
 * the first bind after construction, or after setNavChildsEntity resets the init flag; later binds
 * leave it as it is. Selecting a tab posts an IndexEvent, notifies the click listener and restyles
 * the tabs. Selection requests coming back from the tab layout select the matching tab. A cache
 * helper records the current category ids and drops cached entries for ids that are gone.
 */
package com.daltavio.appMarket.ui.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.FixLayoutHelper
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
import com.daltavio.base.utils.Interface.StickyListener
import com.daltavio.base.utils.Interface.ItemOnClickListener
import com.daltavio.base.utils.JsonUtils
import com.daltavio.base.utils.FileSizeFormatter
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.utils.AutoUtils
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus

/**
 * count goes straight to SubAdapter; the other constructor parameters are copied into same-named
 * properties in init.
 */
class NavTopDSTABAdapter(
    origin: String,
    fragment: Fragment?,
    context: Context?,
    layoutHelper: FixLayoutHelper?,
    count: Int,
    navDatasEntity: NavChildsEntity,
    private val refreshListener: IRefreshDataListener<ArrayList<NavDSFragment>>,
    val itemOnClickListener: ItemOnClickListener
) : SubAdapter(context, layoutHelper, count)
{
    var navDatasEntity: NavChildsEntity
    var origin: String = ""
    var fragment: Fragment? = null
    var context: Context? = null
    val layoutHelper: FixLayoutHelper?

    private val tabTitles = ArrayList<String>()
    private val tabDes = ArrayList<String>()
    private val mFragments = ArrayList<NavDSFragment>()

    /**
     * Guards refreshNavUI so tabs and fragments are built once per entity rather than on every
     * bind; setNavChildsEntity clears it.
     */
    private var isInit = false
    /**
     * Set in onCreateViewHolder so that tab views inflated in getCustomView get their layout
     * params from it.
     */
    private var parent: ViewGroup? = null
    private var categoryIdList = ArrayList<String>()

    init {
        this.origin = origin
        this.fragment = fragment
        this.context = context
        this.navDatasEntity = navDatasEntity;
        this.layoutHelper = layoutHelper;
    }

    /**
     * Runs on a new background thread. If the cache holds a stored id list, each stored id missing
     * from categoryIdList has its own cache entry removed; for example, stored [a, b, c] with
     * current [a, c] removes key b. The current list then replaces the stored one.
     */
    private fun oprateCache() {
        //操作缓存
        thread(start = true) {
            if (CacheManager.getInstance(context).contains("LIFE_NAV_DS_CATEGORYID_KEY")) {
                //如果缓存中有数据
                var temp = JsonUtils.fromJson(CacheManager.getInstance(context).get("LIFE_NAV_DS_CATEGORYID_KEY") as String, com.daltavio.base.entity.appMarket.DsCategoryIdEntity::class.java);
                if (temp != null && temp.datas.isNotEmpty()) {
                    for (item:String in temp.datas) {
                        if (!categoryIdList.contains(item)) {
                            //当缓存中的当前categoryId已经不存在的时候要从缓存中删除
                            CacheManager.getInstance(context).remove(item)
                        }
                    }
                }
            }

            val jsonEntity = DsCategoryIdEntity()
            jsonEntity.datas = categoryIdList
            var json = JsonUtils.toJson(jsonEntity)
            CacheManager.getInstance(context).put("LIFE_NAV_DS_CATEGORYID_KEY", json)
        }

    }
    /**
     * Any exception from the cast or from refreshNavUI is logged and isInit stays false, so the
     * next bind retries the whole build.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
       try {
           if (!isInit) {
               refreshNavUI(holder as NavViewHolder)
               isInit = true
           }
       }catch (e: Exception){
           LogUtils.error(Log.getStackTraceString(e))
       }
    }

    /**
     * Every bind with an offset hides the tab row; only the sticky listener's item click makes it
     * visible again.
     */
    override fun onBindViewHolderWithOffset(holder: RecyclerView.ViewHolder?, position: Int, offsetTotal: Int) {
        super.onBindViewHolderWithOffset(holder, position, offsetTotal)
        var holder = holder as NavViewHolder;
        holder.tabLayout.setVisibility(View.GONE)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        this.parent = parent
        val view = LayoutInflater.from(context).inflate(R.layout.nav_dstab_item, parent, false)
        return NavViewHolder(view)
    }

    /**
     * Scales the inflated item with AutoUtils before looking up the tab row and its container by
     * id.
     */
    class NavViewHolder(item: View) : RecyclerView.ViewHolder(item)
    {
        var item : View = item
        val tabLayout: FzsTabLayout
        val layout: AutoLinearLayout

        init {
            AutoUtils.autoSize(item)
            tabLayout = item.findViewById(R.id.tabLayout) as FzsTabLayout
            layout = item.findViewById(R.id.layout) as AutoLinearLayout
        }
    }

    /**
     * Clearing isInit makes the next onBindViewHolder rebuild tabs and fragments from the new
     * entity; nothing is redrawn here.
     */
    fun setNavChildsEntity(navDatasEntity: NavChildsEntity)
    {
        this.navDatasEntity = navDatasEntity;
        isInit = false;
    }

    /**
     * Reads tabTitles[position], so position must be below the number of titles collected in
     * refreshNavUI.
     */
    private fun getCustomView(position: Int): View {
        val v = LayoutInflater.from(context).inflate(R.layout.item_ds_tab_view, parent, false)
        val tvText = v.findViewById(R.id.tabText) as TextView
        tvText.setText(tabTitles.get(position))
        AutoUtils.autoSize(v)
        return v
    }

    private fun refreshNavUI(holder: NavViewHolder) {
        // A missing or empty child list returns early, leaving the previous tabs, titles and
        // fragments in place.
        if (navDatasEntity.childs == null || navDatasEntity.childs!!.isEmpty()) {
            return;
        }
        // The lists are cleared only after the empty check, so a non-empty entity fully replaces
        // the previous entries.
        tabTitles.clear()
        tabDes.clear()
        categoryIdList.clear()
        mFragments.clear()
        navDatasEntity.childs?.forEach { navChildsEntity ->
            tabTitles.add(navChildsEntity.getNavName())
            tabDes.add(navChildsEntity.miaoshu)
            this.categoryIdList.add(navChildsEntity.categoryId)
            mFragments.add(NavDSFragment.newInstance(navChildsEntity.categoryId, navChildsEntity.lunbobanner, origin))
        }


        // The listener gets the mFragments instance itself, which later rebuilds clear and refill.
        refreshListener.onValue(mFragments)

        holder.tabLayout.setOrigin(origin)
        // Old tabs and listeners are removed first so that repeated rebuilds do not stack
        // duplicate tabs or run handlers twice.
        holder.tabLayout.removeAllTabs()
        holder.tabLayout.clearOnTabSelectedListeners()
        holder.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // The index is read from the layout's current selection, not from the tab
                // argument.
                EventBus.getDefault().post(IndexEvent(holder.tabLayout.selectedTabPosition))
                itemOnClickListener.onIndexChanged(holder.tabLayout.selectedTabPosition);
                updateTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(tab, false)
            }
        })
        val tabSize = navDatasEntity.childs!!.size
        // Tab 0 is styled as selected before it is added; TabLayout also selects the first tab
        // added to an empty layout, which runs onTabSelected above for index 0.
        for (i in 0..tabSize - 1) {
            var tab = holder.tabLayout.newTab()
            tab.customView = getCustomView(i)
            if (i == 0) {
                updateTabView(tab, true)
            } else {
                updateTabView(tab, false)
            }
            holder.tabLayout.addTab(tab)
        }

        // Both sizes are scaled through AutoUtils. The width uses the screen width of the context,
        // which must be an Activity or the cast throws and the build is retried on the next bind.
        holder.tabLayout.getLayoutParams().height = AutoUtils.getPercentHeightSize(130)
        holder.tabLayout.getLayoutParams().width = AutoUtils.getPercentWidthSize(FileSizeFormatter.getScreenWidth(context as Activity))
        holder.tabLayout.setBackgroundColor(Color.parseColor("#ffffff"))

        // A long click hides the tab row and a click shows it again; offset callbacks are only
        // logged.
        holder.tabLayout.setOnStickLisener(object : StickyListener {
            override fun onPageSelected(offset: Int) {
                LogUtils.e("NavDSTABAdapter", "offset：" + offset);
            }

            override fun onItemLongClick(position: Int, view: View?) {
                holder.tabLayout.setVisibility(View.GONE)
            }
            override fun onItemClick(position: Int, view: View?) {
                holder.tabLayout.setVisibility(View.VISIBLE)
            }
        })

        // The count check ignores positions at or past the last tab; getTabAt returns null for
        // negative ones, so nothing is selected.
        holder.tabLayout.setTabSelectedListener(object : ItemOnClickListener{
            override fun onIndexChanged(currentPosition: Int) {
                if (holder.tabLayout.tabCount > currentPosition) {
                    holder.tabLayout.getTabAt(currentPosition)?.select()
                }
            }
        })

    }


    /**
     * A selected tab gets a scaled text size of 51 and shows its icon; an unselected one gets 45
     * and hides the icon with INVISIBLE, which keeps its space so tab widths do not shift. A tab
     * without a custom view is left unchanged because every call is null-safe.
     */
    fun updateTabView(tab: TabLayout.Tab?, isSelect: Boolean) {
        val tabName = tab?.customView?.findViewById(R.id.tabText) as TextView?
        val tabIcon = tab?.customView?.findViewById<View>(R.id.tabIcon)
        if (isSelect) {
            tabName?.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(51).toFloat())
            tabName?.setSelected(true)
            tabIcon?.visibility = View.VISIBLE

        } else {
            tabName?.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(45).toFloat())
            tabName?.setSelected(false)
            tabIcon?.visibility = View.INVISIBLE
        }
    }
}
