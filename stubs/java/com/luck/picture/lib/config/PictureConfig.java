// Replacement for the PictureSelector library (com.luck.picture.lib): request codes.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
