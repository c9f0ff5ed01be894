/*
 * Condition checked on each cached item by find; a thrown exception counts as no match.
 */
package com.ss.android.ugc.core.cache;

import android.support.annotation.NonNull;

public interface Predicate<T> {
    boolean test(@NonNull T t) throws Exception;
}
