package com.ss.android.ugc.core.config;

import com.ss.android.ugc.core.app.ApiConfig$$CC;
import com.ss.android.ugc.core.app.AppConstants;

/**
 * Flavour flags and the prefix of in-app web pages served by the API host.
 */
public class AppConfig {
    public static final boolean IS_I18N = AppConstants.IS_I18N;
    public static final boolean IS_VIGO = AppConstants.IS_VIGO;
    /**
     * In-app pages live on the API host; paths are appended to this prefix.
     */
    public static final String API_URL_PREFIX_I = ApiConfig$$CC.appendHost("");

    private AppConfig() {
    }
}
