package com.ss.android.ugc.live.tools.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.LruCache;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

/**
 * The zoom from a small view (a cover, an avatar) to a full screen page: where the small view
 * was (ZoomInfo), the page growing out of it, its background fading in, and the covers kept for
 * the page to show while its video loads.
 */
public final class ZoomAnimationUtils {
    static final long ZOOM_DURATION = 300L;
    private static final LruCache<Long, Drawable> drawables = new LruCache<>(8);

    private ZoomAnimationUtils() {
    }

    /** Where a view sits on screen and its size. */
    public static class ZoomInfo implements Parcelable {
        private final int screenX;
        private final int screenY;
        private final int width;
        private final int height;

        public ZoomInfo(int screenX, int screenY, int width, int height) {
            this.screenX = screenX;
            this.screenY = screenY;
            this.width = width;
            this.height = height;
        }

        protected ZoomInfo(Parcel in) {
            this(in.readInt(), in.readInt(), in.readInt(), in.readInt());
        }

        public int getScreenX() {
            return screenX;
        }

        public int getScreenY() {
            return screenY;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(screenX);
            dest.writeInt(screenY);
            dest.writeInt(width);
            dest.writeInt(height);
        }

        public static final Creator<ZoomInfo> CREATOR = new Creator<ZoomInfo>() {
            @Override
            public ZoomInfo createFromParcel(Parcel in) {
                return new ZoomInfo(in);
            }

            @Override
            public ZoomInfo[] newArray(int size) {
                return new ZoomInfo[size];
            }
        };
    }

    public static ZoomInfo getZoomInfo(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new ZoomInfo(location[0], location[1], view.getWidth(), view.getHeight());
    }

    /** Keeps the cover shown for an item so the page opened from it can show it at once. */
    public static void cacheDrawable(long id, Drawable drawable) {
        if (drawable != null) {
            drawables.put(id, drawable);
        }
    }

    /** The cover kept for the item, or null. */
    public static Drawable getDrawable(long id) {
        return drawables.get(id);
    }

    /**
     * Grows the page from the rectangle in info to its full size; without info it just appears.
     */
    public static ViewPropertyAnimator startZoomUpAnim(ZoomInfo info, View page, Animator.AnimatorListener listener) {
        int pageWidth = page.getWidth() > 0 ? page.getWidth() : page.getResources().getDisplayMetrics().widthPixels;
        int pageHeight = page.getHeight() > 0 ? page.getHeight() : page.getResources().getDisplayMetrics().heightPixels;
        if (info != null && info.getWidth() > 0 && info.getHeight() > 0) {
            page.setPivotX(0);
            page.setPivotY(0);
            page.setScaleX(info.getWidth() / (float) pageWidth);
            page.setScaleY(info.getHeight() / (float) pageHeight);
            page.setTranslationX(info.getScreenX());
            page.setTranslationY(info.getScreenY());
        }
        ViewPropertyAnimator animator = page.animate()
                .scaleX(1f).scaleY(1f).translationX(0f).translationY(0f)
                .setDuration(ZOOM_DURATION)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(listener);
        animator.start();
        return animator;
    }

    /** Steps the background's alpha through the given values (0..255) over the zoom. */
    public static void startBackgroundAlphaAnim(View view, Drawable background, int[] alphas) {
        if (background == null || alphas == null || alphas.length == 0) {
            return;
        }
        view.setBackgroundDrawable(background);
        ValueAnimator animator = ValueAnimator.ofInt(alphas);
        animator.setDuration(ZOOM_DURATION);
        animator.addUpdateListener(animation -> background.setAlpha((Integer) animation.getAnimatedValue()));
        animator.start();
    }
}
