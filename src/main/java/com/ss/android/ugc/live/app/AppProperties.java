package com.ss.android.ugc.live.app;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The build's own properties (assets/app.properties: release build id and the like), read once.
 * A build without the file has none.
 */
public final class AppProperties {
    static final String FILE = "app.properties";
    private static volatile AppProperties instance;

    private final Properties properties = new Properties();

    private AppProperties(Context context) {
        try (InputStream in = context.getAssets().open(FILE)) {
            properties.load(in);
        } catch (IOException ignored) {
            // No properties file in this build.
        }
    }

    public static AppProperties inst(Context context) {
        if (instance == null) {
            synchronized (AppProperties.class) {
                if (instance == null) {
                    instance = new AppProperties(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }
}
