/*
 * Logs each getNetworkInterfaces call and returns null when the privacy check intercepts.
 * Otherwise Origin.callThrowOne runs the original call and lets its SocketException reach the
 * caller.
 */
package com.ss.android.ugc.core.lancet.privacy;

import com.ss.android.ugc.core.log.ALogger;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import me.ele.lancet.base.Origin;

public class NetworkInterfaceLancet {

  public static Enumeration<NetworkInterface> getNetworkInterfaces() throws SocketException {
    StackTraceUtil.log("NetworkInterfaceLancet");
    ALogger.i("NetworkInterfaceLancet", "getNetworkInterfaces");
    if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("NetworkInterfaceLancet", "java.net.NetworkInterface_getNetworkInterfaces")) {
      return null;
    }
    return (Enumeration<NetworkInterface>) Origin.callThrowOne();
  }

}
