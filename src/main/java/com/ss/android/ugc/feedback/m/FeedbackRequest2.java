package com.ss.android.ugc.feedback.m;

import java.util.List;

/**
 * A load of the user's feedback conversation. mType says which: 5 reads what the device keeps,
 * 1 fetches the latest from the server, 2 fetches the items newer than minId. data holds the
 * items once loaded; mReqId tells the asker its own answer.
 */
public class FeedbackRequest2 {
    public static final int TYPE_NETWORK = 1;
    public static final int TYPE_SYNC = 2;
    public static final int TYPE_LOCAL = 5;

    public final String mAppKey;
    public final long mMaxId;
    public final long mMinId;
    public final int mCount;
    public final long mReqId;
    public final int mType;
    public List<FeedbackItem> data;
    public int mError;

    public FeedbackRequest2(String appKey, long maxId, long minId, int count, long reqId, int type) {
        this.mAppKey = appKey;
        this.mMaxId = maxId;
        this.mMinId = minId;
        this.mCount = count;
        this.mReqId = reqId;
        this.mType = type;
    }
}
