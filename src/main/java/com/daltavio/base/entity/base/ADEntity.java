package com.daltavio.base.entity.base;

/**
 * One banner entry; imageUrl may point at an image or a video.
 */
public class ADEntity {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
