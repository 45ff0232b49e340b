/*
 * Shows a centered, half-dimmed dialog with one ad image and a close button. Glide loads the image
 * from the URL that ApiUrls.toXFolderUrl builds from the "content" argument. When that load
 * succeeds, the callback sets isLoadingFinish. A long press on the image checks that flag, turns
 * the view into a bitmap and passes it to saveImage, which writes a JPEG file and then adds it to
 * the system gallery. Window styling is split: onViewCreated turns off the title and outside-touch
 * cancelling, and onStart sets the background, dim and gravity once the dialog window exists.
 */
package com.daltavio.appMarket.ui.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.daltavio.appMarket.R
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.ViewUtils
import com.daltavio.base.utils.bindArgument
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class TravelWechatAdFragmentDialog : DialogFragment() {
    private lateinit var ivClose: ImageView
    private lateinit var ivAd: ImageView

    /**
     * Read from the fragment arguments under "content". A dialog built by newInstance always has
     * that key, even if its value is null, so a dialog the framework recreates loads the same
     * image.
     */
    private val content: String? by bindArgument<String>("content")

    companion object {
        fun newInstance(content: String? = null): TravelWechatAdFragmentDialog {
            return TravelWechatAdFragmentDialog().apply {
                arguments = Bundle().apply {
                    putString("content",content)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without a parent, so no container layout params are applied to its
        // root.
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_travel_wechat_ad, null)

        ivClose = view.findViewById(R.id.iv_close)
        ivAd = view.findViewById(R.id.ivAd)

        Glide.with(requireContext()).load(ApiUrls.toXFolderUrl(content))
            .placeholder(R.drawable.default_image_gray_corner_bg)
            .error(R.drawable.default_image_gray_corner_bg)
            .into(object : SimpleTarget<GlideDrawable>(){
                override fun onResourceReady(resource: GlideDrawable?, glideAnimation: GlideAnimation<in GlideDrawable>?) {
                    ivAd.setImageDrawable(resource)
                    // Only a successful load reaches this line. After an error the flag stays
                    // false, and long presses then save nothing.
                    isLoadingFinish = true
                }
            })

        // 长按保存已加载完成的图片
        ivAd.setOnLongClickListener(object : View.OnLongClickListener{
            // Returning true consumes the press even when nothing was saved.
            override fun onLongClick(v: View?): Boolean {
                if (isLoadingFinish) {
                    val bitmap = ViewUtils.viewToBitmap(ivAd)
                    saveImage(bitmap)
                }
                return true
            }
        })

        ivClose.setOnClickListener { dismiss() }

        return view
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.run {
            this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val attributes = attributes
            // A value of 0.5 dims whatever is behind the dialog to half. The changed attributes
            // must be assigned back before the window applies them.
            attributes.dimAmount = 0.5f
            attributes.gravity = Gravity.CENTER
            this.attributes = attributes
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.apply {
            // Only touches outside the dialog are ignored; the back key can still dismiss it.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(false) // 不允许点击外部取消
        }
    }

    /**
     * Shared between the Glide callback and the long-press listener. It starts as false for each
     * new dialog instance.
     */
    private var isLoadingFinish = false

    private fun saveImage(bitmap: Bitmap): String {
        // Images go to FBSMarket/image under the external storage root. mkdirs also creates any
        // missing parent folders.
        val appDir = File(Environment.getExternalStorageDirectory(), "FBSMarket/image")
        if (!appDir.exists()) {
            appDir.mkdirs()
        }

        // The name is the current time in milliseconds, so a value of 1234567 gives 1234567.jpg.
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val file = File(appDir, fileName)
        // An I/O failure while writing shows a toast and returns before the gallery step below.
        try {
            // use closes the stream after the block, whether compress finishes or throws. Quality
            // 100 is the highest JPEG quality setting.
            FileOutputStream(file).use { fos ->
            //通过io流的方式来压缩保存图片(质量为100%压缩也可以自定义压缩程度)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            }
        } catch (e: FileNotFoundException) {
            Toast.makeText(requireContext(), "保存失败", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        } catch (e: IOException) {
            Toast.makeText(requireContext(), "保存失败", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
            return file.absolutePath
        }

        //把文件插入到系统图库
        try {
            // insertImage adds the saved file to the MediaStore images collection, with fileName
            // as its title.
            MediaStore.Images.Media.insertImage(requireContext().contentResolver, file.absolutePath, fileName, null)
            Toast.makeText(requireContext(), "保存成功", Toast.LENGTH_SHORT).show()
        } catch (e: FileNotFoundException) {
            Toast.makeText(requireContext(), "保存失败", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }

        val absolutePath = file.absolutePath

        return absolutePath
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
