/*
 * Static helpers for converting web colour notation, decoding HTML numeric character entities and
 * comparing objects with null handling.
 */
package com.ss.android.ad.lynx.common.utils;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

    private CommonUtils() {
    }

    public static int parseWebHexColor(String color) {
        return Color.parseColor(convertWebHexColor2Android(color));
    }

    /**
     * A nine-character "#RRGGBBAA" string has its alpha moved to the front, so "#11223344" becomes
     * "#44112233"; strings of any other length are returned unchanged.
     */
    public static String convertWebHexColor2Android(String color) {
        if (!TextUtils.isEmpty(color) && color.length() == 9) {
            return "#" + color.substring(7) + color.substring(1, 7);
        }
        return color;
    }

    public static String parseWebUnicode(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        // Matches decimal or hex entities. "&#65;" is decoded as "65" and "&#x41;" as "0x41", and
        // both become 'A'. Entities that fail to parse are left as they are.
        String regex = "&#x?.*?;";

        Matcher matcher = Pattern.compile(regex).matcher(content);
        while (matcher.find()) {
            String unicode = matcher.group();
            // For "&#x41;" the stripped text is "x41", and the added "0" makes "0x41", which
            // Integer.decode reads as hexadecimal.
            String charString = (unicode.contains("x") ? "0" : "") + unicode.replaceAll("(&#|;)", "");
            try {
                int value = Integer.decode(charString);
                // Replaces every occurrence of the same entity at once; the value is cast to a
                // 16-bit char.
                content = content.replace(unicode, "" + ((char) value));
            } catch (Throwable ignore) {
            }
        }
        return content;
    }

    /**
     * Objects.equals exists only from API 19; older versions use the same null-aware comparison
     * written out.
     */
    public static boolean equals(Object a, Object b) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Objects.equals(a, b);
        }
        return (a == b) || (a != null && a.equals(b));
    }
}
