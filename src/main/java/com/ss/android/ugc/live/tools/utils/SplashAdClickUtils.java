package com.ss.android.ugc.live.tools.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.ss.android.ad.splash.SplashAdInfo;
import com.ss.android.ad.splash.SplashAdUrlEntity;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.utils.IHSSchemaHelper;

import java.util.List;

/**
 * Handles a tap on a splash ad: opens the first of its links (app schema or web url, in order)
 * that the schema helper can open.
 */
public final class SplashAdClickUtils {
    private SplashAdClickUtils() {
    }

    /** True when one of the ad's links was opened. */
    public static boolean onSplashAdClick(Activity activity, SplashAdInfo splashAd) {
        if (activity == null || splashAd == null) {
            return false;
        }
        List<SplashAdUrlEntity> entities = splashAd.getUrlEntities();
        if (entities == null) {
            return false;
        }
        IHSSchemaHelper schemaHelper = Graph.combinationGraph().provideIHSSchemaHelper();
        for (SplashAdUrlEntity entity : entities) {
            if (entity != null && !TextUtils.isEmpty(entity.getUrl())
                    && schemaHelper.openScheme(activity, entity.getUrl(), "")) {
                return true;
            }
        }
        return false;
    }
}
