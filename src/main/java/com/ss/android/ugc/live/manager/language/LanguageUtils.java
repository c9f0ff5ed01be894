package com.ss.android.ugc.live.manager.language;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * The languages the app offers and the one the user picked inside the app. The pick is kept in
 * shared preferences and applied to the application's resources.
 */
public final class LanguageUtils {
    private static final String SP_NAME = "app_language";
    private static final String KEY_HAVE_SET = "language_have_set_in_app";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_COUNTRY = "country";

    private LanguageUtils() {
    }

    /** The offered languages, each under its own name, in the order the screen lists them. */
    public static LinkedHashMap<Locale, String> getLocaleNameMap() {
        LinkedHashMap<Locale, String> map = new LinkedHashMap<>();
        map.put(Locale.ENGLISH, "English");
        map.put(Locale.SIMPLIFIED_CHINESE, "简体中文");
        map.put(Locale.TRADITIONAL_CHINESE, "繁體中文");
        map.put(new Locale("es"), "Español");
        map.put(new Locale("pt", "BR"), "Português");
        map.put(new Locale("in", "ID"), "Bahasa Indonesia");
        map.put(new Locale("th"), "ภาษาไทย");
        map.put(new Locale("vi"), "Tiếng Việt");
        map.put(new Locale("ar"), "العربية");
        map.put(new Locale("hi"), "हिन्दी");
        return map;
    }

    /** Whether a language was ever picked inside the app (otherwise the system one applies). */
    public static boolean getLaHaveSetInAppSp(Context context) {
        return sp(context).getBoolean(KEY_HAVE_SET, false);
    }

    /** The language picked last inside the app, or the system one when none was picked. */
    public static Locale getLastSelectLocale(Context context) {
        SharedPreferences sp = sp(context);
        String language = sp.getString(KEY_LANGUAGE, null);
        if (TextUtils.isEmpty(language)) {
            return context.getResources().getConfiguration().locale;
        }
        return new Locale(language, sp.getString(KEY_COUNTRY, ""));
    }

    /** Saves the pick and applies it to the default locale and the application's resources. */
    public static void changeLanguage(Locale locale, Context context) {
        if (locale == null || context == null) {
            return;
        }
        sp(context).edit()
                .putBoolean(KEY_HAVE_SET, true)
                .putString(KEY_LANGUAGE, locale.getLanguage())
                .putString(KEY_COUNTRY, locale.getCountry())
                .apply();
        Locale.setDefault(locale);
        applyLocale(context.getApplicationContext().getResources(), locale);
        if (context.getApplicationContext() != context) {
            applyLocale(context.getResources(), locale);
        }
    }

    @SuppressWarnings("deprecation")
    private static void applyLocale(Resources resources, Locale locale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
