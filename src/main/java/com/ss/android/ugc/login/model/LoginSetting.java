/*
 * Holds which login platforms to list as high- and low-priority strings, matching LoginPlatform
 * keys such as "mobile", either read by Gson from the "high" and "low" JSON fields or built by two
 * factory defaults. Both factories set isClientDefault to true and put "mobile" in the high list,
 * and the normal default also fills the low list. isInValid reports when both lists are empty, and
 * toString writes the lists back as a compact JSON object with the same field names.
 */
package com.ss.android.ugc.login.model;

import android.support.annotation.Keep;

import com.bytedance.common.utility.Lists;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

@Keep
public class LoginSetting {

  /**
   * Gson fills these from the "high" and "low" JSON fields; a field missing from the JSON leaves
   * its list null.
   */
  @SerializedName("high")
  private List<String> highList;
  @SerializedName("low")
  private List<String> lowList;
  /**
   * Set to true by defaultNormalSetting and defaultRedPacketSetting; nothing else in this class
   * sets it.
   */
  private boolean isClientDefault;
  public static ChangeQuickRedirect changeQuickRedirect;

  public List<String> getHighList() {
    return highList;
  }

  public List<String> getLowList() {
    return lowList;
  }

  public boolean isClientDefault() {
    return isClientDefault;
  }

  /**
   * The red-packet default offers only mobile as a high entry and leaves lowList null, unlike the
   * normal default.
   */
  public static LoginSetting defaultRedPacketSetting() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 15193, new Class[0], LoginSetting.class)) {
      return (LoginSetting) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 15193, new Class[0], LoginSetting.class);
    }
    LoginSetting loginSetting = new LoginSetting();
    List<String> high = new ArrayList<>();
    high.add("mobile");
    loginSetting.highList = high;
    loginSetting.isClientDefault = true;
    return loginSetting;
  }

  /**
   * Invalid only when both lists are empty by Lists.isEmpty; a single non-empty list, such as high
   * ["mobile"] with an empty low list, keeps the setting valid.
   */
  public boolean isInValid() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15196, new Class[0], Boolean.TYPE)) {
      return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15196, new Class[0], Boolean.TYPE)).booleanValue();
    }
    return Lists.isEmpty(this.lowList) && Lists.isEmpty(this.highList);
  }

  /**
   * The normal default has mobile as its only high entry and wechat then qq as low entries, so its
   * toString is {"high":["mobile"],"low":["wechat","qq"]}.
   */
  public static LoginSetting defaultNormalSetting() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 15192, new Class[0], LoginSetting.class)) {
      return (LoginSetting) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 15192, new Class[0], LoginSetting.class);
    }
    LoginSetting normalSetting = new LoginSetting();
    List<String> high = new ArrayList<>();
    high.add("mobile");
    List<String> low = new ArrayList<>();
    low.add("wechat");
    low.add("qq");
    normalSetting.highList = high;
    normalSetting.lowList = low;
    normalSetting.isClientDefault = true;
    return normalSetting;
  }

  @Override
  public String toString() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15194, new Class[0], String.class)) {
      return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15194, new Class[0], String.class);
    }
    // Builds the JSON by hand instead of through Gson; entries are written inside quotes as they
    // are, and a list with nothing to write leaves its brackets empty, e.g. {"high":[],"low":[]}.
    StringBuilder builder = new StringBuilder();
    builder.append("{\"high\":[");
    toJsonList(builder, highList);
    builder.append("],\"low\":[");
    toJsonList(builder, lowList);
    builder.append("]}");
    return builder.toString();
  }

  public void setHighList(List<String> highList) {
    this.highList = highList;
  }

  public void setLowList(List<String> lowList) {
    this.lowList = lowList;
  }

  private static void toJsonList(StringBuilder builder, List<String> item) {
    if (PatchProxy.isSupport(new Object[]{builder, item}, null, changeQuickRedirect, true, 15195, new Class[]{StringBuilder.class, List.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{builder, item}, null, changeQuickRedirect, true, 15195, new Class[]{StringBuilder.class, List.class}, Void.TYPE);
      return;
    }
    // Returning here writes nothing, so the caller's brackets stay empty; a null builder is
    // ignored instead of raising an error.
    if (builder == null || Lists.isEmpty(item)) {
      return;
    }
    boolean first = true;
    for (int i = 0; i < item.size(); i++) {
      String name = item.get(i);
      // A null entry is skipped; a comma goes before each entry after the first one written,
      // e.g. [a, null] gives "a"
      if (name != null) {
        if (!first) {
          builder.append(",");
        }
        builder.append("\"").append(name).append("\"");
        first = false;
      }
    }
  }

}
