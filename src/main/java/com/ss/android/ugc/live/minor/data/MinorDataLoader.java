package com.ss.android.ugc.live.minor.data;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.model.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends minor mode requests off the main thread and hands the answer's data, or the failure, to
 * the callback on the main thread.
 */
public final class MinorDataLoader {
    private static MinorApi api;

    private MinorDataLoader() {
    }

    private static synchronized MinorApi api() {
        if (api == null) {
            api = Graph.depends().retrofit().create(MinorApi.class);
        }
        return api;
    }

    @SuppressWarnings("unchecked")
    public static <T> Disposable get(MinorRequest request, final MinorCallback<T> callback) {
        return request.send(api())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> callback.onDataSuccess((T) (response.data != null ? response.data : new Object())),
                        throwable -> callback.onDataFail(throwable instanceof Exception ? (Exception) throwable : new Exception(throwable)));
    }
}
