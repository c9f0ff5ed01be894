/*
 * A loader node that records the objects waiting on one key's result as a set backed by a
 * WeakHashMap. bindObj and unbindObj add and remove objects, ignoring null, while isEmpty,
 * clearObj and getObj let the owning loader inspect and reset that set.
 */
package com.ss.android.ugc.core.load;

import com.bytedance.common.utility.collection.MapBackedSet;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Set;
import java.util.WeakHashMap;

public class MNode<K, T, E, V, R> extends AbsNode<K, T, E, V, R, Set<V>, MNode<K, T, E, V, R>> {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * WeakHashMap holds its keys weakly; MultiAsyncLoader.onLoaded still skips null elements when
	 * it copies this set.
	 */
	Set<V> objs = new MapBackedSet<>(new WeakHashMap<>());

	@Override
	void bindObj(V mObj) {
		if (PatchProxy.isSupport(new Object[]{mObj}, this, changeQuickRedirect, false, 2774, new Class[]{Object.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{mObj}, this, changeQuickRedirect, false, 2774, new Class[]{Object.class}, Void.TYPE);
		} else if(mObj != null) {
			this.objs.add(mObj);
		}
	}

	@Override
	Set<V> getObj() {
		return objs;
	}

	// constructor is invisible
	MNode() {

	}

	@Override
	void clearObj() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2777, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2777, new Class[0], Void.TYPE);
		} else {
			objs.clear();
		}
	}

	@Override
	void unbindObj(V mObj) {
		if (PatchProxy.isSupport(new Object[]{mObj}, this, changeQuickRedirect, false, 2775, new Class[]{Object.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{mObj}, this, changeQuickRedirect, false, 2775, new Class[]{Object.class}, Void.TYPE);
		} else if(mObj != null) {
			this.objs.remove(mObj);
		}
	}

	@Override
	boolean isEmpty() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2776, new Class[0], Boolean.TYPE)) {
			return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2776, new Class[0], Boolean.TYPE)).booleanValue();
		} else {
			return objs.isEmpty();
		}
	}
}
