// Stand-in for the maker's common utility SDK (com.bytedance.common.utility): string helpers.
package com.bytedance.common.utility;

public class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** Null-safe equality: two nulls are equal. */
    public static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Fills the timestamp placeholder of an ad click-tracking URL with the current time in
     * milliseconds; other URLs are returned as they are.
     */
    public static String handleAdClickTrackUrl(String url) {
        if (isEmpty(url)) {
            return url;
        }
        String ts = String.valueOf(System.currentTimeMillis());
        return url.replace("{TS}", ts).replace("__TS__", ts);
    }
}
