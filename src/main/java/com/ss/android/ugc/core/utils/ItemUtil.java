/*
 * Compares ids after normalizing each one to an id_suffix form, so ids that differ only by a
 * missing suffix count as equal.
 */
package com.ss.android.ugc.core.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ItemUtil {
  public static ChangeQuickRedirect changeQuickRedirect;

  private ItemUtil() {
  }

  public static boolean equal(String id1, String id2) {
    if (PatchProxy.isSupport(new Object[]{id1, id2}, null, changeQuickRedirect, true, 4083, new Class[]{String.class, String.class}, Boolean.TYPE)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[]{id1, id2}, null, changeQuickRedirect, true, 4083, new Class[]{String.class, String.class}, Boolean.TYPE);
    } else {
      return TextUtils.equals(formatId(id1), formatId(id2));
    }
  }

  /**
   * Empty or null input becomes "-1", and any id without "_" then gets "_0" appended: "123" gives
   * "123_0", and both null and "" give "-1_0".
   */
  private static String formatId(String feedId) {
    if (PatchProxy.isSupport(new Object[]{feedId}, null, changeQuickRedirect, true, 4084, new Class[]{String.class}, String.class)) {
      return (String) PatchProxy.accessDispatch(new Object[]{feedId}, null, changeQuickRedirect, true, 4084, new Class[]{String.class}, String.class);
    } else {
      if (TextUtils.isEmpty(feedId)) {
        feedId = String.valueOf(-1L);
      }
      if (!feedId.contains("_")) {
        feedId = TextUtils.concat(feedId, "_", String.valueOf(0L)).toString();
      }
      return feedId;
    }
  }
}
