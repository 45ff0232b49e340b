/*
 * Each WheelItem keeps a base position, set to index × unitHeight, plus a temporary drag offset.
 * Drawing, the selection test and centre distances all read position + dragOffset against a band
 * one unitHeight tall in the middle of contentHeight. A drag only sets the offset. On release,
 * scrollToNearest folds the offset into the position and animateScroll moves everything by the
 * selected item's distance to the band. settleSelection then pulls in the first or last item if
 * nothing overlaps the band. setData rebuilds all items from the strings at their base positions,
 * and setDefault moves a chosen item into the band.
 */
package com.daltavio.base.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.daltavio.base.R;
import com.daltavio.base.log.LogUtils;

import java.util.ArrayList;

/**
 * Wheel picker that lays out items as a vertical strip, moves them with touch drags and flings,
 * and treats whichever item crosses the centre band as selected. The fling and settle animations
 * time their steps on worker threads and hand each change of the items to the UI thread.
 */
public class WheelView extends View {
    /**
     * Message code the handler answers with invalidate(). Any other code does nothing beyond the
     * base handling.
     */
    private static final int MSG_INVALIDATE = 1;

    /**
     * Y of the ACTION_DOWN. Every move and release measures from this point, so drag offsets are
     * totals for the gesture, not deltas from the previous move.
     */
    private int touchStartY;

    /*
     * control part
     */
    private float controlWidth, contentHeight;
    private Paint indicatorPaint, backgroundPaint;
    /**
     * True from ACTION_DOWN until release or cancel; isScrolling is the only reader.
     */
    private boolean scrolling = false;

    /*
     * item part
     */
    private ArrayList<WheelItem> items = new ArrayList<>();
    /**
     * setData stores the caller's list itself, and initItems reads it again on every rebuild.
     */
    private ArrayList<String> dataList = new ArrayList<>();

    private long touchDownTime = 0;

    /**
     * A release counts as a fling only if it comes less than this many ms after the down and the
     * finger moved more than flingThreshold px. For example, 150 ms and 140 px flings, while 250
     * ms and 300 px snaps to the nearest item.
     */
    private long clickTimeout = 200;

    /*
     * fling threshold
     */
    private int flingThreshold = 100;

    /**
     * A fling adds 10 px per step until it reaches unitHeight × FLING_ITEMS, which is 160 px when
     * unitHeight is 32.
     */
    private static final int FLING_ITEMS = 5;

    /*
     * configurable attributes
     */
    private int lineColor = Color.BLACK;
    private float lineHeight = 2;
    private float normalTextSize = 12;
    private float selectedTextSize = 22;
    private int unitHeight = 50;// item height
    private int itemNumber = 7;// number of show items
    private int normalTextColor = Color.BLACK;
    private int selectedTextColor = Color.RED;
    private float maskHeight = 48;
    /**
     * When false, onTouchEvent consumes every touch without moving anything.
     */
    private boolean enabled = true;
    /**
     * When false, settleSelection returns at once, so the wheel can come to rest with no item in
     * the band.
     */
    private boolean noEmpty = true;
    private OnItemChangeListener selectListener;
    /**
     * Set while initItems rebuilds the list so that drawItems skips drawing in the meantime.
     */
    private boolean ignoreUpdates = false;
    /**
     * Only used to divide the screen width when the view has no width yet, so it must be at least
     * 1.
     */
    private int columnCount = 1;

    public int getColumns() {
        return columnCount;
    }

    public int getListSize() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    /**
     * get selected item's index
     * 
     * @return selected item's index
     */
    public int getSelected() {
        // Returns the first item, in list order, that passes isSelected. Two neighbours can pass
        // at once, so list order decides. Returns -1 if none passes, for example when the list is
        // empty.
        for (WheelItem item : items) {
            if (item.isSelected()) {
                return item.index;
            }
        }
        return -1;
    }

