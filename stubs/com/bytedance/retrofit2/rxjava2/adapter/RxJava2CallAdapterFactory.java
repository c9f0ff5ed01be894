// Stand-in for the RxJava 2 call adapter of ByteDance's retrofit2 fork (served by no registry):
// API methods may return Observable, Single, Maybe, Flowable or Completable. Each subscription runs
// the call once, on the subscribing thread (use subscribeOn to move it); disposing cancels it.
// Observable<SsResponse<T>> emits every response; Observable<T> emits the body of a successful
// response and fails with HttpResponseException for any other status.
package com.bytedance.retrofit2.rxjava2.adapter;

import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.CallAdapter;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.SsResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

public final class RxJava2CallAdapterFactory extends CallAdapter.Factory {
    public static RxJava2CallAdapterFactory create() {
        return new RxJava2CallAdapterFactory();
    }

    private RxJava2CallAdapterFactory() {
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> rawType = getRawType(returnType);
        if (rawType == Completable.class) {
            return new RxJava2CallAdapter(Void.class, rawType, false);
        }
        if (rawType != Observable.class && rawType != Single.class && rawType != Maybe.class && rawType != Flowable.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException(rawType.getSimpleName() + " return type must be parameterized as "
                    + rawType.getSimpleName() + "<Foo> or " + rawType.getSimpleName() + "<? extends Foo>");
        }
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(observableType) == SsResponse.class) {
            if (!(observableType instanceof ParameterizedType)) {
                throw new IllegalStateException("SsResponse must be parameterized as SsResponse<Foo>");
            }
            return new RxJava2CallAdapter(getParameterUpperBound(0, (ParameterizedType) observableType), rawType, true);
        }
        return new RxJava2CallAdapter(observableType, rawType, false);
    }

    private static final class RxJava2CallAdapter implements CallAdapter<Object, Object> {
        private final Type responseType;
        private final Class<?> rawType;
        private final boolean wantsResponse;

        RxJava2CallAdapter(Type responseType, Class<?> rawType, boolean wantsResponse) {
            this.responseType = responseType;
            this.rawType = rawType;
            this.wantsResponse = wantsResponse;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public Object adapt(final Call<Object> call) {
            Observable<SsResponse<Object>> responses = Observable.create(emitter -> {
                Call<Object> c = call.clone();
                emitter.setCancellable(c::cancel);
                SsResponse<Object> response;
                try {
                    response = c.execute();
                } catch (Throwable t) {
                    emitter.tryOnError(t);
                    return;
                }
                if (!emitter.isDisposed()) {
                    emitter.onNext(response);
                    emitter.onComplete();
                }
            });
            Observable<?> observable;
            if (wantsResponse) {
                observable = responses;
            } else if (rawType == Completable.class) {
                observable = responses.map(response -> {
                    if (!response.isSuccessful()) {
                        throw new HttpResponseException(response.code(), response.message());
                    }
                    return response;
                });
            } else {
                observable = responses.map(response -> {
                    if (!response.isSuccessful()) {
                        throw new HttpResponseException(response.code(), response.message());
                    }
                    Object body = response.body();
                    if (body == null) {
                        throw new NullPointerException("Response body of " + response.raw().getUrl() + " is null");
                    }
                    return body;
                });
            }
            if (rawType == Flowable.class) {
                return observable.toFlowable(BackpressureStrategy.LATEST);
            }
            if (rawType == Single.class) {
                return observable.singleOrError();
            }
            if (rawType == Maybe.class) {
                return observable.singleElement();
            }
            if (rawType == Completable.class) {
                return observable.ignoreElements();
            }
            return observable;
        }
    }
}
