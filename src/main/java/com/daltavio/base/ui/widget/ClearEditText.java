/*
 * An edit text that shows a clear icon in the right compound drawable slot only while it has focus
 * and holds text, and empties its text when a release lands over that icon. The focus listener and
 * the text watcher both decide the icon's visibility, and the touch handler clears the text, which
 * makes the watcher hide the icon again.
 */
package com.daltavio.base.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;

import com.daltavio.base.R;
import com.daltavio.base.utils.FileSizeFormatter;

public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable clearDrawable;
    private Context context;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {

        //获取EditText底部的Drawable,假如没有设置我们就使用默认的图片
        Drawable[] compoundDrawables = getCompoundDrawables();
        clearDrawable = compoundDrawables[3];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.life_search_delete);
        }
        // setCompoundDrawables draws with the drawable's existing bounds, so the bounds are set
        // here, ending at FileSizeFormatter.dpToPx(context, 15) on each side.
        clearDrawable.setBounds(0, 0, 0, 0);
        //设置EditText的清除图标
        clearDrawable.setBounds(0, 0, FileSizeFormatter.dpToPx(context, 15), FileSizeFormatter.dpToPx(context, 15));

        //默认设置隐藏图标
        setClearIconVisible(false);

        //设置焦点改变的监听
        setOnFocusChangeListener(this);

        //设置输入框里面框字符改变的监听
        addTextChangedListener(this);

    }

    //当ClearEditText焦点发生变化的时候, 输入长度为零隐藏叉叉, 不为零显示叉叉
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The view registers itself as its own focus listener, so a later
            // setOnFocusChangeListener call from outside replaces this visibility logic.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    //当输入内容变化时判断是否显示叉叉
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setClearIconVisible(s.length() > 0);
    }

    public void shake() {
        // Uses five cycles of the shake animation below.
        this.setAnimation(createShakeAnimation(5));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public static Animation createShakeAnimation(int counts) {
        // CycleInterpolator runs a sine wave over the 10 px shift, so the view swings between -10
        // px and +10 px; with 5 cycles over 1000 ms each swing takes 200 ms.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    /**
     * 设置清除按钮的显示与隐藏
     *
     * @param value 是否显示
     */
    protected void setClearIconVisible(boolean value){
        Drawable right = value ? clearDrawable : null ;
        // Only the right slot changes; the left, top and bottom drawables are read back and kept.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 当我们按下的位置在 EditText 的宽度 - clearDrawable的宽度
     * 到
     * EditText的宽度之间我们就认为是按下了 clearDrawable,
     * 此时则把EditText的内容设置为空.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // A release counts as a tap on the icon only strictly inside the band at the right
                // edge, for example width 300, right padding 10 and intrinsic width 40 give 250 <
                // x < 290.
                boolean isInnerWidth = (event.getX() > (getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()))
                        && (event.getX() < (getWidth() - getPaddingRight()));
                if(isInnerWidth){
                    // Emptying the text fires onTextChanged with length 0, which hides the icon.
                    setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
