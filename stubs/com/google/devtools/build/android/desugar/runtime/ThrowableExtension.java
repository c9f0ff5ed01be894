// Stand-in for the desugar runtime (com.google.devtools.build.android.desugar.runtime), which the Android
// build tools add to an app and no registry serves: on a JVM with try-with-resources, the plain calls.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
