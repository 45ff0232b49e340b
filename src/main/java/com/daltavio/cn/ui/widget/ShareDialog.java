/*
 * A bottom panel holding the content to share and four platform buttons, plus cancel. The
 * constructor keeps the title, text, image and URL, and bind wires each button to its platform. A
 * click wraps the URL, title, text and image in a UMWeb, passes it with the text to ShareAction
 * for that platform, and closes the panel. The caller chooses where to show it.
 */
package com.daltavio.cn.ui.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.daltavio.cn.FBSMarket.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * A panel at the bottom of the screen that shares a page (its link, title, text and a picture) to
 * WeChat, WeChat moments, QQ or Weibo.
 */
public class ShareDialog extends PopupWindow {

    private final Activity activity;
    private final String title;
    private final String text;
    private final UMImage image;
    private final String url;

    public ShareDialog(Activity activity, String title, String text, UMImage image, String url) {
        // The panel is full width and as tall as its content, and the final true makes it
        // focusable.
        super(LayoutInflater.from(activity).inflate(R.layout.cn_share_dialog, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.title = title;
        this.text = text;
        this.image = image;
        this.url = url;
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
        View view = getContentView();
        bind(view.findViewById(R.id.share_wechat), SHARE_MEDIA.WEIXIN);
        bind(view.findViewById(R.id.share_wechat_circle), SHARE_MEDIA.WEIXIN_CIRCLE);
        bind(view.findViewById(R.id.share_qq), SHARE_MEDIA.QQ);
        bind(view.findViewById(R.id.share_sina), SHARE_MEDIA.SINA);
        view.findViewById(R.id.share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * platform is final so the click listener can capture it, and each button keeps its own
     * platform.
     */
    private void bind(View button, final SHARE_MEDIA platform) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new UMWeb is built on every click from the fields set in the constructor.
                UMWeb web = new UMWeb(url);
                web.setTitle(title);
                web.setDescription(text);
                web.setThumb(image);
                new ShareAction(activity).setPlatform(platform).withText(text).withMedia(web).share();
                // The panel closes right after share() is called, without waiting for the
                // platform's result.
                dismiss();
            }
        });
    }
}
