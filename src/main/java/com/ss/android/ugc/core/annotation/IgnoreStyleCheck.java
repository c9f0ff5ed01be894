package com.ss.android.ugc.core.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a member that the style check should skip (public fields set by injection, and the like).
 */
@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface IgnoreStyleCheck {
}
