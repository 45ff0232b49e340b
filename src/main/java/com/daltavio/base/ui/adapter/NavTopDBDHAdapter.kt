/*
 * Binds one navigation header block built from a single NavChildsEntity: each of its children
 * picks a section of the inflated layout by its css code and fills it. Children coded GJDH1 get a
 * four-column grid, TBDH1 a five-column grid, and GGDH a single ad image, while other codes leave
 * their section untouched. Images are loaded with Glide into the holder's ImageViews, and the
 * nested RequestListener classes react to each load by setting fallback backgrounds, resizing
 * views or toggling visibility. Every listener returns false, so Glide still puts the loaded
 * drawable into its target view after the listener has run.
 */
package com.daltavio.base.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.daltavio.base.R
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.log.LogUtils
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.NavExtendParameterUtil
import com.daltavio.base.utils.UmengId
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.AutoRelativeLayout
import com.zhy.autolayout.utils.AutoUtils

import java.util.HashMap

/**
 * navDatasEntity is the whole data source; position reaches only the super call, so every bound
 * item shows the same content.
 */
class NavTopDBDHAdapter(context: Context?, layoutHelper: LayoutHelper?, count: Int, var navDatasEntity: NavChildsEntity) : SubAdapter(context, layoutHelper, count) {

    /**
     * Kept so the helper methods and listeners can hand it to Glide, the child adapters and the
     * analytics calls; it is nullable.
     */
    var context:Context?=context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // attachToRoot is false so the RecyclerView can attach the inflated view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.nav_top_dbdh_item, parent, false)

