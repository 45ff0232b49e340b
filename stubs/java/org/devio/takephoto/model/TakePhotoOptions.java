// Replacement for TakePhoto (org.devio.takephoto, not served by Maven): picking options.
package org.devio.takephoto.model;

import java.io.Serializable;

public class TakePhotoOptions implements Serializable {

    private boolean withOwnGallery;
    private boolean correctImage;

    /** Use the app's own gallery instead of the system picker (there is none: the system one opens). */
    public boolean isWithOwnGallery() {
        return withOwnGallery;
    }

    /** Turn the image upright as its EXIF orientation says. */
    public boolean isCorrectImage() {
        return correctImage;
    }

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            options.withOwnGallery = withOwnGallery;
            return this;
        }

        public Builder setCorrectImage(boolean correctImage) {
            options.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
