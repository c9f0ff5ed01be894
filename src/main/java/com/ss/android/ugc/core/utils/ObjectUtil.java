/*
 * Static null-safe helpers for checking, hashing and comparing objects; the class cannot be
 * instantiated.
 */
package com.ss.android.ugc.core.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;

public class ObjectUtil {
  public static ChangeQuickRedirect changeQuickRedirect;

  private ObjectUtil() {
  }

  public static boolean nonNull(Object object) {
    return object != null;
  }

  public static int hash(Object... objects) {
    // Delegates to Arrays.hashCode, so the order of arguments matters and a null array gives 0.
    // With no arguments, the empty array hashes to 1.
    return PatchProxy.isSupport(new Object[]{objects}, (Object)null, changeQuickRedirect, true, 4156, new Class[]{Object[].class}, Integer.TYPE) ? ((Integer)PatchProxy.accessDispatch(new Object[]{objects}, (Object)null, changeQuickRedirect, true, 4156, new Class[]{Object[].class}, Integer.TYPE)).intValue() : Arrays.hashCode(objects);
  }

  public static boolean equals(Object a, Object b) {
    // Identity is checked first, so two nulls are equal. Otherwise a null a gives false, and a
    // non-null a decides through its own equals.
    return PatchProxy.isSupport(new Object[]{a, b}, (Object)null, changeQuickRedirect, true, 4155, new Class[]{Object.class, Object.class}, Boolean.TYPE) ? ((Boolean)PatchProxy.accessDispatch(new Object[]{a, b}, (Object)null, changeQuickRedirect, true, 4155, new Class[]{Object.class, Object.class}, Boolean.TYPE)).booleanValue() : a == b || a != null && a.equals(b);
  }
}
