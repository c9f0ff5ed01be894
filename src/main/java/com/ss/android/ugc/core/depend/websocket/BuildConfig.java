package com.ss.android.ugc.core.depend.websocket;

public final class BuildConfig {
    public static final Boolean I18N = Boolean.valueOf(false);
    public static final Boolean PLUGIN_MODE = Boolean.valueOf(true);
    public static final String[][] VENDER_MARKET = new String[0][];
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
}
