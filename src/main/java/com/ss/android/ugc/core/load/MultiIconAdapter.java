/*
 * Binds bitmaps to ImageViews in adapter rows, keyed by K, using an in-memory cache first and an
 * asynchronous loader otherwise. bindImage tags each view with its key and then shows a cached
 * bitmap, shows the default picture, or queues a load while a loading or default picture is shown.
 * The loader is given the proxy built in init, which tries the subclass's loadImageLocal and then
 * loadImageRemote, and passes results to onImageLoaded. onImageLoaded caches the result and sets
 * it only on views whose tag still equals the key. Lifecycle callbacks toggle mActive and pause,
 * resume or stop the loader.
 */
package com.ss.android.ugc.core.load;

import android.graphics.Bitmap;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bytedance.ies.uikit.base.LifecycleListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collection;

/**
 * Subclasses supply the two loading methods plus the usual adapter methods; K needs a meaningful
 * equals, because onImageLoaded matches keys against view tags with it.
 */
public abstract class MultiIconAdapter<K, E> extends BaseAdapter implements LifecycleListener {
    /**
     * When a redirect target is set here, each guarded method hands its arguments to
     * PatchProxy.accessDispatch and returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True between onResume and onStop; onImageLoaded reads it to choose put over putWeak for new
     * bitmaps.
     */
    protected boolean mActive;
    protected final int mDefaultRes;
    /**
     * Shown while a load is pending; a value of zero or less means mDefaultRes is shown instead.
     */
    protected final int mLoadingRes;
    protected LRUWeakCache<K, Bitmap> mImageCache;
    protected MultiAsyncLoader<K, String, E, ImageView, Bitmap> mImageLoader;
    protected MultiAsyncLoader.LoaderProxy<K, String, E, ImageView, Bitmap> mProxy;
    /**
     * Starts true; volatile because setNetworkStatus writes it while doInBackground, which the
     * loader may call on another thread, reads it.
     */
    protected volatile boolean mNetworkUp = true;

    /**
     * Must run before mImageLoader is built, since every constructor passes mProxy to the loader
     * and this is the only place that field is set.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2782, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2782, new Class[0], Void.TYPE);
        } else {
            this.mProxy = new MultiAsyncLoader.LoaderProxy<K, String, E, ImageView, Bitmap>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // com.ss.android.ugc.core.load.MultiAsyncLoader.LoaderProxy
                public Bitmap doInBackground(K key, String url, E extra) {
                    if (PatchProxy.isSupport(new Object[]{key, url, extra}, this, changeQuickRedirect, false, 2791, new Class[]{Object.class, String.class, Object.class}, Bitmap.class)) {
                        return (Bitmap) PatchProxy.accessDispatch(new Object[]{key, url, extra}, this, changeQuickRedirect, false, 2791, new Class[]{Object.class, String.class, Object.class}, Bitmap.class);
                    }
                    // The local lookup goes first; a remote fetch happens only on a local miss
                    // with the network flag up, so with the network down a miss yields null.
                    Bitmap loadImageLocal = MultiIconAdapter.this.loadImageLocal(key, url, extra);
                    if (loadImageLocal == null && MultiIconAdapter.this.mNetworkUp) {
                        return MultiIconAdapter.this.loadImageRemote(key, url, extra);
                    }
                    return loadImageLocal;
                }

                @Override // com.ss.android.ugc.core.load.MultiAsyncLoader.LoaderProxy
                public void onLoaded(K key, String url, E extra, Collection<ImageView> collection, Bitmap bitmap) {
                    if (PatchProxy.isSupport(new Object[]{key, url, extra, collection, bitmap}, this, changeQuickRedirect, false, 2792, new Class[]{Object.class, String.class, Object.class, Collection.class, Bitmap.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{key, url, extra, collection, bitmap}, this, changeQuickRedirect, false, 2792, new Class[]{Object.class, String.class, Object.class, Collection.class, Bitmap.class}, Void.TYPE);
                    } else {
                        // The collection holds the views that requested this key, so one finished
                        // load can update several views.
                        MultiIconAdapter.this.onImageLoaded(key, url, extra, collection, bitmap);
                    }
                }
            };
        }
    }

    public abstract Bitmap loadImageLocal(K key, String url, E extra);

    public abstract Bitmap loadImageRemote(K key, String url, E extra);

    @Override // com.bytedance.ies.uikit.base.LifecycleListener
    public void onPause() {
    }

    @Override // android.widget.BaseAdapter
    public void notifyDataSetChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2790, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2790, new Class[0], Void.TYPE);
            return;
        }
        this.mImageLoader.invalidate();
        super.notifyDataSetChanged();
    }

    /**
     * Uses the cache's and loader's default sizes; the other constructors let maxBitmaps, maxWorks
     * and maxTasks set these limits.
     */
    public MultiIconAdapter(int defaultRes, int loadingRes) {
        this.mDefaultRes = defaultRes;
        this.mLoadingRes = loadingRes;
        init();
        this.mImageCache = new LRUWeakCache<>();
        this.mImageLoader = new MultiAsyncLoader<>(this.mProxy);
    }

    public MultiIconAdapter(int defaultRes, int loadingRes, int maxBitmaps) {
        this.mDefaultRes = defaultRes;
        this.mLoadingRes = loadingRes;
        init();
        this.mImageCache = new LRUWeakCache<>(maxBitmaps);
        this.mImageLoader = new MultiAsyncLoader<>(this.mProxy);
    }

