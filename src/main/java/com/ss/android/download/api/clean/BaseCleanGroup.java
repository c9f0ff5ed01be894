/*
 * A node of the cleanup tree that holds child entries and writes and rebuilds them through JSON
 * and Parcel, after its own inherited fields. parse picks each child's class from its
 * "classify_type" value and links the child back to this group as its parent, and the Parcel
 * constructor links children the same way. Checking cascades both ways: setCheckRecursive pushes a
 * state down to every child, and updateCheckState recomputes this group from its children and
 * climbs to the parent when the request changes its state.
 */
package com.ss.android.download.api.clean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseCleanGroup extends CleanFolder implements Parcelable {
    /**
     * Package-visible so subclasses such as CleanApkType add children directly; writeToParcel
     * still replaces a null list before writing.
     */
    List<CleanFolder> cleanFolders = new ArrayList<CleanFolder>();

    public List<CleanFolder> getCleanFolders() {
        return cleanFolders;
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = super.toJson();
        JSONArray jsonArray = new JSONArray();
        for (CleanFolder cleanFolder : cleanFolders) {
            jsonArray.put(cleanFolder.toJson());
        }
        try {
            // Children are nested as their full JSON objects under "clean_folders", the key parse
            // reads back.
            jsonObject.putOpt("clean_folders", jsonArray);
        } catch (JSONException e) {

        }
        return jsonObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        if (cleanFolders == null) {
            cleanFolders = new ArrayList<CleanFolder>();
        }
        // The count goes before the children so the Parcel constructor knows how many to read, and
        // the order must match its reads.
        dest.writeInt(cleanFolders.size());
        for (CleanFolder cleanFolder : cleanFolders) {
            dest.writeParcelable(cleanFolder, 0);
        }
    }

    BaseCleanGroup(Parcel in) {
        super(in);
        int count = in.readInt();
        for (int i = 0; i < count; ++i) {
            // Children read back here get their parent link, like children built by parse, so check
            // changes climb from them.
            CleanFolder cleanFolder = in.readParcelable(CleanFolder.class.getClassLoader());
            if (cleanFolder != null) {
                cleanFolder.setParent(this);
            }
            cleanFolders.add(cleanFolder);
        }
    }

    public BaseCleanGroup() {

    }

    public static final Creator<BaseCleanGroup> CREATOR = new Creator<BaseCleanGroup>() {
        @Override
        public BaseCleanGroup[] newArray(int size) {
            return new BaseCleanGroup[size];
        }

        @Override
        public BaseCleanGroup createFromParcel(Parcel in) {
            return new BaseCleanGroup(in);
        }
    };

    // The group counts as checked only when every child is checked; changes propagate to the parent.
    void updateCheckState(boolean checked) {
        // recur compares the requested state with the old one, not the result. Example: the group
        // is unchecked with child A checked and child B unchecked; a call with true sets recur,
        // the loop stops at B and leaves checked false, and the parent is still asked to update
        // with false.
        boolean recur = false;
        if (checked != this.checked) {
            recur = true;
        }

        if (checked) {
            this.checked = true;
            for (CleanFolder cleanFolder : cleanFolders) {
                boolean checkState = cleanFolder.isCheck();
                if (!checkState) {
                    this.checked = false;
                    break;
                }
            }
        } else {
            this.checked = false;
        }

        // Climbing happens only when the request differed from the old state, so a repeated call
        // stops at this level.
        if (recur && getParent() != null) {
            getParent().updateCheckState(this.checked);
        }
    }

    @Override
    public void parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        super.parse(jsonObject);
        JSONArray jsonArray = jsonObject.optJSONArray("clean_folders");
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); ++i) {
                try {
                    // getJSONObject throws for an element that is not an object; that element is
                    // skipped and the remaining ones still load.
                    JSONObject itemObject = jsonArray.getJSONObject(i);
                    String classifyType = itemObject.optString("classify_type");
                    CleanFolder item = null;
                    // Any other or missing value builds a plain CleanFolder.
                    if ("apk_clean_file".equals(classifyType)) {
                        item = new ApkCleanFile();
                    } else if ("clean_app_cache".equals(classifyType)) {
                        item = new CleanAppCache();
                    } else {
                        item = new CleanFolder();
                    }
                    item.parse(itemObject);
                    // The parent link is what updateCheckState climbs through.
                    item.setParent(this);
                    cleanFolders.add(item);
                } catch (JSONException e) {

                }
            }
        }
    }

    @Override
    void setCheckRecursive(boolean checked, boolean childChecked) {
        // Each child receives false as its second argument whatever this call got; this node
        // itself is updated last through the inherited method.
        for (CleanFolder cleanFolder : cleanFolders) {
            cleanFolder.setCheckRecursive(checked, false);
        }
        super.setCheckRecursive(checked, childChecked);
    }
}
