package com.ss.android.ugc.login;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers that the user ticked the protocol box on the login page, so the box comes back ticked.
 */
public class ProtocolChecker {
    static final String PREFS = "login_protocol";
    static final String KEY_READ_AT_LOGIN = "has_read_at_login_page";
    private final SharedPreferences prefs;

    public ProtocolChecker(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void hasReadAtLoginPage() {
        prefs.edit().putBoolean(KEY_READ_AT_LOGIN, true).apply();
    }

    public boolean isCheckAtLoginPage() {
        return prefs.getBoolean(KEY_READ_AT_LOGIN, false);
    }
}
