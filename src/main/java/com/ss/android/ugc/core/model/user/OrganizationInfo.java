/*
 * Models an organization attached to a user, which Gson fills from the JSON keys name, link,
 * account_status, member_count and sign_up_link. Getters and setters expose the five fields. from
 * makes an independent copy, first through a Gson serialize-and-parse round trip and, if that
 * throws, through a direct field copy. equals and hashCode cover exactly the same five fields, so
 * equal instances hash alike. from, equals and hashCode first ask PatchProxy whether a runtime
 * patch replaces them, and return the patch's result if so.
 */
package com.ss.android.ugc.core.model.user;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OrganizationInfo {

    /**
     * Static patch hook passed to each PatchProxy check below; when PatchProxy reports a patch,
     * the result of accessDispatch is returned and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("name")
    private String organizationName;

    @SerializedName("link")
    private String organizationLink;

    @SerializedName("account_status")
    private long accountStatus;

    @SerializedName("member_count")
    private long memberCount;

    @SerializedName("sign_up_link")
    private String joinOrgLink;

    public String getJoinOrgLink() {
        return joinOrgLink;
    }

    public long getAccountStatus() {
        return accountStatus;
    }

    public String getOrganizationLink() {
        return organizationLink;
    }

    public long getMemberCount() {
        return memberCount;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setAccountStatus(long accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setJoinOrgLink(String joinOrgLink) {
        this.joinOrgLink = joinOrgLink;
    }

    public void setMemberCount(long memberCount) {
        this.memberCount = memberCount;
    }

    public void setOrganizationLink(String organizationLink) {
        this.organizationLink = organizationLink;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    /**
     * Fallback copy used by from; the String fields are immutable, so sharing their references
     * gives the same result as copying them.
     */
    private void initWith(@NonNull OrganizationInfo another) {
        accountStatus = another.accountStatus;
        organizationLink = another.organizationLink;
        organizationName = another.organizationName;
        memberCount = another.memberCount;
        joinOrgLink = another.joinOrgLink;
    }

    /**
     * Returns null for null input. Otherwise the Gson round trip builds a fresh instance from the
     * JSON form, and Gson's default settings skip the static changeQuickRedirect, so only the five
     * mapped fields travel. Any exception in the round trip is caught and the copy is made with
     * initWith instead.
     */
    public static OrganizationInfo from(@Nullable OrganizationInfo another) {
        if (PatchProxy.isSupport(new Object[]{another}, null, changeQuickRedirect, true, 3117, new Class[]{OrganizationInfo.class}, OrganizationInfo.class)) {
            return (OrganizationInfo) PatchProxy.accessDispatch(new Object[]{another}, null, changeQuickRedirect, true, 3117, new Class[]{OrganizationInfo.class}, OrganizationInfo.class);
        }
        // Stays null when another is null, which gives the method its null result.
        OrganizationInfo organizationInfo = null;
        if (another != null) {
            try {
                Gson gson = new Gson();
                organizationInfo = gson.fromJson(gson.toJson(another), OrganizationInfo.class);
            } catch (Exception e) {
                organizationInfo = new OrganizationInfo();
                organizationInfo.initWith(another);
            }
        }
        return organizationInfo;
    }


    @Override
    public boolean equals(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 3118, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 3118, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        } else if (this == o) {
            return true;
        } else {
            // Uses getClass rather than instanceof, so a subclass instance never equals a plain
            // OrganizationInfo.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            OrganizationInfo that = (OrganizationInfo) o;
            // Each string is compared null-safely: two nulls match, and a null never matches a
            // non-null.
            if (this.accountStatus == that.accountStatus && (this.organizationLink != null ? this.organizationLink.equals(that.organizationLink) : that.organizationLink == null) && (this.organizationName != null ? this.organizationName.equals(that.organizationName) : that.organizationName == null) && (this.joinOrgLink != null ? this.joinOrgLink.equals(that.joinOrgLink) : that.joinOrgLink == null)) {
                if (this.memberCount == that.memberCount) {
                    return true;
                }
                return false;
            }
            return false;
        }
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3119, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3119, new Class[0], Integer.TYPE)).intValue();
        }
        // Each long is folded to an int by XORing its high and low 32 bits, as Long.hashCode does,
        // and each step multiplies by 31 before the next field is added.
        int result = ((int) (this.accountStatus ^ (this.accountStatus >>> 32))) * 31;
        result = ((this.organizationLink != null ? this.organizationLink.hashCode() : 0) + result) * 31;
        // Example: accountStatus 1 with every other field null or 0 gives 31, then 961 after
        // organizationLink, then (961*31)*31 = 923521 as the result.
        result = (((this.organizationName != null ? this.organizationName.hashCode() : 0) + result) * 31
                + (int) (this.memberCount ^ (this.memberCount >>> 32))) * 31
                + (this.joinOrgLink != null ? this.joinOrgLink.hashCode() : 0);
        return result;
    }
}
