package com.daltavio.cn.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

/**
 * QR codes of the promotion page.
 */
public class QrCodeUtils {

    private static final int SIZE = 400;

    /** A mutable bitmap of the text as a QR code, or null when it cannot be encoded. */
    public static Bitmap createQrCode(String text) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
            int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, SIZE, 0, 0, SIZE, SIZE);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Draws the logo, a fifth of the code's width, in the middle of the code. */
    public static void addLogo(Bitmap qrCode, Bitmap logo) {
        if (qrCode == null || logo == null) {
            return;
        }
        int side = qrCode.getWidth() / 5;
        int left = (qrCode.getWidth() - side) / 2;
        int top = (qrCode.getHeight() - side) / 2;
        new Canvas(qrCode).drawBitmap(logo, null, new Rect(left, top, left + side, top + side), null);
    }
}
