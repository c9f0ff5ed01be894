/*
 * Dagger map key for provider methods: each method's result enters a multibound map keyed by the
 * BlockContext subclass given in value().
 */
package com.ss.android.ugc.core.lightblock;

import com.ss.android.lightblock.BlockContext;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import dagger.MapKey;

/**
 * block对象初始化key
 */
@Target({ElementType.METHOD})
@Documented
@Retention(RetentionPolicy.RUNTIME)
@MapKey
public @interface BlockKey {
    Class<? extends BlockContext> value();
}
