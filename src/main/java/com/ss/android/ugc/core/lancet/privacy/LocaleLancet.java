/*
 * Logs every getCountry call and returns the original country unless the privacy check intercepts.
 */
package com.ss.android.ugc.core.lancet.privacy;

import com.ss.android.ugc.core.BuildConfig;
import com.ss.android.ugc.core.log.ALogger;

import me.ele.lancet.base.Origin;

public class LocaleLancet {

  public String getCountry() {
    StackTraceUtil.log("LocalLancet");
    ALogger.i("LocalLancet", "getCountry");
    if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("LocalLancet", "java.util.Locale_getCountry")) {
      ALogger.i("LocalLancet", "intercept api call: getCountry");
      // With I18N true the caller gets "", and with I18N false it gets "CN".
      return BuildConfig.I18N ? "" : "CN";
    }
    return (String) Origin.call();
  }
}
