// Stand-in for the maker's common SDK (com.ss.android.common.util): preferences that every
// process of the app reads and writes. Here one preferences file, re-read on each access.
package com.ss.android.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class MultiProcessSharedProvider {
    static final String PREFS_NAME = "multi_process_shared";

    private MultiProcessSharedProvider() {
    }

    @SuppressWarnings("deprecation")
    public static SharedPreferences getMultiprocessShared(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
    }

    public static Editor edit(Context context) {
        return new Editor(getMultiprocessShared(context).edit());
    }

    public static class Editor {
        private final SharedPreferences.Editor editor;

        Editor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public Editor putString(String key, String value) {
            editor.putString(key, value);
            return this;
        }

        public Editor putInt(String key, int value) {
            editor.putInt(key, value);
            return this;
        }

        public Editor putLong(String key, long value) {
            editor.putLong(key, value);
            return this;
        }

        public Editor putFloat(String key, float value) {
            editor.putFloat(key, value);
            return this;
        }

        public Editor putBoolean(String key, boolean value) {
            editor.putBoolean(key, value);
            return this;
        }

        public boolean commit() {
            return editor.commit();
        }
    }
}
