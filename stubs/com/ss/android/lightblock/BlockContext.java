// Stand-in for the maker's lightblock SDK (com.ss.android.lightblock), which no registry serves:
// the base of every block. A block is a piece of a page with its own view and lifecycle; blocks
// of one page share data through their BlockManager (keys, classes, observables).
package com.ss.android.lightblock;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Array;

public class BlockContext {
    protected Context mContext;
    protected View mView;
    protected BlockManager mBlockManager;
    protected BlockGroup mParent;
    private final CompositeDisposable disposables = new CompositeDisposable();
    boolean created;

    /** A typed key on the page's data bus. */
    public static class Event<T> {
        private final String name;
        private final Class<T> type;

        public Event(String name, Class<T> type) {
            this.name = name;
            this.type = type;
        }

        public void putData(BlockContext block, T value) {
            block.putData(name, value);
        }

        public Observable<T> getObservable(BlockContext block) {
            return block.getObservableNotNull(name, type);
        }

        public Observable<T> getObservableNotNull(BlockContext block) {
            return block.getObservableNotNull(name, type);
        }

        /** Sends the event's current value to its observers again. */
        public void notifyData(BlockContext block) {
            block.notifyData(name);
        }
    }

    // ---- lifecycle, overridden by blocks ----

    /** Returns false to leave the block out of the page. */
    protected boolean onCreate() {
        return true;
    }

    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    protected void onViewCreated() {
    }

    protected void onStart() {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    protected void onStop() {
    }

    protected void onDestroyView() {
    }

    protected void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** True asks for the block to be made off the main thread; this stand-in makes every block in order on the host's thread. */
    public boolean createAsync() {
        return false;
    }

    /** True when the block shows its view itself (a dialog) instead of in its parent's container. */
    public boolean isPendingAdd() {
        return false;
    }

    // ---- called by the manager and groups ----

    void attach(BlockManager manager, BlockGroup parent) {
        mBlockManager = manager;
        mParent = parent;
        mContext = manager.getHostContext();
    }

    /** Creates the block and its view; returns false if the block declined to be created. */
    boolean performCreate(ViewGroup container) {
        if (!onCreate()) {
            return false;
        }
        created = true;
        View view = createView(LayoutInflater.from(mContext), container);
        mView = view;
        if (view != null && container != null && !isPendingAdd() && view.getParent() == null) {
            container.addView(view);
        }
        onViewCreatedInternal();
        return true;
    }

    View createView(LayoutInflater inflater, ViewGroup container) {
        return onCreateView(inflater, container);
    }

    void onViewCreatedInternal() {
        onViewCreated();
    }

    void dispatchStart() {
        if (created) onStart();
    }

    void dispatchResume() {
        if (created) onResume();
    }

    void dispatchPause() {
        if (created) onPause();
    }

    void dispatchStop() {
        if (created) onStop();
    }

    void dispatchDestroy() {
        if (!created) return;
        created = false;
        onDestroyView();
        onDestroy();
        disposables.clear();
    }

    void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        if (created) onActivityResult(requestCode, resultCode, data);
    }

    // ---- what blocks use ----

    public Context getContext() {
        return mContext;
    }

    public FragmentActivity getActivity() {
        return mBlockManager == null ? null : mBlockManager.getActivityHost();
    }

    public Fragment getFragment() {
        return mBlockManager == null ? null : mBlockManager.getFragmentHost();
    }

    public FragmentManager getFragmentManager() {
        Fragment fragment = getFragment();
        if (fragment != null) {
            return fragment.getChildFragmentManager();
        }
        FragmentActivity activity = getActivity();
        return activity == null ? null : activity.getSupportFragmentManager();
    }

    public LifecycleOwner getLifeCyclerOwner() {
        Fragment fragment = getFragment();
        return fragment != null ? fragment : getActivity();
    }

    public View getView() {
        return mView;
    }

    public Handler getHandler() {
        return mBlockManager.getHandler();
    }

    public void startActivity(Intent intent) {
        Fragment fragment = getFragment();
        if (fragment != null) {
            fragment.startActivity(intent);
        } else {
            if (!(mContext instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(intent);
        }
    }

    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** Keeps a subscription until the block is destroyed. */
    public void register(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    // ---- the page's data bus ----

    public BlockContext putData(Object value) {
        mBlockManagerOrPending().putValue(value);
        return this;
    }

    public BlockContext putData(String key, Object value) {
        mBlockManagerOrPending().putValue(key, value);
        return this;
    }

    public BlockContext putDataWithoutNotify(String key, Object value) {
        mBlockManagerOrPending().putValueWithoutNotify(key, value);
        return this;
    }

    public BlockContext notifyData(String key) {
        mBlockManagerOrPending().notifyKey(key);
        return this;
    }

    public BlockContext removeData(String key) {
        mBlockManagerOrPending().removeKey(key);
        return this;
    }

    public <T> T getData(Class<T> type) {
        return mBlockManagerOrPending().valueOf(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(String key) {
        return (T) mBlockManagerOrPending().valueOf(key);
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(String key, T defaultValue) {
        Object value = mBlockManagerOrPending().valueOf(key);
        return value == null ? defaultValue : (T) value;
    }

    public String getString(String key) {
        Object value = getData(key);
        return value == null ? null : String.valueOf(value);
    }

    public boolean getBoolean(String key) {
        Object value = getData(key);
        return value instanceof Boolean ? (Boolean) value : false;
    }

    public int getInt(String key) {
        Object value = getData(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public long getLong(String key) {
        Object value = getData(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    public Observable<Object> getObservable(String key) {
        return mBlockManagerOrPending().observe(key);
    }

    @SuppressWarnings("unchecked")
    public <T> Observable<T> getObservable(String key, Class<T> type) {
        // A primitive type (Long.TYPE, Kotlin's Boolean::class.java) asks for its boxed values:
        // the class of a one-slot array's default element is that box.
        Class<?> boxed = type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0).getClass() : type;
        return (Observable<T>) mBlockManagerOrPending().observe(key).ofType(boxed);
    }

    public <T> Observable<T> getObservable(Class<T> type) {
        return getObservable(type.getName(), type);
    }

    public Observable<Object> getObservableNotNull(String key) {
        return getObservable(key);
    }

    public <T> Observable<T> getObservableNotNull(String key, Class<T> type) {
        return getObservable(key, type);
    }

    public <T> Observable<T> getObservableNotNull(Class<T> type) {
        return getObservable(type);
    }

    /** Data put before the block is in a manager goes to a store that the manager takes over. */
    private DataCenter pendingData;

    DataCenter mBlockManagerOrPending() {
        if (mBlockManager != null) {
            return mBlockManager.getDataCenter();
        }
        if (pendingData == null) {
            pendingData = new DataCenter();
        }
        return pendingData;
    }

    DataCenter takePendingData() {
        DataCenter data = pendingData;
        pendingData = null;
        return data;
    }
}
