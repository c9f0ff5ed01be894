/*
 * An abstract list adapter that ties an LRUWeakCache of results to an AsyncLoader, passing itself
 * as the loader's proxy so subclasses supply the loading callbacks. Lifecycle callbacks drive
 * both: onResume resumes the loader, onStop releases the cache and pauses the loader, and
 * onDestroy clears the cache and stops the loader.
 */
package com.ss.android.ugc.core.load;

import android.widget.BaseAdapter;

import com.bytedance.ies.uikit.base.LifecycleListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class LoadingAdapter<K, T, E, V, R> extends BaseAdapter implements LifecycleListener, AsyncLoader.LoaderProxy<K, T, E, V, R> {
	public static ChangeQuickRedirect changeQuickRedirect;
	protected ICache<K, R> mCache;
	protected AsyncLoader<K, T, E, V, R> mLoader;
	/**
	 * True between onResume and onStop.
	 */
	protected boolean mActive;

	@Override
	public void onDestroy() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2770, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2770, new Class[0], Void.TYPE);
		} else {
			mCache.clear();
			mLoader.stop();
		}
	}

	@Override
	public void onPause() {

	}

	@Override
	public void onResume() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2772, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2772, new Class[0], Void.TYPE);
		} else {
			mActive = true;
			mLoader.resume();
		}
	}

	@Override
	public void onStop() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2771, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2771, new Class[0], Void.TYPE);
		} else {
			mActive = false;
			mCache.release();
			mLoader.pause();
		}
	}

	public void resetLoader() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2773, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2773, new Class[0], Void.TYPE);
		} else {
			mLoader.invalidate();
		}
	}

	public LoadingAdapter(int cacheSize, int threadCount, int loadSize) {
		// A cacheSize below 2 makes LRUWeakCache throw IllegalArgumentException.
		mCache = new LRUWeakCache<K, R>(cacheSize);
		mLoader = new AsyncLoader<K, T, E, V, R>(threadCount, loadSize, this);
	}

	/**
	 * 如果缓存中还没有该key的数据, 预先加载
	 */
	public void startBuffering(K key, T params, E encryptKey) {
		if (PatchProxy.isSupport(new Object[]{key, params, encryptKey}, this, changeQuickRedirect, false, 2769, new Class[]{Object.class, Object.class, Object.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{key, params, encryptKey}, this, changeQuickRedirect, false, 2769, new Class[]{Object.class, Object.class, Object.class}, Void.TYPE);
		} else if (key != null && mCache.get(key) == null) {
			mLoader.loadData(key, params, encryptKey, null);
		}
	}
}
