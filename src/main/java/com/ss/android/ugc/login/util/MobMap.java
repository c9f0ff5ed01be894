package com.ss.android.ugc.login.util;

import java.util.HashMap;

/**
 * The extra values of a login event, added in a chain.
 */
public class MobMap extends HashMap<String, String> {
    public MobMap add(String key, String value) {
        put(key, value);
        return this;
    }
}
