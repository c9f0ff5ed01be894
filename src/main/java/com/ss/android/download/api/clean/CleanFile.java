/*
 * One scanned file or folder in the cleanup lists, adding a parent folder path, folder name,
 * empty-folder flag and classify type string to the base record. Each format appends these four
 * after the base fields: toJson and parse use matching keys, and writeToParcel and the Parcel
 * constructor use the same order.
 */
package com.ss.android.download.api.clean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class CleanFile extends BaseCleanItem implements Parcelable {
    /**
     * Starts as "clean_file" but is overwritten by parse and by the Parcel constructor with the
     * stored value; toJson writes getClassifyType() rather than this field, so an overriding
     * subclass puts its own value in the JSON.
     */
    private String classifyType = "clean_file";
    private String parentFolderPath;
    private String folderName;
    private boolean isEmptyFolder;

    public String getClassifyType() {
        return classifyType;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getParentFolderPath() {
        return parentFolderPath;
    }

    public boolean isEmptyFolder() {
        return isEmptyFolder;
    }

    public CleanFile() {
    }

    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();
        try {
            jsonObject.putOpt("parent_folder_path", parentFolderPath);
            jsonObject.putOpt("folder_name", folderName);
            jsonObject.putOpt("is_empty_folder", isEmptyFolder);
            // BaseCleanGroup.parse reads this key to choose which class to build for each child.
            jsonObject.putOpt("classify_type", getClassifyType());
        } catch (JSONException e) {

        }
        return jsonObject;
    }

    public void setEmptyFolder(boolean emptyFolder) {
        isEmptyFolder = emptyFolder;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setParentFolderPath(String parentFolderPath) {
        this.parentFolderPath = parentFolderPath;
    }

    /**
     * Reads the base fields first, then this class's fields, in the order writeToParcel writes them.
     */
    CleanFile(Parcel in) {
        super(in);
        parentFolderPath = in.readString();
        folderName = in.readString();
        isEmptyFolder = in.readInt() == 1;
        classifyType = in.readString();
    }

    public static final Creator<CleanFile> CREATOR = new Creator<CleanFile>() {
        @Override
        public CleanFile[] newArray(int size) {
            return new CleanFile[size];
        }

        @Override
        public CleanFile createFromParcel(Parcel in) {
            return new CleanFile(in);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        parentFolderPath = jsonObject.optString("parent_folder_path");
        folderName = jsonObject.optString("folder_name");
        isEmptyFolder = jsonObject.optBoolean("is_empty_folder");
        // A missing key replaces the "clean_file" default with the optString fallback.
        classifyType = jsonObject.optString("classify_type");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(parentFolderPath);
        dest.writeString(folderName);
        // Stored as 1 or 0, matching the comparison with 1 in the Parcel constructor.
        dest.writeInt(isEmptyFolder ? 1 : 0);
        dest.writeString(classifyType);
    }
}
