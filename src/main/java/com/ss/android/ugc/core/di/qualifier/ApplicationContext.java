/*
 * Memberless javax.inject qualifier, retained at runtime, that tells apart same-typed bindings by
 * presence alone.
 */
package com.ss.android.ugc.core.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationContext {
}
