/*
 * Detects the device's ROM family and version and answers vendor, tablet and status-bar capability
 * questions. The check method is the hub. On its first call it probes system properties through
 * getProp and records a ROM name and version in the shared static fields sName and sVersion. Later
 * calls only compare against that cached name, and getName, getVersion, is360, isSmartisan and the
 * fallbacks of isOppo and isVivo all go through it. Most methods first offer the call to
 * PatchProxy, which can hand it to a redirect on changeQuickRedirect and skip the body.
 */
package com.ss.android.ugc.core.utils.statusbar;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.common.utility.reflect.ReflectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.ToolUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomUtils {
  /**
   * Consulted by every PatchProxy.isSupport call in this class; when that call returns true, the
   * method returns whatever PatchProxy.accessDispatch produces instead of running its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * ROM name cached by check. Null means detection has not run yet; afterwards it holds MIUI,
   * EMUI, OPPO, VIVO, SMARTISAN, FLYME or the upper-cased manufacturer.
   */
  private static String sName;
  /**
   * 获取版本号
   */
  private static String sVersion;

  /**
   * Shared mutable flag. Its starting value comes from the SDK level, but
   * setIsMobileCanChangeStatusBar can overwrite it at any time for all callers.
   */
  private static boolean isMobileCanChangeStatusBar = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M; // 6.0以上的都允许修改状态栏颜色

  private RomUtils() {
  }

  /**
   * Reads Build.MANUFACTURER directly, bypassing the ROM cache; isHTC, isOppo and isVivo compare
   * this value case-insensitively.
   */
  public static String getRomManufacturer() {
    return Build.MANUFACTURER;
  }

  public static boolean isMobileCanChangeStatusBar() {
    return isMobileCanChangeStatusBar;
  }

  public static String getName() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 4330, new Class[0],
        String.class)) {
      return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
          4330, new Class[0], String.class);
    }
    // Forces detection through check("") when nothing is cached; the boolean from that comparison
    // is discarded and only the side effect of filling sName matters.
    if (sName == null) check("");
    return sName;
  }

  public static String getVersion() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 4331, new Class[0],
        String.class)) {
      return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true,
          4331, new Class[0], String.class);
    }
    // Uses the same lazy trigger as getName. The value is the matched property text, Build.DISPLAY
    // for Flyme, or "unknown" for the manufacturer fallback.
    if (sVersion == null) check("");
    return sVersion;
  }

  public static boolean is360() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 4328, new Class[0],
        Boolean.TYPE)) {
      return
          ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 4328,
              new Class[0], Boolean.TYPE)).booleanValue();
    }
    // No property probe in check yields these names, so they can only match through the
    // manufacturer fallback. For example, a manufacturer "qiku" is cached as "QIKU" and makes this
    // true.
    return (check("QIKU")) || (check("360"));
  }

  public static boolean isHTC() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 4326, new Class[0],
        Boolean.TYPE)) {
      return
          ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 4326,
              new Class[0], Boolean.TYPE)).booleanValue();
    }
    // Compares only the manufacturer; a null manufacturer gives false because the literal is the
    // receiver of equalsIgnoreCase.
    return "htc".equalsIgnoreCase(getRomManufacturer());
  }

  public static boolean isHuaweiDevice() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 4337, new Class[0],
        Boolean.TYPE)) {
      return
          ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 4337,
              new Class[0], Boolean.TYPE)).booleanValue();
    }
    return ToolUtils.isHuaweiDevice();
  }

  public static boolean isMiui() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 4338, new Class[0],
        Boolean.TYPE)) {
      return
          ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 4338,
              new Class[0], Boolean.TYPE)).booleanValue();
    }
    return ToolUtils.isMiui();
  }

  public static boolean isSmartisan() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 4329, new Class[0],
        Boolean.TYPE)) {
      return
          ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 4329,
              new Class[0], Boolean.TYPE)).booleanValue();
    }
    // True when check found ro.smartisan.version non-empty, or when the upper-cased manufacturer
    // fallback equals SMARTISAN.
    return check("SMARTISAN");
  }

  public static int getMiUIVersion() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 4336, new Class[0],
        Integer.TYPE)) {
      return
          ((Integer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 4336,
              new Class[0], Integer.TYPE)).intValue();
    }
    try {
      if (ToolUtils.isMiui()) {
        // Reads the property through reflection at every SDK level, unlike getProp. It drops the
        // first character and parses the rest, so a value such as V12 yields 12. An empty property
        // fails in substring and a non-numeric tail fails in parseInt; both land in the catch and
        // return -1.
        return Integer.parseInt(getPropKitkat("ro.miui.ui.version.name").trim().substring(1));
      }
      return -1;
    } catch (Exception e) {
    }
    return -1;
  }

  public static boolean isOppo() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 4327, new Class[0],
        Boolean.TYPE)) {
      return
          ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 4327,
              new Class[0], Boolean.TYPE)).booleanValue();
    }
    // The manufacturer is tested first, so a device made by OPPO is recognized even when check
    // cached a different ROM name. Otherwise the call falls back to check, which also triggers
    // detection.
    if ((getRomManufacturer() != null) && (getRomManufacturer().toLowerCase().equals("oppo"))) {
      return true;
    }

    return (check("OPPO"));
  }

  public static boolean isVivo() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 4325, new Class[0],
        Boolean.TYPE)) {
      return
          ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 4325,
              new Class[0], Boolean.TYPE)).booleanValue();
    }
    // Same two-step test as isOppo, using vivo for the manufacturer and VIVO for the ROM name.
    if ((getRomManufacturer() != null) && (getRomManufacturer().toLowerCase().equals("vivo"))) {
      return true;
    }

    return (check("VIVO"));
  }

  public static void setIsMobileCanChangeStatusBar(boolean isMobileCanChangeStatusBar) {
    // Overrides the SDK-based default for every later isMobileCanChangeStatusBar call in the
    // process.
    RomUtils.isMobileCanChangeStatusBar = isMobileCanChangeStatusBar;
  }

  public static boolean isEmui(String value) {
    if (PatchProxy.isSupport(new Object[] { value }, null, changeQuickRedirect, true, 4339,
        new Class[] { String.class }, Boolean.TYPE)) {
      return ((Boolean) PatchProxy.accessDispatch(new Object[] { value }, null,
          changeQuickRedirect, true, 4339, new Class[] { String.class }, Boolean.TYPE))
          .booleanValue();
    }
    return ToolUtils.isEmui(value);
  }

  /**
   * Calls SystemProperties.get(key, "") by reflection, so an unset key reads as an empty string,
   * not null.
   */
  private static String getPropKitkat(String key) {
    if (PatchProxy.isSupport(new Object[] { key }, null, changeQuickRedirect, true, 4334,
        new Class[] { String.class }, String.class)) {
      return (String) PatchProxy.accessDispatch(new Object[] { key }, null,
          changeQuickRedirect, true, 4334, new Class[] { String.class }, String.class);
    }
    // 通过反射读取系统属性
    return (String) ReflectionUtils.callStaticMethod("android.os.SystemProperties", "get", key, "");
  }

  public static boolean isTablet(Context context) {
    if (PatchProxy.isSupport(new Object[] { context }, null, changeQuickRedirect, true, 4335,
        new Class[] { Context.class }, Boolean.TYPE)) {
      return ((Boolean) PatchProxy.accessDispatch(new Object[] { context }, null,
          changeQuickRedirect, true, 4335, new Class[] { Context.class }, Boolean.TYPE))
          .booleanValue();
    }
    // Masks screenLayout with the screen-size mask and counts SCREENLAYOUT_SIZE_LARGE (3) and
    // XLARGE (4) as tablets; a normal-size phone reports 2 and gets false.
    return (context.getResources().getConfiguration().screenLayout & 0xF) >= 3;
  }

  public static boolean check(String name) {
    if (PatchProxy.isSupport(new Object[] { name }, null, changeQuickRedirect, true, 4332,
        new Class[] { String.class }, Boolean.TYPE)) {
      return ((Boolean) PatchProxy.accessDispatch(new Object[] { name }, null,
          changeQuickRedirect, true, 4332, new Class[] { String.class }, Boolean.TYPE))
          .booleanValue();
    }
    // 首次调用时识别 ROM，并缓存名称和版本
    if (sName != null) {
      // The comparison is case-sensitive, so callers must pass the upper-case names assigned
      // below.
      return sName.equals(name);
    }
    //XIAOMI
    if (!TextUtils.isEmpty(getProp("ro.miui.ui.version.name"))) {
      sVersion = getProp("ro.miui.ui.version.name");
      sName = "MIUI";
    } else {
      //HUAWEI
      if (!TextUtils.isEmpty(getProp("ro.build.version.emui"))) {
        sVersion = getProp("ro.build.version.emui");
        sName = "EMUI";
      } else {
        //OPPO
        if (!TextUtils.isEmpty(getProp("ro.build.version.opporom"))) {
          sVersion = getProp("ro.build.version.opporom");
          sName = "OPPO";
        } else {
          //VIVO
          if (!TextUtils.isEmpty(getProp("ro.vivo.os.version"))) {
            sVersion = getProp("ro.vivo.os.version");
            sName = "VIVO";
          } else {
            //SMARTISAN
            if (!TextUtils.isEmpty(getProp("ro.smartisan.version"))) {
              sVersion = getProp("ro.smartisan.version");
              sName = "SMARTISAN";
            } else {
              //OTHER
              sVersion = android.os.Build.DISPLAY;
              // Flyme is recognized only from Build.DISPLAY text, upper-cased before matching.
              // Without it, the version is reset to unknown and the upper-cased manufacturer
              // becomes the ROM name.
              if (sVersion.toUpperCase().contains("FLYME")) {
                sName = "FLYME";
              } else {
                sVersion = "unknown";
                sName = android.os.Build.MANUFACTURER.toUpperCase();
              }
            }
          }
        }
      }
    }
    return sName.equals(name);
  }

  /**
   * Returns the first output line of the property, or null when the command cannot run.
   * TextUtils.isEmpty in check treats both null and an empty line as an unset property.
   */
  public static String getProp(String key) {
    if (PatchProxy.isSupport(new Object[] { key }, null, changeQuickRedirect, true, 4333,
        new Class[] { String.class }, String.class)) {
      return (String) PatchProxy.accessDispatch(new Object[] { key }, null,
          changeQuickRedirect, true, 4333, new Class[] { String.class }, String.class);
    }
    // Only API 19 exactly takes the reflection path; every other level spawns a getprop shell
    // process.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
      return getPropKitkat(key);
    }
    BufferedReader reader = null;
    Process process = null;
    try {
      // Starts one process per lookup. The finally block destroys it and closes the reader on both
      // the success path and the IOException path; closing the already closed reader again has no
      // effect.
      process = Runtime.getRuntime().exec("getprop " + key);
      reader = new BufferedReader(
          new InputStreamReader(process.getInputStream()), 1024);
      String value = reader.readLine();
      reader.close();
      return value;
    } catch (IOException e) {
      return null;
    } finally {
      if (process != null) {
        process.destroy();
      }
      if (reader != null) {
        try {
          reader.close();
        } catch (IOException ignored) {
        }
      }
    }
  }
}
