package com.ss.android.ugc.core.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Qualifier annotation that marks an application-scoped Context binding.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationContext {
}
