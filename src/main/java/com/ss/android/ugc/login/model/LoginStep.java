/*
 * Lists two login stages, THIRD_AUTH then TOKEN_TO_USER, by ordinal.
 */
package com.ss.android.ugc.login.model;

import com.meituan.robust.ChangeQuickRedirect;

public enum LoginStep {
  THIRD_AUTH, TOKEN_TO_USER;

  public static ChangeQuickRedirect changeQuickRedirect;
}
