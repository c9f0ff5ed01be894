package com.ss.android.ugc.core.load;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Loads data for keys on worker threads and hands each result back on the main thread, to the
 * objects (usually views) that asked for it and are still waiting. The newest request is served
 * first; beyond the capacity the oldest waiting requests are dropped. A view that asks for another
 * key stops waiting for its previous one.
 */
public abstract class AbsAsyncLoader<K, T, E, V, R, O, N extends AbsNode<K, T, E, V, R, O, N>> {
    private final int capacity;
    private final int maxWorkers;
    private final String name;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Waiting requests, newest last. */
    private final LinkedList<N> pending = new LinkedList<>();
    /** Every request not yet delivered (waiting or being loaded), by key. */
    private final Map<K, N> nodes = new HashMap<>();
    /** Which request each object waits for. */
    private final Map<V, N> bindings = new HashMap<>();

    private int runningWorkers;
    private boolean paused;
    private boolean stopped;
    /** Raised by invalidate(): results loaded before it are not delivered. */
    private int generation;

    public AbsAsyncLoader(int capacity, int maxWorkers, String name) {
        this.capacity = Math.max(1, capacity);
        this.maxWorkers = Math.max(1, maxWorkers);
        this.name = name;
    }

    public abstract N makeNode();

    public abstract R doInBackground(K key, T params, E encryptKey);

    public abstract void onLoaded(K key, T params, E encryptKey, O obj, R result);

    /**
     * Asks for key's data on behalf of obj (which may be null, to only warm the cache).
     */
    public void loadData(K key, T params, E encryptKey, V obj) {
        if (key == null) {
            return;
        }
        synchronized (this) {
            if (this.stopped) {
                return;
            }
            if (obj != null) {
                N previous = this.bindings.remove(obj);
                if (previous != null && !key.equals(previous.key)) {
                    previous.unbindObj(obj);
                }
            }
            N node = this.nodes.get(key);
            if (node == null) {
                node = makeNode();
                node.key = key;
                node.params = params;
                node.encryptKey = encryptKey;
                this.nodes.put(key, node);
                this.pending.addLast(node);
                while (this.pending.size() > this.capacity) {
                    N dropped = this.pending.removeFirst();
                    this.nodes.remove(dropped.key);
                    unbindAll(dropped);
                }
            } else if (this.pending.remove(node)) {
                // Asked again: it moves to the front of the line.
                this.pending.addLast(node);
            }
            if (obj != null) {
                node.bindObj(obj);
                this.bindings.put(obj, node);
            }
            startWorkers();
        }
    }

    /**
     * obj no longer waits for key; when nothing waits any more, the request is dropped.
     */
    public void cancelTask(K key, V obj) {
        synchronized (this) {
            N node = key == null ? null : this.nodes.get(key);
            if (node == null) {
                return;
            }
            if (obj != null) {
                node.unbindObj(obj);
                if (this.bindings.get(obj) == node) {
                    this.bindings.remove(obj);
                }
            }
            if (node.isEmpty() && this.pending.remove(node)) {
                this.nodes.remove(key);
            }
        }
    }

    public void pause() {
        synchronized (this) {
            this.paused = true;
        }
    }

    public void resume() {
        synchronized (this) {
            this.paused = false;
            startWorkers();
        }
    }

    /**
     * Drops every waiting request; results still being loaded are not delivered.
     */
    public void invalidate() {
        synchronized (this) {
            this.generation++;
            for (N node : this.nodes.values()) {
                unbindAll(node);
            }
            this.pending.clear();
            this.nodes.clear();
            this.bindings.clear();
        }
    }

    public void stop() {
        synchronized (this) {
            this.stopped = true;
        }
        invalidate();
    }

    private void unbindAll(N node) {
        Iterator<Map.Entry<V, N>> it = this.bindings.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue() == node) {
                it.remove();
            }
        }
        node.clearObj();
    }

    private void startWorkers() {
        while (!this.paused && !this.stopped && this.runningWorkers < this.maxWorkers && !this.pending.isEmpty()) {
            this.runningWorkers++;
            Thread worker = new Thread(this::work, this.name + "-loader");
            worker.setDaemon(true);
            worker.start();
        }
    }

    private void work() {
        while (true) {
            final N node;
            final int nodeGeneration;
            synchronized (this) {
                if (this.paused || this.stopped || this.pending.isEmpty()) {
                    this.runningWorkers--;
                    return;
                }
                node = this.pending.removeLast();
                nodeGeneration = this.generation;
            }
            R result = null;
            try {
                result = doInBackground(node.key, node.params, node.encryptKey);
            } catch (Throwable ignored) {
                // A failed load delivers a null result, so the waiting views can show their default.
            }
            final R loaded = result;
            this.mainHandler.post(() -> deliver(node, nodeGeneration, loaded));
        }
    }

    private void deliver(N node, int nodeGeneration, R result) {
        synchronized (this) {
            if (nodeGeneration != this.generation || this.nodes.get(node.key) != node) {
                return;
            }
            this.nodes.remove(node.key);
            List<V> waiting = new ArrayList<>();
            for (Map.Entry<V, N> entry : this.bindings.entrySet()) {
                if (entry.getValue() == node) {
                    waiting.add(entry.getKey());
                }
            }
            for (V obj : waiting) {
                this.bindings.remove(obj);
            }
        }
        onLoaded(node.key, node.params, node.encryptKey, node.getObj(), result);
        node.clearObj();
    }
}
