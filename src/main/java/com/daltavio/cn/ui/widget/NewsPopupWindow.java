/*
 * A drop-down menu for one article with two actions: a favourite toggle and share. showPopup
 * records whether the article is already a favourite, labels the toggle to match and shows the
 * menu. A tap on the toggle adds or removes the article through CategorySoftManager, shows a toast
 * and closes the menu. A tap on share closes the menu and opens a ShareDialog at the bottom of the
 * host's window.
 */
package com.daltavio.cn.ui.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daltavio.cn.FBSMarket.FBSApplication;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.model.CategorySoftManager;
import com.daltavio.cn.pojo.NewsInfo;
import com.umeng.socialize.media.UMImage;

/**
 * The menu of an article: add it to (or remove it from) the favourites, or share it.
 */
public class NewsPopupWindow extends PopupWindow {

    private final Activity activity;
    private final NewsInfo newsInfo;
    private final TextView collectView;
    private boolean collected;

    /**
     * The first activity only inflates the content view. host is the one kept and used to build
     * and place the share panel.
     */
    public NewsPopupWindow(Activity activity, int width, int height, NewsInfo newsInfo, Activity host) {
        // The final true makes the window focusable, so it takes touches and the back key while
        // open.
        super(LayoutInflater.from(activity).inflate(R.layout.cn_news_popup, null), width, height, true);
        this.activity = host;
        this.newsInfo = newsInfo;
        // A background is set along with outside touchability so that a touch outside the menu
        // closes it.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
        collectView = (TextView) getContentView().findViewById(R.id.news_popup_collect);
        collectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCollect();
            }
        });
        getContentView().findViewById(R.id.news_popup_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The URL may be null. The share text is then the title alone, and the null URL is
                // still passed on.
                String url = NewsPopupWindow.this.newsInfo.getFileURL();
                // The share text is the title with the URL joined straight after it, with no
                // separator. The thumbnail is the app's launcher icon decoded from resources.
                new ShareDialog(NewsPopupWindow.this.activity, NewsPopupWindow.this.newsInfo.getTitle(),
                        NewsPopupWindow.this.newsInfo.getTitle() + (url == null ? "" : url),
                        new UMImage(NewsPopupWindow.this.activity, android.graphics.BitmapFactory.decodeResource(NewsPopupWindow.this.activity.getResources(), R.mipmap.fzs_launcher)), url)
                        .showAtLocation(NewsPopupWindow.this.activity.getWindow().getDecorView(), android.view.Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /** Shows the menu under the anchor; collected tells whether the article is a favourite. */
    public void showPopup(View anchor, boolean collected) {
        // This must be set before the menu is shown, because toggleCollect reads it. It is not
        // updated after a toggle, because the menu closes and the next showPopup passes the state
        // again.
        this.collected = collected;
        collectView.setText(collected ? "取消收藏" : "收藏");
        showAsDropDown(anchor);
    }

    /**
     * Removing uses only the article's id, while adding passes the whole NewsInfo. Either way the
     * menu closes afterwards.
     */
    private void toggleCollect() {
        if (collected) {
            CategorySoftManager.getInstance().removeNewsCategory(newsInfo.getId());
            FBSApplication.getInstance().showToast("已取消收藏");
        } else {
            CategorySoftManager.getInstance().addCategoryNewsTempMap(newsInfo);
            FBSApplication.getInstance().showToast("已收藏");
        }
        dismiss();
    }
}
