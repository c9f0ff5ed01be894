// Stand-in for the Gson converter of ByteDance's network base library (served by no registry):
// response bodies are read as JSON into the declared type, @Body values written as JSON.
package com.bytedance.frameworks.baselib.network.http.retrofit.converter.gson;

import com.bytedance.retrofit2.Converter;
import com.bytedance.retrofit2.Retrofit;
import com.bytedance.retrofit2.mime.MimeUtil;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

public final class GsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    public static GsonConverterFactory create(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new GsonConverterFactory(gson);
    }

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<TypedInput, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return value -> {
            Reader reader = new InputStreamReader(value.in(), MimeUtil.parseCharset(value.mimeType(), "UTF-8"));
            try {
                JsonReader jsonReader = gson.newJsonReader(reader);
                return adapter.read(jsonReader);
            } finally {
                reader.close();
            }
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public Converter<?, TypedOutput> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                         Annotation[] methodAnnotations, Retrofit retrofit) {
        final TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
        return (Converter<Object, TypedOutput>) value -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            JsonWriter jsonWriter = gson.newJsonWriter(new OutputStreamWriter(out, Charset.forName("UTF-8")));
            adapter.write(jsonWriter, value);
            jsonWriter.close();
            return new TypedByteArray("application/json; charset=UTF-8", out.toByteArray());
        };
    }
}
