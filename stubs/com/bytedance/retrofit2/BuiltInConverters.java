// Part of the stand-in for ByteDance's retrofit2 fork (served by no registry): converters every
// Retrofit has before the added factories: raw TypedInput / TypedOutput, String and Void.
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.mime.MimeUtil;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.bytedance.retrofit2.mime.TypedString;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

final class BuiltInConverters extends Converter.Factory {
    @Override
    public Converter<TypedInput, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == TypedInput.class) {
            return value -> value;
        }
        if (type == String.class) {
            return BuiltInConverters::readString;
        }
        if (type == Void.class) {
            return value -> null;
        }
        return null;
    }

    @Override
    public Converter<?, TypedOutput> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                         Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type instanceof Class && TypedOutput.class.isAssignableFrom((Class<?>) type)) {
            return (Converter<TypedOutput, TypedOutput>) value -> value;
        }
        if (type == String.class) {
            return (Converter<String, TypedOutput>) TypedString::new;
        }
        return null;
    }

    static String readString(TypedInput body) throws IOException {
        String charset = MimeUtil.parseCharset(body.mimeType(), "UTF-8");
        InputStream in = body.in();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), charset);
        } finally {
            in.close();
        }
    }
}
