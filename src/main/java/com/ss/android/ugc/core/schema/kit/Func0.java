/*
 * Narrows Callable so that call declares no checked exception and callers need no try block.
 */
package com.ss.android.ugc.core.schema.kit;

import java.util.concurrent.Callable;

public interface Func0<R> extends Callable<R> {
    @Override
    R call();
}
