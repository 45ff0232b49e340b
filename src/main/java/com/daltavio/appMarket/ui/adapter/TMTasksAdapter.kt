/*
 * Shows a list of ApkInfo entries in a RecyclerView, each row with an icon, a title, a subtitle
 * and a DownloadProgressButton, and runs a FileDownloader task for a row when it is clicked. A
 * click goes through gotoDownloadApk. That method either hands the entry to the
 * FzsChannelApkStateListener to install or open it, or builds a task in getDownloadTask and, in
 * holderDownload, starts or pauses it according to the button's state. Each task carries the row
 * holder as its plain tag and the ApkInfo under TAG_KEY_APK. The shared download listener reads
 * these back to update the button; on completion it records the file path and INSTALL status on
 * the ApkInfo, so later binds and clicks take the install branch.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import com.daltavio.appMarket.R
import com.daltavio.base.entity.base.ApkInfo
import com.daltavio.base.entity.base.DownloadStatus
import com.daltavio.base.log.LogUtils
import com.daltavio.base.network.ServerSetting
import com.daltavio.base.ui.widget.AutoImage
import com.daltavio.base.ui.widget.DownloadProgressButton
import com.daltavio.base.ui.widget.RoundedBitmapTransformation
import com.daltavio.base.utils.ApiUrls
import com.daltavio.base.utils.DeviceUtil
import com.daltavio.base.utils.ToastHelper
import com.daltavio.fzslib.JniNative
import com.zhy.autolayout.utils.AutoUtils

/**
 * mFzsApkList is read by position during binding, clicks and download callbacks, and the
 * downloadStatus and apkPath stored on its entries are what decide each row's button and click
 * action.
 */
class TMTasksAdapter(private val mContext: Context, var mFzsApkList: MutableList<ApkInfo>) : RecyclerView.Adapter<TMTasksAdapter.TMSDownloadTaskHolder>() {

    /**
     * Null until setFzsChannelApkStateListener is called; every notification uses a safe call, so
     * events raised before that are dropped.
     */
    private var mFzsChannelApkStateListener: FzsChannelApkStateListener? = null

    /**
     * One listener instance is shared by every task this adapter creates, and it tells rows apart
     * only through each task's tags.
     */
    private val fzsTaskDownloadListener: FileDownloadSampleListener = object : FileDownloadSampleListener() {

        override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            super.progress(task, soFarBytes, totalBytes)
            // Percent of bytes received, e.g. 2500 of 10000 gives 25.0; a zero or negative total
            // gives 0 instead of dividing by zero.
            val process = if (totalBytes > 0) soFarBytes * 1f / totalBytes * 100 else 0f
            // Progress is dropped once the holder has been rebound to a different entry, as
            // checked by taskHolder.
            val sDownloadTaskHolder = taskHolder(task) ?: return
            sDownloadTaskHolder.onDownloading()
            sDownloadTaskHolder.setProcess(process)
            LogUtils.e(LOG_TAG, "下载进度:$process")
        }

        override fun error(task: BaseDownloadTask?, e: Throwable?) {
            super.error(task, e)
            ToastHelper.getInstance().showShortToast("下载失败，请稍后再试...")
            val sDownloadTaskHolder = task?.tag as? TMSDownloadTaskHolder
            // Puts the button back in its paused state after a failure.
            sDownloadTaskHolder?.onDownloadPause()
            LogUtils.d(LOG_TAG, "下载失败=" + e?.message)
        }

