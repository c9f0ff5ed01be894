/*
 * Static wrappers for reading secure settings by name, once for the calling user and once for an
 * explicit userHandle. Each logs, then returns an empty string when the privacy check intercepts,
 * or the original value otherwise.
 */
package com.ss.android.ugc.core.lancet.privacy;

import android.content.ContentResolver;

import com.ss.android.ugc.core.log.ALogger;

import me.ele.lancet.base.Origin;

public class SecureLancet {

  public static String getString(ContentResolver resolver, String name) {
    StackTraceUtil.log("SecureLancet");
    ALogger.i("SecureLancet", "getString");
    if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("SecureLancet", "android.provider.Secure_getString")) {
      return "";
    }
    return (String) Origin.call();
  }

  public static String getStringForUser(ContentResolver resolver, String name, int userHandle) {
    StackTraceUtil.log("SecureLancet");
    ALogger.i("SecureLancet", "getStringForUser");
    if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("SecureLancet", "android.provider.Secure_getStringForUser")) {
      // Each overload passes its own API key, so the two reads can be intercepted independently.
      return "";
    }
    return (String) Origin.call();
  }

}
