/*
 * Loader node that holds its target object only through a WeakReference, so the node never keeps
 * its V alive. bindObj stores or clears the reference, unbindObj clears it only for the identical
 * instance, and getObj and isEmpty both treat a collected referent the same as no binding.
 */
package com.ss.android.ugc.core.load;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class Node<K, T, E, V, R> extends AbsNode<K, T, E, V, R, V, Node<K, T, E, V, R>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null when unbound; may also hold a reference whose referent has been collected, which getObj
     * reports as null and isEmpty as empty.
     */
    WeakReference<V> ref;

    Node() {
    }

    @Override // com.ss.android.ugc.core.load.AbsNode
    V getObj() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2801, new Class[0], Object.class)) {
            return (V) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2801, new Class[0], Object.class);
        }
        if (this.ref != null) {
            return this.ref.get();
        }
        return null;
    }

    @Override // com.ss.android.ugc.core.load.AbsNode
    void clearObj() {
        this.ref = null;
    }

    @Override // com.ss.android.ugc.core.load.AbsNode
    boolean isEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2800, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2800, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Example: after bindObj(view) and a collection of that view, ref is non-null but get() is
        // null, so this returns true.
        return this.ref == null || this.ref.get() == null;
    }

    @Override // com.ss.android.ugc.core.load.AbsNode
    void bindObj(V obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 2798, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 2798, new Class[]{Object.class}, Void.TYPE);
        } else if (obj != null) {
            // Binding null clears the reference instead of wrapping null.
            this.ref = new WeakReference<>(obj);
        } else {
            this.ref = null;
        }
    }

    @Override // com.ss.android.ugc.core.load.AbsNode
    void unbindObj(V obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 2799, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 2799, new Class[]{Object.class}, Void.TYPE);
        } else if (obj != null && this.ref != null && obj == this.ref.get()) {
            this.ref = null;
        }
    }
}
