/*
 * A Glide transformation that repaints a bitmap onto a new ARGB_8888 bitmap of the same size. It
 * draws through a bitmap shader, so only the area inside a rounded rectangle is painted. The
 * corner radius is given in dp and converted to pixels once, in the constructor. When
 * drawBottomStrip is set, a second rectangle reaching the bottom edge is filled with the same
 * shader, so the lower part keeps square corners. getId keeps cached results for different radius
 * and strip settings apart.
 */
package com.daltavio.base.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedBitmapTransformation extends BitmapTransformation {


    private float cornerRadius = 0;

    private boolean drawBottomStrip = false;

    public RoundedBitmapTransformation(Context context) {
        // Default radius is 4 dp.
        this(context, 4);
    }

    public RoundedBitmapTransformation(Context context, int dp) {
        super(context);
        // The radius uses the system display metrics, not the passed context's. For example, 4 dp
        // at density 2.0 gives 8 px.
        cornerRadius = dp * Resources.getSystem().getDisplayMetrics().density;
    }


    public RoundedBitmapTransformation(Context context, int dp, boolean drawBottomStrip) {
        super(context);
        cornerRadius = dp * Resources.getSystem().getDisplayMetrics().density;
        this.drawBottomStrip = drawBottomStrip;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth,
                               int outHeight) {
        // outWidth and outHeight are ignored, so the output keeps the input's dimensions.
        return roundBitmap(pool, toTransform);
    }

    /**
     * Cache key made of the class name plus the radius rounded to whole pixels, with a suffix
     * when the bottom strip is drawn.
     */
    @Override
    public String getId() {
        return RoundedBitmapTransformation.class.getName() + Math.round(cornerRadius)
                + (drawBottomStrip ? "-bottomStrip" : "");
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
        // A null input is passed straight through as null.
        if (bitmap == null) return null;
        // A pooled bitmap of matching size and config is reused when available; otherwise a new
        // one is allocated.
        Bitmap bitmapRounded = pool.get(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmapRounded == null) {
            bitmapRounded = Bitmap.createBitmap(bitmap.getWidth(),
                    bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmapRounded);
        Paint paint = new Paint();
        // The rectangle drawn matches the source exactly, so the shader maps source pixels one to
        // one and the CLAMP edge rule never stretches anything.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        // The strip is painted with the same shader, so it copies source pixels rather than a flat
        // colour.
        if(drawBottomStrip){
            RectF rectBottom = new RectF(0, 100, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawRect(rectBottom, paint);
        }
        return bitmapRounded;
    }
}
