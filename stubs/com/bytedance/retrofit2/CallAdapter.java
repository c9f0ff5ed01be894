// Stand-in for ByteDance's retrofit2 fork (served by no registry): turns a Call<R> into the
// return type of an API method (Observable, Single, ...).
package com.bytedance.retrofit2;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public interface CallAdapter<R, T> {
    /** The type the body is converted to, e.g. User for Observable<User>. */
    Type responseType();

    T adapt(Call<R> call);

    abstract class Factory {
        /** An adapter for the method's return type, or null if this factory can't. */
        public abstract CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit);

        protected static Type getParameterUpperBound(int index, ParameterizedType type) {
            return Types.getParameterUpperBound(index, type);
        }

        protected static Class<?> getRawType(Type type) {
            return Types.getRawType(type);
        }
    }
}
