/*
 * Logger that discards every message at every level, with or without a throwable; LoggerHelper
 * returns it until another logger is set.
 */
package com.ss.android.ad.lynx.common.log;

public class DefaultLogger implements ILogger {
    @Override
    public void d(String tag, String message) {

    }

    @Override
    public void e(String tag, String message) {

    }

    @Override
    public void i(String tag, String message) {

    }

    @Override
    public void v(String tag, String message) {

    }

    @Override
    public void w(String tag, String message) {

    }

    @Override
    public void d(String tag, String message, Throwable tr) {

    }

    @Override
    public void e(String tag, String message, Throwable tr) {

    }

    @Override
    public void i(String tag, String message, Throwable tr) {

    }

    @Override
    public void v(String tag, String message, Throwable tr) {

    }

    @Override
    public void w(String tag, String message, Throwable tr) {

    }
}
