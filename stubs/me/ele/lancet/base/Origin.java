// Stand-in for Lancet's base library (me.ele.lancet.base), which no registry serves. The Lancet weaver
// replaces these calls with the hooked original at build time; no weaver runs in this build, so a hook body
// reached without it has no original to call.
package me.ele.lancet.base;

public final class Origin {
    private Origin() {
    }

    public static Object call() {
        throw notWoven();
    }

    /** The original's own exception passes through; its type is the one the hook declares. */
    public static <E extends Throwable> Object callThrowOne() throws E {
        throw notWoven();
    }

    public static void callVoid() {
        throw notWoven();
    }

    public static <E extends Throwable> void callVoidThrowOne() throws E {
        throw notWoven();
    }

    private static RuntimeException notWoven() {
        return new UnsupportedOperationException("Origin is replaced by the Lancet weaver at build time");
    }
}
