package com.ss.android.ugc.live.minor.data;

/** Result of a minor mode request, delivered on the main thread. */
public abstract class MinorCallback<T> {
    public abstract void onDataSuccess(T t);

    public abstract void onDataFail(Exception e);
}
