/*
 * Logs every getHostAddress call; when the privacy check intercepts, returns an empty string
 * instead of the original address.
 */
package com.ss.android.ugc.core.lancet.privacy;

import com.ss.android.ugc.core.log.ALogger;

import me.ele.lancet.base.Origin;

public class Inet4AddressLancet {

  public String getHostAddress() {
    StackTraceUtil.log("Inet4AddressLancet");
    ALogger.i("Inet4AddressLancet", "getHostAddress");
    if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("Inet4AddressLancet", "java.net.Inet4Address_getHostAddress")) {
      return "";
    }
    return (String) Origin.call();
  }

}
