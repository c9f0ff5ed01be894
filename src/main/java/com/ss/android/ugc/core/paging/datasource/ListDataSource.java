/*
 * Serves a fixed in-memory list through Paging as a single initial page, reporting that there is
 * no more data and whether the list is empty. Any retry or refresh event invalidates the source.
 * On invalidation it removes its own callback and clears the subscriptions it registered, so a
 * replaced source stops reacting.
 */
package com.ss.android.ugc.core.paging.datasource;

import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.DataSource;
import android.arch.paging.PositionalDataSource;
import android.support.annotation.NonNull;

import com.bytedance.common.utility.Lists;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class ListDataSource<T> extends PositionalDataSource<T> implements DataSource.InvalidatedCallback {

    protected MutableLiveData<Boolean> hasMore;
    protected MutableLiveData<Boolean> empty;
    /**
     * subject destroy container
     **/
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private List<T> lists;

    @Override
    public void onInvalidated() {
        // Detaching and then disposing the retry and refresh subscriptions means an invalidated
        // source no longer calls invalidate on later events.
        removeInvalidatedCallback(this);
        compositeDisposable.clear();
    }

    public void register(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    public ListDataSource(MutableLiveData<Boolean> hasMore, MutableLiveData<Boolean> empty,
                          PublishSubject<Integer> retry,
                          PublishSubject<Integer> refresh,
                          List<T> lists) {
        this.hasMore = hasMore;
        this.empty = empty;
        this.lists = lists;
        // Both subjects only trigger invalidate(); the emitted integer is ignored.
        register(retry.subscribe(integer ->
                invalidate()));
        register(refresh.subscribe(integer -> {
                    invalidate();
                }
        ));

        addInvalidatedCallback(this);
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<T> callback) {
        if (Lists.isEmpty(lists)) {
            callback.onResult(new ArrayList<>(), 0);
        } else {
            // The list is copied so that later changes to the caller's list do not alter the
            // delivered page. Position 0 marks the page as the start of the data.
            callback.onResult(new ArrayList<>(lists), 0);
        }
        // hasMore is always false because loadRange never returns items. postValue lets this code
        // run off the main thread.
        hasMore.postValue(false);
        empty.postValue(Lists.isEmpty(lists));
    }

    @Override
    public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<T> callback) {
        callback.onResult(new ArrayList<>());
    }
}
