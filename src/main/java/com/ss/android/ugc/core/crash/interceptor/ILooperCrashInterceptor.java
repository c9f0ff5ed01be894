/*
 * Contract for one crash check. intercept returns true when the given throwable belongs to the
 * kind that implementation recognizes, and false otherwise.
 */
package com.ss.android.ugc.core.crash.interceptor;

/**
 * Looper Crash 拦截器，每个拦截器只处理单独的一类异常。
 */
public interface ILooperCrashInterceptor {
  boolean intercept(Throwable throwable);
}
