/*
 * Holds the JS SDK config URL, built by ApiConfig$$CC.appendHost on initialization.
 */
package com.ss.android.ugc.core.app;

public interface ApiConfig {
  String JS_SDK_CONFIG_URL = ApiConfig$$CC.appendHost("/client_auth/js_sdk/config/v1/");

}
