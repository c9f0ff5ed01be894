/*
 * Holder class with no members; the private constructor blocks instantiation from other classes.
 */
package com.ss.android.ugc.core.depend.login;

public class LoginConstants {

    private LoginConstants() {
    }
}
