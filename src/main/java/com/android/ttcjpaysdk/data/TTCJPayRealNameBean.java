/*
 * Holds real-name verification input whose string fields start as empty strings rather than null,
 * with the ID type defaulting to mainland. The nested enum converts between three forms of an ID
 * type: the two-digit code in label, the enum constant, and a localized display name from string
 * resources. Lookups by code or by name fall back to MAINLAND when nothing matches.
 */
package com.android.ttcjpaysdk.data;

import android.content.Context;

import com.ss.android.ugc.livelite.R;

import java.io.Serializable;

public class TTCJPayRealNameBean implements Serializable {
    public String user_name = "";
    public String id_no = "";
    public String card_no = "";
    public String bank_mobile_no = "";
    public String uid = "";
    public String bank_name = "";
    public TTCJPayIdType id_type = TTCJPayIdType.MAINLAND;

    public enum TTCJPayIdType {
        MAINLAND("00"),
        HK_MACAU("05"),
        TAIWAN("06"),
        PASSPORT("07");

        /**
         * Two-digit code that getTypeFromIdCode maps back to this constant; for example
         * TAIWAN.label is "06", which returns TAIWAN.
         */
        public final String label;

        /**
         * "00" and any unknown code reach the default and give MAINLAND; a null code throws
         * NullPointerException, as does any switch on a null String.
         */
        public static TTCJPayIdType getTypeFromIdCode(String code) {
            switch (code) {
                case "05":
                    return HK_MACAU;
                case "06":
                    return TAIWAN;
                case "07":
                    return PASSPORT;
                default:
                    return MAINLAND;
            }
        }

        public static String getIdNameFromType(Context context, TTCJPayIdType type) {
            switch (type) {
                case MAINLAND:
                    return context.getString(R.string.pe);
                case HK_MACAU:
                    return context.getString(R.string.pd);
                case TAIWAN:
                    return context.getString(R.string.pg);
                case PASSPORT:
                    return context.getString(R.string.pf);
            }

            // Each of the four constants returns inside the switch, so this line only gives the
            // method a return on every path.
            return context.getString(R.string.pe);
        }

        /**
         * Uses the same four resources as getIdNameFromType, so a name it produced maps back to
         * the same type; an unmatched name gives MAINLAND, and a null idName throws.
         */
        public static TTCJPayIdType getTypeFromIdName(Context context, String idName) {

            if (idName.equals(context.getString(R.string.pe))) {
                return MAINLAND;
            } else if (idName.equals(context.getString(R.string.pd))) {
                return HK_MACAU;
            } else if (idName.equals(context.getString(R.string.pg))) {
                return TAIWAN;
            } else if (idName.equals(context.getString(R.string.pf))) {
                return PASSPORT;
            }

            return MAINLAND;
        }

        TTCJPayIdType(String label) {
            this.label = label;
        }
    }
}
