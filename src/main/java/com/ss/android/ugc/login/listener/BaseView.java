package com.ss.android.ugc.login.listener;

/**
 * A screen a login presenter reports to.
 */
public interface BaseView {
}
