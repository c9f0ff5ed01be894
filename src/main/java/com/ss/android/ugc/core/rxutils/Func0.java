/*
 * Callable whose call declares no checked exceptions, so it can also be passed to RxUtil.call.
 */
package com.ss.android.ugc.core.rxutils;

import java.util.concurrent.Callable;

public interface Func0<R> extends Callable<R> {
    @Override
    R call();
}
