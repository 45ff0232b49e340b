/*
 * Shows a banner list in which each row is one child of the given navigation entity, chosen by the
 * row's position. onCreateViewHolder inflates the row layout and wraps it in NavViewHolder, which
 * finds the banner ImageView. onBindViewHolder loads that child's picture into the ImageView
 * through Glide and sets the row's click listener. A click with no logged-in user entity opens the
 * "login" route. Otherwise it logs an analytics event with the child's name and navigates by that
 * child entity.
 */
package com.daltavio.base.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chenenyu.router.Router
import com.daltavio.base.R
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.global.GlobalVariables
import com.daltavio.base.ui.widget.RoundedBitmapTransformation
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.NavExtendParameterUtil
import com.daltavio.base.utils.UmengId
import com.umeng.analytics.MobclickAgent
import com.zhy.autolayout.utils.AutoUtils

class NavMHDGGAdapter(context: Context?, layoutHelper: LayoutHelper?, count: Int, navDatasEntity: NavChildsEntity) : SubAdapter(context, layoutHelper, count) {

    var context: Context? = context
    var navDatasEntity: NavChildsEntity = navDatasEntity

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootView = LayoutInflater.from(context).inflate(R.layout.nav_mhdgg_item, parent, false)
        return NavViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Any exception in this bind, including a failed holder cast or list lookup, ends the bind
        // at that step and is not rethrown.
        try {
            // The position indexes straight into the child list. A null list gives a null entity,
            // so the row stays unbound. A position past the list's end throws and lands in the
            // catch.
            val beans: List<NavChildsEntity>? = navDatasEntity.getChilds()
            val entity: NavChildsEntity? = beans?.get(position)
            if (entity != null) {
                // The child's picture URI goes through ApiUrls.toXFolderUrl to produce the URL
                // that Glide loads.
                var url: String = ApiUrls.toXFolderUrl(entity.getNavPictureUri());
                // The image is cropped to fill first and then given rounded corners. The same gray
                // drawable shows while loading and on failure. The cast assumes the holder was
                // made by onCreateViewHolder here.
                Glide
                        .with(context)
                        .load(url)
                        .bitmapTransform(CenterCrop(context), RoundedBitmapTransformation(context, 5))
                        .placeholder(R.drawable.default_image_gray_rectangle_bg)
                        .error(R.drawable.default_image_gray_rectangle_bg)
                        .into((holder as NavViewHolder).ivBanner);
                // Each bind replaces the row's click listener, so a click acts on the entity bound
                // most recently. The login check runs when the row is clicked, not when it is
                // bound.
                holder.item.setOnClickListener { v ->
                    val instance: GlobalVariables = GlobalVariables.getInstance()
                    if (instance.getUserEntity() == null) {
                        Router.build("login").go(context)
                    } else {
                        // The analytics map carries only the child's name, stored under the
                        // business-name key.
                        val map: HashMap<String, String> = HashMap()
                        map.put(UmengId.BUSINESS_NAME, entity.getNavName())
                        MobclickAgent.onEvent(context, UmengId.V560_BANNERGUANGGAO_CLICK, map)
                        NavExtendParameterUtil.Navigator.navigateByEntity(context, entity)
                    }
                }
            }
        } catch (e: Exception) {
        }

    }


    /**
     * Holds the row view and its banner image, which are looked up once per inflated row and
     * reused by every later bind.
     */
    class NavViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var item: View
        var ivBanner: ImageView

        init {
            this.item = item
            AutoUtils.auto(this.item)
            ivBanner = itemView.findViewById(R.id.ivBanner)
        }
    }}
