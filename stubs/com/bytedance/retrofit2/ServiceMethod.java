// Part of the stand-in for ByteDance's retrofit2 fork (served by no registry): what one method of
// an API interface says (HTTP method, path, how each parameter goes into the request, how the body
// is converted and what the method returns), read once from its annotations.
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.MaxLength;
import com.bytedance.retrofit2.http.Multipart;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.PartMap;
import com.bytedance.retrofit2.http.Path;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.RetryIfFail;
import com.bytedance.retrofit2.http.Streaming;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.bytedance.retrofit2.mime.TypedString;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

final class ServiceMethod<R, T> {
    final Retrofit retrofit;
    final CallAdapter<R, T> callAdapter;
    private final Converter<TypedInput, R> responseConverter;
    private final String httpMethod;
    private final String relativeUrl;
    private final boolean formEncoded;
    private final boolean multipart;
    private final boolean streaming;
    private final ParameterHandler[] handlers;

    @SuppressWarnings("unchecked")
    ServiceMethod(Retrofit retrofit, Method method) {
        this.retrofit = retrofit;
        String verb = null;
        String path = null;
        boolean form = false;
        boolean multi = false;
        boolean stream = false;
        // Only @GET and @POST are taken as HTTP methods in this stub, and a second verb annotation
        // silently replaces the first, whereas retrofit2 also supports @PUT, @DELETE, @HEAD,
        // @PATCH and others and throws when a method carries more than one.
        for (Annotation annotation : method.getAnnotations()) {
            if (annotation instanceof GET) {
                verb = "GET";
                path = ((GET) annotation).value();
            } else if (annotation instanceof POST) {
                verb = "POST";
                path = ((POST) annotation).value();
            } else if (annotation instanceof FormUrlEncoded) {
                form = true;
            } else if (annotation instanceof Multipart) {
                multi = true;
            } else if (annotation instanceof Streaming) {
                stream = true;
            }
        }
        if (verb == null) {
            throw new IllegalArgumentException("HTTP method annotation (@GET or @POST) is required on " + method);
        }
        this.httpMethod = verb;
        this.relativeUrl = path == null || path.isEmpty() ? null : path;
        this.formEncoded = form;
        this.multipart = multi;
        this.streaming = stream;

        Type returnType = method.getGenericReturnType();
        this.callAdapter = (CallAdapter<R, T>) retrofit.callAdapter(returnType, method.getAnnotations());
        this.responseConverter = (Converter<TypedInput, R>) retrofit.responseBodyConverter(
                callAdapter.responseType(), method.getAnnotations());

        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        Type[] parameterTypes = method.getGenericParameterTypes();
        handlers = new ParameterHandler[parameterAnnotations.length];
        for (int i = 0; i < parameterAnnotations.length; i++) {
            handlers[i] = parameterHandler(parameterTypes[i], parameterAnnotations[i], method.getAnnotations(), method, i);
        }
    }

    com.bytedance.retrofit2.client.Request buildRequest(Object[] args) throws IOException {
        RequestBuilder builder = new RequestBuilder(httpMethod, retrofit.baseUrl(), relativeUrl, formEncoded, multipart);
        builder.setStreaming(streaming);
        if (args != null) {
            for (int i = 0; i < handlers.length; i++) {
                handlers[i].apply(builder, args[i]);
            }
        }
        return builder.build();
    }

    R toResponse(TypedInput body) throws IOException {
        return responseConverter.convert(body);
    }

    private interface ParameterHandler {
        void apply(RequestBuilder builder, Object value) throws IOException;
    }

