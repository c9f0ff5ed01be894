/*
 * Builds a String-to-String HashMap by chaining: with starts a Builder holding one pair, append
 * adds more, and create hands back the Builder's own map. Each method with a PatchProxy check
 * returns the dispatched result instead of running its body when isSupport is true.
 */
package com.ss.android.ugc.core.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 通过with 调用append(key,value)方法,然后create
 */
public class StringMapCreator {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Creates a fresh Builder on every call, so separate with chains never share a map.
     */
    public static StringMapCreator.Builder with(String key, String value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, null, changeQuickRedirect, true, 4203, new Class[]{String.class, String.class}, StringMapCreator.Builder.class)) {
            return (StringMapCreator.Builder)PatchProxy.accessDispatch(new Object[]{key, value}, (Object)null, changeQuickRedirect, true, 4203, new Class[]{String.class, String.class}, StringMapCreator.Builder.class);
        } else {
            StringMapCreator.Builder builder = new StringMapCreator.Builder();
            return builder.append(key, value);
        }
    }

    public StringMapCreator() {
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Returned directly by create, so appends made after create also show up in the map
         * already handed out.
         */
        Map<String, String> map = new HashMap();

        public Builder() {
        }

        public Map<String, String> create() {
            return this.map;
        }

        public StringMapCreator.Builder append(String key, String value) {
            if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, false, 4204, new Class[]{String.class, String.class}, StringMapCreator.Builder.class)) {
                return (StringMapCreator.Builder)PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, false, 4204, new Class[]{String.class, String.class}, StringMapCreator.Builder.class);
            } else {
                // HashMap.put replaces the value of a key already present, so the last append for
                // a key wins.
                this.map.put(key, value);
                return this;
            }
        }
    }
}
