/*
 * Stand-in for MediaInfo of the ScrollGalleryView library (no registry serves it): one image of
 * the gallery, by its URL.
 */
package com.veinhorn.scrollgalleryview;

public class MediaInfo {
    private final String url;

    public MediaInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
