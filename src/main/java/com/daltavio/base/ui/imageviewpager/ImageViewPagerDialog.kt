/*
 * A full-screen dialog that pages through images with a ViewPager, shows "current/total" and
 * closes when any image is tapped. The Builder copies its list and start position into the
 * dialog's fields. Each page is a new ImageView that Glide fills from the list item, and the view
 * is removed when the pager destroys the page. These values are plain fields, not arguments, so a
 * dialog recreated by the system starts with an empty list.
 */
package com.daltavio.base.ui.imageviewpager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.daltavio.base.R

/**
 * 全屏看图：左右滑动浏览图片，显示当前序号，点击图片关闭。
 */
class ImageViewPagerDialog : DialogFragment() {

    /**
     * Items are handed to Glide's load as they are.
     */
    private var images: List<Any> = emptyList()
    private var position = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_image_view_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvIndex = view.findViewById<TextView>(R.id.tvImageIndex)
        val viewPager = view.findViewById<ViewPager>(R.id.imageViewPager)
        viewPager.adapter = object : PagerAdapter() {
            override fun getCount() = images.size

            // instantiateItem returns the page's ImageView, so that view itself is the key that
            // matches a page.
            override fun isViewFromObject(view: View, obj: Any) = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val imageView = ImageView(container.context)
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                Glide.with(container.context).load(images[position]).into(imageView)
                // dismissAllowingStateLoss lets a tap close the dialog even after the host has
                // saved its state.
                imageView.setOnClickListener { dismissAllowingStateLoss() }
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return imageView
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // position is zero-based, so page 0 of 3 reads "1/3".
                tvIndex.text = "${position + 1}/${images.size}"
            }
        })
        // An out-of-range start falls back to 0. For example, position 5 with 3 images opens on
        // the first image and reads "1/3".
        val start = if (position in images.indices) position else 0
        viewPager.currentItem = start
        tvIndex.text = "${start + 1}/${images.size}"
    }

    /**
     * Always shown under the same fixed tag.
     */
    fun show(manager: FragmentManager) {
        show(manager, "ImageViewPagerDialog")
    }

    class Builder {
        private var images: List<Any> = emptyList()
        private var position = 0

        fun setImages(images: List<Any>): Builder {
            this.images = images
            return this
        }

        fun setPosition(position: Int): Builder {
            this.position = position
            return this
        }

        fun build(): ImageViewPagerDialog {
            val dialog = ImageViewPagerDialog()
            dialog.images = images
            dialog.position = position
            return dialog
        }
    }
}
