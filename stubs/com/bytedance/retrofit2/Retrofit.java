// Stand-in for ByteDance's retrofit2 fork (served by no registry): makes the app's API interfaces
// from their annotations (com.bytedance.retrofit2.http) and runs their calls through the
// interceptors and a Client (com.bytedance.ttnet.client.NetworkClient does real HTTP via OkHttp).
package com.bytedance.retrofit2;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.retrofit2.client.Client;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A proxy from create turns each interface call, apart from equals, hashCode and toString, into an
 * SsHttpCall over a ServiceMethod that is parsed once per method and cached, then hands it to the
 * first call adapter factory that accepts the return type. Adapters added by the builder are asked
 * before the built-in one that returns the Call itself, while the built-in converters are asked
 * before the builder's. The client is taken from its provider on first use. Enqueued work runs on
 * one cached daemon pool shared by every instance, and callbacks are posted to the main looper.
 */
public final class Retrofit {
    private static volatile ExecutorService sHttpExecutor;

    private final Map<Method, ServiceMethod<?, ?>> serviceMethodCache = new ConcurrentHashMap<>();
    private final String baseUrl;
    private final Client.Provider clientProvider;
    private final List<Interceptor> interceptors;
    private final List<Converter.Factory> converterFactories;
    private final List<CallAdapter.Factory> adapterFactories;
    private final Executor callbackExecutor;
    private final Executor httpExecutor;
    private volatile Client client;

    Retrofit(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.clientProvider = builder.clientProvider;
        this.interceptors = Collections.unmodifiableList(new ArrayList<>(builder.interceptors));
        List<Converter.Factory> converters = new ArrayList<>();
        converters.add(new BuiltInConverters());
        converters.addAll(builder.converterFactories);
        this.converterFactories = Collections.unmodifiableList(converters);
        List<CallAdapter.Factory> adapters = new ArrayList<>(builder.adapterFactories);
        adapters.add(new DefaultCallAdapterFactory());
        this.adapterFactories = Collections.unmodifiableList(adapters);
        this.callbackExecutor = new MainThreadExecutor();
        this.httpExecutor = defaultHttpExecutor();
    }

    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    switch (method.getName()) {
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        default:
                            return service.getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
                    }
                }
                ServiceMethod<Object, Object> serviceMethod = (ServiceMethod<Object, Object>) loadServiceMethod(method);
                return serviceMethod.callAdapter.adapt(new SsHttpCall<>(serviceMethod, args));
            }
        });
    }

    ServiceMethod<?, ?> loadServiceMethod(Method method) {
        ServiceMethod<?, ?> result = serviceMethodCache.get(method);
        if (result == null) {
            result = new ServiceMethod<>(this, method);
            serviceMethodCache.put(method, result);
        }
        return result;
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** The client, taken from the provider on the first request. */
    public Client client() {
        Client c = client;
        if (c == null) {
            synchronized (this) {
                if (client == null) {
                    client = clientProvider.get();
                    if (client == null) {
                        throw new IllegalStateException("Client.Provider returned null");
                    }
                }
                c = client;
            }
        }
        return c;
    }

    public List<Interceptor> interceptors() {
        return interceptors;
    }

    public Executor callbackExecutor() {
        return callbackExecutor;
    }

    Executor httpExecutor() {
        return httpExecutor;
    }

    public CallAdapter<?, ?> callAdapter(Type returnType, Annotation[] annotations) {
        for (CallAdapter.Factory factory : adapterFactories) {
            CallAdapter<?, ?> adapter = factory.get(returnType, annotations, this);
            if (adapter != null) {
                return adapter;
            }
        }
        throw new IllegalArgumentException("Could not locate call adapter for " + returnType);
    }

    public Converter<TypedInput, ?> responseBodyConverter(Type type, Annotation[] annotations) {
        for (Converter.Factory factory : converterFactories) {
            Converter<TypedInput, ?> converter = factory.responseBodyConverter(type, annotations, this);
            if (converter != null) {
                return converter;
            }
        }
        throw new IllegalArgumentException("Could not locate response converter for " + type);
    }

    public Converter<?, TypedOutput> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                         Annotation[] methodAnnotations) {
        for (Converter.Factory factory : converterFactories) {
            Converter<?, TypedOutput> converter = factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, this);
            if (converter != null) {
                return converter;
            }
        }
        throw new IllegalArgumentException("Could not locate request body converter for " + type);
    }

    private static Executor defaultHttpExecutor() {
        if (sHttpExecutor == null) {
            synchronized (Retrofit.class) {
                if (sHttpExecutor == null) {
                    sHttpExecutor = Executors.newCachedThreadPool(runnable -> {
                        Thread thread = new Thread(runnable, "retrofit-http");
                        thread.setDaemon(true);
                        return thread;
                    });
                }
            }
        }
        return sHttpExecutor;
    }

    /** Callbacks of enqueue run on the main thread, as the app's UI code expects. */
    private static final class MainThreadExecutor implements Executor {
        private volatile Handler handler;

        @Override
        public void execute(Runnable runnable) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            handler.post(runnable);
        }
    }

    /** Methods that return Call<T> get the call itself. */
    private static final class DefaultCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != Call.class) {
                return null;
            }
            if (!(returnType instanceof ParameterizedType)) {
                throw new IllegalArgumentException("Call return type must be parameterized as Call<Foo>");
            }
            final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, Call<?>>() {
                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public Call<?> adapt(Call<Object> call) {
                    return call;
                }
            };
        }
    }

    public static final class Builder {
        private String baseUrl;
        private Client.Provider clientProvider;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private final List<Converter.Factory> converterFactories = new ArrayList<>();
        private final List<CallAdapter.Factory> adapterFactories = new ArrayList<>();

        public Builder() {
        }

        public Builder setEndpoint(String baseUrl) {
            return baseUrl(baseUrl);
        }

        public Builder baseUrl(String baseUrl) {
            if (baseUrl == null) {
                throw new NullPointerException("baseUrl == null");
            }
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder client(final Client client) {
            if (client == null) {
                throw new NullPointerException("client == null");
            }
            return client(() -> client);
        }

        public Builder client(Client.Provider clientProvider) {
            if (clientProvider == null) {
                throw new NullPointerException("clientProvider == null");
            }
            this.clientProvider = clientProvider;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            if (interceptor == null) {
                throw new NullPointerException("interceptor == null");
            }
            interceptors.add(interceptor);
            return this;
        }

        public Builder addConverterFactory(Converter.Factory factory) {
            if (factory == null) {
                throw new NullPointerException("factory == null");
            }
            converterFactories.add(factory);
            return this;
        }

        public Builder addCallAdapterFactory(CallAdapter.Factory factory) {
            if (factory == null) {
                throw new NullPointerException("factory == null");
            }
            adapterFactories.add(factory);
            return this;
        }

        public Retrofit build() {
            if (baseUrl == null) {
                throw new IllegalStateException("Base URL required.");
            }
            if (clientProvider == null) {
                throw new IllegalStateException("Client required.");
            }
            return new Retrofit(this);
        }
    }
}
