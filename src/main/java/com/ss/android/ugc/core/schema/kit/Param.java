/*
 * Multi-valued parameter bag: put appends a value to a per-key list, so one key can hold several
 * values, and typed getters read from those lists. Single-value getters use only the first value
 * stored under a key. They return null or the given default when that value is missing, has the
 * wrong type or does not parse. The list getters build a new list on each call. putAll feeds
 * string maps in through put.
 */
package com.ss.android.ugc.core.schema.kit;

import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Param {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Nothing removes keys, so any key that was put maps to a list with at least one element;
     * ArrayMap starts with room for 4 keys and grows past that.
     */
    private Map<String, List<Object>> groupParam = new ArrayMap(4);

    public Param() {
    }

    /**
     * Defaults to false when the key is missing.
     */
    public boolean getBoolean(@NonNull String key) {
        return PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 3723, new Class[]{String.class}, Boolean.TYPE)?((Boolean)PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 3723, new Class[]{String.class}, Boolean.TYPE)).booleanValue():this.getBoolean(key, false);
    }

    /**
     * Defaults to 0 when the key is missing, empty or not parseable.
     */
    public int getInt(@NonNull String key) {
        return PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 3718, new Class[]{String.class}, Integer.TYPE)?((Integer)PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 3718, new Class[]{String.class}, Integer.TYPE)).intValue():this.getInt(key, 0);
    }

    /**
     * Defaults to 0 when the key is missing or not parseable.
     */
    public long getLong(@NonNull String key) {
        return PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 3720, new Class[]{String.class}, Long.TYPE)?((Long)PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 3720, new Class[]{String.class}, Long.TYPE)).longValue():this.getLong(key, 0L);
    }

    @NonNull
    public ArrayList<Long> getLongList(@NonNull String key) {
        if(PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 3724, new Class[]{String.class}, ArrayList.class)) {
            return (ArrayList)PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 3724, new Class[]{String.class}, ArrayList.class);
        } else {
            List<String> list = this.getStringList(key);
            ArrayList<Long> result = new ArrayList(list.size());
            Iterator iterator = list.iterator();

            while(iterator.hasNext()) {
                String id = (String)iterator.next();
                result.add(Long.valueOf(parse(id, 10, 0L)));
            }

            return result;
        }
    }

    @Nullable
    public Parcelable getParcel(@NonNull String key) {
        if(PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 3716, new Class[]{String.class}, Parcelable.class)) {
            return (Parcelable)PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 3716, new Class[]{String.class}, Parcelable.class);
        } else {
            List list = (List)this.groupParam.get(key);
            if(Lists.isEmpty(list)) {
                return null;
            }
            try {
                return (Parcelable) list.get(0);
            } catch (Exception e) {
                return null;
            }
        }
    }

    @Nullable
    public String getString(@NonNull String key) {
        if(PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 3715, new Class[]{String.class}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 3715, new Class[]{String.class}, String.class);
        } else {
            List list = (List)this.groupParam.get(key);
            if(Lists.isEmpty(list)) {
                return null;
            }
            try {
                // A first value that is not a String, such as a Parcelable put under the same key,
                // yields null instead of an exception; a stored null is returned as null.
                return (String) list.get(0);
            } catch (Exception e) {
                return null;
            }
        }
    }

    @NonNull
    public ArrayList<String> getStringList(@NonNull String key) {
        if(PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 3717, new Class[]{String.class}, ArrayList.class)) {
            return (ArrayList)PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 3717, new Class[]{String.class}, ArrayList.class);
        } else {
            ArrayList list = new ArrayList();
            if(this.groupParam.containsKey(key)) {
                try {
                    Iterator iterator = ((List)this.groupParam.get(key)).iterator();

                    while(iterator.hasNext()) {
                        // A value that is not a String makes this cast throw, and the catch below
                        // ends the loop with only the strings read before it, so values "a", 7,
                        // "b" give ["a"].
                        String value = (String)iterator.next();
                        list.add(value);
                    }
                } catch (Exception e) {
                }
            }

            return list;
        }
    }

    /**
     * Appends rather than replaces: calling putAll twice with the same key leaves two values, and
     * the single-value getters keep returning the first one.
     */
    public void putAll(@NonNull Map<String, String> map) {
        if(PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, 3713, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, 3713, new Class[]{Map.class}, Void.TYPE);
        } else {
            Iterator iterator = map.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String, String> item = (Map.Entry)iterator.next();
                this.put(item.getKey(), item.getValue());
            }

        }
    }

    public boolean getBoolean(@NonNull String key, boolean defValue) {
        if(PatchProxy.isSupport(new Object[]{key, Byte.valueOf(defValue?(byte)1:0)}, this, changeQuickRedirect, false, 3722, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[]{key, Byte.valueOf(defValue?(byte)1:0)}, this, changeQuickRedirect, false, 3722, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        } else {
            // Boolean.parseBoolean does not throw: any text other than "true", in any letter case,
            // gives false, so "yes" yields false and defValue applies only when no String is
            // stored.
            String value = this.getString(key);
            if(value != null) {
                try {
                    return Boolean.parseBoolean(value);
                } catch (Exception e) {
                }
            }

            return defValue;
        }
    }

    public int getInt(@NonNull String key, int defValue) {
        if(PatchProxy.isSupport(new Object[]{key, Integer.valueOf(defValue)}, this, changeQuickRedirect, false, 3719, new Class[]{String.class, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer)PatchProxy.accessDispatch(new Object[]{key, Integer.valueOf(defValue)}, this, changeQuickRedirect, false, 3719, new Class[]{String.class, Integer.TYPE}, Integer.TYPE)).intValue();
        } else {
            String value = this.getString(key);
            // Null or empty text skips parsing. Text such as "12a", or a number beyond int range,
            // makes parseInt throw, and the method falls back to defValue.
            if(!TextUtils.isEmpty(value)) {
                try {
                    return Integer.parseInt(value);
                } catch (Exception e) {
                }
            }

            return defValue;
        }
    }

    public long getLong(@NonNull String key, long defValue) {
        // Unlike getInt, this passes null or empty text straight to parse, whose catch turns the
        // NumberFormatException into defValue.
        return PatchProxy.isSupport(new Object[]{key, Long.valueOf(defValue)}, this, changeQuickRedirect, false, 3721, new Class[]{String.class, Long.TYPE}, Long.TYPE)?((Long)PatchProxy.accessDispatch(new Object[]{key, Long.valueOf(defValue)}, this, changeQuickRedirect, false, 3721, new Class[]{String.class, Long.TYPE}, Long.TYPE)).longValue():parse(this.getString(key), 10, defValue);
    }

    /**
     * Null values are stored as elements too, so a key put only with null reads back as null from
     * getString and as a list holding null from getStringList.
     */
    public void put(@NonNull String key, @Nullable Object value) {
        if(!PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, false, 3714, new Class[]{String.class, Object.class}, Void.TYPE)) {
            List<Object> list = (List)this.groupParam.get(key);
            if(list == null) {
                list = new ArrayList(1);
                this.groupParam.put(key, list);
            }

            ((List)list).add(value);
        } else {
            PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, false, 3714, new Class[]{String.class, Object.class}, Void.TYPE);
        }
    }

    /**
     * Catches every Exception, which covers null, empty, non-numeric and out-of-range input. Every
     * caller in this class passes radix 10.
     */
    private static long parse(String s, int radix, long defaultValue) {
        if(PatchProxy.isSupport(new Object[]{s, Integer.valueOf(radix), Long.valueOf(defaultValue)}, (Object)null, changeQuickRedirect, true, 3725, new Class[]{String.class, Integer.TYPE, Long.TYPE}, Long.TYPE)) {
            return ((Long)PatchProxy.accessDispatch(new Object[]{s, Integer.valueOf(radix), Long.valueOf(defaultValue)}, (Object)null, changeQuickRedirect, true, 3725, new Class[]{String.class, Integer.TYPE, Long.TYPE}, Long.TYPE)).longValue();
        } else {
            try {
                return Long.parseLong(s, radix);
            } catch (Exception e) {
                return defaultValue;
            }
        }
    }
}
