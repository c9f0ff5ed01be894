/*
 * Base record of one cleanup entry: path, byte size, display name and checked flag, plus an icon
 * held only in memory. toJson and parse mirror each other on four keys, and writeToParcel and the
 * Parcel constructor mirror each other field by field; subclasses extend both by calling these
 * first and appending their own fields.
 */
package com.ss.android.download.api.clean;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseCleanItem implements Parcelable {

    protected String absolutePath;
    protected long size;
    private String name;
    /**
     * Package-visible so the group classes can write it directly while recomputing check state,
     * without calling setCheck.
     */
    boolean checked;
    /**
     * Not written to JSON or Parcel, so a rebuilt item has no icon until setDrawable is called.
     */
    private Drawable icon;

    public Drawable getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public long getSize() {
        return size;
    }

    public boolean isCheck() {
        return checked;
    }

    public String getSizeStr() {
        return formatSize(size);
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("absolute_path", absolutePath);
            jsonObject.putOpt("size", size);
            jsonObject.putOpt("name", name);
            jsonObject.putOpt("is_check", checked);
        } catch (JSONException e) {

        }
        return jsonObject;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public void setCheck(boolean check) {
        checked = check;
    }

    public void setDrawable(Drawable icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public BaseCleanItem() {

    }

    BaseCleanItem(Parcel in) {
        absolutePath = in.readString();
        size = in.readLong();
        name = in.readString();
        // The flag travels as an int: 1 means checked and any other value unchecked.
        int isCheck = in.readInt();
        checked = isCheck == 1;
    }

    public static final Creator<BaseCleanItem> CREATOR = new Creator<BaseCleanItem>() {
        @Override
        public BaseCleanItem[] newArray(int size) {
            return new BaseCleanItem[size];
        }

        @Override
        public BaseCleanItem createFromParcel(Parcel in) {
            return new BaseCleanItem(in);
        }
    };

    public void parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Missing keys give the opt method defaults instead of throwing.
        absolutePath = jsonObject.optString("absolute_path");
        size = jsonObject.optLong("size");
        name = jsonObject.optString("name");
        checked = jsonObject.optBoolean("is_check");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private String formatSize(long size) {
        // Units are binary, 1024 bytes per KB. Example: 1536 gives 1.50KB, 5242880 gives 5.00MB,
        // and 512 gives 512B with no decimals.
        DecimalFormat df = new DecimalFormat("0.00");

        if (size >= 1024 * 1024 * 1024) {
            // The float cast keeps the fraction that integer division would drop.
            return df.format((float) size / (1024 * 1024 * 1024)) + "GB";
        } else if (size >= 1024 * 1024) {
            return df.format((float) size / (1024 * 1024)) + "MB";
        } else if (size >= 1024) {
            return df.format((float) size / 1024) + "KB";
        }
        return size + "B";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(absolutePath);
        dest.writeLong(size);
        dest.writeString(name);
        dest.writeInt(checked ? 1 : 0);
    }
}
