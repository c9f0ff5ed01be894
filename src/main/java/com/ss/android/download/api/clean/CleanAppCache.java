/*
 * A group holding one app's cache entries, tagged with a package name. toJson, parse and the
 * Parcel pair add the package name after the inherited group data. The display name and icon are
 * looked up from the installed app by package name at each call, with the stored name as a
 * fallback.
 */
package com.ss.android.download.api.clean;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ss.android.download.api.util.AppInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CleanAppCache extends BaseCleanGroup implements Parcelable {
    /**
     * Written under "package_name" in JSON and last in the Parcel.
     */
    private String packageName;

    public String getPackageName() {
        return packageName;
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();
        try {
            jsonObject.putOpt("package_name", packageName);
        } catch (JSONException e) {

        }
        return jsonObject;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Drawable getIcon(@Nullable Context context) {
        // The icon is looked up on every call instead of being stored, so nothing about it is
        // parcelled.
        return AppInfoUtils.getIconByPackageName(context, packageName);
    }

    @Override
    public String getClassifyType() {
        return "clean_app_cache";
    }

    /**
     * The inherited fields and children are written first, then the package name; the Parcel
     * constructor reads in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(packageName);
    }

    public CleanAppCache() {

    }

    CleanAppCache(Parcel in) {
        super(in);
        packageName = in.readString();
    }

    public static final Creator<CleanAppCache> CREATOR = new Creator<CleanAppCache>() {
        @Override
        public CleanAppCache[] newArray(int size) {
            return new CleanAppCache[size];
        }

        @Override
        public CleanAppCache createFromParcel(Parcel in) {
            return new CleanAppCache(in);
        }
    };

    public String getName(@Nullable Context context) {
        String name = AppInfoUtils.getNameByPackageName(context, packageName);
        // The stored name is used when the lookup gives an empty or null name.
        if (TextUtils.isEmpty(name)) {
            name = super.getName();
        }
        return name;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        // Read after the group data, under the same key that toJson writes.
        packageName = jsonObject.optString("package_name");
    }
}
