/*
 * Builds a floating auto-click status panel in code, meant to be added to a WindowManager, in one
 * of two layouts fixed at construction. With autoOpen set, it is a dark panel that reports how
 * many button presses were made for the user; setCount and onDraw keep that count current.
 * Otherwise it is a white panel with a close icon, an animated image, and a button that opens
 * system accessibility settings. Both the close icon and that button remove the panel from the
 * window manager given to the constructor, if there is one.
 */
package com.daltavio.mine.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltavio.base.utils.AppManager;
import com.daltavio.base.utils.FileSizeFormatter;
import com.daltavio.mine.R;

public class AutoClickView extends LinearLayout {


    /**
     * Chooses the layout in initViews. Changing it later through setAutoOpen does not rebuild the
     * children; it only affects the tip-text refresh in onDraw.
     */
    private boolean autoOpen = false;
    /**
     * Number inserted into the tip text. It is 0 when the panel is first built, so the auto-open
     * tip starts at 0.
     */
    private int count = 0;
    private AnimationDrawable animationDrawable;
    private TextView tipText;
    private ImageView gifView;
    /**
     * Null when the one-argument constructor is used. In that case the close and reopen buttons
     * leave the panel where it is.
     */
    private WindowManager windowManager;
    private Context context;
    private boolean showing;

    public AutoClickView(Context context) {
        this(context, null, false);
    }

    public AutoClickView(Context context, WindowManager windowManager, boolean autoOpen) {
        super(context);
        this.context = context;
        this.windowManager = windowManager;
        this.autoOpen = autoOpen;
        initViews();
    }


