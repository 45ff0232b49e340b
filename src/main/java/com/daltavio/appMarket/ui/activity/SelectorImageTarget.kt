/*
 * Gives an ImageView a two-state image. The bitmap delivered to this target becomes the
 * selected-state drawable, and the url is then loaded through Glide as the unselected-state
 * drawable. Both entries go into the one StateListDrawable passed in.
 */
package com.daltavio.appMarket.ui.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

/**
 * The url is only the unselected image; the selected bitmap comes from whatever load this target
 * is attached to.
 */
class SelectorImageTarget(private val drawable: StateListDrawable, private val context: Context, private val url: String, private val imageView: ImageView) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(bitmap: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
        val bitmapDrawable = BitmapDrawable(bitmap)
        drawable.addState(intArrayOf(android.R.attr.state_selected), bitmapDrawable)
        // The unselected state is loaded afterwards; the image view is only updated once both states exist.
        Glide.with(context).load(url).asBitmap().into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(bitmap: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                val bitmapDrawable = BitmapDrawable(bitmap)
                // A negative attribute id matches when the view is not selected, so the two
                // entries together cover both states.
                drawable.addState(intArrayOf(-android.R.attr.state_selected), bitmapDrawable)
                imageView.setImageDrawable(drawable)
            }
        })
    }
}
