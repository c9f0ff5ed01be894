/*
 * A top-level cleanup category. An int type code picks a fixed display name, and besides the
 * inherited children it keeps a map of per-app cache groups keyed by string. toJson stores that
 * map as a JSON object under "app_cache_list" and parse rebuilds one CleanAppCache per key. The
 * Parcel pair writes and reads, after the group data, the type, then the entry count, then each
 * key followed by its parcelled group.
 */
package com.ss.android.download.api.clean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CleanType extends BaseCleanGroup implements Parcelable  {

    private int type;
    /**
     * Kept apart from the inherited children: setCheckRecursive and updateCheckState walk only
     * cleanFolders, and parse sets no parent on these entries.
     */
    private Map<String, CleanAppCache> appCacheItems = new HashMap<String, CleanAppCache>();

    public Map<String, CleanAppCache> getAppCacheItems() {
        return appCacheItems;
    }

    public int getType() {
        return type;
    }

    public CleanType() {

    }

    @Override
    public String getName() {
        // Codes -1 to -5 map to fixed labels; any other code, including the default 0, gives an
        // empty name, and the inherited stored name is not used.
        String defaultName = "";
        switch (getType()) {
            case -1:
                defaultName = "无用的安装包";
                break;
            case -2:
                defaultName = "广告垃圾";
                break;
            case -3:
                defaultName = "应用缓存垃圾";
                break;
            case -4:
                defaultName = "卸载残留垃圾";
                break;
            case -5:
                defaultName = "系统盘垃圾";
                break;
        }
        return defaultName;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();
        try {
            jsonObject.putOpt("type", type);
            JSONObject cacheList = new JSONObject();
            for (Map.Entry<String, CleanAppCache> item : appCacheItems.entrySet()) {
                // A failure on one entry, such as a null value, is swallowed so the remaining
                // entries are still written.
                try {
                    cacheList.putOpt(item.getKey(), item.getValue().toJson());
                } catch (Exception e) {

                }
            }
            jsonObject.putOpt("app_cache_list", cacheList);
        } catch (JSONException e) {

        }
        return jsonObject;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(type);
        // The count goes before the entries, and the Parcel constructor reads exactly that many
        // key and group pairs back.
        dest.writeInt(appCacheItems.size());
        for (Map.Entry<String, CleanAppCache> entry : appCacheItems.entrySet()) {
            try {
                String key = entry.getKey();
                CleanAppCache appCache = entry.getValue();
                dest.writeString(key);
                dest.writeParcelable(appCache, 0);
            } catch (Exception e) {

            }
        }
    }

    CleanType(Parcel in) {
        // Reads follow the write order exactly: inherited data, type, count, then each key and its
        // group.
        super(in);
        type = in.readInt();
        int count = in.readInt();
        for (int i = 0; i < count; ++i) {
            String key = in.readString();
            CleanAppCache cleanAppCache = in.readParcelable(CleanAppCache.class.getClassLoader());
            appCacheItems.put(key, cleanAppCache);
        }
    }

    public static final Creator<CleanType> CREATOR = new Creator<CleanType>() {
        @Override
        public CleanType[] newArray(int size) {
            return new CleanType[size];
        }

        @Override
        public CleanType createFromParcel(Parcel in) {
            return new CleanType(in);
        }
    };

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        type = jsonObject.optInt("type");
        JSONObject cacheList = jsonObject.optJSONObject("app_cache_list");
        // An absent or empty "app_cache_list" leaves the map unchanged.
        if (cacheList != null && cacheList.length() > 0) {

            Iterator<String> keys = cacheList.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject value = cacheList.optJSONObject(key);
                CleanAppCache item = new CleanAppCache();
                item.parse(value);
                appCacheItems.put(key, item);
            }
        }
    }
}
