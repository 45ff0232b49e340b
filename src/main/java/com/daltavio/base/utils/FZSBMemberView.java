/*
 * Custom View that draws a dashed step chart of member levels on a green background. Each yValues
 * entry is a level threshold: it is plotted as a point at an evenly spaced x position, with a
 * dashed grid line at its height, and dashed lines join neighbouring points. An icon is placed at
 * the current score's position: xForValue interpolates x between thresholds, and y scales linearly
 * against the top threshold. The setters replace the data or score and post invalidate so the
 * redraw happens on the UI thread.
 */
package com.daltavio.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.daltavio.base.R;

/**
 * 
 * @description 自定义折线图
 *
 */
public class FZSBMemberView extends View {

	private String[] xLabels = new String[] { "", "", "", "" };
	/**
	 * Level thresholds in ascending order; the last one sets the vertical scale, so it must not be
	 * 0.
	 */
	private float[] yValues = new float[] { 0, 3000 , 9000, 25000};

	/**
	 * Index i gives the icon for a score above yValues[i].
	 */
	private int[] iconResIds = new int[] { R.drawable.copper_point_icon, R.drawable.silver_point_icon, R.drawable.gold_point_icon, R.drawable.drill_point_icon};

	private int bottomPadding = 80;
	private int topPadding = 120;
	private int leftPadding = 50;
	private int rightPadding = 50;
	// 当前积分
	private float cur_point = 0;
	//当前分数
	private float cur_score = 0;

	public FZSBMemberView(Context context) {
		super(context);
	}

