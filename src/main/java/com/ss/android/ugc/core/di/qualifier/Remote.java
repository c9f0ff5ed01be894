/*
 * Memberless marker annotation, kept at runtime and shown in the Javadoc of marked elements.
 */
package com.ss.android.ugc.core.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Remote {
}
