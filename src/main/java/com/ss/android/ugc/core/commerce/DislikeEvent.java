/*
 * Carries one dislike action: the item id and type, plus optional owner, request, source and log
 * values. Only id and type can change after construction. The other four are fixed by the
 * six-argument constructor and stay 0 or null when the two-argument constructor is used.
 */
package com.ss.android.ugc.core.commerce;

import com.meituan.robust.ChangeQuickRedirect;

public class DislikeEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private, so classes in this package can read or write it without the accessors.
     */
    long id;
    private int type;
    private long ownerId;
    private String requestId;
    private String source;

    private String logPb;

    public long getId() {
        return id;
    }

    public String getLogPb() {
        return logPb;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSource() {
        return source;
    }

    public int getType() {
        return type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public @interface DislikeType {
    }

    public DislikeEvent(long id, @DislikeType int type) {
        this.id = id;
        this.type = type;
    }

    public DislikeEvent(long id, @DislikeType int type, long ownerId, String requestId, String source, String logPb) {
        this.id = id;
        this.type = type;
        this.ownerId = ownerId;
        this.requestId = requestId;
        this.source = source;
        this.logPb = logPb;
    }
}
