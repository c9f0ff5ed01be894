/*
 * Wraps location manager calls and two other reporting methods, and each one records a stack trace
 * first. getLastKnownLocation, getProviders and the four requestSingleUpdate forms also ask the
 * privacy check. When it intercepts, they return null, an empty list or nothing without reaching
 * the original call. requestLocationUpdates, getGpsStatus and addGpsStatusListener always pass
 * through via Origin. The last two methods never call Origin.
 */
package com.ss.android.ugc.core.lancet.privacy;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Criteria;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.os.Looper;

import com.ss.android.ugc.core.log.ALogger;
import com.umeng.commonsdk.proguard.c;

import me.ele.lancet.base.Origin;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerLancet {
  public void requestLocationUpdates(String name, long time, float dist,
      LocationListener listener) {
    // Only a stack trace is recorded, with no ALogger line and no privacy check, so updates are
    // always requested.
    StackTraceUtil.log("LocationManagerLancet");
    Origin.callVoid();
  }

  public GpsStatus getGpsStatus(GpsStatus status) {
    StackTraceUtil.log("LocationManagerLancet");
    return (GpsStatus) Origin.call();
  }

  public boolean addGpsStatusListener(android.location.GpsStatus.Listener listener) {
    StackTraceUtil.log("LocationManagerLancet");
    return (boolean) Origin.call();
  }

  public Location getLastKnownLocation(String providerName) {
    StackTraceUtil.log("LocationManagerLancet");
    // When intercepted the caller receives null, so callers must handle a null location here.
    if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("LocationManagerLancet", "android.location.LocationManager_getLastKnownLocation")) {
      return null;
    }
    return (Location) Origin.call();
  }

  /**
   * Returns the list the wrapped call produces; a blocked call returns an empty list.
   */
  public List<String> getProviders(boolean enabledOnly) {
    StackTraceUtil.log("LocationManagerLancet");
    ALogger.i("LocationManagerLancet", "getProviders");
    if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("LocationManagerLancet", "android.location.LocationManager_getProviders")) {
      // Each intercepted call gets a new mutable ArrayList, so callers that add to it share no
      // state.
      return new ArrayList<String>();
    }
    return (List<String>) Origin.call();
  }

  public void requestSingleUpdate(Criteria criteria, PendingIntent pendingIntent) {
    StackTraceUtil.log("LocationManagerLancet");
    ALogger.i("LocationManagerLancet", "requestSingleUpdate");
    // An intercepted request returns before Origin.callVoid, so the PendingIntent is not
    // registered for this request.
    if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("LocationManagerLancet", "android.location.LocationManager_requestSingleUpdate")) {
      return;
    }
    Origin.callVoid();
  }

  public void requestSingleUpdate(String provider, PendingIntent pendingIntent) {
    StackTraceUtil.log("LocationManagerLancet");
    ALogger.i("LocationManagerLancet", "requestSingleUpdate");
    // All four requestSingleUpdate overloads pass the same API key to the check. One decision
    // therefore covers every form, whether it gets a Criteria or a provider name and a
    // PendingIntent or a listener.
    if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("LocationManagerLancet",
        "android.location.LocationManager_requestSingleUpdate")) {
      return;
    }
    Origin.callVoid();
  }

  public void requestSingleUpdate(Criteria criteria, LocationListener listener, Looper looper) {
    StackTraceUtil.log("LocationManagerLancet");
    ALogger.i("LocationManagerLancet", "requestSingleUpdate");
    if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("LocationManagerLancet", "android.location.LocationManager_requestSingleUpdate")) {
      return;
    }
    Origin.callVoid();
  }

  public void requestSingleUpdate(String provider, LocationListener listener, Looper looper) {
    StackTraceUtil.log("LocationManagerLancet");
    ALogger.i("LocationManagerLancet", "requestSingleUpdate");
    if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("LocationManagerLancet",
        "android.location.LocationManager_requestSingleUpdate")) {
      return;
    }
    Origin.callVoid();
  }

  // The original call is swallowed; only a log entry remains.
  public synchronized void reportUmengEvent(c data) {
    // Because the method is synchronized, concurrent calls on one instance run one at a time,
    // although the body only logs.
    StackTraceUtil.log("LocationManagerLancet");
    ALogger.i("LocationManagerLancet", "com.umeng.commonsdk.proguard.a.a");
  }

  // The original call is swallowed and no location data is returned.
  public JSONObject getUmengLocationJson(Context context) {
    StackTraceUtil.log("LocationManagerLancet");
    ALogger.i("LocationManagerLancet", "com.umeng.commonsdk.internal.utils.k.d");
    // Callers get no JSON object at all rather than an empty one.
    return null;
  }
}
