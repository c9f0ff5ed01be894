/*
 * A CleanFile that also holds child files and a link to its parent group. addCleanFile grows the
 * inherited size as files are accepted, and setCheck stores the state and then reports it to the
 * parent. toJson and parse carry the children under clean_files, and the Parcel constructor reads
 * back what writeToParcel wrote. Neither form holds the parent, so a rebuilt folder has none until
 * setParent is called.
 */
package com.ss.android.download.api.clean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A node of the clean tree that holds files; its size is the sum of the files it accepted. Checking
 * it tells its parent group, which counts as checked once all its children are.
 */
public class CleanFolder extends CleanFile implements Parcelable {
    private BaseCleanGroup parent;
    private List<CleanFile> cleanFiles = new ArrayList<CleanFile>();

    public CleanFolder() {
    }

    public BaseCleanGroup getParent() {
        return parent;
    }

    public void setParent(BaseCleanGroup parent) {
        this.parent = parent;
    }

    public List<CleanFile> getCleanFiles() {
        return cleanFiles;
    }

    /**
     * Adds the file and its size; returns false for null or a file already held.
     */
    public boolean addCleanFile(CleanFile file) {
        // Duplicates are judged by the list's contains, that is by CleanFile.equals, so adding the
        // same file again leaves both the list and size unchanged.
        if (file == null || cleanFiles.contains(file)) {
            return false;
        }
        cleanFiles.add(file);
        size += file.getSize();
        return true;
    }

    @Override
    public void setCheck(boolean check) {
        // Passing true means a check made on this folder itself always reaches the parent group.
        setCheckRecursive(check, true);
    }

    /**
     * Sets this node's check state; childChecked tells the parent group to recount its own.
     */
    void setCheckRecursive(boolean checked, boolean childChecked) {
        this.checked = checked;
        // With childChecked false, or with no parent set, only this node changes and no group is
        // recounted.
        if (childChecked && parent != null) {
            parent.updateCheckState(checked);
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();
        JSONArray files = new JSONArray();
        for (CleanFile file : cleanFiles) {
            files.put(file.toJson());
        }
        try {
            jsonObject.putOpt("clean_files", files);
        } catch (JSONException e) {

        }
        return jsonObject;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        super.parse(jsonObject);
        // A new list, so parsing replaces the children instead of appending to them; items go in
        // directly, not through addCleanFile, so their sizes are not added and duplicates are
        // kept.
        cleanFiles = new ArrayList<CleanFile>();
        JSONArray files = jsonObject.optJSONArray("clean_files");
        if (files != null) {
            for (int i = 0; i < files.length(); ++i) {
                JSONObject item = files.optJSONObject(i);
                if (item != null) {
                    // Every item comes back as a plain CleanFile, whatever type it had when
                    // written.
                    CleanFile file = new CleanFile();
                    file.parse(item);
                    cleanFiles.add(file);
                }
            }
        }
    }

    CleanFolder(Parcel in) {
        super(in);
        // Must mirror writeToParcel: the superclass fields first, then the count, then each file
        // in list order.
        int count = in.readInt();
        for (int i = 0; i < count; ++i) {
            cleanFiles.add(CleanFile.CREATOR.createFromParcel(in));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(cleanFiles.size());
        for (CleanFile file : cleanFiles) {
            file.writeToParcel(dest, flags);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CleanFolder> CREATOR = new Creator<CleanFolder>() {
        @Override
        public CleanFolder[] newArray(int size) {
            return new CleanFolder[size];
        }

        @Override
        public CleanFolder createFromParcel(Parcel in) {
            return new CleanFolder(in);
        }
    };
}
