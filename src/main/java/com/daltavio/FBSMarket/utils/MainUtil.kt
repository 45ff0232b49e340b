/*
 * Builds tab views from NavChildsEntity data and compares tab lists. getCustomView inflates one
 * tab and picks a bundled selector icon. When both icon addresses are present, it passes them to
 * addSelectorFromNet instead, which loads two bitmaps with Glide and assembles a
 * selected/unselected StateListDrawable. isDataUpdate compares a cached tab list with a fetched
 * one field by field. getAssetsJson reads a text asset into one string. The object holds no
 * fields, so nothing is shared between calls.
 */
package com.daltavio.FBSMarket.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.daltavio.FBSMarket.R
import com.daltavio.base.entity.base.NaviBarListEntity
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object MainUtil {


    /**
     * Builds a two-state icon from two remote images. The selector is set only inside the inner
     * callback, so the ImageView keeps its current drawable until both loads succeed. If the first
     * load never completes, the second one is never started.
     */
    fun addSelectorFromNet(context: Context, normalUrl: String, selectedUrl: String, imageView: ImageView) {
        val drawable = StateListDrawable()

        // Load the selected image first, then the normal one, and only then apply the selector
        Glide.with(context).load(selectedUrl).asBitmap().into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                val selectedDrawable = BitmapDrawable(resource)
                // Matches when the view is selected. Because it is added first, it wins over the
                // entry below whenever the view is selected.
                drawable.addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)

                Glide.with(context).load(normalUrl).asBitmap().into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                        val normalDrawable = BitmapDrawable(resource)
                        // The negated attribute matches any state without selected, so this bitmap
                        // is the fallback for an unselected tab.
                        drawable.addState(intArrayOf(-android.R.attr.state_selected), normalDrawable)
                        imageView.setImageDrawable(drawable)
                    }
                })
            }
        })

    }

    /**
     * Reads a text asset line by line and returns it as one string. On an IOException the stack
     * trace is printed instead of rethrowing, and the text collected before the failure is
     * returned, possibly none.
     */
    fun getAssetsJson(fileName: String, context: Context): String {
        //将json数据变成字符串
        val stringBuilder = StringBuilder()
        try {
            //获取assets资源管理器
            val assetManager = context.assets
            //通过管理器打开文件并读取
            BufferedReader(InputStreamReader(
                    assetManager.open(fileName), "utf-8")).use { bf ->
                var line: String?
                while (true) {
                    line = bf.readLine()
                    if (line == null) break
                    // Each line is trimmed and appended with no separator, so line breaks and
                    // indentation disappear. For example, the lines "  {\"a\": 1," and "  \"b\": 2
                    // }" become {"a": 1,"b": 2 }.
                    stringBuilder.append(line.trim())
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return stringBuilder.toString()
    }

    /**
     * Returns true when the fetched list differs from the cached one in length. It also returns
     * true when, at the same index, any of five fields differs: isSelect, iconSel, tabCss, navName
     * or navPictureUri. Other fields are not compared, and two empty lists give false.
     */
    fun isDataUpdate(catchListEntity: NaviBarListEntity, netListEntity: NaviBarListEntity): Boolean {

        // Checked first so that the loops below can read both lists at the same index without
        // going out of range.
        if (catchListEntity.datas.size != netListEntity.datas.size) {
            return true
        }
        // The inner loop acts only when j equals i, so each cached item is compared with the
        // fetched item at the same position. Order matters, and a reordered list counts as an
        // update.
        for (i in 0..catchListEntity.datas.size - 1) {
            for (j in 0..netListEntity.datas.size - 1) {
                if (i == j) {
                    // Kotlin != calls equals, so strings are compared by content. Example: cached
                    // [A, B] and fetched [A, C], where C differs from B only in navName, returns
                    // true at i = 1.
                    if (netListEntity.datas[i].isSelect != catchListEntity.datas[i].isSelect) {
                        return true
                    }
                    if (netListEntity.datas[i].iconSel != catchListEntity.datas[i].iconSel) {
                        return true
                    }
                    if (netListEntity.datas[i].tabCss != catchListEntity.datas[i].tabCss) {
                        return true
                    }
                    if (netListEntity.datas[i].navName != catchListEntity.datas[i].navName) {
                        return true
                    }
                    if (netListEntity.datas[i].navPictureUri != catchListEntity.datas[i].navPictureUri) {
                        return true
                    }
                } else {
                    continue
                }
            }

        }

        return false
    }


    /**
     * Inflates one tab view for datas[position], so position must be a valid index. The icon is
     * chosen by tabCss and the title set to navName. If tabCss matches none of the cases, the view
     * keeps the layout's own icon and title.
     */
    fun getCustomView(context: Context, datas: List<com.daltavio.base.entity.base.NavChildsEntity>, position: Int): View {
        // With a null parent the root's layout_ attributes are not applied; the caller attaches
        // the returned view.
        val view = LayoutInflater.from(context).inflate(R.layout.app_tab_layout, null)

        val iconIV = view.findViewById<ImageView>(R.id.icon)
        val titleTV = view.findViewById<TextView>(R.id.title)


        val navChildsEntity = datas[position]
        if (navChildsEntity.tabCss == MainTabCss.LIFE.value) {
            // A remote selector needs both the unselected address (navPictureUri) and the selected
            // one (iconSel). If either is null or empty, the bundled selector for this tab kind is
            // used instead.
            if (navChildsEntity.iconSel == null || navChildsEntity.iconSel.isEmpty() || navChildsEntity.navPictureUri == null || navChildsEntity.navPictureUri.isEmpty()) {
                iconIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.selector_main_tab_remommend_btn))
            } else {
                // navPictureUri becomes the normal image and iconSel the selected one, matching
                // the parameter order of addSelectorFromNet.
                val normalUrl = com.daltavio.base.utils.ApiUrls.toXFolderUrl(navChildsEntity.navPictureUri)
                val PressedUrl = com.daltavio.base.utils.ApiUrls.toXFolderUrl(navChildsEntity.iconSel)
                addSelectorFromNet(context, normalUrl, PressedUrl, iconIV)
            }
            titleTV.text = navChildsEntity.navName
        } else if (navChildsEntity.tabCss == MainTabCss.CHOSED.value) {
            //精选
            if (navChildsEntity.iconSel == null || navChildsEntity.iconSel.isEmpty() || navChildsEntity.navPictureUri == null || navChildsEntity.navPictureUri.isEmpty()) {
                iconIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.selector_main_tab_boutique_btn))
            } else {
                val normalUrl = com.daltavio.base.utils.ApiUrls.toXFolderUrl(navChildsEntity.navPictureUri)
                val PressedUrl = com.daltavio.base.utils.ApiUrls.toXFolderUrl(navChildsEntity.iconSel)
                addSelectorFromNet(context, normalUrl, PressedUrl, iconIV)
            }
            titleTV.text = navChildsEntity.navName
        } else if (navChildsEntity.tabCss == MainTabCss.TRAVEL.value) {
            if (navChildsEntity.iconSel == null || navChildsEntity.iconSel.isEmpty() || navChildsEntity.navPictureUri == null || navChildsEntity.navPictureUri.isEmpty()) {
                iconIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.selector_main_tab_travel_btn))
            } else {
                val normalUrl = com.daltavio.base.utils.ApiUrls.toXFolderUrl(navChildsEntity.navPictureUri)
                val PressedUrl = com.daltavio.base.utils.ApiUrls.toXFolderUrl(navChildsEntity.iconSel)
                addSelectorFromNet(context, normalUrl, PressedUrl, iconIV)
            }
            titleTV.text = navChildsEntity.navName

        } else if (navChildsEntity.tabCss == MainTabCss.MALL.value) {
            if (navChildsEntity.iconSel == null || navChildsEntity.iconSel.isEmpty() || navChildsEntity.navPictureUri == null || navChildsEntity.navPictureUri.isEmpty()) {
                iconIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.selector_main_tab_mall_btn))
            } else {
                val normalUrl = com.daltavio.base.utils.ApiUrls.toXFolderUrl(navChildsEntity.navPictureUri)
                val PressedUrl = com.daltavio.base.utils.ApiUrls.toXFolderUrl(navChildsEntity.iconSel)
                addSelectorFromNet(context, normalUrl, PressedUrl, iconIV)
            }
            titleTV.text = navChildsEntity.navName

        } else if (navChildsEntity.tabCss == MainTabCss.TV.value) {
            if (navChildsEntity.iconSel == null || navChildsEntity.iconSel.isEmpty() || navChildsEntity.navPictureUri == null || navChildsEntity.navPictureUri.isEmpty()) {
                iconIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.selector_main_tab_game_btn))
            } else {
                val normalUrl = com.daltavio.base.utils.ApiUrls.toXFolderUrl(navChildsEntity.navPictureUri)
                val PressedUrl = com.daltavio.base.utils.ApiUrls.toXFolderUrl(navChildsEntity.iconSel)
                addSelectorFromNet(context, normalUrl, PressedUrl, iconIV)
            }
            titleTV.text = navChildsEntity.navName

        } else if (navChildsEntity.tabCss == MainTabCss.PLUS.value) {
            if (navChildsEntity.iconSel == null || navChildsEntity.iconSel.isEmpty() || navChildsEntity.navPictureUri == null || navChildsEntity.navPictureUri.isEmpty()) {
                iconIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.selector_main_tab_app_btn))
            } else {
                val normalUrl = com.daltavio.base.utils.ApiUrls.toXFolderUrl(navChildsEntity.navPictureUri)
                val PressedUrl = com.daltavio.base.utils.ApiUrls.toXFolderUrl(navChildsEntity.iconSel)
                addSelectorFromNet(context, normalUrl, PressedUrl, iconIV)
            }
            titleTV.text = navChildsEntity.navName

        } else if (navChildsEntity.tabCss == MainTabCss.MINE.value) {
            if (navChildsEntity.iconSel == null || navChildsEntity.iconSel.isEmpty() || navChildsEntity.navPictureUri == null || navChildsEntity.navPictureUri.isEmpty()) {
                iconIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.selector_main_tab_mine_btn))
            } else {
                val normalUrl = com.daltavio.base.utils.ApiUrls.toXFolderUrl(navChildsEntity.navPictureUri)
                val PressedUrl = com.daltavio.base.utils.ApiUrls.toXFolderUrl(navChildsEntity.iconSel)
                addSelectorFromNet(context, normalUrl, PressedUrl, iconIV)
            }
            titleTV.text = navChildsEntity.navName

        } else if (navChildsEntity.tabCss.startsWith(MainTabCss.H5.value)) {
            if (navChildsEntity.iconSel == null || navChildsEntity.iconSel.isEmpty() || navChildsEntity.navPictureUri == null || navChildsEntity.navPictureUri.isEmpty()) {
                iconIV.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.selector_main_tab_mine_btn))
            } else {
                val normalUrl = com.daltavio.base.utils.ApiUrls.toXFolderUrl(navChildsEntity.navPictureUri)
                val PressedUrl = com.daltavio.base.utils.ApiUrls.toXFolderUrl(navChildsEntity.iconSel)
                addSelectorFromNet(context, normalUrl, PressedUrl, iconIV)
            }
            titleTV.text = navChildsEntity.navName

        }

        // The icon may still be loading here; addSelectorFromNet sets it later from its Glide
        // callback.
        return view
    }
}
