package com.ss.android.ugc.core.depend.login;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an int that says why a login was asked for (the entry that asked; 0 is the default
 * entry), as ILogin.LoginInfo carries it to the login screen.
 */
@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface LoginType {
}
