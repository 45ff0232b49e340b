package com.daltavio.cn.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daltavio.cn.FBSMarket.R;

/**
 * The picture check before an SMS code is sent: shows the server's picture and takes the text the
 * user reads from it (the image token). A tap on the picture loads a new one.
 */
public class ImageVerifyDialog extends Dialog {

    private final ImageView imageView;
    private final EditText tokenInput;
    private String imageUrl;

    public ImageVerifyDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.cn_image_verify_dialog);
        imageView = (ImageView) findViewById(R.id.image_verify_picture);
        tokenInput = (EditText) findViewById(R.id.image_verify_input);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadImage();
            }
        });
        findViewById(R.id.image_verify_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setImageUrl(String url) {
        imageUrl = url;
        loadImage();
    }

    private void loadImage() {
        if (imageUrl != null) {
            Glide.with(getContext()).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
        }
    }

    /** The text the user typed from the picture. */
    public String getImageToken() {
        return tokenInput.getText().toString().trim();
    }
}
