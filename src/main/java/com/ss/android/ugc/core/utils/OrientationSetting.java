/*
 * An empty class with only a no-argument constructor; it carries no state or behavior.
 */
package com.ss.android.ugc.core.utils;

public class OrientationSetting {
  public OrientationSetting() {
  }
}
