/*
 * Front end for image loading. Most methods forward an ImageView or HSImageView with an ImageModel
 * or URL to ImageUtil. getImageUrl picks a URL from a model, and loadBitmapSynchronized fetches a
 * bitmap through Picasso into a callback. Pending Picasso targets stay in sPendingTargets until
 * they report success or failure.
 */
package com.ss.android.ugc.core.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.widget.HSImageView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ImageLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Picasso holds Target instances weakly, so each pending target, here and in ImageUtil, is
    // kept until it fires.
    static final Set<Target> sPendingTargets = new HashSet<>();

    private ImageLoader() {
    }

    /**
     * Returns true for every URI, so getImageUrl settles on the first entry of the list.
     */
    private static boolean isDownloaded(Uri uri) {
        return true;
    }

    /**
     * Returns an empty string when the model is null, external storage is not in the "mounted"
     * state, the URL list is null or empty, or a NullPointerException occurs while reading it.
     * Otherwise it returns the first URL in the list.
     */
    public static String getImageUrl(ImageModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, (Object) null, changeQuickRedirect, true, 4043, new Class[]{ImageModel.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{model}, (Object) null, changeQuickRedirect, true, 4043, new Class[]{ImageModel.class}, String.class);
        } else {
            try {
                if (model == null || !Environment.getExternalStorageState().equals("mounted")) {
                    return "";
                }

                List urls = model.getUrls();
                if (urls == null || urls.isEmpty()) {
                    return "";
                }

                int size = urls.size();

                for (int i = 0; i < size; ++i) {
                    // The parsed URI is only handed to isDownloaded; the value returned is the
                    // original string from the list.
                    Uri uri = Uri.parse((String) urls.get(i));
                    if (isDownloaded(uri)) {
                        return (String) urls.get(i);
                    }
                }
            } catch (NullPointerException e) {
                e.fillInStackTrace();
            }

            return "";
        }
    }

    /**
     * The load and cancel methods forward straight to ImageUtil with no patch check.
     */
    public static void loadAvatar(ImageView view, ImageModel model) {
        ImageUtil.loadAvatar(view, model);
    }

    public static void loadImage(ImageView view, ImageModel model) {
        ImageUtil.loadImage(view, model);
    }

    public static void loadImage(ImageView view, ImageModel model, @DrawableRes int placeholder) {
        ImageUtil.loadImage(view, model, placeholder);
    }

    public static void cancelRequest(ImageView view) {
        ImageUtil.cancelRequest(view);
    }

    public static void bindAvatar(HSImageView view, ImageModel model) {
        if (PatchProxy.isSupport(new Object[]{view, model}, (Object) null, changeQuickRedirect, true, 4042, new Class[]{HSImageView.class, ImageModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, model}, (Object) null, changeQuickRedirect, true, 4042, new Class[]{HSImageView.class, ImageModel.class}, Void.TYPE);
        } else {
            ImageUtil.loadAvatar(view, model);
        }
    }

    public static void bindImage(HSImageView view, ImageModel model) {
        if (PatchProxy.isSupport(new Object[]{view, model}, (Object) null, changeQuickRedirect, true, 4041, new Class[]{HSImageView.class, ImageModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, model}, (Object) null, changeQuickRedirect, true, 4041, new Class[]{HSImageView.class, ImageModel.class}, Void.TYPE);
        } else {
            ImageUtil.loadImage(view, model);
        }
    }

    public static void bindImage(HSImageView view, String url) {
        if (PatchProxy.isSupport(new Object[]{view, url}, (Object) null, changeQuickRedirect, true, 4037, new Class[]{HSImageView.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, url}, (Object) null, changeQuickRedirect, true, 4037, new Class[]{HSImageView.class, String.class}, Void.TYPE);
        } else {
            ImageUtil.loadImage(view, url);
        }
    }

    public static void bindImage(ImageView view, ImageModel model, ImageUtil.IImageLoadListener listener) {
        if (PatchProxy.isSupport(new Object[]{view, model, listener}, (Object) null, changeQuickRedirect, true, 4040, new Class[]{ImageView.class, ImageModel.class, ImageUtil.IImageLoadListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, model, listener}, (Object) null, changeQuickRedirect, true, 4040, new Class[]{ImageView.class, ImageModel.class, ImageUtil.IImageLoadListener.class}, Void.TYPE);
        } else {
            ImageUtil.loadImage(view, model, listener);
        }
    }

    /**
     * Width and height are not used; this behaves like the two-argument bindAvatar.
     */
    public static void bindAvatar(HSImageView view, ImageModel model, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{view, model, width, height}, (Object) null, changeQuickRedirect, true, 4038, new Class[]{HSImageView.class, ImageModel.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, model, width, height}, (Object) null, changeQuickRedirect, true, 4038, new Class[]{HSImageView.class, ImageModel.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            ImageUtil.loadAvatar(view, model);
        }
    }

    /**
     * Unlike the avatar variant, the size is passed on to ImageUtil.
     */
    public static void bindImage(HSImageView view, ImageModel model, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{view, model, width, height}, (Object) null, changeQuickRedirect, true, 4039, new Class[]{HSImageView.class, ImageModel.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, model, width, height}, (Object) null, changeQuickRedirect, true, 4039, new Class[]{HSImageView.class, ImageModel.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            ImageUtil.loadImage(view, model, width, height);
        }
    }

    /**
     * An empty or null URL fails at once on the calling thread with an IllegalArgumentException.
     * Otherwise the bitmap arrives later through callback, when Picasso delivers to the target.
     * callback is dereferenced on both paths, so it must be non-null. The request is not resized,
     * so width and height are not applied.
     */
    public static void loadBitmapSynchronized(String url, int width, int height, ImageUtil.LoadImageCallback callback) {
        if (PatchProxy.isSupport(new Object[]{url, width, height, callback}, (Object) null, changeQuickRedirect, true, 4036, new Class[]{String.class, Integer.TYPE, Integer.TYPE, ImageUtil.LoadImageCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, width, height, callback}, (Object) null, changeQuickRedirect, true, 4036, new Class[]{String.class, Integer.TYPE, Integer.TYPE, ImageUtil.LoadImageCallback.class}, Void.TYPE);
        } else if (TextUtils.isEmpty(url)) {
            callback.onFailed(new IllegalArgumentException("url must not be null"));
        } else {
            // Picasso holds Target instances weakly, so this anonymous target is kept in
            // sPendingTargets until it fires.
            Target target = new Target() {
                // The anonymous class's own patch field; its checks pass this as the instance,
                // where the static methods pass null.
                public static ChangeQuickRedirect changeQuickRedirect;

                // No placeholder handling is needed, since the result goes only to the callback.
                @Override
                public void onPrepareLoad(Drawable placeholder) {
                }

                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // Removal comes before the patch check, so the target is released whether or
                    // not a redirect handles the rest.
                    sPendingTargets.remove(this);
                    if (PatchProxy.isSupport(new Object[]{bitmap, from}, this, changeQuickRedirect, false, 4044, new Class[]{Bitmap.class, Picasso.LoadedFrom.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{bitmap, from}, this, changeQuickRedirect, false, 4044, new Class[]{Bitmap.class, Picasso.LoadedFrom.class}, Void.TYPE);
                    } else {
                        callback.onSuccess(bitmap);
                    }
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    sPendingTargets.remove(this);
                    if (PatchProxy.isSupport(new Object[]{e, errorDrawable}, this, changeQuickRedirect, false, 4045, new Class[]{Exception.class, Drawable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{e, errorDrawable}, this, changeQuickRedirect, false, 4045, new Class[]{Exception.class, Drawable.class}, Void.TYPE);
                    } else {
                        // The caller hears of the failure first; only then is it reported to
                        // ImageNetworkRequestsMonitor.
                        callback.onFailed(e);
                        ImageNetworkRequestsMonitor.monitorFailure(e);
                    }
                }
            };
            // Added before into() because Picasso can deliver a memory-cached bitmap synchronously
            // inside into(). Adding the target afterwards would leave one that has already fired
            // stuck in the set.
            sPendingTargets.add(target);
            // Picasso.get() returns the shared Picasso instance, so every call here goes through
            // the same cache and dispatcher.
            Picasso.get().load(url).into(target);
        }
    }
}
