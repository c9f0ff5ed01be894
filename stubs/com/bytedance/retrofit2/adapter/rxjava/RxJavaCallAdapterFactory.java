// Stand-in for the RxJava 1 call adapter of ByteDance's retrofit2 fork (served by no registry):
// API methods may return rx.Observable. Each subscription runs the call once, on the subscribing
// thread (use subscribeOn to move it); unsubscribing cancels it. Observable<SsResponse<T>> emits
// every response; Observable<T> emits the body of a successful response and fails with
// HttpResponseException for any other status.
package com.bytedance.retrofit2.adapter.rxjava;

import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.CallAdapter;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.SsResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import rx.Observable;
import rx.exceptions.Exceptions;
import rx.subscriptions.Subscriptions;

/**
 * Because each subscription clones the call, subscribing again repeats the request. A successful
 * response with a null body fails with NullPointerException. Fatal errors are rethrown by
 * throwIfFatal, and other errors reach onError only while the subscriber is still subscribed.
 */
public final class RxJavaCallAdapterFactory extends CallAdapter.Factory {
    public static RxJavaCallAdapterFactory create() {
        return new RxJavaCallAdapterFactory();
    }

    private RxJavaCallAdapterFactory() {
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Observable.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("Observable return type must be parameterized as Observable<Foo> or Observable<? extends Foo>");
        }
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(observableType) == SsResponse.class) {
            if (!(observableType instanceof ParameterizedType)) {
                throw new IllegalStateException("SsResponse must be parameterized as SsResponse<Foo>");
            }
            return new RxJavaCallAdapter(getParameterUpperBound(0, (ParameterizedType) observableType), true);
        }
        return new RxJavaCallAdapter(observableType, false);
    }

    private static final class RxJavaCallAdapter implements CallAdapter<Object, Object> {
        private final Type responseType;
        private final boolean wantsResponse;

        RxJavaCallAdapter(Type responseType, boolean wantsResponse) {
            this.responseType = responseType;
            this.wantsResponse = wantsResponse;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public Object adapt(final Call<Object> call) {
            return Observable.unsafeCreate(subscriber -> {
                Call<Object> c = call.clone();
                subscriber.add(Subscriptions.create(c::cancel));
                Object value;
                try {
                    SsResponse<Object> response = c.execute();
                    value = response;
                    if (!wantsResponse) {
                        if (!response.isSuccessful()) {
                            throw new HttpResponseException(response.code(), response.message());
                        }
                        value = response.body();
                        if (value == null) {
                            throw new NullPointerException("Response body of " + response.raw().getUrl() + " is null");
                        }
                    }
                } catch (Throwable t) {
                    Exceptions.throwIfFatal(t);
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(t);
                    }
                    return;
                }
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(value);
                    subscriber.onCompleted();
                }
            });
        }
    }
}
