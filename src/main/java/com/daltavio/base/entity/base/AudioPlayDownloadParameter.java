/*
 * Carries a track id, album id, status text and a downloaded flag, each with a plain getter and
 * setter.
 */
package com.daltavio.base.entity.base;

public class AudioPlayDownloadParameter {
    private String trackId;
    private String albumId;
    private String status;
    /**
     * Starts true, so isDownloaded reports true until setDownloaded(false) is called.
     */
    private boolean isDownloaded = true;
    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }
}
