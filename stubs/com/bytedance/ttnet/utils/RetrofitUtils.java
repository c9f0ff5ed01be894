// Stand-in for ByteDance's ttnet client (served by no registry): builds Retrofit instances over
// NetworkClient.
package com.bytedance.ttnet.utils;

import com.bytedance.retrofit2.CallAdapter;
import com.bytedance.retrofit2.Converter;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.bytedance.retrofit2.client.Client;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.ttnet.client.NetworkClient;

import java.util.List;

public final class RetrofitUtils {
    private RetrofitUtils() {
    }

    /**
     * A Retrofit for baseUrl whose calls pass the interceptors in list order, convert bodies with
     * converterFactory (String and TypedInput bodies need none) and return what callAdapterFactory
     * makes of them (Call<T> needs none; rx.Observable, which older APIs of the app return, is
     * always adapted). clientProvider is asked for the Client on the first
     * request; null means NetworkClient.getDefault().
     */
    public static Retrofit createRetrofit(String baseUrl, List<Interceptor> interceptors, Converter.Factory converterFactory,
                                          CallAdapter.Factory callAdapterFactory, Client.Provider clientProvider) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(clientProvider != null ? clientProvider : (Client.Provider) NetworkClient::getDefault);
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                if (interceptor != null) {
                    builder.addInterceptor(interceptor);
                }
            }
        }
        if (converterFactory != null) {
            builder.addConverterFactory(converterFactory);
        }
        if (callAdapterFactory != null) {
            builder.addCallAdapterFactory(callAdapterFactory);
        }
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        return builder.build();
    }

    /** A plain Retrofit (String / TypedInput bodies, Call<T> results) over the given client. */
    public static Retrofit createSsRetrofit(String baseUrl, List<Interceptor> interceptors, Client.Provider clientProvider) {
        return createRetrofit(baseUrl, interceptors, null, null, clientProvider);
    }

    /** The API interface made by retrofit, or null without a retrofit. */
    public static <S> S createService(Retrofit retrofit, Class<S> service) {
        if (retrofit == null) {
            return null;
        }
        return retrofit.create(service);
    }
}
