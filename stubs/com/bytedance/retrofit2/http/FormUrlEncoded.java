// Stand-in for the request annotations of ByteDance's retrofit2 fork (served by no registry);
// names follow the use in the app's API interfaces. Read by com.bytedance.retrofit2.RequestBuilder.
package com.bytedance.retrofit2.http;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The body is built from the @Field / @FieldMap parameters as application/x-www-form-urlencoded. */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface FormUrlEncoded {
}