    @SuppressWarnings("unchecked")
    private ParameterHandler parameterHandler(Type type, Annotation[] annotations, Annotation[] methodAnnotations,
                                              Method method, int index) {
        // The first recognized annotation decides the handler and any others on the same parameter
        // are ignored, and a misplaced @Field or @PartMap only fails when a request is built,
        // whereas retrofit2 rejects both cases while parsing the method.
        for (Annotation annotation : annotations) {
            if (annotation instanceof Query) {
                final Query query = (Query) annotation;
                return (builder, value) -> {
                    if (value instanceof Iterable) {
                        for (Object item : (Iterable<?>) value) {
                            if (item != null) {
                                builder.addQueryParam(query.value(), String.valueOf(item), query.encode());
                            }
                        }
                    } else if (value != null) {
                        builder.addQueryParam(query.value(), String.valueOf(value), query.encode());
                    }
                };
            } else if (annotation instanceof QueryMap) {
                final boolean encode = ((QueryMap) annotation).encode();
                return (builder, value) -> {
                    if (value != null) {
                        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                            if (entry.getKey() != null && entry.getValue() != null) {
                                builder.addQueryParam(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()), encode);
                            }
                        }
                    }
                };
            } else if (annotation instanceof Path) {
                final Path path = (Path) annotation;
                return (builder, value) -> {
                    if (value == null) {
                        throw new IllegalArgumentException("Path parameter \"" + path.value() + "\" value must not be null.");
                    }
                    builder.addPathParam(path.value(), String.valueOf(value), path.encode());
                };
            } else if (annotation instanceof Field) {
                final Field field = (Field) annotation;
                return (builder, value) -> {
                    if (value instanceof Iterable) {
                        for (Object item : (Iterable<?>) value) {
                            if (item != null) {
                                builder.addField(field.value(), String.valueOf(item), field.encode());
                            }
                        }
                    } else if (value != null) {
                        builder.addField(field.value(), String.valueOf(value), field.encode());
                    }
                };
            } else if (annotation instanceof FieldMap) {
                final boolean encode = ((FieldMap) annotation).encode();
                return (builder, value) -> {
                    if (value != null) {
                        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                            if (entry.getKey() != null && entry.getValue() != null) {
                                builder.addField(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()), encode);
                            }
                        }
                    }
                };
            } else if (annotation instanceof PartMap) {
                return (builder, value) -> {
                    if (value != null) {
                        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                            Object part = entry.getValue();
                            if (entry.getKey() == null || part == null) {
                                continue;
                            }
                            builder.addPart(String.valueOf(entry.getKey()),
                                    part instanceof TypedOutput ? (TypedOutput) part : new TypedString(String.valueOf(part)));
                        }
                    }
                };
            } else if (annotation instanceof Url) {
                return (builder, value) -> {
                    if (value == null) {
                        throw new IllegalArgumentException("@Url parameter is null.");
                    }
                    builder.setRelativeUrl(String.valueOf(value));
                };
            } else if (annotation instanceof Body) {
                final Converter<Object, TypedOutput> converter = (Converter<Object, TypedOutput>)
                        retrofit.requestBodyConverter(type, annotations, methodAnnotations);
                return (builder, value) -> {
                    if (value == null) {
                        throw new IllegalArgumentException("Body parameter value must not be null.");
                    }
                    builder.setBody(converter.convert(value));
                };
            } else if (annotation instanceof HeaderList) {
                return (builder, value) -> {
                    if (value != null) {
                        for (Object item : (List<?>) value) {
                            Header header = (Header) item;
                            if (header != null && header.getName() != null) {
                                builder.addHeader(header.getName(), header.getValue());
                            }
                        }
                    }
                };
            } else if (annotation instanceof ExtraInfo) {
                return (builder, value) -> builder.setExtraInfo(value);
            } else if (annotation instanceof MaxLength) {
                return (builder, value) -> {
                    if (value != null) {
                        builder.setMaxLength(((Number) value).intValue());
                    }
                };
            } else if (annotation instanceof RetryIfFail) {
                return (builder, value) -> builder.setRetryIfFail(Boolean.TRUE.equals(value));
            }
        }
        throw new IllegalArgumentException("No retrofit2 annotation found on parameter #" + (index + 1) + " of " + method);
    }
}
