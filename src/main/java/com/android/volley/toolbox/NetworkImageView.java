package com.android.volley.toolbox;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

/**
 * Handles fetching an image from a URL as well as the life-cycle of the associated request.
 */
public class NetworkImageView extends ImageView {
    /** The URL of the network image to load */
    private String a;

    /**
     * Local copy of the ImageLoader.
     */
    private ImageLoader d;

    /** Current image request, if any. */
    private s e;

    /**
     * Delegates to the three-argument constructor with defStyle 0, so both paths reach the same
     * super call.
     */
    public NetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkImageView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Loads the image for the view if it isn't already loaded.
     *
     * @param isInLayoutPass True if this was invoked from a layout pass, false otherwise.
     */
    private void a(final boolean isInLayoutPass) {
        int width = getWidth();
        int height = getHeight();

        boolean wrapWidth = getLayoutParams().width == LayoutParams.WRAP_CONTENT;
        boolean wrapHeight = getLayoutParams().height == LayoutParams.WRAP_CONTENT;

        // if the view's bounds aren't known yet, and this is not a wrap-content/wrap-content
        // view, hold off on loading the image.
        boolean isFullyWrapContent = wrapWidth && wrapHeight;
        // A 0x0 view that wraps content in both directions still loads, since its size comes from
        // the image. A view with any fixed or match-parent side waits for a later layout pass.
        if (width == 0 && height == 0 && !isFullyWrapContent) {
            return;
        }

        // if the URL to be loaded in this view is empty, cancel any old requests and show the
        // default image, or clear the currently loaded one when there is none.
        if (TextUtils.isEmpty(a)) {
            if (e != null) {
                e.a();
                e = null;
            }
            if (b != 0) setImageResource(b); else setImageBitmap(null);
            return;
        }

        // if there was an old request in this view, check if it needs to be canceled.
        if (e != null && e.c() != null) {
            // Same value as the pending container, so repeated layout passes return here instead
            // of starting a second request.
            if (e.c().equals(a)) {
                return;
            } else {
                e.a();
                if (b != 0) setImageResource(b); else setImageBitmap(null);
            }
        }

        // The pre-existing content of this view didn't clear the request, so we load the new image.
        e = d.a(a, new v(this, isInLayoutPass));
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraws after every drawable state change, such as pressed or focused.
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (e != null) {
            // If the view was bound to an image request, cancel it and clear
            // out the image from the view.
            e.a();
            setImageBitmap(null);
            // also clear out the container so we can reload the image if necessary.
            e = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Every layout pass retries the load and passes true so the listener built in a() knows
        // the call came from layout.
        a(true);
    }

    int b, c;

    public void setDefaultImageResId(int defaultImageResId) {
        this.b = defaultImageResId;
    }

    public void setErrorImageResId(int errorImageResId) {
        this.c = errorImageResId;
    }

}
