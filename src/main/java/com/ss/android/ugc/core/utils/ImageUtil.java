/*
 * Wraps Picasso to load images from urls, local files and ImageModel objects into ImageViews,
 * Targets or callbacks. Most ImageModel methods use only the first entry of urls and do nothing
 * when the model is null or its list is empty; string methods do nothing on an empty url.
 * ImageView loads go through ImageLoadTimeCallback, which times the load, feeds LiveMonitor rates,
 * marks the model loaded and forwards to an optional IImageLoadListener. Failures also reach
 * ImageNetworkRequestsMonitor. Most methods first ask PatchProxy whether changeQuickRedirect holds
 * a handler for them, and if so they dispatch to it instead of running their own body.
 */
package com.ss.android.ugc.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.log.ALogger;
import com.ss.android.ugc.core.log.LiveMonitor;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.livelite.R;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

public class ImageUtil {
    /**
     * Consulted by PatchProxy at the top of the static methods; while it holds no handler, each
     * method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives the result of the Target-based loadImage(String, ...), whose Target callbacks
     * Picasso delivers on the main thread.
     */
    public interface LoadImageCallback {
        void onFailed(Exception exc);

        void onSuccess(Bitmap bitmap);
    }

    /**
     * Observes ImageView loads. Only the four-argument ImageModel overload calls onLoadStarted,
     * before the request is handed to Picasso; ImageLoadTimeCallback calls onSuccess or onFailed.
     */
    public interface IImageLoadListener {
        void onFailed(Exception exc);

        void onLoadStarted();

        /**
         * The model is null when the load was started from a url string rather than an ImageModel.
         */
        void onSuccess(ImageModel imageModel);

        /**
         * No-op implementations, so a caller overrides only the events it needs.
         */
        public static class ImageLoadListenerAdapter implements IImageLoadListener {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoadStarted() {
            }

            @Override
            public void onSuccess(ImageModel imageModel) {
            }

            @Override
            public void onFailed(Exception exc) {
            }
        }
    }

    /**
     * Picasso Callback attached to ImageView loads. It is constructed in the same statement that
     * calls into(), so startLoadTime counts from submission of the request until Picasso reports
     * the outcome.
     */
    private static class ImageLoadTimeCallback implements Callback {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;
        private ImageModel imageModel;
        private IImageLoadListener listener;
        private long startLoadTime = System.currentTimeMillis();
        /**
         * Used only in the error log. It stays null when built from a model with no urls.
         */
        private String url;

