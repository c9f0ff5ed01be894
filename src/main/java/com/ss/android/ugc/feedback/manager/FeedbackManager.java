/*
 * One shared instance keeps the contact in private SharedPreferences, written with a Context the
 * caller passes and read with the app context from Graph, and supplies a fixed color filter for
 * the night theme.
 */
package com.ss.android.ugc.feedback.manager;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.ss.android.ugc.core.di.Graph;

/**
 * What the feedback form remembers between visits: how the user can be reached.
 */
public class FeedbackManager {
    private static final FeedbackManager INSTANCE = new FeedbackManager();
    static final String PREFS = "feedback_contact";
    static final String KEY_CONTACT = "contact";
    /**
     * SRC_ATOP paints half-opaque black (alpha 0x80, 128 of 255) only over pixels the picture has
     * drawn, dimming them by about half while transparent areas stay clear.
     */
    private static final ColorFilter NIGHT = new PorterDuffColorFilter(0x80000000, PorterDuff.Mode.SRC_ATOP);

    public static FeedbackManager inst() {
        return INSTANCE;
    }

    /**
     * Darkens pictures shown in the night theme.
     */
    public static ColorFilter getNightColorFilter() {
        return NIGHT;
    }

    public void saveContactInfo(String contact, Context context) {
        // apply writes to disk in the background; a read right after still sees the new value from
        // memory.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_CONTACT, contact).apply();
    }

    public String getContactInfo() {
        // Before any save this returns an empty string, not null.
        return Graph.depends().context().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CONTACT, "");
    }
}
