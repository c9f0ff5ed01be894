/*
 * Marker annotation without members, kept at runtime and listed in the Javadoc of annotated
 * elements.
 */
package com.ss.android.ugc.core.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Host {
}
