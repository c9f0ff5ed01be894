// Stand-in for ByteDance's retrofit2 fork (served by no registry): MIME type helpers.
package com.bytedance.retrofit2.mime;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MimeUtil {
    private static final Pattern CHARSET = Pattern.compile("\\Wcharset=([^\\s;]+)", Pattern.CASE_INSENSITIVE);

    private MimeUtil() {
    }

    /** The charset named in the MIME type, e.g. "UTF-8" for "text/html; charset=UTF-8", else defaultCharset. */
    public static String parseCharset(String mimeType, String defaultCharset) {
        if (mimeType == null) {
            return defaultCharset;
        }
        Matcher match = CHARSET.matcher(mimeType);
        if (match.find()) {
            return match.group(1).replaceAll("[\"\\\\]", "");
        }
        return defaultCharset;
    }
}
