/*
 * Logs three package manager lookups. The two list methods ask the privacy check and return a new
 * empty ArrayList when it intercepts, while getPackageInfo always passes through.
 */
package com.ss.android.ugc.core.lancet.privacy;

import android.content.pm.PackageInfo;

import com.ss.android.ugc.core.log.ALogger;

import java.util.ArrayList;
import java.util.List;

import me.ele.lancet.base.Origin;

public class PackageManagerLancet {

  public List<PackageInfo> getInstalledApplications(int flags) {
    StackTraceUtil.log("PackageManagerLancet");
    ALogger.i("PackageManagerLancet", "getInstalledApplications");
    if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("PackageManagerLancet", "android.content.pm.PackageManager_getInstalledApplications")) {
      // To callers, an intercepted call looks like a device with nothing installed rather than a
      // failure, since no exception is thrown.
      return new ArrayList<>();
    }
    return (List<PackageInfo>) Origin.call();
  }

  public List<PackageInfo> getInstalledPackages(int flags) {
    StackTraceUtil.log("PackageManagerLancet");
    ALogger.i("PackageManagerLancet", "getInstalledPackages");
    if (DangerousApiCallUtils.INSTANCE.shouldInterceptPrivacyApiCall("PackageManagerLancet", "android.content.pm.PackageManager_getInstalledPackages")) {
      return new ArrayList<>();
    }
    return (List<PackageInfo>) Origin.call();
  }

  public PackageInfo getPackageInfo(String name, int flags) {
    StackTraceUtil.log("PackageManagerLancet");
    ALogger.i("PackageManagerLancet", "getPackageInfo");
    // There is no privacy check here, so single-package lookups by name always reach the original
    // call.
    return (PackageInfo) Origin.call();
  }
}
