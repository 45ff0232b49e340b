/*
 * Shows a list of strings one at a time in a TextSwitcher that slides vertically, moving to the
 * next string on a timer. A Handler drives the cycle. startScroll queues an immediate
 * next-message, each next-message shows the following string and re-queues itself after
 * scrollDuration, and a stop-message cancels the pending one. Attaching and detaching the window
 * restart and pause that loop without changing isScrolling, so a detached view resumes when it is
 * attached again. Size, padding, color and timing come from XML attributes, which are read before
 * makeView builds the children.
 */
package com.daltavio.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.daltavio.base.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AutoScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory{

    //向下一帧
    private final static int MSG_SCROLL_NEXT = 0x3e9;
    //停止滚动
    private final static int MSG_SCROLL_STOP = 0x3ea;
    //上下移动切换屏幕间隔时间
    private int scrollDuration = 3000;
    //上下移动动画时间
    private int animDuration = 300;
    private OnItemClickListener onItemClickListener;

    private Handler handler;
    //文字大小、内边距，字体颜色
    private float textSize = 12;
    private int padding = 0;
    private int textColor = 0xFF000000;
    //当前文字位置
    private int currentIndex = -1;

    /**
     * True from startScroll until stopScroll, and kept across detach so onAttachedToWindow knows
     * whether to restart the loop.
     */
    private boolean isScrolling = false;
    private ArrayList<String> textList;
    /**
     * Read by makeView to build each child TextView, so it must be set before setFactory runs or
     * makeView returns null.
     */
    private WeakReference<Context> contextRef;

    public AutoScrollTextView(Context context) {
        this(context,null);

        contextRef = new WeakReference<Context>(context);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Assigned before initView because setFactory inside initView calls makeView, which needs
        // this reference.
        contextRef = new WeakReference<Context>(context);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AutoScrollHeight);
        // The default is 12 sp converted to pixels. getDimension also returns pixels, which is why
        // makeView sets the size with COMPLEX_UNIT_PX.
        textSize = array.getDimension(R.styleable.AutoScrollHeight_n_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics()));
        padding = (int) array.getDimension(R.styleable.AutoScrollHeight_n_padding, 0);
        scrollDuration = array.getInteger(R.styleable.AutoScrollHeight_n_scrollDuration, scrollDuration);
        animDuration = array.getInteger(R.styleable.AutoScrollHeight_n_animDuration, animDuration);
        textColor = array.getColor(R.styleable.AutoScrollHeight_n_textColor, getResources().getColor(R.color.subtitle_textColor));
        array.recycle();

        initView();
    }

    private void initView(){
        textList = new ArrayList<>();
        // Created without a Looper argument, so it runs on the looper of the thread that builds
        // the view.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_SCROLL_NEXT:
                        // With an empty list nothing is shown, but the message is still re-queued,
                        // so a list set later appears on the next tick.
                        if (textList.size() > 0) {
                            currentIndex++;
                            ((TextView) getCurrentView()).setTextColor(textColor);
                            // The index grows on every tick and is wrapped here. With three
                            // strings and currentIndex starting at -1, the ticks show items 0, 1,
                            // 2, and then 3 % 3 = 0 again.
                            setText(textList.get(currentIndex % textList.size()));
                        }
                        isScrolling = true;
                        handler.sendEmptyMessageDelayed(MSG_SCROLL_NEXT, scrollDuration);
                        break;
                    case MSG_SCROLL_STOP:
                        isScrolling = false;
                        handler.removeMessages(MSG_SCROLL_NEXT);
                        break;

                }
            }
        };

        // setFactory calls makeView to create the two children the switcher alternates between.
        setFactory(this);

        // The incoming text slides up from 300 px below, and the outgoing text moves 300 px up,
        // both over animDuration.
        Animation in = new TranslateAnimation(0.0f, 0.0f, 300f, 0.0f);
        in.setDuration(animDuration);
        in.setInterpolator(new AccelerateInterpolator());
        Animation out = new TranslateAnimation(0.0f, 0.0f, 0.0f, -300f);
        out.setDuration(animDuration);
        out.setInterpolator(new AccelerateInterpolator());
        setInAnimation(in);
        setOutAnimation(out);
    }
    /**
     * 开始滚动
     */
    public void startScroll() {
        isScrolling = true;
        // Drops a stop that is still waiting in the queue, so it cannot cancel this restart.
        handler.removeMessages(MSG_SCROLL_STOP);
        handler.removeMessages(MSG_SCROLL_NEXT);
        handler.sendEmptyMessage(MSG_SCROLL_NEXT);
    }

    /**
     * 关闭滚动
     */
    public void stopScroll() {
        isScrolling = false;
        // The pending next-message is removed when the stop-message is handled, not at this point.
        handler.sendEmptyMessage(MSG_SCROLL_STOP);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only if scrolling was requested and no tick is already queued, so two loops
        // never run side by side.
        if (isScrolling && !handler.hasMessages(MSG_SCROLL_NEXT)) {
            handler.sendEmptyMessage(MSG_SCROLL_NEXT);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the queued tick is cancelled. isScrolling is kept, so attaching the view again
        // resumes the loop.
        handler.removeMessages(MSG_SCROLL_NEXT);
        super.onDetachedFromWindow();
    }

    @Override
    public View makeView() {
        // 创建要显示的TextView对象
        if(contextRef != null && contextRef.get() != null) {
            TextView textView = new TextView(contextRef.get());
            //对齐方式(左对齐、垂直居中)
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextColor(textColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setClickable(false);
            textView.setEnabled(false);
            return textView;
        }else {
            return null;
        }
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    // 设置文字颜色
    public void setTextColor(int textColor) {
        // Updates both existing children at once, because makeView applied the old color only when
        // it created them.
        this.textColor = textColor;
        ((TextView) getCurrentView()).setTextColor(this.textColor);
        ((TextView) getNextView()).setTextColor(this.textColor);
    }
    /**
     * 获取滚动状态
     */
    public boolean isScrolling() {
        return isScrolling;
    }

    /**
     * 设置数据
     */
    public void setTextList(ArrayList<String> list) {
        textList.clear();
        // The elements are copied into this list, so later changes to the caller's list have no
        // effect here.
        textList.addAll(list);
        // Reset so the next tick shows the first string of the new list. The text now on screen
        // stays until that tick.
        currentIndex = -1;
    }
    public interface OnItemClickListener {
        void onItemSelected(int index);
    }
}
