/*
 * Glide bitmap target for the product share poster: it shows the loaded image in logoView, then
 * stores a bitmap snapshot of shareImageView on info as the share image.
 */
package com.daltavio.base.utils.share

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.daltavio.base.js.info.ShareH5Info
import com.daltavio.base.utils.ViewUtils

internal class MainShareImageTarget(private val logoView: ImageView, private val info: ShareH5Info, private val shareImageView: View) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
        logoView.setImageBitmap(resource)
        // The snapshot follows setImageBitmap so that the captured view already holds the new
        // logo.
        info.setSharImagesBitmap(ViewUtils.viewToBitmap(shareImageView))
    }

}