    public MultiIconAdapter(int defaultRes, int loadingRes, int maxBitmaps, int maxWorks, int maxTasks) {
        this.mDefaultRes = defaultRes;
        this.mLoadingRes = loadingRes;
        init();
        this.mImageCache = new LRUWeakCache<>(maxBitmaps);
        this.mImageLoader = new MultiAsyncLoader<>(maxWorks, maxTasks, this.mProxy);
    }

    /**
     * Only read when a later doInBackground starts; a remote fetch already running is not
     * interrupted by this flag.
     */
    public void setNetworkStatus(boolean status) {
        this.mNetworkUp = status;
    }

    /**
     * Must be called on every bind, because the tag set here is what lets onImageLoaded skip views
     * since rebound to another key.
     */
    public void bindImage(K key, String url, E extra, ImageView imageView) {
        if (PatchProxy.isSupport(new Object[]{key, url, extra, imageView}, this, changeQuickRedirect, false, 2784, new Class[]{Object.class, String.class, Object.class, ImageView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, url, extra, imageView}, this, changeQuickRedirect, false, 2784, new Class[]{Object.class, String.class, Object.class, ImageView.class}, Void.TYPE);
        } else if (key == null) {
            imageView.setTag(key);
            imageView.setImageResource(this.mDefaultRes);
            bindImageHook(key, url, extra, imageView, null);
        } else {
            imageView.setTag(key);
            // A cache hit is shown at once and no load is queued.
            Bitmap bitmap = this.mImageCache.get(key);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
                bindImageHook(key, url, extra, imageView, bitmap);
            } else if (url == null || url.length() <= 0) {
                imageView.setImageResource(this.mDefaultRes);
                bindImageHook(key, url, extra, imageView, null);
            } else {
                // The hook is not called here; it runs from onImageLoaded once the load delivers.
                this.mImageLoader.loadData(key, url, extra, imageView);
                // Example: with mLoadingRes 0 the view shows mDefaultRes while loading; with a
                // positive id it shows that id until the result arrives.
                if (this.mLoadingRes > 0) {
                    imageView.setImageResource(this.mLoadingRes);
                } else {
                    imageView.setImageResource(this.mDefaultRes);
                }
            }
        }
    }

    /**
     * Empty by default; overrides see every bind outcome, with a null imageView when a load
     * finished with no views and a null bitmap when nothing was found.
     */
    public void bindImageHook(K key, String url, E extra, ImageView imageView, Bitmap bitmap) {
    }

    /**
     * Passing true calls clear on the cache; false calls release, the same call onStop makes.
     */
    public void releaseCache(boolean hardly) {
        if (PatchProxy.isSupport(new Object[]{new Byte(hardly ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 2789, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(hardly ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 2789, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (hardly) {
            this.mImageCache.clear();
        } else {
            this.mImageCache.release();
        }
    }

    public void onImageLoaded(K key, String url, E extra, Collection<ImageView> imageViews, Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{key, url, extra, imageViews, bitmap}, this, changeQuickRedirect, false, 2783, new Class[]{Object.class, String.class, Object.class, Collection.class, Bitmap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, url, extra, imageViews, bitmap}, this, changeQuickRedirect, false, 2783, new Class[]{Object.class, String.class, Object.class, Collection.class, Bitmap.class}, Void.TYPE);
            return;
        }
        // A null result is not cached, so the next bindImage for the same key queues another load.
        if (bitmap != null) {
            if (this.mActive) {
                this.mImageCache.put(key, bitmap);
            } else {
                this.mImageCache.putWeak(key, bitmap);
            }
        }
        // A load delivered with no views still reaches the hook once, with a null view.
        if (imageViews == null || imageViews.isEmpty()) {
            bindImageHook(key, url, extra, null, bitmap);
            return;
        }
        for (ImageView imageView : imageViews) {
            Object tag = imageView.getTag();
            // Views rebound to a different key since the request keep their new content; only
            // those whose tag still equals the key are updated.
            if (tag != null && key.equals(tag)) {
                // If a loading picture was shown it is swapped for the default; if mLoadingRes was
                // not positive the default is already showing, so nothing changes.
                if (bitmap == null) {
                    if (this.mLoadingRes > 0) {
                        imageView.setImageResource(this.mDefaultRes);
                    }
                } else {
                    imageView.setImageBitmap(bitmap);
                }
                bindImageHook(key, url, extra, imageView, bitmap);
            }
        }
    }

    @Override // com.bytedance.ies.uikit.base.LifecycleListener
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2786, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2786, new Class[0], Void.TYPE);
            return;
        }
        // Clearing mActive first means results arriving from now on go to putWeak.
        this.mActive = false;
        this.mImageCache.release();
        this.mImageLoader.pause();
    }

    /**
     * Unlike onStop, this clears the cache outright and stops the loader rather than pausing it.
     */
    @Override // com.bytedance.ies.uikit.base.LifecycleListener
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2785, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2785, new Class[0], Void.TYPE);
            return;
        }
        this.mImageCache.clear();
        this.mImageLoader.stop();
    }

    /**
     * Undoes onStop: later results are cached with put again and the paused loader resumes.
     */
    @Override // com.bytedance.ies.uikit.base.LifecycleListener
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2787, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2787, new Class[0], Void.TYPE);
            return;
        }
        this.mActive = true;
        this.mImageLoader.resume();
    }

    /**
     * Invalidates the loader without notifying adapter observers, unlike notifyDataSetChanged.
     */
    public void resetLoader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2788, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2788, new Class[0], Void.TYPE);
        } else {
            this.mImageLoader.invalidate();
        }
    }
}
