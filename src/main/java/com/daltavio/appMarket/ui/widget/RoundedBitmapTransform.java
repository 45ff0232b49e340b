/*
 * Glide Transformation that crops the bitmap's centre to the requested width-to-height ratio and
 * draws it with rounded corners into a bitmap from Glide's pool. setSquareCorners chooses the
 * corners: a corner whose flag is false is filled back in as a square, one whose flag is true
 * keeps its curve. After construction alone all four flags are false, so every corner is square.
 * getId folds the radius and the flags into the cache key.
 */
package com.daltavio.appMarket.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * 按目标宽高比居中裁剪并绘制圆角，未选中的角绘制为直角
 */
public class RoundedBitmapTransform implements Transformation<Bitmap> {
    /**
     * Taken from Glide at construction; supplies the result bitmap and receives it back through
     * the returned BitmapResource.
     */
    private BitmapPool bitmapPool;
    private float radius;
    private boolean squareTopLeft;
    private boolean squareTopRight;
    private boolean squareBottomLeft;
    private boolean squareBottomRight;

    public RoundedBitmapTransform(Context context, float radius) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    public void setSquareCorners(boolean topLeftSquare, boolean topRightSquare, boolean bottomLeftSquare, boolean bottomRightSquare) {
        squareTopLeft = topLeftSquare;
        squareTopRight = topRightSquare;
        squareBottomLeft = bottomLeftSquare;
        squareBottomRight = bottomRightSquare;
    }

    @Override
    public String getId() {
        // The cache key is the class name plus the radius rounded to an int and the corner flags,
        // so radii 10.2 and 10.4 share the radius part 10.
        return RoundedBitmapTransform.class.getName() + Math.round(radius)
                + squareTopLeft + squareTopRight + squareBottomLeft + squareBottomRight;
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap bitmap = resource.get();

        int sourceWidth = 0;
        int sourceHeight = 0;
        // Finds the largest region of the bitmap with the output's aspect ratio. Example: output
        // 200x100 on a 400x300 bitmap gives 400x200; on a 400x150 bitmap the 200 rows exceed 150,
        // so the height becomes 150 and the width 150 * 2 = 300.
        if (outWidth > outHeight) {
            float scale = (float) outHeight / (float) outWidth;
            sourceWidth = bitmap.getWidth();
            sourceHeight = (int) (bitmap.getWidth() *  scale);
            if (sourceHeight > bitmap.getHeight()) {
                sourceHeight = bitmap.getHeight();
                sourceWidth = (int) (bitmap.getHeight() * ((float) outWidth / (float) outHeight));
            }
        } else if (outWidth < outHeight) {
            // Portrait output mirrors the branch above: full height first, with the width cut back
            // to the bitmap's width when it would exceed it.
            float scale = (float) outWidth / (float) outHeight;
            sourceHeight = bitmap.getHeight();
            sourceWidth = (int) (bitmap.getHeight() * (scale));
            if (sourceWidth > bitmap.getWidth()) {
                sourceWidth = bitmap.getWidth();
                sourceHeight = (int) (bitmap.getWidth() * ((float) outHeight / (float) outWidth));
            }
        } else {
            // Square output takes the shorter bitmap side as both sides.
            sourceHeight = Math.min(bitmap.getWidth(), bitmap.getHeight());
            sourceWidth = sourceHeight;
        }

        // The radius is given in output pixels but drawn on the source-sized bitmap, so it is
        // scaled by sourceHeight / outHeight; e.g. radius 10 with 200 source rows for 100 output
        // rows draws 20.
        float radius = this.radius * (float) sourceHeight / (float) outHeight;

        // The result keeps the crop's source size, not outWidth x outHeight; a fresh bitmap is
        // created when the pool has none of that size and config.
        Bitmap result = bitmapPool.get(sourceWidth, sourceHeight, Bitmap.Config.ARGB_8888);
        if (result == null)
            result = Bitmap.createBitmap(sourceWidth, sourceHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Offsets that centre the crop; e.g. 400x300 cropped to 400x200 gives xPos 0 and yPos 50,
        // and the shader is shifted up 50 so bitmap row 50 lands on canvas row 0.
        int xPos = (bitmap.getWidth() - sourceWidth) / 2;
        int yPos = (bitmap.getHeight() - sourceHeight) / 2;
        if (xPos != 0 || yPos != 0) {
            Matrix shaderMatrix = new Matrix();
            shaderMatrix.setTranslate(-xPos, -yPos);
            ((BitmapShader)paint.getShader()).setLocalMatrix(shaderMatrix);
        }
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // Each corner square re-draws with the same shader over a radius-by-radius box, covering
        // the rounded cut with the bitmap's own pixels.
        if (!squareTopLeft) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }

        if (!squareTopRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }

        if (!squareBottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }

        if (!squareBottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }
        return BitmapResource.obtain(result, bitmapPool);
    }
}
