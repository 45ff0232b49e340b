// Replacement for the PictureSelector library (com.luck.picture.lib): the kinds of media and paths.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    /** Whether the path is a content URI (which File cannot open). */
    public static boolean isContent(String path) {
        return path != null && path.startsWith("content://");
    }

    public static String toMimeType(int type) {
        return type == TYPE_IMAGE ? "image/*" : "*/*";
    }
}
