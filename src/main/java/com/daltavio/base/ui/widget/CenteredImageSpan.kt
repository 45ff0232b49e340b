/*
 * Draws an image span centred on the text's vertical middle instead of its baseline, by moving the
 * canvas to a computed top edge before drawing the drawable.
 */
package com.daltavio.base.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * ImageSpan 默认情况是将图片与文本底部对齐的，所以会出现图片偏下的情况。此类将图片与文本中间对齐。
 */
class CenteredImageSpan : ImageSpan {

    constructor(b: Bitmap?) : super(b!!)

    constructor(d: Drawable?) : super(d!!)

    constructor(context: Context, resourceId: Int) : super(context, resourceId)

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int,
                      end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {

        val drawable = drawable
        val fontMetricsInt = paint.fontMetricsInt

        // Takes the midpoint of the text's ascent and descent, then subtracts half the drawable's
        // height. For example, with y=100, ascent=-30, descent=8 and a 20-high drawable:
        // (108+70)/2 - 10 = 79.
        val yPos = (fontMetricsInt.descent + y + (y + fontMetricsInt.ascent)) / 2 - drawable.bounds.bottom / 2

        // Save and restore keep the translation from affecting later drawing on the same canvas.
        canvas.save()
        canvas.translate(x, yPos.toFloat())

        drawable.draw(canvas)
        canvas.restore()
    }

}
