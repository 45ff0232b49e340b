/*
 * Installs a process-wide handler for uncaught exceptions that remembers the handler present
 * before it and passes each crash on to it. The single instance comes from the companion's lazily
 * created property. init must run before the instance has any effect, since init both captures the
 * previous handler and registers this one. A private routine renders a throwable and its cause
 * chain to text and writes it to a timestamped file under a directory on external storage, but
 * only when that storage is mounted.
 */
package com.daltavio.FBSMarket.utils

import android.content.Context
import android.os.Environment
import com.daltavio.base.log.LogUtils
import java.io.File
import java.io.FileOutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.LazyThreadSafetyMode

class CrashHandler private constructor() : Thread.UncaughtExceptionHandler {
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null // 系统默认的UncaughtException处理类

    private var context: Context? = null // 程序的Context对象

    companion object {
        private val TAG = "CrashHandler"
        /**
         * Synchronized lazy creation means concurrent first accesses still share one instance.
         */
        val instance: CrashHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CrashHandler()
        }
        private val LOG_DIR = "/FBSMarket/eLog/"
        private val FILE_SUFFIX = ".txt"

    }

    // 判断SD卡是否挂载上去

    private fun existSDCard():Boolean {
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
    }

    override fun uncaughtException(thread: Thread?, ex: Throwable?) {
        // With no previous handler recorded, nothing more happens to the exception here.
        if (defaultHandler != null) defaultHandler!!.uncaughtException(thread, ex)
    }

    /**
     * Call once: a second call would capture this handler as its own previous one.
     */
    fun init(context: Context) {
        this.context = context.applicationContext
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    /**
     * 保存错误信息到文件中

     * @param ex
     */
    private fun saveCrashInfoToFile(ex: Throwable?) {
        var sb = StringBuffer()
        var writer: Writer = StringWriter();
        var printWriter: PrintWriter = PrintWriter(writer)
        ex?.printStackTrace(printWriter)
        var cause: Throwable? = ex?.cause
        while (cause != null) {
            cause.printStackTrace(printWriter)
            cause = cause.cause
        }
        val result = writer.toString()
        sb.append(result)
        printWriter.close();
        var info =sb.toString()
        var fileName:String?  = null
        var fos:FileOutputStream? = null

        try {
            // File names have minute resolution, so two crashes in the same minute map to one file
            // and the later write replaces the earlier.
            var time = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date())
            fileName = "crash_" + time + FILE_SUFFIX
            if (existSDCard()) {
                val dir = Environment.getExternalStorageDirectory().toString() +
                        LOG_DIR
                val file = File(dir)
                val crashFile = File(dir + fileName)
                if (!file.exists()) {
                    file.mkdirs()
                }
                if(!crashFile.exists()){
                    crashFile.createNewFile()
                }
                fos = FileOutputStream(crashFile)
                fos.write(info.toByteArray())
            }
        } catch (e: Exception) {
            LogUtils.d(TAG, "an error while writing report file...")

        }finally {
            fos?.close()
        }

    }
}