        return NavViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Any failure while binding, including a holder that is not a NavViewHolder, is caught and
        // logged; the list keeps running, but children after the failing one are not bound.
        try {
            if (navDatasEntity.childs != null && navDatasEntity.childs.size > 0) {
                // Children are handled in list order; if two share a css code, the later one
                // replaces the adapter or images set by the earlier one.
                for (child in navDatasEntity.childs) {
                    if ("GJDH1" == child.css) {
                        // A fresh adapter and layout manager are built on every bind, replacing
                        // whatever the recycled holder had.
                        val adapter = GridNavAdapter(context, child)
                        val manager = GridLayoutManager(context, 4)
                        (holder as NavViewHolder).recyclerView4Tab.layoutManager = manager
                        holder.recyclerView4Tab.adapter = adapter
                        update4TabBackground(holder, child)
                    } else if ("TBDH1" == child.css) {
                        val adapter = WideGridNavAdapter(context, child)
                        val manager = GridLayoutManager(context, 5)
                        (holder as NavViewHolder).recyclerView5Tab.layoutManager = manager
                        holder.recyclerView5Tab.adapter = adapter

                        update5TabBackground(holder,child)

                    } else if ("GGDH" == child.css) {
                        updateAd(holder as NavViewHolder, child)
                    }
                }
            }
        }catch (t:Throwable){
            LogUtils.error(Log.getStackTraceString(t))
        }
    }

    /**
     * Looks up every sub-view once per holder; AutoUtils.auto runs first so the autolayout library
     * adjusts the item before the views are read.
     */
    class NavViewHolder(item: View) : RecyclerView.ViewHolder(item) {

        var item: View = item
        var rl4Tab: AutoRelativeLayout
        var recyclerView4Tab: RecyclerView
        var recyclerView5Tab: RecyclerView
        var iv4Tab: ImageView
        var iv5Tab: ImageView
        var iv5TabBg: ImageView
        var adIV: ImageView
        var adBgIV: ImageView

        init {
            AutoUtils.auto(item)
            rl4Tab = itemView.findViewById(R.id.rl4Tab) as AutoRelativeLayout
            recyclerView4Tab = itemView.findViewById(R.id.recyclerView4Tab) as RecyclerView
            recyclerView5Tab = itemView.findViewById(R.id.recyclerView5Tab) as RecyclerView
            iv4Tab = itemView.findViewById(R.id.iv4Tab) as ImageView
            iv5Tab = itemView.findViewById(R.id.iv5Tab) as ImageView
            // The field and id names differ: iv5TabBg is bound to tabBgIV.
            iv5TabBg = itemView.findViewById(R.id.tabBgIV) as ImageView
            adIV = itemView.findViewById(R.id.adIV) as ImageView
            adBgIV = itemView.findViewById(R.id.adBgIV) as ImageView
        }

    }

    /**
     * Handles the 4-tab picture load: on success the picture also becomes rl4Tab's background, on
     * failure rl4Tab falls back to the bundled 4-tab shape.
     */
    internal class Tab4BackgroundListener(val holder: NavViewHolder) : RequestListener<String, GlideDrawable> {
        override fun onException(e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
            holder.rl4Tab.setBackgroundResource(R.drawable.bg_shape_life_heard_4tab)
            return false
        }

        override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {

            if (resource != null) {
                // A copy of the drawable becomes the rl4Tab background here, and because false is
                // returned Glide also puts the original into iv4Tab.
                holder.rl4Tab.setBackground(resource.getConstantState()?.newDrawable(holder.rl4Tab.resources) ?: resource)
            } else {
                // A null resource takes the same fallback as a failed load.
                holder.rl4Tab.setBackgroundResource(R.drawable.bg_shape_life_heard_4tab)
            }
            return false
        }
    }

    /**
     * Attached to the actBgUrl load; the loaded drawable becomes recyclerView5Tab's background
     * while Glide also shows the same instance in iv5Tab.
     */
    internal class Tab5BackgroundListener(val holder: NavViewHolder) : RequestListener<String, GlideDrawable> {
        override fun onException(e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
            holder.recyclerView5Tab.setBackgroundResource(R.drawable.bg_shape_life_heard_5tab)
            return false
        }

        override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {

            if (resource != null) {
                // This replaces any earlier background, including the default shape left by a
                // previous bind that had no picture.
                holder.recyclerView5Tab.setBackground(resource)
            } else {
                holder.recyclerView5Tab.setBackgroundResource(R.drawable.bg_shape_life_heard_5tab)
            }
            return false
        }
    }

    /**
     * Behaves exactly like Tab5BackgroundListener; it is attached to the navPictureUri load used
     * when actBgUrl is empty.
     */
    internal class Tab5ImageListener(val holder: NavViewHolder) : RequestListener<String, GlideDrawable> {
        override fun onException(e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
            holder.recyclerView5Tab.setBackgroundResource(R.drawable.bg_shape_life_heard_5tab)
            return false
        }

        override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {

            if (resource != null) {
                holder.recyclerView5Tab.setBackground(resource)
            } else {
                holder.recyclerView5Tab.setBackgroundResource(R.drawable.bg_shape_life_heard_5tab)
            }
            return false
        }
    }

    /**
     * Shows iv5TabBg only once its picture has arrived and hides it on failure, so no empty frame
     * stays visible after a failed load.
     */
    internal class TabBackgroundVisibilityListener(val holder: NavViewHolder) : RequestListener<String, GlideDrawable> {
        override fun onException(e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
            holder.iv5TabBg.visibility = View.GONE
            return false
        }

        override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {

            holder.iv5TabBg.visibility = View.VISIBLE

            return false
        }
    }

    /**
     * 4Tab菜单背景
     */
    private fun update4TabBackground(holder: NavViewHolder, child: NavChildsEntity?) {
        // A null child does nothing, leaving the holder as a previous bind left it.
        if(child!=null) {
            // Null and empty URIs both take the fallback branch.
            if (!TextUtils.isEmpty(child.navPictureUri)) {
                Glide.with(context).load(ApiUrls.toXFolderUrl(child.navPictureUri)).listener(Tab4BackgroundListener(holder)).into(holder.iv4Tab)
            } else {
                holder.rl4Tab.setBackgroundResource(R.drawable.bg_shape_life_heard_4tab)
            }
        }

    }

    /**
     * 5Tab菜单背景
     */
    private fun update5TabBackground(holder: NavViewHolder, child: NavChildsEntity?) {
        if(child!=null) {
            // actBgUrl wins over navPictureUri; either loads into iv5Tab and, through its
            // listener, also sets recyclerView5Tab's background. With neither, only the default
            // shape is applied.
            if (!TextUtils.isEmpty(child.actBgUrl)) {
                Glide.with(context).load(ApiUrls.toXFolderUrl(child.actBgUrl)).listener(Tab5BackgroundListener(holder)).into(holder.iv5Tab)
            } else if (!TextUtils.isEmpty(child.navPictureUri)) {
                Glide.with(context).load(ApiUrls.toXFolderUrl(child.navPictureUri)).listener(Tab5ImageListener(holder)).into(holder.iv5Tab)
            } else {
                holder.recyclerView5Tab.setBackgroundResource(R.drawable.bg_shape_life_heard_5tab)
            }
            // bgUrl is checked independently of the branch above and controls only iv5TabBg.
            if (!TextUtils.isEmpty(child.bgUrl)) {
                Glide.with(context).load(ApiUrls.toXFolderUrl(child.bgUrl)).listener(TabBackgroundVisibilityListener(holder)).into(holder.iv5TabBg)
            } else {
                holder.iv5TabBg.visibility = View.GONE
            }
        }

    }

    /**
     * 广告导航
     */
    private fun updateAd(holder: NavViewHolder, child: NavChildsEntity?){
        if(child!=null) {
            // An ad section without children collapses the image and hides the background instead
            // of loading anything.
            if(child.childs==null||child.childs.size==0){
                val layoutParams = holder.adIV.getLayoutParams()
                if (holder.adIV.width > 0) layoutParams.width = holder.adIV.width
                // Collapses the ad row to 1 px instead of removing it. The width is kept at the
                // view's current measured width once it has been laid out, and INVISIBLE still
                // reserves that 1 px.
                layoutParams.height = 1
                holder.adIV.setLayoutParams(layoutParams)
                holder.adIV.visibility= View.INVISIBLE
                holder.adBgIV.visibility= View.GONE
                return
            }

            // Only the first child supplies the image, click target and analytics name; any
            // further children are ignored.
            val childItem=child.childs[0]

            // The click listener is set before the image arrives, so it is already in place once
            // the image loads.
            holder.adIV.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // Each click sends two analytics events, the second carrying the child's
                    // navName under BUSINESS_NAME, and only then navigates.
                    MobclickAgent.onEvent(context,UmengId.v680Ggdh)
                    val map=HashMap<String,String>()
                    map.put(UmengId.BUSINESS_NAME,childItem.navName)
                    MobclickAgent.onEvent(context,UmengId.v670GgdhClick,map)

                    NavExtendParameterUtil.Navigator.navigateByEntity(context, childItem)
                }
            })

            if(!TextUtils.isEmpty(childItem.navPictureUri)){
                // The image loads into adIV, and its listener resizes the row to the picture's
                // aspect ratio before the optional background is requested.
                Glide.with(context).load(ApiUrls.toXFolderUrl(childItem.navPictureUri)).listener(object:RequestListener<String,GlideDrawable>{
                    override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                        if(resource!=null){
                            holder.adIV.visibility= View.VISIBLE
                            val originalW = resource.getIntrinsicWidth()
                            val originalH = resource.getIntrinsicHeight()
                            val width = holder.adIV.width
                            // Height keeps the picture's aspect ratio at the view's current width,
                            // using integer division: a 750x200 picture in a 1080 px wide view
                            // gives 200 * 1080 / 750 = 288 px.
                            val height = originalH * width / originalW
                            //修改控件的大小
                            val adLayoutParams = holder.adIV.getLayoutParams()
                            adLayoutParams.width = width
                            adLayoutParams.height = height
                            holder.adIV.setLayoutParams(adLayoutParams)

                            //设置背景ImageView的大小
                            val adBgLayoutParams = holder.adBgIV.getLayoutParams()
                            // The background gets the same height so it lines up behind the ad;
                            // its width stays as laid out.
                            adBgLayoutParams.height = height
                            holder.adBgIV.layoutParams = adBgLayoutParams

                            // The background is requested only after the ad image succeeds; a
                            // failed ad hides the background instead.
                            if(!TextUtils.isEmpty(child.bgUrl)) {
                                Glide.with(context).load(ApiUrls.toXFolderUrl(child.bgUrl)).listener(object:RequestListener<String,GlideDrawable>{
                                    override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                                        holder.adBgIV.visibility= View.VISIBLE
                                        return false
                                    }

                                    override fun onException(e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
                                        holder.adBgIV.visibility= View.GONE
                                        return false
                                    }
                                }).into(holder.adBgIV)
                            }else{
                                holder.adBgIV.visibility= View.GONE
                            }
                        }
                        // A null resource changes nothing, leaving the views as they were.
                        return false
                    }

                    override fun onException(e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {

                        // A failed load collapses the row like the no-children case, except that
                        // the width is copied even when it is not positive.
                        val adLayoutParams = holder.adIV.getLayoutParams()
                        adLayoutParams.width= holder.adIV.width
                        adLayoutParams.height=1
                        holder.adIV.setLayoutParams(adLayoutParams)
                        holder.adIV.visibility= View.INVISIBLE

                        holder.adBgIV.visibility= View.GONE
                        return false
                    }
                }).into(holder.adIV)
            }else{
                // A first child without a picture collapses the row the same way.
                val layoutParams = holder.adIV.getLayoutParams()
                layoutParams.width = holder.adIV.width
                layoutParams.height = 1
                holder.adIV.setLayoutParams(layoutParams)
                holder.adIV.visibility = View.INVISIBLE
                holder.adBgIV.visibility = View.GONE
            }
        }else{
            // A null child collapses the row too, unlike the tab helpers, which do nothing on
            // null.
            val layoutParams = holder.adIV.getLayoutParams()
            layoutParams.width = holder.adIV.width
            layoutParams.height = 1
            holder.adIV.setLayoutParams(layoutParams)
            holder.adIV.visibility = View.INVISIBLE
            holder.adBgIV.visibility = View.GONE
        }

    }


}
