package com.android.ttcjpaysdk.data;

import java.io.Serializable;
import java.util.ArrayList;

public class TTCJPayMiddleBanner implements Serializable {
    public String banner_type;
    /**
     * Both lists start empty rather than null, so callers can loop over them without a null check.
     */
    public  ArrayList<DiscountBanner> discount_banner = new ArrayList<>();
    public ArrayList<DiscountUser> discount_users = new ArrayList<>();

    /**
     * These nested types are Serializable, so a banner with non-empty lists can be serialized
     * at runtime.
     */
    public static class DiscountUser implements Serializable {
        public String name;
        public String is_verified;
        public String desc;
        public String avatar_url;
        public String user_id;
    }

    public static class DiscountBanner implements Serializable {
        public String banner;
        public String url;
    }
}
