/*
 * Popup that lays out labelled items in a five-column grid and forwards the clicked position to
 * the caller's listener after closing. The popup itself is the adapter's click listener, so every
 * item click passes through onIndexChanged. calculateOffset measures the content, decides whether
 * the popup opens above or below an anchor view, returns the screen coordinates and resizes the
 * popup to reach the bottom of the usable screen.
 */
package com.daltavio.appMarket.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.appMarket.R;
import com.daltavio.appMarket.ui.adapter.VirtualListAdapter;
import com.daltavio.base.utils.Interface.ItemOnClickListener;
import com.daltavio.base.utils.ScreenUtils2;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.List;

public class VirtualKeyPopup extends PopupWindow implements ItemOnClickListener {

    private List<String> items;
    private RecyclerView recyclerView;

    private ItemOnClickListener listener;

    public VirtualKeyPopup(Context context, List<String> items, List<String> icons, ItemOnClickListener listener, View showView, HashMap<String, String> lables) {
        super(context);
        setOutsideTouchable(true);
        setFocusable(true);
        // Black background at alpha 0x7F, about half opacity.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#7F000000")));
        this.listener = listener;

        View inflate = LayoutInflater.from(context).inflate(R.layout.virtual_dialog_view, null, false);
        this.items = items;

        recyclerView = inflate.findViewById(R.id.virtual_list_title);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        recyclerView.setAdapter(new VirtualListAdapter(context, this.items, icons, this, lables));

        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // A tap on the content root outside the items closes the popup.
        inflate.setOnClickListener(v -> dismiss());

        AutoUtils.autoSize(inflate);

        setContentView(inflate);
    }

    @Override
    public void onIndexChanged(int position) {
        // Closes first, so the listener runs with the popup already gone.
        dismiss();
        listener.onIndexChanged(position);
    }


    public int[] calculateOffset(View anchorView, View slideUpView, Activity activity) {

        int[] anchorXY = new int[2];

        int[] offsetXY = new int[2];

        anchorView.getLocationOnScreen(anchorXY);

        int anchorViewHeight = anchorView.getHeight();

        int anchorViewWidth = anchorView.getWidth();

        int screenHeight = ScreenUtils2.getActivityRealHeight(activity);

        if (ScreenUtils2.hasNavigationBar(activity)) {

            screenHeight -= ScreenUtils2.getNavigationBarHeight(activity);

        }

        int screenWidth = anchorView.getContext().getResources().getDisplayMetrics().widthPixels;

        // measure(0, 0) passes UNSPECIFIED for both sides, giving the view's natural size.
        slideUpView.measure(0, 0);

        int slideViewHeight = slideUpView.getMeasuredHeight();
        int slideViewWidth = slideUpView.getMeasuredWidth();

        // Opens above when the room below the anchor is smaller than the popup. Example: usable
        // height 1920, anchor top 1500 and height 100 leave 320 below, so a 400-tall popup goes to
        // y = 1500 - 400 = 1100.
        boolean isExistYDistance = screenHeight - anchorXY[1] - anchorViewHeight < slideViewHeight;

        //向上滑动的View比锚点View窄时,进行左偏移
        boolean slideLeftOffset = slideViewWidth < anchorViewWidth;

        // A popup narrower than the anchor is centred on it and then moved left by the width
        // difference; e.g. anchor x 100, width 300 and popup width 200 give 100 + 150 - 100 - 100
        // = 50.
        int xOffset = slideLeftOffset ? slideViewWidth - anchorViewWidth : 0;
        offsetXY[0] = anchorXY[0] + anchorViewWidth / 2 - slideViewWidth / 2 + xOffset;
        offsetXY[1] = isExistYDistance ? anchorXY[1] - slideViewHeight : anchorXY[1] + anchorViewHeight;

        // The height runs from the chosen y to the bottom of the usable height; with the numbers
        // above, 1920 - 1100 = 820.
        setHeight(screenHeight - offsetXY[1]);

        return offsetXY;
    }

}
