/*
 * Uploads a file as an OkHttp request body while throttling throughput to roughly mMaxRate bits
 * per second. writeTo opens the file through a reflective call to Okio's source(File) method and
 * hands it to writeAll, which copies 8192-byte chunks and sleeps whenever the running average rate
 * exceeds the limit. create is the factory that rejects a null media type before construction.
 */
package com.daltavio.base.network

import com.daltavio.base.log.LogUtils
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.internal.Util
import okio.BufferedSink
import okio.Source
import java.io.File
import java.io.IOException
import java.io.InterruptedIOException
import java.lang.reflect.InvocationTargetException

class RateLimitingRequestBody(var mContentType: MediaType, var mFile: File, var mMaxRate: Int =200) : RequestBody() {

    override fun contentType(): MediaType {
        return mContentType
    }
    /**
     * Reflection failures and an interrupted sleep are logged and rethrown as IOExceptions. IOExceptions from
     * reading or writing still reach the caller.
     */
    override fun writeTo(sink: BufferedSink) {
        var source: Source? = null
        try {
            val aClass = Class.forName("okio.Okio")
            val method = aClass.getMethod("source", File::class.java)
            // Invoked with a null receiver because Okio.source(File) is a static method.
            source = method.invoke(null, mFile) as Source
            writeAll(sink, source)
        } catch (e: InterruptedException) {
            LogUtils.e("writeTo",e)
            // Restores the interrupt flag that was cleared when Thread.sleep threw, so code
            // further up the thread still sees the interruption.
            Thread.currentThread().interrupt()
            throw InterruptedIOException(e.message)
        } catch (e: NoSuchMethodException) {
            LogUtils.e("writeTo",e)
            throw IOException(e)
        } catch (e: IllegalAccessException) {
            LogUtils.e("writeTo",e)
            throw IOException(e)
        } catch (e: InvocationTargetException) {
            LogUtils.e("writeTo",e)
            throw IOException(e)
        } catch (e: ClassNotFoundException) {
            LogUtils.e("writeTo",e)
            throw IOException(e)
        } finally {
            // Closes the file source on every exit path, whether the copy completed or threw.
            Util.closeQuietly(source)
        }
    }

    /**
     * 同流传输
     *
     * @param sink   Sink
     * @param source Source
     * @return Long
     * @throws InterruptedException ex
     */
    @Throws(InterruptedException::class)
    private fun writeAll(sink: BufferedSink?, source: Source?): Long {
        if (source == null || sink == null) {
            throw IllegalArgumentException("sink or source is null")
        }
        var totalBytesRead: Long = 0
        val startTime = System.currentTimeMillis()
        var read = source.read(sink.buffer(), 8192)
        while (read != -1L) {
            totalBytesRead += read
            // Pushes each complete buffered segment to the underlying sink, so the pause below
            // throttles real output instead of letting data pile up in the buffer.
            sink.emitCompleteSegments()
            val nowTime = System.currentTimeMillis()
            val millisFromStart = nowTime - startTime
            // Skips the rate check when no millisecond has elapsed, which would otherwise divide
            // by zero.
            if (nowTime != startTime) {
                val rate = totalBytesRead * 8 / millisFromStart
                if (rate > mMaxRate / 1000) {
                    // Sleep length is the time the bytes so far should take at mMaxRate minus the
                    // time already spent: with mMaxRate 64000 and 8192 bytes read after 10 ms,
                    // 65536*1000/64000 - 10 = 1014 ms, plus 100 ms slack.
                    val timeBySpeed = (totalBytesRead * 8 * 1000 / mMaxRate - millisFromStart).toInt()
                    LogUtils.e("writeAll", "totalBytesRead:" + totalBytesRead + "B" + "  Rate:" + rate * 1000 + "bits")
                    LogUtils.e("writeAll", "sleep:$timeBySpeed")
                    Thread.sleep(timeBySpeed.toLong() + 100)
                }
            }
            read = source.read(sink.buffer(), 8192)
        }

        val endTime = System.currentTimeMillis()
        val totalTimeMillis = endTime - startTime

        // a transfer finished within the same millisecond has no measurable rate
        val totalRate = if (totalTimeMillis != 0L) totalBytesRead * 8 * 1000 / totalTimeMillis else 0L
        LogUtils.d("writeAll", "totalBytesRead:" + totalBytesRead + "B" + "  Rate:" + totalRate + "bits total time:" + totalTimeMillis)

        return totalBytesRead
    }

    companion object {

        fun create(type: MediaType?, file: File, maxRate: Int): RateLimitingRequestBody {
            if (type == null) {
                throw NullPointerException("content == null")
            }
            return RateLimitingRequestBody(type, file, maxRate)
        }
    }
}
