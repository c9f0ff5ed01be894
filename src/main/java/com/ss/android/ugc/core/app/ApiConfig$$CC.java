/*
 * Prefixes a fixed HTTPS host to API paths and also exposes a static trigger method for ApiConfig;
 * appendHost first lets PatchProxy take the call and return its result.
 */
package com.ss.android.ugc.core.app;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class ApiConfig$$CC {
  public static ChangeQuickRedirect changeQuickRedirect;

  // reading the field forces ApiConfig to be initialized
  public static void $$triggerInterfaceInit() {
    String url = ApiConfig.JS_SDK_CONFIG_URL;
  }

  public static String appendHost(String api) {
    if (PatchProxy.isSupport(new Object[]{api}, null, changeQuickRedirect, true, 1873, new Class[]{String.class}, String.class)) {
      return (String)PatchProxy.accessDispatch(new Object[]{api}, null, changeQuickRedirect, true, 1873,new Class[]{String.class}, String.class);
    }
    return "https://api.example" + api;
  }
}