        @Override
        public void onSuccess() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4073, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4073, new Class[0], Void.TYPE);
                return;
            }
            // A callback built at 1000 ms that succeeds at 1250 ms gives loadTime 250, which
            // records a 0 in the error rate and 250 as load_time. One finishing within 20 ms
            // records neither, so very fast completions affect neither metric.
            long loadTime = System.currentTimeMillis() - this.startLoadTime;
            if (this.startLoadTime > 0 && loadTime > 20) {
                LiveMonitor.monitorStatusRate("hotsoon_image_load_error_rate", 0, null);
                if (loadTime > 0) {
                    LiveMonitor.monitorDirectOnTimer("hotsoon_image_load", "load_time", loadTime);
                }
            }
            // The flag is set before the listener runs, so the listener already sees the model as
            // loaded.
            if (this.imageModel != null) {
                this.imageModel.setImageLoaded(true);
            }
            if (this.listener != null) {
                this.listener.onSuccess(this.imageModel);
            }
        }

        @Override
        public void onError(Exception exc) {
            if (PatchProxy.isSupport(new Object[]{exc}, this, changeQuickRedirect, false, 4074, new Class[]{Exception.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{exc}, this, changeQuickRedirect, false, 4074, new Class[]{Exception.class}, Void.TYPE);
                return;
            }
            // Logging and the error rate run only while online and with a non-null exception.
            // Offline failures skip all reporting but still reach the listener below.
            if (NetworkUtils.isNetworkAvailable(this.context) && exc != null) {
                long currentUserId = Graph.combinationGraph().provideIUserCenter().currentUserId();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("errorDesc", exc.toString());
                    jsonObject.put("url", this.url);
                    jsonObject.put("userId", currentUserId);
                    // networkType is added only with a non-null context. The other fields are
                    // always attempted.
                    if (this.context != null) {
                        jsonObject.put("networkType", NetworkUtils.getNetworkAccessType(this.context));
                    }
                    // An exception while filling the JSON is caught, and the error rate below is
                    // still recorded with whatever fields were put before it.
                    LiveMonitor.monitorCommonLog("hotsoon_image_load_log", "image_error", jsonObject);
                } catch (Exception unused) {
                }
                LiveMonitor.monitorStatusRate("hotsoon_image_load_error_rate", 1, jsonObject);
                // The background monitor checks connectivity again on its own thread before
                // reporting.
                ImageNetworkRequestsMonitor.monitorFailure(exc);
            }
            if (this.listener != null) {
                this.listener.onFailed(exc);
            }
        }

        ImageLoadTimeCallback(Context context, String url) {
            this.context = context;
            this.url = url;
        }

        /**
         * Keeps urls[0] as the logged url, which is the same url the ImageModel overloads load.
         */
        ImageLoadTimeCallback(Context context, ImageModel imageModel) {
            this.context = context;
            this.imageModel = imageModel;
            if (imageModel != null && !Lists.isEmpty(imageModel.urls)) {
                this.url = imageModel.urls.get(0);
            }
        }

        /**
         * The model overloads pass a null listener here when they have none; the callbacks check
         * for null before forwarding.
         */
        ImageLoadTimeCallback(Context context, ImageModel imageModel, IImageLoadListener iImageLoadListener) {
            this(context, imageModel);
            this.listener = iImageLoadListener;
        }

        ImageLoadTimeCallback(Context context, String url, IImageLoadListener iImageLoadListener) {
            this(context, url);
            this.listener = iImageLoadListener;
        }
    }

    private ImageUtil() {
    }

    public static void loadImage(ImageView imageView, File file) {
        if (PatchProxy.isSupport(new Object[]{imageView, file}, null, changeQuickRedirect, true, 4050, new Class[]{ImageView.class, File.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageView, file}, null, changeQuickRedirect, true, 4050, new Class[]{ImageView.class, File.class}, Void.TYPE);
            return;
        }
        loadImage(imageView, Uri.fromFile(file).toString());
    }

    /**
     * A null model or empty url list returns without calling loadImageCallback.
     */
    public static void loadImage(ImageModel imageModel, LoadImageCallback loadImageCallback) {
        if (PatchProxy.isSupport(new Object[]{imageModel, loadImageCallback}, null, changeQuickRedirect, true, 4051, new Class[]{ImageModel.class, LoadImageCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageModel, loadImageCallback}, null, changeQuickRedirect, true, 4051, new Class[]{ImageModel.class, LoadImageCallback.class}, Void.TYPE);
        } else if (imageModel != null && !Lists.isEmpty(imageModel.urls)) {
            loadImage(imageModel.urls.get(0), loadImageCallback);
        }
    }

    /**
     * An empty url returns without calling loadImageCallback.
     */
    public static void loadImage(String url, LoadImageCallback loadImageCallback) {
        if (PatchProxy.isSupport(new Object[]{url, loadImageCallback}, null, changeQuickRedirect, true, 4052, new Class[]{String.class, LoadImageCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, loadImageCallback}, null, changeQuickRedirect, true, 4052, new Class[]{String.class, LoadImageCallback.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(url)) {
            // Picasso targets must be started from the main thread
            new Handler(Looper.getMainLooper()).post(() -> Picasso.get().load(url).config(Bitmap.Config.RGB_565).into(new Target() {
                public static ChangeQuickRedirect changeQuickRedirect;

                {
                    // Picasso holds a Target only weakly, so this set keeps the anonymous Target
                    // reachable until one of its callbacks removes it. Without it the Target could
                    // be collected before the result arrives.
                    ImageLoader.sPendingTargets.add(this);
                }

                @Override
                public void onPrepareLoad(Drawable drawable) {
                }

                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                    // Removed before the redirect check, so the Target is released even when a
                    // redirect handles the callback.
                    ImageLoader.sPendingTargets.remove(this);
                    if (PatchProxy.isSupport(new Object[]{bitmap, loadedFrom}, this, changeQuickRedirect, false, 4069, new Class[]{Bitmap.class, Picasso.LoadedFrom.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{bitmap, loadedFrom}, this, changeQuickRedirect, false, 4069, new Class[]{Bitmap.class, Picasso.LoadedFrom.class}, Void.TYPE);
                    } else if (loadImageCallback != null) {
                        loadImageCallback.onSuccess(bitmap);
                    }
                }

                @Override
                public void onBitmapFailed(Exception exc, Drawable drawable) {
                    ImageLoader.sPendingTargets.remove(this);
                    if (PatchProxy.isSupport(new Object[]{exc, drawable}, this, changeQuickRedirect, false, 4070, new Class[]{Exception.class, Drawable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{exc, drawable}, this, changeQuickRedirect, false, 4070, new Class[]{Exception.class, Drawable.class}, Void.TYPE);
                        return;
                    }
                    if (loadImageCallback != null) {
                        loadImageCallback.onFailed(exc);
                    }
                    // Reported after the caller has been told, with no connectivity check here;
                    // the monitor checks the network itself before reporting.
                    ImageNetworkRequestsMonitor.monitorFailure(exc);
                }
            }));
        }
    }

    /**
     * imageView must be non-null once url is non-empty, because its context is read before the
     * request is built.
     */
    public static void loadImage(ImageView imageView, String url) {
        if (PatchProxy.isSupport(new Object[]{imageView, url}, null, changeQuickRedirect, true, 4059, new Class[]{ImageView.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageView, url}, null, changeQuickRedirect, true, 4059, new Class[]{ImageView.class, String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(url)) {
            // The url-only timing callback has no model and no listener, so a success only records
            // metrics.
            Picasso.get().load(url).config(Bitmap.Config.RGB_565).into(imageView, new ImageLoadTimeCallback(imageView.getContext(), url));
        }
    }

    public static void loadImage(ImageView imageView, String url, IImageLoadListener iImageLoadListener) {
        if (PatchProxy.isSupport(new Object[]{imageView, url, iImageLoadListener}, null, changeQuickRedirect, true, 4060, new Class[]{ImageView.class, String.class, IImageLoadListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageView, url, iImageLoadListener}, null, changeQuickRedirect, true, 4060, new Class[]{ImageView.class, String.class, IImageLoadListener.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(url)) {
            // Unlike the ImageModel overloads, onLoadStarted is not called here. The listener sees
            // only onSuccess with a null model, or onFailed.
            Picasso.get().load(url).config(Bitmap.Config.RGB_565).into(imageView, new ImageLoadTimeCallback(imageView.getContext(), url, iImageLoadListener));
        }
    }

    /**
     * placeholderResId must be a real drawable resource. Picasso rejects a zero placeholder id, and unlike the
     * ImageModel overload this one does not filter it out.
     */
    public static void loadImage(ImageView imageView, String url, @DrawableRes int placeholderResId) {
        if (PatchProxy.isSupport(new Object[]{imageView, url, new Integer(placeholderResId)}, null, changeQuickRedirect, true, 4061, new Class[]{ImageView.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageView, url, new Integer(placeholderResId)}, null, changeQuickRedirect, true, 4061, new Class[]{ImageView.class, String.class, Integer.TYPE}, Void.TYPE);
        } else if (!TextUtils.isEmpty(url)) {
            Picasso.get().load(url).placeholder(placeholderResId).config(Bitmap.Config.RGB_565).into(imageView, new ImageLoadTimeCallback(imageView.getContext(), url));
        }
    }

    /**
     * Stops the pending Picasso request bound to this ImageView, for example before the view is
     * reused for another image.
     */
    public static void cancelRequest(ImageView imageView) {
        if (PatchProxy.isSupport(new Object[]{imageView}, null, changeQuickRedirect, true, 4064, new Class[]{ImageView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageView}, null, changeQuickRedirect, true, 4064, new Class[]{ImageView.class}, Void.TYPE);
        } else {
            Picasso.get().cancelRequest(imageView);
        }
    }

    /**
     * Returns an empty string rather than null for a null model or empty list, so callers can test
     * the result with TextUtils.isEmpty.
     */
    public static String getImageUrl(ImageModel imageModel) {
        if (PatchProxy.isSupport(new Object[]{imageModel}, null, changeQuickRedirect, true, 4065, new Class[]{ImageModel.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{imageModel}, null, changeQuickRedirect, true, 4065, new Class[]{ImageModel.class}, String.class);
        } else if (imageModel == null || Lists.isEmpty(imageModel.urls)) {
            return "";
        } else {
            return imageModel.urls.get(0);
        }
    }

    public static String getImageAbsolutePath(Context context, String path) {
        return "";
    }

    // Reports through the callback whether the image can be served without network access
    public static void isCache(ImageModel imageModel, final Callback callback) {
        if (PatchProxy.isSupport(new Object[]{imageModel, callback}, null, changeQuickRedirect, true, 4067, new Class[]{ImageModel.class, Callback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageModel, callback}, null, changeQuickRedirect, true, 4067, new Class[]{ImageModel.class, Callback.class}, Void.TYPE);
        } else if (imageModel != null && !Lists.isEmpty(imageModel.urls)) {
            // OFFLINE makes Picasso skip the network, so onSuccess means urls[0] is already cached
            // and onError means it is not. callback must be non-null, because both branches call
            // it without a check. A null model or empty list never calls it.
            Picasso.get().load(imageModel.urls.get(0)).networkPolicy(NetworkPolicy.OFFLINE).fetch(new Callback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4071, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4071, new Class[0], Void.TYPE);
                    } else {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(Exception exc) {
                    if (PatchProxy.isSupport(new Object[]{exc}, this, changeQuickRedirect, false, 4072, new Class[]{Exception.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{exc}, this, changeQuickRedirect, false, 4072, new Class[]{Exception.class}, Void.TYPE);
                    } else {
                        callback.onError(exc);
                    }
                }
            });
        }
    }

    /**
     * Shows avatar_placeholder while loading, through the ImageView/String/placeholder overload.
     * No listener is attached, and the timing callback gets only the url.
     */
    public static void loadAvatar(ImageView imageView, ImageModel imageModel) {
        if (PatchProxy.isSupport(new Object[]{imageView, imageModel}, null, changeQuickRedirect, true, 4058, new Class[]{ImageView.class, ImageModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageView, imageModel}, null, changeQuickRedirect, true, 4058, new Class[]{ImageView.class, ImageModel.class}, Void.TYPE);
        } else {
            if (imageModel != null && !Lists.isEmpty(imageModel.urls)) {
                loadImage(imageView, imageModel.urls.get(0), R.drawable.avatar_placeholder);
            }
        }
    }

    public static void loadImage(ImageView imageView, ImageModel imageModel) {
        if (PatchProxy.isSupport(new Object[]{imageView, imageModel}, null, changeQuickRedirect, true, 4053, new Class[]{ImageView.class, ImageModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageView, imageModel}, null, changeQuickRedirect, true, 4053, new Class[]{ImageView.class, ImageModel.class}, Void.TYPE);
        } else if (imageModel != null && !Lists.isEmpty(imageModel.urls)) {
            // 0 means no placeholder; the four-argument overload only applies one when placeholderResId > 0.
            loadImage(imageView, imageModel, 0);
        }
    }

    public static void loadSdcardImage(ImageView imageView, String path) {
        if (PatchProxy.isSupport(new Object[]{imageView, path}, null, changeQuickRedirect, true, 4062, new Class[]{ImageView.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageView, path}, null, changeQuickRedirect, true, 4062, new Class[]{ImageView.class, String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(path)) {
            String fileUrl = "file://" + path;
            Picasso.get().load(fileUrl).config(Bitmap.Config.RGB_565).into(imageView, new ImageLoadTimeCallback(imageView.getContext(), fileUrl));
        }
    }

    /**
     * Fetches urls[0] with no target, so a later load of the same model can be served from
     * Picasso's cache. context is only checked for null and not otherwise used.
     */
    public static void preload(Context context, ImageModel imageModel) {
        if (PatchProxy.isSupport(new Object[]{context, imageModel}, null, changeQuickRedirect, true, 4066, new Class[]{Context.class, ImageModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, imageModel}, null, changeQuickRedirect, true, 4066, new Class[]{Context.class, ImageModel.class}, Void.TYPE);
        } else if (context != null && imageModel != null && !Lists.isEmpty(imageModel.urls)) {
            Picasso.get().load(imageModel.urls.get(0)).config(Bitmap.Config.RGB_565).fetch();
        }
    }

    /**
     * Picasso's get() decodes synchronously and refuses to run on the main thread, so call this
     * off it. It returns null for an empty path or when get() throws IOException, and context must
     * be non-null once path is non-empty.
     */
    public static Drawable loadSdcardImage(Context context, String path) {
        if (PatchProxy.isSupport(new Object[]{context, path}, null, changeQuickRedirect, true, 4063, new Class[]{Context.class, String.class}, Drawable.class)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{context, path}, null, changeQuickRedirect, true, 4063, new Class[]{Context.class, String.class}, Drawable.class);
        }
        BitmapDrawable bitmapDrawable = null;
        if (!TextUtils.isEmpty(path)) {
            String fileUrl = "file://" + path;
            try {
                Bitmap bitmap = Picasso.get().load(fileUrl).config(Bitmap.Config.RGB_565).get();
                bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
            } catch (IOException e) {
                ALogger.e("ImageUtil", "loadSdcardImage error is " + e);
            }
        }
        return bitmapDrawable;
    }

    /**
     * Forwards with a null listener, so a placeholderResId of 0 or less sets no placeholder and no
     * onLoadStarted is sent.
     */
    public static void loadImage(ImageView imageView, ImageModel imageModel, @DrawableRes int placeholderResId) {
        if (PatchProxy.isSupport(new Object[]{imageView, imageModel, new Integer(placeholderResId)}, null, changeQuickRedirect, true, 4055, new Class[]{ImageView.class, ImageModel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageView, imageModel, new Integer(placeholderResId)}, null, changeQuickRedirect, true, 4055, new Class[]{ImageView.class, ImageModel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        loadImage(imageView, imageModel, placeholderResId, null);
    }

    /**
     * Passes 0, so no placeholder is set, while the listener still gets onLoadStarted before the
     * request starts.
     */
    public static void loadImage(ImageView imageView, ImageModel imageModel, IImageLoadListener iImageLoadListener) {
        if (PatchProxy.isSupport(new Object[]{imageView, imageModel, iImageLoadListener}, null, changeQuickRedirect, true, 4054, new Class[]{ImageView.class, ImageModel.class, IImageLoadListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageView, imageModel, iImageLoadListener}, null, changeQuickRedirect, true, 4054, new Class[]{ImageView.class, ImageModel.class, IImageLoadListener.class}, Void.TYPE);
            return;
        }
        loadImage(imageView, imageModel, 0, iImageLoadListener);
    }

    /**
     * width and height are the target size in pixels. Picasso needs at least one of them to be
     * positive. No placeholder and no listener are used.
     */
    public static void loadImage(ImageView imageView, ImageModel imageModel, int width, int height) {
        // The timing callback gets the model, so a success still sets imageLoaded, but no listener
        // is notified.
        if (PatchProxy.isSupport(new Object[]{imageView, imageModel, new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, 4056, new Class[]{ImageView.class, ImageModel.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageView, imageModel, new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, 4056, new Class[]{ImageView.class, ImageModel.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (imageModel != null && !Lists.isEmpty(imageModel.urls)) {
            String url = imageModel.urls.get(0);
            // An empty first url also returns silently, even though the list itself was non-empty.
            if (!TextUtils.isEmpty(url)) {
                Picasso.get().load(url).resize(width, height).config(Bitmap.Config.RGB_565).into(imageView, new ImageLoadTimeCallback(imageView.getContext(), imageModel, null));
            }
        }
    }

    public static void loadImage(ImageView imageView, ImageModel imageModel, @DrawableRes int placeholderResId, IImageLoadListener iImageLoadListener) {
        if (PatchProxy.isSupport(new Object[]{imageView, imageModel, new Integer(placeholderResId), iImageLoadListener}, null, changeQuickRedirect, true, 4057, new Class[]{ImageView.class, ImageModel.class, Integer.TYPE, IImageLoadListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageView, imageModel, new Integer(placeholderResId), iImageLoadListener}, null, changeQuickRedirect, true, 4057, new Class[]{ImageView.class, ImageModel.class, Integer.TYPE, IImageLoadListener.class}, Void.TYPE);
        } else if (imageModel != null && !Lists.isEmpty(imageModel.urls)) {
            String url = imageModel.urls.get(0);
            if (!TextUtils.isEmpty(url)) {
                // The request is kept in a variable so that the placeholder can be added only when
                // one is given.
                RequestCreator requestCreator = Picasso.get().load(url).config(Bitmap.Config.RGB_565);
                // Only positive ids are applied, so both 0 and negative values mean no
                // placeholder.
                if (placeholderResId > 0) {
                    requestCreator.placeholder(placeholderResId);
                }
                // Called before into(), so onLoadStarted comes first even when Picasso completes
                // the request inside into().
                if (iImageLoadListener != null) {
                    iImageLoadListener.onLoadStarted();
                }
                // The callback is constructed after onLoadStarted returns, so its startLoadTime
                // leaves out any time the listener spends there.
                requestCreator.into(imageView, new ImageLoadTimeCallback(imageView.getContext(), imageModel, iImageLoadListener));
            }
        }
    }
}
