package com.ss.android.ugc.core;

public final class BuildConfig {
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final Boolean I18N = false;
  public static final String[][] VENDER_MARKET = new String[0][];
  public static final Boolean PLUGIN_MODE = true;
}
