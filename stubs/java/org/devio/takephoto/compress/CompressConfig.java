// Replacement for TakePhoto (org.devio.takephoto, not served by Maven): how picked images are compressed.
package org.devio.takephoto.compress;

import java.io.Serializable;

public class CompressConfig implements Serializable {

    int maxSize = 100 * 1024;
    int maxPixel = 1200;
    boolean reserveRaw = true;

    /** Largest file, in bytes. */
    public int getMaxSize() {
        return maxSize;
    }

    /** Longest side, in px. */
    public int getMaxPixel() {
        return maxPixel;
    }

    /** Keep the picked file beside the compressed one. */
    public boolean isEnableReserveRaw() {
        return reserveRaw;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public Builder enableReserveRaw(boolean reserveRaw) {
            config.reserveRaw = reserveRaw;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
