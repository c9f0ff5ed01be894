/*
 * Memberless marker annotation, visible at runtime and included in the Javadoc of what it marks.
 */
package com.ss.android.ugc.core.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Local {
}
