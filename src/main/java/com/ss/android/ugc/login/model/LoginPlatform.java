/*
 * Maps each login platform to a numeric type, a string key, a name string resource and high and
 * low icon drawables, and finds a platform by its type or by its key.
 */
package com.ss.android.ugc.login.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

public enum LoginPlatform {
  /**
   * Arguments run type, key, name, high icon, low icon; each type is a distinct power of two from
   * 1 to 32, and every constant uses one drawable for both icons.
   */
  Mobile(1, "mobile", R.string.a73,
      R.drawable.rs, R.drawable.rs),
  QQ(2, "qq", R.string.ab7, R.drawable.ru, R.drawable.ru),
  Weixin(4, "wechat", R.string.ahj, R.drawable.s0,
      R.drawable.s0),
  Weibo(8, "sina", R.string.ahf, R.drawable.s2,
      R.drawable.s2),
  Smart(16, "tt_fast", R.string.adf, R.drawable.rw, R.drawable.rw),
  TouTiao(32, "tt_passport", R.string.ag_, R.drawable.ry,
      R.drawable.ry),;

  private final int type;
  private final int name;
  private final int highIcon;
  private final int lowIcon;
  private final String key;

  LoginPlatform(int type, String key, int name, int highIcon, int lowIcon) {
    this.type = type;
    this.key = key;
    this.name = name;
    this.highIcon = highIcon;
    this.lowIcon = lowIcon;
  }

  public static ChangeQuickRedirect changeQuickRedirect;

  public int getHighIcon() {
    return highIcon;
  }

  public String getKey() {
    return key;
  }

  public int getLowIcon() {
    return lowIcon;
  }

  public int getName() {
    return name;
  }

  public int getType() {
    return type;
  }

  public static LoginPlatform get(int type) {
    // When a patch is installed for this method, PatchProxy runs it instead and the scan below is
    // skipped.
    if (PatchProxy.isSupport(new Object[]{new Integer(type)}, null, changeQuickRedirect, true, 15190, new Class[]{Integer.TYPE}, LoginPlatform.class)) {
      return (LoginPlatform) PatchProxy.accessDispatch(new Object[]{new Integer(type)}, null, changeQuickRedirect, true, 15190, new Class[]{Integer.TYPE}, LoginPlatform.class);
    }
    // Linear scan over all constants; a type with no match, such as 3, returns null, so callers
    // must check the result.
    for (LoginPlatform loginPlatform : values()) {
      if (loginPlatform.getType() == type) {
        return loginPlatform;
      }
    }
    return null;
  }

  public static LoginPlatform get(String key) {
    if (PatchProxy.isSupport(new Object[]{key}, null, changeQuickRedirect, true, 15191, new Class[]{String.class}, LoginPlatform.class)) {
      return (LoginPlatform) PatchProxy.accessDispatch(new Object[]{key}, null, changeQuickRedirect, true, 15191, new Class[]{String.class}, LoginPlatform.class);
    }
    for (LoginPlatform loginPlatform : values()) {
      // TextUtils.equals compares content and accepts nulls; no constant has a null key, so
      // get(null) returns null, while get("wechat") returns Weixin.
      if (TextUtils.equals(loginPlatform.getKey(), key)) {
        return loginPlatform;
      }
    }
    return null;
  }
}
