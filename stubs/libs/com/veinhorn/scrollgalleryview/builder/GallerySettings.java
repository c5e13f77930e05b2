/*
 * Stand-in for GallerySettings of the ScrollGalleryView library (no registry serves it).
 * Own code written from this app's callers: thumbnail size (pixels) and zoom.
 */
package com.veinhorn.scrollgalleryview.builder;

import androidx.fragment.app.FragmentManager;

public class GallerySettings {
    private final int thumbnailSize;
    private final boolean zoomEnabled;

    private GallerySettings(int thumbnailSize, boolean zoomEnabled) {
        this.thumbnailSize = thumbnailSize;
        this.zoomEnabled = zoomEnabled;
    }

    /** The pages here are plain views, so the fragment manager is not needed. */
    public static Builder from(FragmentManager fragmentManager) {
        return new Builder();
    }

    public int getThumbnailSize() {
        return thumbnailSize;
    }

    public boolean isZoomEnabled() {
        return zoomEnabled;
    }

    public static class Builder {
        private int thumbnailSize;
        private boolean zoomEnabled;

        public Builder thumbnailSize(int size) {
            thumbnailSize = size;
            return this;
        }

        public Builder enableZoom(boolean enabled) {
            zoomEnabled = enabled;
            return this;
        }

        public GallerySettings build() {
            return new GallerySettings(thumbnailSize, zoomEnabled);
        }
    }
}