        override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            super.paused(task, soFarBytes, totalBytes)
            val sDownloadTaskHolder = task?.tag as? TMSDownloadTaskHolder
            sDownloadTaskHolder?.onDownloadPause()
            LogUtils.e(LOG_TAG, "paused")
        }

        override fun completed(task: BaseDownloadTask?) {
            super.completed(task)
            // The ApkInfo comes from its own tag, so it is updated even when taskHolder returns
            // null and no row is touched.
            val apk = task?.getTag(TAG_KEY_APK) as? ApkInfo
            val sDownloadTaskHolder = taskHolder(task)
            sDownloadTaskHolder?.setProcess(100f)
            sDownloadTaskHolder?.onInstall()
            val position = sDownloadTaskHolder?.adapterPosition
            LogUtils.e(LOG_TAG, "position:" + position + "，path:" + task?.targetFilePath)
            if (apk != null) {
                // Storing the path and INSTALL status on the entry makes a later bind show the
                // install button and a later click pass this path to onInstallApk.
                apk.setApkPath(task?.targetFilePath)
                apk.setDownloadStatus(DownloadStatus.INSTALL)
            }
        }

        override fun started(task: BaseDownloadTask?) {
            super.started(task)
            val sDownloadTaskHolder = task?.tag as? TMSDownloadTaskHolder
            val position = sDownloadTaskHolder?.adapterPosition
            LogUtils.e(LOG_TAG, "started: position:" + position)
            sDownloadTaskHolder?.onDownloadConnecting()
            // Skips the notification when adapterPosition is NO_POSITION (-1) or lies past the end
            // of the list.
            if (position != null && mFzsApkList.size > position && position >= 0) {
                mFzsChannelApkStateListener?.onDownloadStarted(mFzsApkList[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return mFzsApkList.size
    }

    /**
     * Returns the tagged holder only while it still shows the tagged ApkInfo, compared by
     * identity. Because RecyclerView reuses holders, a holder that has scrolled onto another entry
     * yields null. A task without an ApkInfo tag falls back to the unchecked holder, and getOrNull
     * turns an invalid position into a mismatch.
     */
    private fun taskHolder(task: BaseDownloadTask?): TMSDownloadTaskHolder? {
        val holder = task?.tag as? TMSDownloadTaskHolder ?: return null
        val apk = task?.getTag(TAG_KEY_APK) as? ApkInfo ?: return holder
        return if (mFzsApkList.getOrNull(holder.adapterPosition) === apk) holder else null
    }

    /**
     * Callbacks to the hosting screen; the adapter never installs or opens apps itself.
     */
    interface FzsChannelApkStateListener {

        fun onOpenApk(fzsChannelApkInfo: ApkInfo)

        /**
         * apkPath is the value held by the entry, which the completed callback sets to the
         * downloaded file.
         */
        fun onInstallApk(fzsChannelApkInfo: ApkInfo, apkPath: String?, position: Int)

        fun onDownloadStarted(fzsChannelApkInfo: ApkInfo)
    }

    fun setFzsChannelApkStateListener(fzsChannelApkStateListener: FzsChannelApkStateListener) {
        this.mFzsChannelApkStateListener = fzsChannelApkStateListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TMSDownloadTaskHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_tms_download_tasks_item, parent, false)
        return TMSDownloadTaskHolder(view)
    }

    override fun onBindViewHolder(holder: TMSDownloadTaskHolder, position: Int) {
        try {

            // A null downloadStatus or any unlisted value is shown as normal.
            val downloadStatus = mFzsApkList[position].downloadStatus
            if (downloadStatus != null) {
                when (downloadStatus) {
                    DownloadStatus.NORMAL -> holder.btnDownload.showNormal()
                    DownloadStatus.DOWNLOADING -> holder.btnDownload.showDownloading()
                    DownloadStatus.PAUSE -> holder.btnDownload.showPause()
                    DownloadStatus.FINISH -> holder.btnDownload.showFinish()
                    DownloadStatus.INSTALL -> holder.btnDownload.showInstall()
                    else -> {
                        holder.btnDownload.showNormal()
                    }
                }
            } else {
                holder.btnDownload.showNormal()
            }


            holder.tvTitle.text = mFzsApkList[position].appName
            holder.tvSubTitle.text = mFzsApkList[position].subTitle

            val appLogo = mFzsApkList[position].appLogo
            if (appLogo != null) {

                // Loads the logo through the URL built by ApiUrls, caching the source image on
                // disk and drawing it center-cropped and rounded, with a default icon while it
                // loads; no load starts when appLogo is null.
                Glide.with(mContext).load(ApiUrls.toXFolderUrl(appLogo))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .bitmapTransform(CenterCrop(mContext), RoundedBitmapTransformation(mContext))
                        .placeholder(R.mipmap.fzs_default_icon)
                        .into(holder.ivIcon)
            }

            // An app already on the device, or an entry with FINISH status, is shown as finished,
            // overriding the state chosen above.
            if (DeviceUtil.isAppInstalled(mContext, mFzsApkList[position].packageName) ||
                    mFzsApkList.size > position && mFzsApkList[position].downloadStatus == DownloadStatus.FINISH) {
                holder.btnDownload.showFinish()
            }

            // The row and the button run the same action, and both capture the position passed to
            // this bind.
            holder.mItemView.setOnClickListener {
                gotoDownloadApk(position, holder)
            }

            holder.btnDownload.setOnClickListener {
                gotoDownloadApk(position, holder)
            }
        } catch (e: Exception) {
            LogUtils.d("e: " + e.message)
        }

    }

    /**
     * Chooses by priority: a stored INSTALL status asks for install; FINISH status or an installed
     * package asks to open; otherwise the entry's download address, if present, goes to
     * holderDownload. Example: an entry with NORMAL status, not installed and with an address,
     * starts or pauses its task depending on the button.
     */
    private fun gotoDownloadApk(position: Int, holder: TMSDownloadTaskHolder) {
        val installed = DeviceUtil.isAppInstalled(mContext, mFzsApkList[position].packageName)
        if (mFzsApkList.size > position && mFzsApkList[position].downloadStatus == DownloadStatus.INSTALL) {
            mFzsChannelApkStateListener?.onInstallApk(mFzsApkList[position], mFzsApkList[position].apkPath, position)
        } else if (mFzsApkList.size > position && mFzsApkList[position].downloadStatus == DownloadStatus.FINISH) {
            mFzsChannelApkStateListener?.onOpenApk(mFzsApkList[position])
        } else if (installed) {
            mFzsChannelApkStateListener?.onOpenApk(mFzsApkList[position])
        } else if (mFzsApkList.size > position) {
            val downloadAddress = mFzsApkList[position].downloadAddress
            if (downloadAddress != null) {
                holderDownload(downloadAddress, holder, position, fzsTaskDownloadListener)
            }
        }
    }

    /**
     * 按钮状态回调
     *
     * @param url      下载链接
     * @param holder   ViewHolder
     * @param listener 下载监听
     */
    private fun holderDownload(url: String?, holder: TMSDownloadTaskHolder,
                               position: Int = -1, listener: FileDownloadSampleListener) {
        // A new task object is built on each click, with the same URL and target path for the same
        // address.
        val task = getDownloadTask(url, holder, listener)
        // The entry is tagged only when position indexes the list, so the callbacks can check the
        // holder against it; with the default of -1 the tag is skipped.
        if (position >= 0 && mFzsApkList.size > position) task.setTag(TAG_KEY_APK, mFzsApkList[position])
        // Dispatches on the button's integer state, not on the entry's downloadStatus; any other
        // value does nothing.
        when (holder.btnDownload.getState()) {
            1 -> task.start()// 正常
            2 -> task.pause()// 下载中
            3 -> task.start()  // 暂停
            4 -> {
                // 下载完成， 进行安装
                mFzsChannelApkStateListener?.onOpenApk(mFzsApkList[position])
            }
            5 -> {
                // 进行安装
                if (mFzsApkList.size > position)
                    mFzsChannelApkStateListener?.onInstallApk(mFzsApkList[position],
                            mFzsApkList[position].apkPath, position)
            }
            6 -> ToastHelper.getInstance().showShortToast("下载中...")
        }

    }

    /**
     * 获取下载任务
     *
     * @param url      下载链接
     * @param listener 下载监听
     * @return 下载任务
     */
    private fun getDownloadTask(url: String?, holder: TMSDownloadTaskHolder,
                                listener: FileDownloadSampleListener): BaseDownloadTask {
        // Names the file from getMD5 of the original URL plus .apk inside APK_CACHE_DIR, while the
        // request itself goes to the URL rewritten by ServerSetting.
        val apkMd5 = JniNative.getInstance().getMD5(url) + ".apk"
        // Passing false to setPath marks the path as a file, not a directory; progress is reported
        // at most 300 times, and speed is updated no more often than every 400 ms.
        return FileDownloader.getImpl().create(ServerSetting.rewrite(url))
                .setPath(APK_CACHE_DIR + apkMd5, false)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setTag(holder)
                .setListener(listener)
    }


    /**
     * Its helpers change only the button's look and never the entry's downloadStatus.
     */
    inner class TMSDownloadTaskHolder(item: View) : RecyclerView.ViewHolder(item) {
        var ivIcon: AutoImage
        var tvTitle: TextView
        var tvSubTitle: TextView
        var btnDownload: DownloadProgressButton
        val mItemView: View

        init {
            this.mItemView = item
            // Scales the row's views before the child views are looked up.
            AutoUtils.autoSize(mItemView)
            ivIcon = itemView.findViewById(R.id.ivIcon)
            tvTitle = itemView.findViewById(R.id.tvTitle)
            tvSubTitle = itemView.findViewById(R.id.tvSubTitle)
            btnDownload = itemView.findViewById(R.id.btnDownload)

        }

        /**
         * 改变按钮状态为连接
         */
        fun onDownloadConnecting() {
            btnDownload.showConnecting()
        }

        /**
         * 设置下载进度
         */
        fun setProcess(progress: Float) {
            btnDownload.setProgress(progress)
        }

        /**
         * 改变按钮状态为暂停
         */
        fun onDownloadPause() {
            btnDownload.showPause()
        }

        /**
         * 改变按钮状态为正在下载
         */
        fun onDownloading() {
            btnDownload.showDownloading()
        }

        /**
         * 改变按钮状态为安装
         */
        fun onInstall() {
            btnDownload.showInstall()
        }
    }

    companion object {
        private const val LOG_TAG = "TMTasksAdapter"
        /**
         * Key under which the ApkInfo is stored on a task, kept apart from the plain tag that
         * holds the row holder.
         */
        private const val TAG_KEY_APK = 0
        /**
         * External-storage folder shared by every downloaded APK; the file names are built in
         * getDownloadTask.
         */
        private val APK_CACHE_DIR = Environment.getExternalStorageDirectory().toString() + "/FBSMarket/cache/"
    }
}
