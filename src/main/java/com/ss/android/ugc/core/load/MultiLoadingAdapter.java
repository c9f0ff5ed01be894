/*
 * Generic adapter that is its own loader proxy: subclasses implement doInBackground and onLoaded,
 * and the constructor hands this adapter to a MultiAsyncLoader next to an LRUWeakCache sized by
 * maxBitmaps. startBuffering queues loads with no target view for keys not yet cached. The
 * lifecycle callbacks pause, resume and stop the loader and release or clear the cache in the same
 * pattern as MultiIconAdapter.
 */
package com.ss.android.ugc.core.load;

import android.widget.BaseAdapter;

import com.bytedance.ies.uikit.base.LifecycleListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class MultiLoadingAdapter<K, T, E, V, R> extends BaseAdapter implements LifecycleListener, MultiAsyncLoader.LoaderProxy<K, T, E, V, R> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set true by onResume and false by onStop; subclasses can read it.
     */
    protected boolean mActive;
    protected ICache<K, R> mCache;
    protected MultiAsyncLoader<K, T, E, V, R> mLoader;

    @Override // com.bytedance.ies.uikit.base.LifecycleListener
    public void onPause() {
    }

    @Override // com.bytedance.ies.uikit.base.LifecycleListener
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2794, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2794, new Class[0], Void.TYPE);
            return;
        }
        this.mCache.clear();
        this.mLoader.stop();
    }

    @Override // com.bytedance.ies.uikit.base.LifecycleListener
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2796, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2796, new Class[0], Void.TYPE);
            return;
        }
        this.mActive = true;
        this.mLoader.resume();
    }

    @Override // com.bytedance.ies.uikit.base.LifecycleListener
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2795, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2795, new Class[0], Void.TYPE);
            return;
        }
        // Clearing mActive comes before the cache release and loader pause, so subclass code
        // reading it during those calls already sees false.
        this.mActive = false;
        this.mCache.release();
        this.mLoader.pause();
    }

    /**
     * The adapter passes itself as the proxy, so its own doInBackground and onLoaded are the ones
     * the loader is given.
     */
    public MultiLoadingAdapter(int maxBitmaps, int maxWorks, int maxTasks) {
        this.mCache = new LRUWeakCache<>(maxBitmaps);
        this.mLoader = new MultiAsyncLoader<>(maxWorks, maxTasks, this);
    }

    public void resetLoader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2797, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2797, new Class[0], Void.TYPE);
        } else {
            this.mLoader.invalidate();
        }
    }

    /**
     * Preloads a result before any view asks for it: a null key or one already in the cache is
     * ignored, and otherwise the load is queued with no view attached.
     */
    public void startBuffering(K key, T param, E extra) {
        if (PatchProxy.isSupport(new Object[]{key, param, extra}, this, changeQuickRedirect, false, 2793, new Class[]{Object.class, Object.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, param, extra}, this, changeQuickRedirect, false, 2793, new Class[]{Object.class, Object.class, Object.class}, Void.TYPE);
        } else if (key != null && this.mCache.get(key) == null) {
            this.mLoader.loadData(key, param, extra, null);
        }
    }
}
