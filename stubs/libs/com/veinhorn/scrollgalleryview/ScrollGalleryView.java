/*
 * Stand-in for ScrollGalleryView of the ScrollGalleryView library (no registry serves it).
 * Own code written from this app's callers: a ViewPager with one image page per URL (loaded with
 * Picasso), a strip of thumbnails below it that select a page, and double-tap zoom when enabled.
 */
package com.veinhorn.scrollgalleryview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;
import com.veinhorn.scrollgalleryview.builder.GallerySettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder collects settings, a page-change listener and entries, and build copies the thumbnail
 * size and zoom flag into the view before calling addMedia, because addMedia makes a thumbnail
 * only while that size is above zero and the adapter reads the zoom flag as pages are made. Each
 * non-null entry takes the next page index, which its thumbnail scrolls the pager to. Double-tap
 * toggles a page between 1x and 2x scale around the tapped point; null or blank URLs load nothing.
 */
public class ScrollGalleryView extends LinearLayout {
    private final List<MediaInfo> media = new ArrayList<>();
    private final ViewPager viewPager;
    private final LinearLayout thumbnails;
    private int thumbnailSize;
    private boolean zoomEnabled;

    public ScrollGalleryView(Context context) {
        this(context, null);
    }

    public ScrollGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(new ImagePagerAdapter());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        thumbnails = new LinearLayout(context);
        thumbnails.setOrientation(HORIZONTAL);
        scroll.addView(thumbnails);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public static Builder from(ScrollGalleryView view) {
        return new Builder(view);
    }

    private void addMedia(List<MediaInfo> infos) {
        if (infos == null) {
            return;
        }
        for (MediaInfo info : infos) {
            if (info == null) {
                continue;
            }
            final int page = media.size();
            media.add(info);
            if (thumbnailSize > 0) {
                ImageView thumbnail = new ImageView(getContext());
                thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                thumbnail.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(page, true);
                    }
                });
                thumbnails.addView(thumbnail, new LayoutParams(thumbnailSize, thumbnailSize));
                load(info, thumbnail);
            }
        }
        viewPager.getAdapter().notifyDataSetChanged();
    }

    private static void load(MediaInfo info, ImageView into) {
        String url = info.getUrl();
        if (url != null && !url.trim().isEmpty()) {
            Picasso.get().load(url).into(into);
        }
    }

    private void enableZoom(final ImageView image) {
        final GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = image.getScaleX() > 1f ? 1f : 2f;
                image.setPivotX(e.getX());
                image.setPivotY(e.getY());
                image.setScaleX(scale);
                image.setScaleY(scale);
                return true;
            }
        });
        image.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return media.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (zoomEnabled) {
                enableZoom(image);
            }
            container.addView(image, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            load(media.get(position), image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public static class Builder {
        private final ScrollGalleryView view;
        private final List<MediaInfo> media = new ArrayList<>();
        private GallerySettings settings;
        private ViewPager.OnPageChangeListener listener;

        Builder(ScrollGalleryView view) {
            this.view = view;
        }

        public Builder settings(GallerySettings settings) {
            this.settings = settings;
            return this;
        }

        public Builder onPageChangeListener(ViewPager.OnPageChangeListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder add(List<MediaInfo> infos) {
            if (infos != null) {
                media.addAll(infos);
            }
            return this;
        }

        public ScrollGalleryView build() {
            if (settings != null) {
                view.thumbnailSize = settings.getThumbnailSize();
                view.zoomEnabled = settings.isZoomEnabled();
            }
            if (listener != null) {
                view.viewPager.addOnPageChangeListener(listener);
            }
            view.addMedia(media);
            return view;
        }
    }
}
