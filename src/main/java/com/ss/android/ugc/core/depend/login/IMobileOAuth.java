/*
 * Empty marker interface with no methods, usable only as a type.
 */
package com.ss.android.ugc.core.depend.login;

public interface IMobileOAuth {
}
