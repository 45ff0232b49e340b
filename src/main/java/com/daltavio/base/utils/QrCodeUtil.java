/*
 * Renders text as a QR bitmap with black modules on a given background, sized from the screen
 * width, and can paint a logo over its center. createQrBitmapSized writes the static qrSize field
 * twice: first as three quarters of the screen width for encoding, then as the width of the
 * trimmed bitmap. overlayLogo reads that field to place the logo, so it must run after the bitmap
 * it decorates is created and before another QR code is generated.
 */
package com.daltavio.base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.daltavio.base.log.LogUtils;

import java.util.Hashtable;

public class QrCodeUtil {
    /**
     * Shared mutable state: holds the size of the last generated code and is read by overlayLogo.
     */
    public static int qrSize = 300;
    public static Bitmap createQrBitmap(String content,Activity activity) {
        // Opaque white background.
        return createQrBitmapSized(content, 0xffffffff,activity);
    }

    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results to the nearest integer. Example:
        // 301 px at density 2 gives 151.
        return (int) (pxValue / scale + 0.5f);
    }
    public static Bitmap createQrBitmapSized(String content, int bgColor,Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        //使用Activity中的getWindowManager()
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        int width = dm.widthPixels;
        // Example: a 1080-pixel-wide screen gives 810 as the target encoding size.
        qrSize = width * 3 / 4;
        // 配置参数
        Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, qrSize, qrSize, hints);
            // The rectangle is left, top, width, height of the dark modules. Copying from its
            // origin drops the quiet-zone margin, so the final bitmap is usually smaller than the
            // encoding size.
            int[] rec = matrix.getEnclosingRectangle();
            int resWidth = rec[2] + 1;
            int resHeight = rec[3] + 1;
            BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
            resMatrix.clear();
            for (int i = 0; i < resWidth; i++) {
                for (int j = 0; j < resHeight; j++) {
                    if (matrix.get(i + rec[0], j + rec[1])) {
                        resMatrix.set(i, j);
                    }
                }
            }
            // qrSize now holds the trimmed width, which overlayLogo uses to center the logo.
            int w = qrSize = resMatrix.getWidth();
            int h = resMatrix.getHeight();
            int[] pix = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (resMatrix.get(x, y)) {
                        pix[y * w + x] = 0xff000000;
                    } else {
                        pix[y * w + x] = bgColor;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pix, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (WriterException e) {
            LogUtils.log(Log.getStackTraceString(e));
            // Returns null when encoding fails, for example when the content is too long for the
            // chosen error-correction level.
            return null;
        }
    }
    public static void overlayLogo(Bitmap qr, Bitmap logo,Context context) {
        if (qr == null || logo == null) {
            return;
        }
        int bmpWidth = logo.getWidth();
        int bmpHeight = logo.getHeight();
        // qrSize / 8 is integer-divided, then treated as dp. Example: qrSize 800 at density 2
        // gives 100 dp = 200 px, so the logo fills the square from (300,300) to (500,500),
        // stretched to that square whatever its own proportions.
        int widthMax = dpToPx(context, qrSize / 8);
        int rectLeft = (qrSize - widthMax) / 2;
        int rectTop = (qrSize - widthMax) / 2;
        Rect rect = new Rect(rectLeft, rectTop, rectLeft + widthMax,
                rectTop + widthMax);
        Rect src = new Rect(0, 0, bmpWidth, bmpHeight);
        new Canvas(qr).drawBitmap(logo, src, rect, null);
    }
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
