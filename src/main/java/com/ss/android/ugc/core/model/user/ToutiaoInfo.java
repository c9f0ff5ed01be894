/*
 * Holds a set of profile values parsed by Gson: a description, a verified flag with its reason
 * text, an int type, a schema URL, a live room id and a count under luckymoney_num. Besides
 * getters and setters it defines value equality over all seven fields, with a hashCode built from
 * the same fields. Both equals and hashCode first defer to a PatchProxy patch when one is
 * reported.
 */
package com.ss.android.ugc.core.model.user;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ToutiaoInfo {

    /**
     * Static hook consulted by the PatchProxy checks in equals and hashCode.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("description")
    private String description;

    @SerializedName("tt_verified")
    private boolean ttVerified;

    @SerializedName("type")
    private int type;

    @SerializedName("schema_url")
    private String schemaUrl;

    @SerializedName("tt_verified_reason")
    private String ttVerifiedReason;

    /**
     * Gson leaves 0 here when live_room_id is missing from the JSON; the other numeric fields
     * default the same way, and ttVerified defaults to false.
     */
    @SerializedName("live_room_id")
    private long liveRoomId;


    @SerializedName("luckymoney_num")
    private long luckyMoneyNum;


    public long getLuckyMoneyNum() {
        return luckyMoneyNum;
    }

    public String getDescription() {
        return description;
    }

    public String getSchemaUrl() {
        return schemaUrl;
    }

    public String getTtVerifiedReason() {
        return ttVerifiedReason;
    }

    public boolean isTtVerified() {
        return ttVerified;
    }

    public int getType() {
        return type;
    }

    public long getLiveRoomId() {
        return liveRoomId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLuckyMoneyNum(long luckyMoneyNum) {
        this.luckyMoneyNum = luckyMoneyNum;
    }

    public void setLiveRoomId(long liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public void setSchemaUrl(String schemaUrl) {
        this.schemaUrl = schemaUrl;
    }

    public void setTtVerified(boolean ttVerified) {
        this.ttVerified = ttVerified;
    }

    public void setTtVerifiedReason(String ttVerifiedReason) {
        this.ttVerifiedReason = ttVerifiedReason;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 3122, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 3122, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        } else if (this == obj) {
            return true;
        } else {
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ToutiaoInfo that = (ToutiaoInfo) obj;
            // Primitives are compared first with ==, then the strings null-safely;
            // ttVerifiedReason is checked last below, where two nulls count as equal.
            if (this.type == that.type && this.ttVerified == that.ttVerified && this.liveRoomId == that.liveRoomId && this.luckyMoneyNum == that.luckyMoneyNum && (this.description != null ? this.description.equals(that.description) : that.description == null) && (this.schemaUrl != null ? this.schemaUrl.equals(that.schemaUrl) : that.schemaUrl == null)) {
                if (this.ttVerifiedReason != null) {
                    return this.ttVerifiedReason.equals(that.ttVerifiedReason);
                }
                return that.ttVerifiedReason == null;
            }
            return false;
        }
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3123, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3123, new Class[0], Integer.TYPE)).intValue();
        }
        // Fields are combined in the order type, description, schemaUrl, ttVerified (as 1 or 0),
        // ttVerifiedReason, liveRoomId, luckyMoneyNum, with a multiply by 31 between each; null
        // strings add 0, and longs are folded by XORing their two 32-bit halves.
        int result = this.type * 31;
        result = ((this.description != null ? this.description.hashCode() : 0) + result) * 31;
        result = ((this.schemaUrl != null ? this.schemaUrl.hashCode() : 0) + result) * 31;
        // An instance with every field at its default hashes to 0, since each added term is 0.
        return ((((this.ttVerified ? 1 : 0) + result) * 31 + (this.ttVerifiedReason != null ? this.ttVerifiedReason.hashCode() : 0))
                * 31 + (int) (this.liveRoomId ^ (this.liveRoomId >>> 32))) * 31 + (int) (this.luckyMoneyNum ^ (this.luckyMoneyNum >>> 32));
    }
}