    /**
     * get selected item's text
     * 
     * @return selected item's text
     */
    public String getSelectedText() {
        // Same search as getSelected. It returns an empty string when no item is in the band.
        for (WheelItem item : items) {
            if (item.isSelected()) {
                return item.text;
            }
        }
        return "";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The order sets the layering: the band goes underneath, the text over it, and the masks
        // on top.
        drawIndicator(canvas);
        drawItems(canvas);
        drawMask(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Worker threads cannot touch the items or call invalidate() directly, so they post their
     * steps here. The steps and the redraw (MSG_INVALIDATE) then run on the looper of the thread
     * that created the view.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_INVALIDATE) {
                invalidate();
            }
        }
    };

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getWidth() is the width from the previous layout, not the one offered in
        // widthMeasureSpec. On the first pass it is 0, so the fallback branch is taken.
        controlWidth = this.getWidth();
        LogUtils.debug("WheelView","controlWidth:" + controlWidth + ",itemNumber:" + itemNumber);
        if (controlWidth > 0) {
            // Once laid out, the height is forced to unitHeight × itemNumber, for example 32 × 7 =
            // 224 px. The width is kept as it was.
            this.setMeasuredDimension(this.getWidth(), unitHeight * itemNumber);
            controlWidth = this.getWidth();
            LogUtils.debug("WheelView","controlWidth1:" + controlWidth);
        } else {
            // Before any layout, the width is taken as the screen width split across the columns,
            // and the measured size from super is left unchanged.
            controlWidth = getResources().getDisplayMetrics().widthPixels / columnCount;
            LogUtils.debug("WheelView","controlWidth2:" + controlWidth);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true even when disabled still claims the gesture, so it never reaches a
        // parent's onTouchEvent.
        if (!enabled) {
            return true;
        }
        int y = (int) event.getY();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            scrolling = true;
            touchStartY = (int) event.getY();
            touchDownTime = System.currentTimeMillis();
            break;
        case MotionEvent.ACTION_UP:
            // The absolute value feeds only the fling test. Both branches pass the signed distance
            // on, where positive means the finger moved down.
            int pixelsScrolled = Math.abs(y - touchStartY);
            if (System.currentTimeMillis() - touchDownTime < clickTimeout
                    && pixelsScrolled > flingThreshold) {// fling
                int pixelsToMove = y - touchStartY;
                flingScroll(pixelsToMove);
            } else {// nearest
                int pixelsToMove = y - touchStartY;
                scrollToNearest(pixelsToMove);
                // Runs as soon as scrollToNearest returns, before any animation step posted to the
                // handler. It therefore judges positions as they stood at release.
                settleSelection();
            }
            scrolling = false;
            break;
        case MotionEvent.ACTION_CANCEL:
            // A cancelled gesture snaps exactly like a slow release.
            scrollToNearest(y - touchStartY);
            settleSelection();
            scrolling = false;
            break;
        case MotionEvent.ACTION_MOVE:
            int pixelsToMove = y - touchStartY;
            // scrollBy replaces each item's dragOffset rather than adding to it, so passing the
            // total since ACTION_DOWN does not compound across moves.
            scrollBy(pixelsToMove);
            // May report two neighbouring items in one move, and repeats for the same item on
            // every move while it stays in the band.
            notifyScrolling();
            break;
        }
        return true;
    }

    /**
     * Only affects the fallback width in onMeasure, so it must be called before the first measure
     * to matter.
     */
    public void setColumns(int columns) {
        this.columnCount = columns;
    }

    public WheelView(Context context) {
        super(context);
        // This constructor reads no attributes, so the field initialisers apply: 7 × 50 gives 350
        // px. The other constructors get contentHeight from readAttributes.
        contentHeight = (float) itemNumber * unitHeight;
        // dataList is still empty here, so the wheel has no items until setData is called.
        initItems();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes have to be read before initItems, because item positions are multiples of
        // unitHeight.
        readAttributes(context, attrs);
        initItems();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        initItems();
    }

    /**
     * setData WheelView
     * 
     * @param data
     *            need show data
     */
    public void setData(ArrayList<String> data) {
        // Items restart at index × unitHeight with no redraw, and any earlier shift is lost. With
        // 7 rows of 32 px, the band starts at 224/2 − 16 = 96, so item 3 is the one sitting in it.
        dataList = data;
        initItems();
    }

    /**
     * setData WheelView
     * 
     * @param data
     *            need show data
     */
    public void setItems(ArrayList<String> data) {
        setData(data);
        invalidate();
    }

    /**
     * default setting selected item
     * 
     * @param itemIndex
     *            selected item index's
     */
    public void setDefault(int itemIndex) {
        // Only indexes past the end are ignored; itemIndex must not be negative.
        if (itemIndex > items.size() - 1) {
            return;
        }
        WheelItem selectItem = items.get(itemIndex);
        // This is the gap between the item's top and the band's top. For example, item 5 at 160
        // against a band top of 96 gives −64, which moves every item up 64 px so item 5 lands in
        // the band. No listener is called.
        int distance = (int) selectItem.getCenterDistance();
        shiftItems(distance);
    }

    /**
     * set touch enable
     */
    public void setEnable(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * callback selecting listener
     */
    public interface OnItemChangeListener {
        /**
         * Called during a drag, once per item overlapping the band, on every move event.
         */
        void onItemChanged(int selectedIndex, String itemText);

        /**
         * Called when the wheel comes to rest. A single release can trigger it more than once:
         * from scrollToNearest, settleSelection and the end of animateScroll.
         */
        void onItemSelected(int selectedIndex, String itemText);
    }

    public void setOnSelectListener(OnItemChangeListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Every item starts at index × unitHeight with no drag offset, so item 0 sits at the top of
     * the view.
     */
    private void initItems() {
        /**
         * ignore updates,repaint will occur index out of bound exception
         */
        ignoreUpdates = true;
        items.clear();
        for (int i = 0; i < dataList.size(); i++) {
            WheelItem item = new WheelItem();
            item.setIndex(i);
            item.setText(dataList.get(i));
            item.setXOffset(0);
            item.setPosition(i * unitHeight);
            items.add(item);
        }
        ignoreUpdates = false;
    }

    /**
     * if no item is selected, shift the first or last item into the center
     */
    private void settleSelection() {
        if (!noEmpty) {
            return;
        }
        if (items.isEmpty()) {
            return;
        }
        boolean hasSelectedItem = false;
        for (WheelItem item : items) {
            if (item.isSelected()) {
                hasSelectedItem = true;
            }
        }
        if (!hasSelectedItem) {
            // A negative distance means the first item lies below the band, so the list was pulled
            // past its start and moves up by that much. For example, a top at 130 against 96 gives
            // −34. Otherwise nothing overlaps the band and the first item sits above it, so the
            // items are contiguous and the last item is brought up or down into the band.
            int distance = (int) items.get(0).getCenterDistance();
            if (distance < 0) {
                shiftItems(distance);
            } else {
                distance = (int) items.get(items.size() - 1).getCenterDistance();
                shiftItems(distance);
            }
            // Reports whichever item overlaps the band once the shift has been applied.
            for (WheelItem item : items) {
                if (item.isSelected()) {
                    if (selectListener != null) {
                        selectListener.onItemSelected(item.getIndex(), item.getText());
                    }
                    break;
                }
            }

        }

    }

    /**
     * shift to selected item
     */
    private void shiftItems(int distance) {
        for (WheelItem item : items) {
            // shiftBy also clears each item's dragOffset, so any temporary drag is discarded here.
            item.shiftBy(distance);
        }
        // The redraw goes through the handler rather than a direct invalidate().
        Message msg = new Message();
        msg.what = MSG_INVALIDATE;
        handler.sendMessage(msg);
    }

    // fling on a background thread, then settle on the nearest item
    private synchronized void flingScroll(final int pixelsToMove) {
        Thread moveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                int flingPixels = 0;
                // Every 5 ms the fling posts an offset 10 px further in the drag direction. It
                // stops before flingPixels reaches 160 when unitHeight is 32, which makes 16
                // posts.
                while (flingPixels < unitHeight * FLING_ITEMS) {
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        LogUtils.error(Log.getStackTraceString(e));
                        Thread.currentThread().interrupt();
                    }
                    // The offset replaces the drag offset in scrollItems rather than adding to it.
                    // A 120 px drag down posts 120, 130 … 270, and a −120 px drag posts −120 …
                    // −270.
                    final int flingOffset = pixelsToMove + (pixelsToMove > 0 ? flingPixels : flingPixels * -1);
                    // The items are only changed inside the posted runnable, on the handler's
                    // thread, not on this worker thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollItems(flingOffset);
                        }
                    });
                    flingPixels += 10;
                }
                // Repeats the last posted offset: 270 for the 120 px example, or −120 − 160 + 10 =
                // −270 for the upward one.
                final int flung = pixelsToMove
                        + (pixelsToMove > 0 ? flingPixels - 10 : (flingPixels * -1) + 10);
                // Settled on the UI thread, which also runs the select listener.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollToNearest(flung);
                        settleSelection();
                    }
                });
            }
        });
        // A new thread is started for each fling. The lock is released once start returns, so it
        // covers only the launch.
        moveThread.start();
    }

    // animate the shift one pixel at a time
    private synchronized void animateScroll(final int pixelsToMove) {
        Thread moveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // paramPixels is the absolute value, and i carries the sign. A distance of 0 takes
                // the negative branch, but then every shift is 0.
                int paramPixels = pixelsToMove;
                if (paramPixels <= 0) {
                    paramPixels = paramPixels * -1;
                }
                int i = 1;
                if (pixelsToMove > 0) {
                    i = 1;
                } else {
                    i = -1;
                }
                final int step = i;
                // The loop leaves paramPixels at 1 when it started at 1 or more.
                for (; paramPixels > 1; paramPixels--) {
                    // Each 1 px shift is posted in order, and sleeping 2 ms between posts spaces
                    // them out on the handler.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            shiftItems(step);
                        }
                    });
                    try {
                        Thread.sleep(2);
                    } catch (InterruptedException e) {
                        LogUtils.error(Log.getStackTraceString(e));
                        Thread.currentThread().interrupt();
                    }
                }
                // The last shift covers what the loop left. For −5, the loop posts four shifts of
                // −1 and rest is −1, which totals −5. For 0, the loop does not run, rest is 0 and
                // the shift only redraws.
                final int rest = paramPixels * i;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        shiftItems(rest);
                    }
                });
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    LogUtils.error(Log.getStackTraceString(e));
                    Thread.currentThread().interrupt();
                }
                // The handler runs posts in order, so this report sees the items after every shift
                // above has been applied.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (WheelItem item : items) {
                            if (!item.isSelected()) {
                                continue;
                            }
                            if (selectListener != null) {
                                selectListener.onItemSelected(item.getIndex(), item.getText());
                            }
                            break;
                        }
                    }
                });
            }
        });
        moveThread.start();
    }

    // 选中条
    private void drawIndicator(Canvas canvas) {
        if (indicatorPaint == null) {
            indicatorPaint = new Paint();
            indicatorPaint.setColor(getResources().getColor(R.color.bg_sales_promotion_yellow));

            indicatorPaint.setAntiAlias(true);
            indicatorPaint.setStyle(Paint.Style.FILL);
        }
        // The band is unitHeight tall and centred in contentHeight, for example 96 to 128 px for 7
        // rows of 32 px. It is filled with white and edged by a 10 px strip of the indicator
        // colour at each side.
        if (backgroundPaint == null) {
            backgroundPaint = new Paint();
            backgroundPaint.setColor(getResources().getColor(R.color.white));
            backgroundPaint.setAntiAlias(true);
            backgroundPaint.setStyle(Paint.Style.FILL);
        }

        // 背景
        canvas.drawRect(0, this.contentHeight / 2 - unitHeight / 2f, controlWidth,
                contentHeight / 2 + unitHeight / 2f, backgroundPaint);

        // 左边条
        canvas.drawRect(0, this.contentHeight / 2 - unitHeight / 2f, 10,
                contentHeight / 2 + unitHeight / 2f, indicatorPaint);

        // 右边条
        canvas.drawRect(controlWidth - 10, this.contentHeight / 2 - unitHeight / 2f,
                controlWidth, contentHeight / 2 + unitHeight / 2f, indicatorPaint);

    }

    // draw text
    private synchronized void drawItems(Canvas canvas) {
        // Skips the whole pass while initItems is rebuilding the list.
        if (ignoreUpdates) {
            return;
        }
        // An exception thrown while drawing an item is caught and dropped, which also ends the
        // pass for the items after it.
        try {
            for (WheelItem item : items) {
                item.draw(canvas, this.getMeasuredWidth());
            }
        } catch (Exception e) {
        }

    }

    /**
     * item object
     */
    private class WheelItem {
        /**
         * Both objects are created lazily in draw. isVisible reads textBounds, so it relies on
         * draw having created them first.
         */
        private TextPaint textPaint;
        private Rect textBounds;
        // item index
        public int index = 0;
        // item text
        private String text = "";
        // offset left,default zero
        private int xOffset = 0;
        // item position
        private int position = 0;
        // move height
        private int dragOffset = 0;

        public void setIndex(int index) {
            this.index = index;
        }

        /**
         * set last move
         */
        public void setDragOffsetValue(int dragOffset) {
            this.dragOffset = dragOffset;
        }

        public void setXOffset(int xOffset) {
            this.xOffset = xOffset;
        }

        public int getXOffset() {
            return this.xOffset;
        }

        public int getPosition() {
            return this.position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * whether item is in the visible area
         */
        public boolean isVisible() {
            // Hidden when the item's top is below the content, or when its text baseline sits
            // above the top edge. unitHeight / 2 is integer division here.
            if (position + dragOffset > contentHeight) {
                return false;
            }
            if (position + dragOffset + unitHeight / 2 + textBounds.height() / 2 < 0) {
                return false;
            }
            return true;
        }

        /**
         * whether item is in the selected area
         */
        public boolean isSelected() {
            // Let T = contentHeight/2 − unitHeight/2 and B = T + unitHeight, with the band shrunk
            // by 2 px on each side. An item counts if its top lies in [T+2, B−2], its bottom lies
            // there, or it spans the whole shrunk band. With T = 96 and B = 128, an item whose top
            // is at 110 passes the first test, and its upper neighbour, with its bottom at 110,
            // passes the second.
            if (position + dragOffset >= contentHeight / 2 - unitHeight / 2f + 2
                    && position + dragOffset <= contentHeight / 2 + unitHeight / 2f - 2) {
                return true;
            }
            if (position + dragOffset + unitHeight >= contentHeight / 2 - unitHeight / 2f + 2
                    && position + dragOffset + unitHeight <= contentHeight / 2 + unitHeight / 2f
                            - 2) {
                return true;
            }
            if (position + dragOffset <= contentHeight / 2 - unitHeight / 2f + 2) {
                if (position + dragOffset + unitHeight >= contentHeight / 2 + unitHeight / 2.0 - 2) {
                    return true;
                }
            }
            return false;
        }

        public float getCenterDistance() {
            // Positive means the item's top is above the band's top. For example, with
            // contentHeight 224 and unitHeight 32, a top at 50 gives 96 − 50 = 46, and shifting by
            // 46 aligns the item with the band.
            return contentHeight / 2 - unitHeight / 2f - (position + dragOffset);
        }

        public String getText() {
            return text;
        }

        public int getDragOffset() {
            return dragOffset;
        }

        public TextPaint getTextPaint() {
            return textPaint;
        }

        public Rect getTextBounds() {
            return textBounds;
        }

        public void shiftBy(int moveCount) {

            // dragOffset is cleared before moving the position. When the caller passes the current
            // drag distance, as scrollToNearest does, the drag is folded in once rather than
            // counted twice.
            dragOffset = 0;
            this.position += moveCount;
        }

        public int getIndex() {
            return index;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTextPaint(TextPaint textPaint) {
            this.textPaint = textPaint;
        }

        public void setTextBounds(Rect textBounds) {
            this.textBounds = textBounds;
        }

        public void draw(Canvas canvas, int controlWidth) {
            if (textPaint == null) {
                textPaint = new TextPaint();
                textPaint.setAntiAlias(true);
            }
            if (textBounds == null) {
                textBounds = new Rect();
            }
            // The size is set before measuring, so the bounds match the size that is actually
            // drawn.
            if (isSelected()) {
                textPaint.setColor(selectedTextColor);
                textPaint.setTextSize(selectedTextSize);
            } else {
                textPaint.setColor(normalTextColor);
                textPaint.setTextSize(normalTextSize);
            }
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            // Visibility is checked only after measuring, because isVisible needs the text height.
            if (!isVisible()) {
                return;
            }
            // The text is centred horizontally on the view's controlWidth, shifted by xOffset. The
            // baseline sits at the row's middle plus half the text height. For example, position
            // 96, unitHeight 32 and text height 20 give a baseline at 96 + 16 + 10 = 122.
            canvas.drawText(text, xOffset + WheelView.this.controlWidth / 2 - textBounds.width() / 2,
                    position
                            + dragOffset
                            + unitHeight
                            / 2
                            + textBounds.height()
                            / 2,
                    textPaint);
        }

        public void setDragOffset(int dragOffset) {
            this.dragOffset = dragOffset;
        }
    }

    /**
     * notice selected item change when moving
     */
    private void notifyScrolling() {
        if (selectListener == null) {
            return;
        }
        for (WheelItem item : items) {
            if (item.isSelected()) {
                selectListener.onItemChanged(item.getIndex(), item.getText());
            }
        }
    }

    /**
     * shift pixels user touch
     */
    private void scrollBy(int pixels) {
        // Sets rather than adds, so callers pass the total distance since the gesture started.
        // Touch events arrive on the UI thread, so invalidate() is called directly.
        for (WheelItem item : items) {
            item.setDragOffset(pixels);
        }
        invalidate();
    }

    public boolean isScrolling() {
        return scrolling;
    }

    /**
     * shift pixels while flinging
     */
    private void scrollItems(int pixels) {
        // Same as scrollBy, except the redraw request goes through the handler.
        for (WheelItem item : items) {
            item.setDragOffset(pixels);
        }
        Message msg = new Message();
        msg.what = MSG_INVALIDATE;
        handler.sendMessage(msg);
    }

    /**
     * The distance is read while dragOffset still holds the drag. shiftBy then moves the same
     * amount into position, so the distance still holds whenever pixels equals the current drag
     * offset, as at the end of a fling. If no item overlaps the band, distance stays 0 and the
     * animation only reports the selection.
     */
    private void scrollToNearest(int pixels) {
        int distance = 0;

        // The scan direction decides which of two overlapping items wins. After a downward drag
        // (pixels > 0) it is the first in list order; otherwise it is the last.
        if (pixels > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isSelected()) {
                    distance = (int) (items.get(i).getCenterDistance());
                    if (selectListener != null) {
                        selectListener.onItemSelected(items.get(i).getIndex(),
                                items.get(i).getText());
                    }
                    break;
                }
            }
        } else {
            for (int i = items.size() - 1; i >= 0; i--) {
                if (items.get(i).isSelected()) {
                    distance = (int) (items.get(i).getCenterDistance());
                    if (selectListener != null) {
                        selectListener.onItemSelected(items.get(i).getIndex(),
                                items.get(i).getText());
                    }
                    break;
                }
            }

        }
        for (WheelItem item : items) {
            item.shiftBy(pixels);
        }
        // Starts the animation thread. Its 1 px steps are posted to the handler, so they land
        // after this method and its caller have returned.
        animateScroll(distance);
        Message msg = new Message();
        msg.what = MSG_INVALIDATE;
        handler.sendMessage(msg);
    }

    /**
     * Dimension attributes come back already converted to pixels, but each fallback value here is
     * used as pixels unchanged. Several fallbacks differ from the field initialisers, for example
     * a unitHeight of 32 against 50.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WheelView);
        // unit height
        unitHeight = (int) a.getDimension(R.styleable.WheelView_unitHight, 32f);
        // normal text size
        normalTextSize = a.getDimension(R.styleable.WheelView_normalTextSize, 14f);
        // selected text size
        selectedTextSize = a.getDimension(R.styleable.WheelView_selectedTextSize, 22f);
        // items number to show
        itemNumber = a.getInt(R.styleable.WheelView_itemNumber, 7);
        // normal text color
        normalTextColor = a.getColor(R.styleable.WheelView_normalTextColor, Color.BLACK);
        // selected text color
        selectedTextColor = a.getColor(R.styleable.WheelView_selectedTextColor, Color.RED);
        // line color
        lineColor = a.getColor(R.styleable.WheelView_lineColor, Color.BLACK);
        // line height
        lineHeight = a.getDimension(R.styleable.WheelView_lineHeight, 2f);
        // mask height
        maskHeight = a.getDimension(R.styleable.WheelView_maskHight, 48f);

        // has to choose
        noEmpty = a.getBoolean(R.styleable.WheelView_noEmpty, true);
        // whether is enabled
        enabled = a.getBoolean(R.styleable.WheelView_isEnable, true);
        // Recycled only after every attribute has been read, since the TypedArray must not be used
        // afterwards.
        a.recycle();

        // contentHeight follows the item number and unit height read from the attributes.
        contentHeight = (float) itemNumber * unitHeight;
    }

    /**
     * draw top and bottom mask
     */
    private void drawMask(Canvas canvas) {
        // 渐变菜单
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, maskHeight, 0x00f2f2f2,
                0x00f2f2f2, Shader.TileMode.MIRROR);
        Paint paintTop = new Paint();
        paintTop.setShader(linearGradient);
        // The top mask covers the first maskHeight px and the bottom mask the last maskHeight px
        // of contentHeight. For example, 48 px masks on 224 px leave 128 px clear in the middle.
        canvas.drawRect(0, 0, controlWidth, maskHeight, paintTop);

        linearGradient = new LinearGradient(0, contentHeight - maskHeight, 0, contentHeight,
                0x00f2f2f2, 0x00f2f2f2, Shader.TileMode.MIRROR);

        Paint paintBottom = new Paint();
        paintBottom.setShader(linearGradient);
        canvas.drawRect(0, contentHeight - maskHeight, controlWidth, contentHeight, paintBottom);
    }

    /**
     * is allow touche
     */
    public boolean isTouchEnabled() {
        return this.enabled;
    }

    /**
     * get item text
     * 
     * @param itemIndex
     *            item's index
     * @return item's text
     */
    public String getItemText(int itemIndex) {
        // itemIndex must lie between 0 and size − 1, otherwise items.get throws.
        if (items == null) {
            return "";
        }
        return items.get(itemIndex).getText();
    }
}
