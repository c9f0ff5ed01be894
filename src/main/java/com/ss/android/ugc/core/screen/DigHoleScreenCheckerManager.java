/*
 * Decides once, at construction, whether the screen is dig-hole. It looks up checkers under the
 * upper-cased, trimmed manufacturer and brand names and asks each checker it finds.
 * isDigHoleScreen then returns that cached answer and ignores its argument, so later calls never
 * re-run any checker.
 */
package com.ss.android.ugc.core.screen;

import android.content.Context;
import android.os.Build;

import java.util.Map;

import javax.inject.Provider;

public class DigHoleScreenCheckerManager implements IDigHoleScreenChecker {
  boolean digHole;

  @Override
  public boolean isDigHoleScreen(Context context) {
    return digHole;
  }

  public DigHoleScreenCheckerManager(
      Context context, Map<String, Provider<IDigHoleScreenChecker>> checkerMap) {
    IDigHoleScreenChecker manufacturerDigHoleScreenChecker = null, brandDigHoleScreenChecker = null;
    try {
      // Keys are upper-cased and trimmed, so " abc" and "ABC" select the same entry; map keys must
      // be upper-case to ever match.
      String manufacturerKey = Build.MANUFACTURER.toUpperCase().trim();
      String brandKey = Build.BRAND.toUpperCase().trim();
      Provider<IDigHoleScreenChecker> iDigHoleScreenCheckerProvider = checkerMap.get(manufacturerKey);
      Provider<IDigHoleScreenChecker> brandIDigHoleScreenCheckerProvider = checkerMap.get(brandKey);
      manufacturerDigHoleScreenChecker =
          iDigHoleScreenCheckerProvider == null ? null : iDigHoleScreenCheckerProvider.get();
      brandDigHoleScreenChecker =
          brandIDigHoleScreenCheckerProvider == null
              ? null
              : brandIDigHoleScreenCheckerProvider.get();
      boolean checkManufacturer =
          (manufacturerDigHoleScreenChecker != null
              && manufacturerDigHoleScreenChecker.isDigHoleScreen(context));
      // the brand checker is only consulted when it differs from the manufacturer one
      boolean checkBrand =
          (brandDigHoleScreenChecker != null
              && manufacturerDigHoleScreenChecker != brandDigHoleScreenChecker
              && brandDigHoleScreenChecker.isDigHoleScreen(context));
      // An exception anywhere before this line leaves digHole at its default, false.
      digHole = checkManufacturer || checkBrand;
    } catch (Exception e) {
    }
  }
}
