/*
 * An AbsAsyncLoader whose nodes are MNode sets, so one key's load can serve several bound objects.
 * The work and the delivery are forwarded to a LoaderProxy held only through a WeakReference.
 * doInBackground asks the proxy for the result, and onLoaded copies the node's non-null objects
 * into a reusable list before handing it to the proxy. After stop, or once the proxy is collected,
 * doInBackground returns null and onLoaded delivers nothing.
 */
package com.ss.android.ugc.core.load;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public class MultiAsyncLoader<K, T, E, V, R> extends AbsAsyncLoader<K, T, E, V, R, Set<V>, MNode<K, T, E, V, R>> {
	public static ChangeQuickRedirect changeQuickRedirect;
	public interface LoaderProxy<K, T, E, V, R> {
		R doInBackground(K key, T params, E encryptKey);

		void onLoaded(K key, T params, E encryptKey, Collection<V> availableObjs, R obj);
	}

	/**
	 * Being weak, this reference does not keep the proxy alive.
	 */
	private final WeakReference<LoaderProxy<K, T, E, V, R>> mProxyRef;
	/**
	 * A scratch list reused by every onLoaded call and emptied before and after each delivery.
	 */
	private final Collection<V> mTmpColl;

	@Override
	public MNode<K, T, E, V, R> makeNode() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2778, new Class[0], MNode.class)) {
			return (MNode) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2778, new Class[0], MNode.class);
		} else {
			return new MNode<>();
		}
	}

	@Override
	public void stop() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2781, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2781, new Class[0], Void.TYPE);
		} else {
			super.stop();
			// Clearing the reference makes later doInBackground calls return null and makes
			// onLoaded skip the proxy.
			mProxyRef.clear();
		}
	}

	public MultiAsyncLoader(LoaderProxy<K, T, E, V, R> proxy) {
		// Defaults are capacity 20 and timeOut 3.
		this(20, 3, proxy);
	}

	public MultiAsyncLoader(int capacity, LoaderProxy<K, T, E, V, R> proxy) {
		this(capacity, 3, proxy);
	}

	public MultiAsyncLoader(int capacity, int timeOut, LoaderProxy<K, T, E, V, R> proxy) {
		// proxy must be non-null, since its class name is read here.
		super(capacity, timeOut, proxy.getClass().getName());
		this.mProxyRef = new WeakReference<LoaderProxy<K, T, E, V, R>>(proxy);
		mTmpColl = new ArrayList<V>();
	}

	@Override
	public R doInBackground(K key, T params, E encryptKey) {
		if (PatchProxy.isSupport(new Object[]{key, params, encryptKey}, this, changeQuickRedirect, false, 2779, new Class[]{Object.class, Object.class, Object.class}, Object.class)) {
			return (R) PatchProxy.accessDispatch(new Object[]{key, params, encryptKey}, this, changeQuickRedirect, false, 2779, new Class[]{Object.class, Object.class, Object.class}, Object.class);
		} else {
			LoaderProxy<K, T, E, V, R> proxy = mProxyRef.get();
			if (proxy != null) {
				return proxy.doInBackground(key, params, encryptKey);
			}
			return null;
		}
	}

	@Override
	public void onLoaded(K key, T params, E encryptKey, Set<V> mObj, R result) {
		if (PatchProxy.isSupport(new Object[]{key, params, encryptKey, mObj, result}, this, changeQuickRedirect, false, 2780, new Class[]{Object.class, Object.class, Object.class, Set.class, Object.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{key, params, encryptKey, mObj, result}, this, changeQuickRedirect, false, 2780, new Class[]{Object.class, Object.class, Object.class, Set.class, Object.class}, Void.TYPE);
		} else {
			LoaderProxy<K, T, E, V, R> proxy = mProxyRef.get();
			if (proxy != null) {
				this.mTmpColl.clear();
				for (V obj : mObj) {
					if (obj != null) {
						this.mTmpColl.add(obj);
					}
				}
				proxy.onLoaded(key, params, encryptKey, this.mTmpColl, result);
				// The proxy receives the shared list itself, so it must copy anything it needs
				// before returning; this second clear drops the list's references to the bound
				// objects.
				this.mTmpColl.clear();
			}
		}
	}
}
