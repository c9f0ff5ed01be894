/*
 * Plugs a LoaderProxy into AbsAsyncLoader: background loading and main-thread delivery are both
 * forwarded to the proxy. The proxy is held only through a weak reference, so once it is
 * collected, or stop() clears it, loads yield null and delivered results are dropped.
 */
package com.ss.android.ugc.core.load;

import java.lang.ref.WeakReference;

/**
 * An async loader whose result goes to one waiting object (the last view that asked).
 */
public class AsyncLoader<K, T, E, V, R> extends AbsAsyncLoader<K, T, E, V, R, V, Node<K, T, E, V, R>> {

    public interface LoaderProxy<K, T, E, V, R> {
        R doInBackground(K key, T params, E encryptKey);

        void onLoaded(K key, T params, E encryptKey, V obj, R result);
    }

    private final WeakReference<LoaderProxy<K, T, E, V, R>> mProxyRef;

    public AsyncLoader(LoaderProxy<K, T, E, V, R> proxy) {
        // Defaults to at most 20 waiting requests and 3 worker threads.
        this(20, 3, proxy);
    }

    public AsyncLoader(int capacity, int maxWorkers, LoaderProxy<K, T, E, V, R> proxy) {
        // The proxy's class name becomes the worker threads' name prefix, as in
        // "com.example.FeedProxy-loader".
        super(capacity, maxWorkers, proxy.getClass().getName());
        this.mProxyRef = new WeakReference<>(proxy);
    }

    @Override
    public Node<K, T, E, V, R> makeNode() {
        return new Node<>();
    }

    @Override
    public void stop() {
        super.stop();
        this.mProxyRef.clear();
    }

    @Override
    public R doInBackground(K key, T params, E encryptKey) {
        LoaderProxy<K, T, E, V, R> proxy = this.mProxyRef.get();
        return proxy != null ? proxy.doInBackground(key, params, encryptKey) : null;
    }

    @Override
    public void onLoaded(K key, T params, E encryptKey, V obj, R result) {
        LoaderProxy<K, T, E, V, R> proxy = this.mProxyRef.get();
        if (proxy != null) {
            proxy.onLoaded(key, params, encryptKey, obj, result);
        }
    }
}
