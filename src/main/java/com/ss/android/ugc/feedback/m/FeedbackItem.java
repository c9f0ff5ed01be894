/*
 * Holds one feedback reply record (id, app key, uuid, content, publish date and an int type) and
 * carries it across Android Parcels. writeToParcel writes the six fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order, so the two must
 * change together. Both Parcel methods first ask Robust's PatchProxy whether a hot patch covers
 * them and, if so, hand the call to the patch instead.
 */
package com.ss.android.ugc.feedback.m;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 类FeedbackItem.java的实现描述：逐条回复信息
 */
public class FeedbackItem implements Parcelable {
    
    /**
     * Robust hook handed to PatchProxy in writeToParcel to decide whether the patched or the local
     * body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String appkey;
    private String content;
    private String id;
    private String pubdate;
    private int type;
    private String uuid;
    
    public FeedbackItem () {
    
    }
    
    /**
     * Reads the fields in exactly the order writeToParcel writes them. A reordered read would
     * quietly put, for example, the uuid string into appkey, and type must stay last because it is
     * the only int.
     */
    public FeedbackItem (Parcel parcel) {
        this.id = parcel.readString();
        this.appkey = parcel.readString();
        this.uuid = parcel.readString();
        this.content = parcel.readString();
        this.pubdate = parcel.readString();
        this.type = parcel.readInt();
    }
    
    public static final Parcelable.Creator<FeedbackItem> CREATOR = new Parcelable.Creator<FeedbackItem>() {
        // CREATOR's own hook for createFromParcel, separate from the outer class field.
        public static ChangeQuickRedirect changeQuickRedirect;
        
        @Override
        public FeedbackItem[] newArray (int size) {
            return new FeedbackItem[size];
        }
        
        @Override
        public FeedbackItem createFromParcel (Parcel parcel) {
            // When a patch takes this method, its result is returned and no FeedbackItem is built
            // here.
            if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, false, 4759, new Class[]{
                    Parcel.class}, FeedbackItem.class)) {
                return (FeedbackItem) PatchProxy.accessDispatch(new Object[]{
                        parcel}, this, changeQuickRedirect, false, 4759, new Class[]{Parcel.class}, FeedbackItem.class);
            }
            return new FeedbackItem(parcel);
        }
    };
    
    @Override
    public int describeContents () {
        // None of the fields hold file descriptors, so no special content flags are reported.
        return 0;
    }
    
    public String getAppkey () {
        return appkey;
    }
    
    public String getContent () {
        return content;
    }
    
    public String getId () {
        return id;
    }
    
    public String getPubdate () {
        return pubdate;
    }
    
    public int getType () {
        return type;
    }
    
    public String getUuid () {
        return uuid;
    }
    
    public void setAppkey (String appkey) {
        this.appkey = appkey;
    }
    
    public void setContent (String content) {
        this.content = content;
    }
    
    public void setId (String id) {
        this.id = id;
    }
    
    public void setPubdate (String pubdate) {
        this.pubdate = pubdate;
    }
    
    public void setType (int type) {
        this.type = type;
    }
    
    public void setUuid (String uuid) {
        this.uuid = uuid;
    }
    
    @Override
    public void writeToParcel (Parcel parcel, int flags) {
        if (PatchProxy.isSupport(new Object[]{
                parcel, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 4758, new Class[]{
                Parcel.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{
                    parcel, Integer.valueOf(flags)
            }, this, changeQuickRedirect, false, 4758, new Class[]{
                    Parcel.class, int.class
            }, Void.TYPE);
            // The patch already wrote the parcel, so falling through would write the fields a
            // second time and shift every later read.
            return;
        }
        parcel.writeString(this.id);
        parcel.writeString(this.appkey);
        parcel.writeString(this.uuid);
        parcel.writeString(this.content);
        parcel.writeString(this.pubdate);
        parcel.writeInt(this.type);
    }
}
