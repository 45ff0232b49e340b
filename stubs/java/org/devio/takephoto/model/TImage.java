// Replacement for TakePhoto (org.devio.takephoto, not served by Maven): a picked image file and its compressed copy.
package org.devio.takephoto.model;

public class TImage {

    private final String originalPath;
    private String compressPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    /** The compressed file; null when compression is off. */
    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