    /**
     * Children are added in a fixed vertical order: close icon, animated image, title, tip,
     * button. Each LayoutParams is read after addView because LinearLayout assigns default params
     * on add, which is what makes the cast valid.
     */
    private void initViews() {
        setOrientation(VERTICAL);

        ImageView closeView = new ImageView(context);
        addView(closeView);
        LayoutParams closeLp = (LayoutParams) closeView.getLayoutParams();
        closeLp.width = LayoutParams.WRAP_CONTENT;
        closeLp.height = LayoutParams.WRAP_CONTENT;
        closeLp.gravity = Gravity.CENTER_HORIZONTAL;


        gifView = new ImageView(context);
        addView(gifView);
        LayoutParams gifLp = (LayoutParams) gifView.getLayoutParams();
        gifLp.width = LayoutParams.WRAP_CONTENT;
        gifLp.height = LayoutParams.WRAP_CONTENT;
        gifLp.gravity = Gravity.CENTER_HORIZONTAL;

        TextView titleText = new TextView(context);
        addView(titleText);
        LayoutParams titleTextLp = (LayoutParams) titleText.getLayoutParams();
        titleTextLp.width = LayoutParams.WRAP_CONTENT;
        titleTextLp.height = LayoutParams.WRAP_CONTENT;
        titleTextLp.gravity = Gravity.CENTER_HORIZONTAL;
        titleTextLp.setMargins(0, FileSizeFormatter.dpToPx(context, 10), 0, FileSizeFormatter.dpToPx(context, 10));

        tipText = new TextView(context);
        addView(tipText);
        LayoutParams tipLp = (LayoutParams) tipText.getLayoutParams();
        tipLp.width = LayoutParams.WRAP_CONTENT;
        tipLp.height = LayoutParams.WRAP_CONTENT;
        tipLp.gravity = Gravity.CENTER_HORIZONTAL;

        Button restartBtn = new Button(context);
        addView(restartBtn);
        LayoutParams btnLp = (LayoutParams) restartBtn.getLayoutParams();
        btnLp.width = LayoutParams.WRAP_CONTENT;
        btnLp.height = LayoutParams.WRAP_CONTENT;
        btnLp.gravity = Gravity.CENTER_HORIZONTAL;
        btnLp.setMargins(0, FileSizeFormatter.dpToPx(context, 10), 0, 0);

        // Auto-open layout: 25 dp vertical padding and no close icon or button. The image view
        // stays empty because no image is set on gifView in this branch.
        if (autoOpen) {
            setPadding(FileSizeFormatter.dpToPx(context, 12), FileSizeFormatter.dpToPx(context, 25), FileSizeFormatter.dpToPx(context, 12), FileSizeFormatter.dpToPx(context, 25));
            closeView.setVisibility(GONE);
            setBackgroundResource(R.drawable.window_auto_install);
            titleText.setText(context.getResources().getString(R.string.auto_install_tip1));
            titleText.setTextColor(Color.parseColor("#ffffff"));
            titleText.setTextSize(17);

            tipText.setTextColor(Color.parseColor("#cfcfcf"));
            tipText.setText(Html.fromHtml("共帮您按了<font color=\"#ffce23\">" + count + "</font>次按钮"));

            restartBtn.setVisibility(GONE);
        } else {
            setPadding(FileSizeFormatter.dpToPx(context, 12), FileSizeFormatter.dpToPx(context, 8), FileSizeFormatter.dpToPx(context, 12), FileSizeFormatter.dpToPx(context, 25));
            closeView.setVisibility(VISIBLE);
            // Overrides the centered gravity set above so the close icon sits at the right edge.
            closeLp.gravity = Gravity.RIGHT;
            closeView.setImageResource(R.mipmap.auto_intall_tip_close);
            closeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (windowManager != null)
                        windowManager.removeView(AutoClickView.this);
                }
            });

            gifView.setImageResource(R.drawable.auto_click_gif_blue);
            // The cast requires the resource to load as an AnimationDrawable. It starts at once,
            // so the image plays as soon as the panel shows.
            animationDrawable = (AnimationDrawable) gifView.getDrawable();
            animationDrawable.start();

            setBackgroundResource(R.drawable.window_auto_install_white);
            titleText.setText("重新开启自动安装");
            titleText.setTextColor(Color.parseColor("#000000"));
            titleText.setTextSize(17);

            tipText.setTextColor(Color.parseColor("#646464"));
            tipText.setText(context.getResources().getString(R.string.auto_install_tip2));

            restartBtn.setVisibility(VISIBLE);
            // Replaces the wrap-content size set above with a fixed button of 100 by 40 dp.
            btnLp.width = FileSizeFormatter.dpToPx(context, 100);
            btnLp.height = FileSizeFormatter.dpToPx(context, 40);
            restartBtn.setText("重新打开");
            restartBtn.setTextSize(17);
            restartBtn.setTextColor(Color.parseColor("#ff30aa30"));
            restartBtn.setBackgroundResource(R.drawable.selector_auto_click_tip_btn);

            restartBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent accessibleIntent =
                            new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);

                    // The context may not be an activity, and starting an activity from a
                    // non-activity context needs FLAG_ACTIVITY_NEW_TASK. The panel is removed
                    // right after settings is launched.
                    accessibleIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(accessibleIntent);
                    if (windowManager != null)
                        windowManager.removeView(AutoClickView.this);
                }
            });
        }

    }

    /**
     * Builds a looping animation from mipmaps named auto_click01 to auto_click06, each shown for
     * 120 ms, so one cycle lasts 720 ms. It is set as gifView's background, not its image, so
     * getAnimationDrawable does not return it. Each name must exist in the app package, because
     * getIdentifier returns 0 for an unknown name and getDrawable then throws.
     */
    public void startGifAnimation() {
        AnimationDrawable animationDrawable = new AnimationDrawable();
        for (int i = 1; i <= 6; i++) {
            String num = "auto_click0" + i;
            int imgId = getResources().getIdentifier(num, "mipmap", AppManager.getAppManager().getContext().getPackageName());

            Drawable drawable = getResources().getDrawable(imgId);
            animationDrawable.addFrame(drawable, 120);
        }
        animationDrawable.setOneShot(false);
        gifView.setBackgroundDrawable(animationDrawable);
        animationDrawable.start();
    }

    /**
     * Returns gifView's image drawable and caches it in the field. In the auto-open layout no
     * image was set, so this returns null; an image that is not an animation would fail the cast.
     */
    public AnimationDrawable getAnimationDrawable() {
        if (gifView != null) {
            animationDrawable = (AnimationDrawable) gifView.getDrawable();
            return animationDrawable;
        }

        return null;
    }

    public int getCount() {
        return count;
    }

    /**
     * In auto-open mode the tip text is rebuilt from count on every draw. setAutoOpen and
     * setShowing rely on this, since they only invalidate.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (tipText != null && autoOpen) {
            tipText.setText(Html.fromHtml("共帮您按了<font color=\"#ffce23\">" + count + "</font>次按钮"));
        }
        super.onDraw(canvas);
    }

    public void setAutoOpen(boolean autoOpen) {
        this.autoOpen = autoOpen;
        invalidate();
    }

    /**
     * Updates the tip text at once in either mode, so in the white layout it replaces the
     * instruction text. For count 3, the 3 is colored #ffce23 between the fixed words.
     */
    public void setCount(int count) {
        this.count = count;
        if (tipText != null)
            tipText.setText(Html.fromHtml("共帮您按了<font color=\"#ffce23\">" + count + "</font>次按钮"));
    }

    /**
     * Only records the flag for isShowing. The redraw it requests reruns the auto-open tip refresh
     * in onDraw.
     */
    public void setShowing(boolean showing) {
        this.showing = showing;
        invalidate();
    }

    public boolean isShowing() {
        return showing;
    }


    public boolean isAutoOpen() {
        return autoOpen;
    }
}
