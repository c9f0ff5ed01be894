/*
 * A LinkedBlockingQueue whose take returns null instead of throwing when the inherited take raises
 * NullPointerException. All other behaviour is inherited, and the no-argument constructor gives an
 * unbounded queue.
 */
package com.ss.android.ugc.core.thread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collection;
import java.util.concurrent.LinkedBlockingQueue;

public class HSLinkedBlockingQueue<E> extends LinkedBlockingQueue<E> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HSLinkedBlockingQueue() {
    }

    public HSLinkedBlockingQueue(Collection<? extends E> collection) {
        super(collection);
    }

    public HSLinkedBlockingQueue(int capacity) {
        super(capacity);
    }

    @Override
    public E take() throws InterruptedException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3805, new Class[0], Object.class)) {
            return (E) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3805, new Class[0], Object.class);
        } else {
            // Callers of take must therefore accept a null result; InterruptedException still
            // propagates normally.
            E result = null;
            try {
                result = super.take();
            } catch (NullPointerException e) {
            }
            return result;
        }
    }
}
