/*
 * Keeps settings as one unparsed org.json object, with no typed fields.
 */
package com.ss.android.ugc.live.setting.model;

import android.support.annotation.Keep;

import org.json.JSONObject;

@Keep
public class LiteSettings {
  public JSONObject raw;
}
