/*
 * Single-method contract; an implementer answers whether it supports full-screen login.
 */
package com.ss.android.ugc.core.depend.login;

public interface ISupportFullScreenLogin {

    boolean supportFullScreenLogin();

}
