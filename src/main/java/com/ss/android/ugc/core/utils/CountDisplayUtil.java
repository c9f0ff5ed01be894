/*
 * Turns a count into a short display string. AppConstants.IS_I18N chooses between a 万/千万 scale and
 * a k/m scale. Each branch divides by its unit and formats with FormatUtils to zero or one
 * decimal.
 */
package com.ss.android.ugc.core.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.app.AppConstants;

public class CountDisplayUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CountDisplayUtil() {
    }

    public static String getDisplayCount(long count) {
        if (PatchProxy.isSupport(new Object[]{new Long(count)}, null, changeQuickRedirect, true, 3916, new Class[]{Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(count)}, null, changeQuickRedirect, true, 3916, new Class[]{Long.TYPE}, String.class);
        } else if (AppConstants.IS_I18N) {
            return getEnglishNumDisplay(count);
        } else {
            return getDisplayCountChinese(count);
        }
    }

    private static String getDisplayCountChinese(long count) {
        if (PatchProxy.isSupport(new Object[]{new Long(count)}, null, changeQuickRedirect, true, 3917, new Class[]{Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(count)}, null, changeQuickRedirect, true, 3917, new Class[]{Long.TYPE}, String.class);
        } else if (count < 10000) {
            // Values under 10000, negatives included, print as they are. From 10000 to 99999 one
            // decimal is kept, so 12345 gives 1.2万. Rounding can reach the next step: 99999 gives
            // 10.0万.
            return String.valueOf(count);
        } else {
            if (count < 100000) {
                StringBuilder sb = new StringBuilder();
                double value = (double) count;
                sb.append(FormatUtils.format("%.1f", Double.valueOf((value * 1.0d) / 10000.0d)));
                sb.append("万");
                return sb.toString();
            } else if (count < 10000000) {
                // From 100000 up only whole 万 are shown: 1234567 gives 123万, and 9999999 rounds to
                // 1000万 without switching units.
                StringBuilder sb = new StringBuilder();
                double value = (double) count;
                sb.append(FormatUtils.format("%.0f", Double.valueOf((value * 1.0d) / 10000.0d)));
                sb.append("万");
                return sb.toString();
            } else {
                StringBuilder sb = new StringBuilder();
                double value = (double) count;
                // From 10000000 the unit is 千万 with no decimal, so 12000000 gives 1千万.
                sb.append(FormatUtils.format("%.0f", Double.valueOf((value * 1.0d) / 1.0E7d)));
                sb.append("千万");
                return sb.toString();
            }
        }
    }

    private static String getEnglishNumDisplay(long count) {
        if (PatchProxy.isSupport(new Object[]{new Long(count)}, null, changeQuickRedirect, true, 3918, new Class[]{Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(count)}, null, changeQuickRedirect, true, 3918, new Class[]{Long.TYPE}, String.class);
        } else if (count < 1000) {
            // Under 1000 the count prints unchanged. From 1000 to 99999 one decimal of k is kept,
            // so 1500 gives 1.5k and 99999 gives 100.0k.
            return String.valueOf(count);
        } else {
            if (count < 100000) {
                StringBuilder sb = new StringBuilder();
                double value = (double) count;
                sb.append(FormatUtils.format("%.1f", Double.valueOf((value * 1.0d) / 1000.0d)));
                sb.append("k");
                return sb.toString();
            } else if (count < 1000000) {
                // From 100000 to 999999 whole thousands are used, so 123456 gives 123k and 999999
                // rounds to 1000k.
                StringBuilder sb = new StringBuilder();
                double value = (double) count;
                sb.append(FormatUtils.format("%.0f", Double.valueOf((value * 1.0d) / 1000.0d)));
                sb.append("k");
                return sb.toString();
            } else {
                StringBuilder sb = new StringBuilder();
                double value = (double) count;
                // Millions keep one decimal: 2345678 gives 2.3m.
                sb.append(FormatUtils.format("%.1f", Double.valueOf((value * 1.0d) / 1000000.0d)));
                sb.append("m");
                return sb.toString();
            }
        }
    }
}
