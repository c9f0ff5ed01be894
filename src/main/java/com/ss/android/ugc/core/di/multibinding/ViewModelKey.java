/*
 * Dagger map key for provider methods: its Class value becomes the entry's key in a multibound map
 * keyed by ViewModel subclass.
 */
package com.ss.android.ugc.core.di.multibinding;

import android.arch.lifecycle.ViewModel;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import dagger.MapKey;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
@MapKey
public @interface ViewModelKey {
    Class<? extends ViewModel> value();
}
