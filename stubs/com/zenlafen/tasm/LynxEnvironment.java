// Stand-in for the Lynx renderer (com.zenlafen.tasm), which no registry serves. It runs no templates or
// script; it keeps the native side that the project's own components and modules use.
package com.zenlafen.tasm;

/** Process-wide renderer switches. */
public class LynxEnvironment {
  private static final LynxEnvironment sInstance = new LynxEnvironment();
  private volatile boolean mDebugMenuEnabled;

  public static LynxEnvironment inst() {
    return sInstance;
  }

  public boolean isDebugMenuEnabled() {
    return mDebugMenuEnabled;
  }
}
