/*
 * Holds the server's full-app download offer as Gson-mapped public fields, each filled from the
 * JSON key in its SerializedName and read through a getter that returns it unchanged.
 */
package com.ss.android.ugc.live.setting.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The full app's apk that the lite app offers: whether the offer is on, the package to download
 * and, per entry (live, camera, search), the dialog's text, head image and the scheme opened once
 * the app is installed.
 */
@Keep
public class DownloadApkConfig {
  /**
   * SerializedName ties each field to its JSON key, so a field can be renamed freely but changing
   * a string breaks the mapping; a key the server omits leaves the field false or null.
   */
  @SerializedName("enable")
  public boolean enable;
  @SerializedName("package_name")
  public String packageName;
  @SerializedName("download_url")
  public String downloadUrl;
  @SerializedName("app_name")
  public String appName;
  @SerializedName("description_live")
  public String descriptionLive;
  @SerializedName("description_camera")
  public String descriptionCamera;
  @SerializedName("description_search")
  public String descriptionSearch;
  @SerializedName("head_image_url_live")
  public String headImageUrlLive;
  @SerializedName("head_image_url_camera")
  public String headImageUrlCamera;
  @SerializedName("head_image_url_search")
  public String headImageUrlSearch;
  @SerializedName("jump_schema_live")
  public String jumpSchemaLive;
  @SerializedName("jump_schema_camera")
  public String jumpSchemaCamera;
  @SerializedName("jump_schema_search")
  public String jumpSchemaSearch;

  /**
   * The getters return the fields as stored, so any string may be null, for instance in the empty
   * fallback instance.
   */
  public boolean getEnable() { return enable; }
  public String getPackageName() { return packageName; }
  public String getDownloadUrl() { return downloadUrl; }
  public String getAppName() { return appName; }
  public String getDescriptionLive() { return descriptionLive; }
  public String getDescriptionCamera() { return descriptionCamera; }
  public String getDescriptionSearch() { return descriptionSearch; }
  public String getHeadImageUrlLive() { return headImageUrlLive; }
  public String getHeadImageUrlCamera() { return headImageUrlCamera; }
  public String getHeadImageUrlSearch() { return headImageUrlSearch; }
  public String getJumpSchemaLive() { return jumpSchemaLive; }
  public String getJumpSchemaCamera() { return jumpSchemaCamera; }
  public String getJumpSchemaSearch() { return jumpSchemaSearch; }
}
