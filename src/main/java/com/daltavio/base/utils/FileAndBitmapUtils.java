/*
 * Checks a file's MD5, writes text files, formats a size, downloads a bitmap over HTTP and builds
 * a blurred copy of a bitmap. Each method stands alone and shares no state. checkFileMd5,
 * writeText and downloadBitmap log any failure through LogUtils and never throw. checkFileMd5 and
 * downloadBitmap signal the failure by returning false or null.
 */
package com.daltavio.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.daltavio.base.log.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * File checks and writes, and bitmap download and blur.
 */
public class FileAndBitmapUtils {

    private FileAndBitmapUtils() {
    }

    /**
     * Whether the file's MD5 (hex, either case) equals md5.
     */
    public static boolean checkFileMd5(File file, String md5) {
        // A null argument or a missing file gives false without opening anything.
        if (file == null || md5 == null || !file.exists()) {
            return false;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop; each chunk of up to
            // 8192 bytes is fed to the digest in order.
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each of the 16 digest bytes becomes two lowercase hex digits, for 32 characters;
                // equalsIgnoreCase lets an uppercase md5 match as well.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString().equalsIgnoreCase(md5);
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
            return false;
        }
    }

    /**
     * Writes the text (UTF-8) to the file, creating its folder; append adds to the end.
     */
    public static void writeText(String text, String filePath, boolean append) {
        File file = new File(filePath);
        File parent = file.getParentFile();
        // The missing folders are created first, since FileOutputStream cannot create them.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // With append false, any existing content is replaced; the writer closes even when write
        // throws.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, append), StandardCharsets.UTF_8)) {
            writer.write(text);
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    /**
     * Megabytes as gigabytes, at most two decimals, trailing zeros dropped (e.g. 1536 gives "1.5").
     */
    public static String formatFileSize(double megabytes) {
        // The quotient is rounded half up to two decimals, then its trailing zeros are stripped:
        // 1536 gives 1.50 and then 1.5, and 1000 gives 0.98.
        BigDecimal gb = BigDecimal.valueOf(megabytes).divide(BigDecimal.valueOf(1024), 2, RoundingMode.HALF_UP)
                .stripTrailingZeros();
        // Stripping can leave a negative scale: 10240 gives 10.00, which strips to 1E+1 with scale
        // -1. setScale(0) turns it back into 10, so toPlainString prints "10" and not "1E+1".
        if (gb.scale() < 0) {
            gb = gb.setScale(0);
        }
        return gb.toPlainString();
    }

    /**
     * Downloads an image; null when it cannot be fetched or decoded. Must run off the main thread.
     */
    public static Bitmap downloadBitmap(Context context, String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Both timeouts are 10 seconds. decodeStream returns null for data it cannot decode,
            // so a fetched non-image also gives null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
            return null;
        } finally {
            // The connection is released on every path, after the stream has closed.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * A blurred copy of the bitmap (a scaled-down box blur), or null for no bitmap.
     */
    public static Bitmap blurBitmap(Context context, Bitmap source) {
        if (source == null) {
            return null;
        }
        // The blur runs on a copy one eighth the size, at least 1 pixel per side: a 100x5 source
        // gives 12x1.
        int w = Math.max(1, source.getWidth() / 8);
        int h = Math.max(1, source.getHeight() / 8);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        // A radius of 2 averages a 5x5 window. Neighbours outside the edge are clamped to the
        // nearest edge pixel, so count is always 25.
        int radius = 2;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                long a = 0, r = 0, g = 0, b = 0;
                int count = 0;
                for (int dy = -radius; dy <= radius; dy++) {
                    int yy = Math.min(h - 1, Math.max(0, y + dy));
                    for (int dx = -radius; dx <= radius; dx++) {
                        int xx = Math.min(w - 1, Math.max(0, x + dx));
                        int c = pixels[yy * w + xx];
                        // The >>> shift keeps alpha from carrying the sign bit before it is
                        // masked.
                        a += (c >>> 24) & 0xff;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        count++;
                    }
                }
                // Each channel is the floored mean of its 25 samples, packed back into ARGB order.
                out[y * w + x] = (int) ((a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count));
            }
        }
        Bitmap blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        blurred.setPixels(out, 0, w, 0, 0, w, h);
        // Scaling back up to the source size with filtering smooths the small blurred image
        // further.
        return Bitmap.createScaledBitmap(blurred, source.getWidth(), source.getHeight(), true);
    }
}
