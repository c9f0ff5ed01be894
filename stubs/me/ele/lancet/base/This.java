// Stand-in for Lancet's base library (me.ele.lancet.base): the weaver replaces these calls with the hooked
// object and its fields at build time; no weaver runs in this build.
package me.ele.lancet.base;

public final class This {
    private This() {
    }

    public static Object get() {
        throw new UnsupportedOperationException("This is replaced by the Lancet weaver at build time");
    }

    public static void putField(Object field, String fieldName) {
        throw new UnsupportedOperationException("This is replaced by the Lancet weaver at build time");
    }
}
