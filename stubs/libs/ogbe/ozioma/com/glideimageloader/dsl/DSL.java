/*
 * Stand-in for the DSL of the Glide image loader for ScrollGalleryView (no registry serves it).
 * Own code written from this app's callers: image(url) makes a gallery entry; the gallery loads
 * it with Picasso.
 */
package ogbe.ozioma.com.glideimageloader.dsl;

import com.veinhorn.scrollgalleryview.MediaInfo;

public final class DSL {
    private DSL() {
    }

    public static MediaInfo image(String url) {
        return new MediaInfo(url);
    }
}
