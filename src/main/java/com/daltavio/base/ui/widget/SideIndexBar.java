/*
 * A vertical index strip that draws a list of keys, A to Z then # by default, one per equal-height
 * cell. onSizeChanged divides the height into cells, and onDraw centers each key in its cell and
 * paints the touched one with the selected color. Touch-down and move map the finger's y to a
 * cell, show that key in an optional hint TextView and report it to the listener; lifting or
 * cancelling clears the highlight and hides the hint. Without a listener no key is ever selected.
 */
package com.daltavio.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.daltavio.base.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 侧边字母栏
 */
public class SideIndexBar extends View {

    /**
     * 27 keys: the 26 letters and #.
     */
    private String[] defaultKeys = new String[]{
            "A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X",
            "Y", "Z", "#"
    };

    private List<String> indexKeys = new ArrayList<>();
    private int normalColor;
    private int selectedColor;
    /**
     * Used in pixels via setTextSize; the styled attribute, read as a dimension, replaces it when
     * present.
     */
    private float textSize = 12;

    private Paint normalPaint;
    private Paint selectedPaint;

    /**
     * -1 means no key is highlighted; it is set during touch and cleared on up or cancel.
     */
    private int selectedIndex = -1;
    private float topOffset;    //top offset of first index key
    private float cellHeight;   //index item height
    private IndexListener indexListener;

    private TextView hintView;

    private int viewWidth, viewHeight;


    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideIndexBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {

        indexKeys.clear();
        indexKeys.addAll(Arrays.asList(defaultKeys));

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SideIndexBar_2);

        textSize = typedArray.getDimension(R.styleable.SideIndexBar_2_cpIndexBarTextSize, textSize);
        // Both colors fall back to gray, so without attributes the selected key looks the same as
        // the others.
        normalColor = typedArray.getColor(R.styleable.SideIndexBar_2_cpIndexBarNormalTextColor, getResources().getColor(R.color.gray));
        selectedColor = typedArray.getColor(R.styleable.SideIndexBar_2_cpIndexBarSelectedTextColor, getResources().getColor(R.color.gray));
        typedArray.recycle();


        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setTextSize(textSize);
        normalPaint.setColor(normalColor);

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setTextSize(textSize);
        selectedPaint.setColor(selectedColor);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < indexKeys.size(); i++) {
            String key = indexKeys.get(i);
            // Metrics come from the normal paint for both styles; both paints share textSize, so
            // the baseline matches.
            Paint.FontMetrics fm = normalPaint.getFontMetrics();
            float keyWidth = normalPaint.measureText(key);
            float x = (viewWidth - keyWidth) / 2f;
            // Baseline that centers the text vertically in cell i: with cellHeight 20, fm.top -11
            // and fm.bottom 3, y = 10 + 7 - 3 + 20i, giving 14 for the first key and 54 for the
            // third.
            float y = cellHeight / 2f + (fm.bottom - fm.top) / 2 - fm.bottom + cellHeight * i + topOffset;
            canvas.drawText(key, x, y, i == selectedIndex ? selectedPaint : normalPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
        // The cells follow the current height. Cell geometry is computed only here.
        viewHeight = h;
        // For 540 px and 27 keys each cell is 20 px; since the cells fill the whole height,
        // topOffset works out to zero apart from float rounding.
        cellHeight = viewHeight / (float) indexKeys.size();
        topOffset = (viewHeight - cellHeight * indexKeys.size()) / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch event, including each move, goes through performClick.
        performClick();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                int size = indexKeys.size();
                // Maps y straight to a cell, ignoring topOffset: y 105 with 20 px cells gives 5,
                // key F. Touches dragged above or below the strip clamp to the first or last key.
                int touchIndex = (int) (y / cellHeight);
                if (touchIndex < 0) {
                    touchIndex = 0;
                } else if (touchIndex >= size) {
                    touchIndex = size - 1;
                }
                // Only a change of key is reported, so moving within one cell sends one callback.
                if (indexListener != null && touchIndex >= 0 && touchIndex < size && touchIndex != selectedIndex) {
                    selectedIndex = touchIndex;
                    if (hintView != null) {
                        hintView.setVisibility(VISIBLE);
                        hintView.setText(indexKeys.get(touchIndex));
                    }
                    indexListener.onIndexSelected(indexKeys.get(touchIndex), touchIndex);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                selectedIndex = -1;
                if (hintView != null) {
                    hintView.setVisibility(GONE);
                }
                invalidate();
                return true;
        }
        // Other actions are consumed as well.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Both setters return this so calls can be chained.
     */
    public SideIndexBar setHintView(TextView hintView) {
        this.hintView = hintView;
        return this;
    }

    public SideIndexBar setOnIndexChangeListener(IndexListener indexListener) {
        this.indexListener = indexListener;
        return this;
    }

    /**
     * Copies the given keys; no redraw is requested here, and cellHeight keeps the old key count
     * until the next size change.
     */
    public void setIndexKeys(List<String> indexKeys) {
        this.indexKeys.clear();
        this.indexKeys.addAll(indexKeys);
    }

    public interface IndexListener {
        void onIndexSelected(String text, int index);
    }

}
