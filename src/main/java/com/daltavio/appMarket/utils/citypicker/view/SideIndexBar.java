/*
 * Draws 28 index labels in equal slots down the view and turns touches into section changes.
 * itemHeight is shared by onDraw and onTouchEvent, so a touch maps to the label drawn at that
 * height. Down and move events report only when the touched slot changes. Up or cancel resets the
 * slot and hides the hint view.
 */
package com.daltavio.appMarket.utils.citypicker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

/**
 * The city picker's side index: 定位, 热门 and the letters A to Z. Touching a letter shows it in the
 * hint view and tells the listener which section to scroll to.
 */
public class SideIndexBar extends View {

    private static final List<String> INDEX_ITEMS = Arrays.asList("定位", "热门",
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no slot is held. Resetting it on release lets the next press on the same label
     * report again.
     */
    private int currentIndex = -1;
    /**
     * Space at the bottom that is left out of the slots. It is 0 unless setNavigationBarHeight is
     * called.
     */
    private int navigationBarHeight;
    private TextView hintView;
    private OnLetterChangedListener onLetterChangedListener;

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setNavigationBarHeight(int height) {
        this.navigationBarHeight = height;
    }

    public SideIndexBar setHintView(TextView hintView) {
        this.hintView = hintView;
        return this;
    }

    public SideIndexBar setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.onLetterChangedListener = listener;
        return this;
    }

    private float itemHeight() {
        // A height of 1400 with no bar gives 1400 / 28 = 50 per slot. The max with 1 keeps the
        // slot positive before layout, or when the bar is taller than the view.
        return (float) Math.max(getHeight() - navigationBarHeight, 1) / INDEX_ITEMS.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        // A slot of 50 and a width of 40 give min(35, 20) = 20.
        paint.setTextSize(Math.min(itemHeight * 0.7f, getWidth() * 0.5f));
        for (int i = 0; i < INDEX_ITEMS.size(); i++) {
            // The baseline sits three quarters of the way down each slot, so slot 2 of height 50
            // draws at 137.5.
            canvas.drawText(INDEX_ITEMS.get(i), getWidth() / 2f, itemHeight * (i + 0.75f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // y = 137.5 over a slot height of 50 gives index 2, which is label A. Values
                // outside 0 to 27 are ignored.
                int index = (int) (event.getY() / itemHeight());
                if (index >= 0 && index < INDEX_ITEMS.size() && index != currentIndex) {
                    currentIndex = index;
                    String letter = INDEX_ITEMS.get(index);
                    if (hintView != null) {
                        hintView.setVisibility(VISIBLE);
                        hintView.setText(letter);
                    }
                    if (onLetterChangedListener != null) {
                        onLetterChangedListener.onLetterChanged(sectionOf(letter), index);
                    }
                }
                // Returning true keeps the move and up events of this gesture coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentIndex = -1;
                if (hintView != null) {
                    hintView.setVisibility(GONE);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * The section name the city list uses for an index item.
     */
    private static String sectionOf(String letter) {
        if ("定位".equals(letter)) {
            return "定位城市";
        }
        if ("热门".equals(letter)) {
            return "热门城市";
        }
        return letter;
    }

    public interface OnLetterChangedListener {
        /**
         * letter receives the section name from sectionOf, not the drawn label. position is the
         * index into INDEX_ITEMS.
         */
        void onLetterChanged(String letter, int position);
    }
}
