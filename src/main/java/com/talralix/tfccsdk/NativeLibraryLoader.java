package com.talralix.tfccsdk;

/**
 * Loads the native library behind Tfcc's encrypt/decrypt calls. The library is not part of this
 * build; a failed load is remembered, and Tfcc's native calls then fail where they are made.
 */
public final class NativeLibraryLoader {
    private static final String DEFAULT_LIBRARY = "tfccsdk";
    private static volatile boolean loaded;

    private NativeLibraryLoader() {
    }

    /** Loads the named library, or the default one for an empty name. */
    public static synchronized void load(String name) {
        if (loaded) {
            return;
        }
        try {
            System.loadLibrary(name == null || name.isEmpty() ? DEFAULT_LIBRARY : name);
            loaded = true;
        } catch (Throwable t) {
            loaded = false;
        }
    }
}
