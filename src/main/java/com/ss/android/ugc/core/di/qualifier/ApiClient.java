/*
 * Marker annotation with no members, readable by reflection at runtime.
 */
package com.ss.android.ugc.core.di.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ApiClient {
}