	public FZSBMemberView(Context context,
						  @Nullable
						 AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Each column is (width − paddings − 30) / xLabels.length wide, and point i sits at
	 * leftPadding + (i+1)·step. Example: width 1000 gives step 217.5, so value 6000 lies between
	 * 3000 and 9000 and maps to 50 + 2·217.5 + 3000·217.5/6000 = 593.75. A value below every
	 * threshold returns leftPadding + step.
	 */
	private float xForValue(float value, int width) {
		float xStep = (float) (width - leftPadding - rightPadding - 30)
				/ xLabels.length;
		float setp = xStep;
		float x = leftPadding+xStep;
		for (int i = yValues.length - 1; i >= 0; i--) {
			if (value >= yValues[i]) {
				if (i!= yValues.length - 1) {
					return leftPadding + (i+1) * setp +
							(value-yValues[i])*setp/(yValues[i+1]-yValues[i]);
				}
				// 最后一段只记录位置，继续向前查找
				x = leftPadding + (i+1) * setp;
			}
		}
		return x;
	}

	/**
	 * 绘制折线图
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Bitmap bitmap = null;

		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		canvas.drawColor(getResources().getColor(R.color.common_green));// 设置背景

		int width = canvas.getWidth(); // 控件宽度
		int height = canvas.getHeight(); // 控件高度

		// draw x
		paint.setStrokeWidth(1);
		canvas.drawLine(leftPadding, height - bottomPadding, width-rightPadding, height - bottomPadding, paint);


		//当前等级图标
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.copper_point_icon);

		// draw y labels
		if (yValues.length > 0) {
			float yDistance = (float) (height-topPadding-bottomPadding); // 指定Y轴的高度
			float xDistance = (float) (width-rightPadding - leftPadding-30); // 指定X轴的长度
			// Pixels per score unit. Example: height 600 gives 400 px / 25000 = 0.016, so the 9000
			// line is drawn at 600 − 80 − 144 = 376.
			float yStep = yDistance / yValues[yValues.length - 1];
			float xStep = xDistance / xLabels.length;

			// xLabels and iconResIds are read with the same index, so both need at least as many
			// entries as yValues.
			for (int i = 0; i < yValues.length; i++) {
				if (yValues[i] > 0) {
					//vertical dash
					paint = new Paint(Paint.ANTI_ALIAS_FLAG);
					paint.setColor(Color.WHITE);
					paint.setStrokeWidth(1);
					paint.setStyle(Paint.Style.STROKE);
					PathEffect effects = new DashPathEffect(new float[]{5,5}, 0);
					paint.setPathEffect(effects);
					// The view is switched to a software layer before each dashed line is drawn.
					setLayerType(View.LAYER_TYPE_SOFTWARE, null);
					canvas.drawLine(leftPadding, height - bottomPadding - yValues[i] * yStep,
							width - rightPadding, height - bottomPadding - yValues[i] * yStep, paint);
				}

				//绘制Y轴文字
				paint.setStyle(Paint.Style.FILL);
				paint.setTextSize(24);
				paint.setColor(Color.WHITE);
				canvas.drawText((int) yValues[i]+"", leftPadding, height - bottomPadding - yValues[i] * yStep - 5, paint);

				//绘制X轴文字
				paint.setStyle(Paint.Style.FILL);
				paint.setTextSize(30);
				paint.setColor(Color.WHITE);
				canvas.drawText(xLabels[i],
							leftPadding+(i+1)*xStep-paint.measureText(xLabels[i])/2,
							height - bottomPadding + 30, paint);
				//points outer
				paint.setColor(Color.WHITE);
				paint.setStyle(Paint.Style.FILL);
				paint.setStrokeWidth(2);
				paint.setAntiAlias(true);
				canvas.drawCircle(leftPadding+(i+1)*xStep,
							height - bottomPadding - yValues[i] * yStep,
							5, paint);
				// point inner
				paint.setColor(getResources().getColor(R.color.common_green));
				paint.setStyle(Paint.Style.FILL);
				paint.setStrokeWidth(2);
				paint.setAntiAlias(true);
				canvas.drawCircle(leftPadding+(i+1)*xStep,
						height - bottomPadding - yValues[i] * yStep,
						3, paint);
				// draw line
				if (i < xLabels.length - 1) {
					paint = new Paint(Paint.ANTI_ALIAS_FLAG);
					paint.setColor(Color.WHITE);
					paint.setStrokeWidth(1);
					paint.setStyle(Paint.Style.STROKE);
					PathEffect effects = new DashPathEffect(new float[]{5,5}, 0);
					paint.setPathEffect(effects);
					setLayerType(View.LAYER_TYPE_SOFTWARE, null);
					//line
					canvas.drawLine(leftPadding+(i+1)*xStep, height - bottomPadding - yValues[i] * yStep,
							rightPadding+(i+2)*xStep, height - bottomPadding - yValues[i+1] * yStep, paint);
				}

				// The icon of the highest threshold the score strictly exceeds wins. For example,
				// 5000 ends on index 1; a score of 0 keeps the default icon.
				if (cur_point > yValues[i]) {
					bitmap = BitmapFactory.decodeResource(getResources(), iconResIds[i]);
				}
			}

			// Above the top threshold, a short dashed rise of 1000 score units is drawn past the
			// fourth point.
			if (cur_point > yValues[yValues.length - 1]) {
				paint.setColor(Color.WHITE);
				paint.setStrokeWidth(1);
				paint.setStyle(Paint.Style.STROKE);
				PathEffect effects = new DashPathEffect(new float[]{5,5}, 0);
				paint.setPathEffect(effects);
				setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				canvas.drawLine(rightPadding+4*xStep, height - bottomPadding - yValues[3] * yStep,
						rightPadding+4*xStep+xStep/16,
						height - bottomPadding - yValues[3] * yStep - yStep*1000, paint);
			}

			//积分超过最高等级时，图标画在最高等级之后的固定位置
			if (cur_point > yValues[yValues.length - 1]) {
				// The icon is held 1000 units above the top threshold, whatever the actual excess.
				float x = xForValue(yValues[yValues.length - 1] + 1000, width)
						- bitmap.getWidth() / 2;
				float y = height - bottomPadding
						- (yValues[yValues.length - 1] + 1000) * yStep
						- bitmap.getHeight();
				canvas.drawBitmap(bitmap, x, y, paint);
			} else {
				canvas.drawBitmap(bitmap, xForValue(cur_point, width)
								- bitmap.getWidth() / 2,
						height - bottomPadding - cur_point * yStep
								- bitmap.getHeight(),
						paint);
			}

			// draw point score
			paint.setStyle(Paint.Style.FILL);
			paint.setTextSize(30);
			paint.setColor(Color.WHITE);
			canvas.drawText("", width/2-paint.measureText(""+(int) cur_score)/2, topPadding/2,
					paint);

			// draw point score
			paint.setStyle(Paint.Style.FILL);
			paint.setTextSize(30);
			paint.setColor(Color.WHITE);
			// The score number is centred on the view's midpoint, shifted right by the width of
			// the label drawn just before it.
			canvas.drawText((int) cur_score+"", width/2-paint.measureText(""+(int) cur_score)/2+paint.measureText(""), topPadding/2,
					paint);
		}
	}

	/**
	 * post keeps invalidate on the UI thread, so the setters can be called from any thread.
	 */
	public void setXData(String[] xData) {
		this.xLabels = xData;
		post(() -> invalidate());
	}

	public void setYData(float[] yData) {
		this.yValues = yData;
		post(() -> invalidate());
	}

	public void setScore(int score) {
		// Both score fields get the same value. The worker thread only skips the redraw when there
		// are no thresholds.
		this.cur_point = this.cur_score = score;
		new Thread(()-> {
			if (yValues.length < 1) {
				return;
			}

			post(() -> invalidate());
		}).start();
	}



}
