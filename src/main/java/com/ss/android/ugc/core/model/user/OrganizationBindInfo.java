/*
 * Holds the organization a user is bound to, as an id and a name mapped from JSON by the Gson
 * names on the fields. from makes a detached copy by writing the object to JSON with Gson and
 * reading it back. On any exception it falls back to initWith, which copies both fields directly.
 * equals and hashCode cover the id and the name, and each of them and from first defers to a
 * PatchProxy patch when one is reported.
 */
package com.ss.android.ugc.core.model.user;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OrganizationBindInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("bind_organization_id")
    private long bindOrganizationId;
    @SerializedName("organization_name")
    private String bindOrganizationName;

    public long getBindOrganizationId() {
        return bindOrganizationId;
    }

    public String getBindOrganizationName() {
        return bindOrganizationName;
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3114, new Class[0], Integer.TYPE))
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3114, new Class[0], Integer.TYPE)).intValue();
        // Folds the 64-bit id into an int by XOR of its high and low halves, then adds the name
        // hash, counting null as 0. Example: id 2^32 with no name gives (2^32 ^ 1) cast to int =
        // 1, then 31*1 + 0 = 31.
        return 31 * ((int) (this.bindOrganizationId ^ (this.bindOrganizationId >>> 32))) + (this.bindOrganizationName != null ? this.bindOrganizationName.hashCode() : 0);
    }

    public void setBindOrganizationId(long bindOrganizationId) {
        this.bindOrganizationId = bindOrganizationId;
    }

    public void setBindOrganizationName(String bindOrganizationName) {
        this.bindOrganizationName = bindOrganizationName;
    }

    /**
     * Reads the source's private fields directly, so the source must be non-null. Both values are
     * a primitive and an immutable String, so the copy does not change when the source's setters
     * are called later.
     */
    private void initWith(@NonNull OrganizationBindInfo organizationBindInfo) {
        this.bindOrganizationId = organizationBindInfo.bindOrganizationId;
        this.bindOrganizationName = organizationBindInfo.bindOrganizationName;
    }

    public static OrganizationBindInfo from(@Nullable OrganizationBindInfo o) {
        if (PatchProxy.isSupport(new Object[]{o}, null, changeQuickRedirect, true, 3112, new Class[]{OrganizationBindInfo.class}, OrganizationBindInfo.class))
            return (OrganizationBindInfo) PatchProxy.accessDispatch(new Object[]{o}, null, changeQuickRedirect, true, 3112, new Class[]{OrganizationBindInfo.class}, OrganizationBindInfo.class);
        // Null input yields null rather than an empty instance.
        if (o == null) {
            return null;
        }
        try {
            // Builds a new Gson on each call. Both directions use the same @SerializedName keys,
            // so the id and name survive the round trip unchanged.
            Gson gson = new Gson();
            return gson.fromJson(gson.toJson(o), OrganizationBindInfo.class);
        } catch (Exception e) {
            OrganizationBindInfo copy = new OrganizationBindInfo();
            copy.initWith(o);
            return copy;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 3113, new Class[]{Object.class}, Boolean.TYPE))
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 3113, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        if (this == o) {
            return true;
        }
        // Requires an exact class match before comparing the id and the null-safe name.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OrganizationBindInfo that = (OrganizationBindInfo) o;
        return this.bindOrganizationId == that.bindOrganizationId && (this.bindOrganizationName != null ? this.bindOrganizationName.equals(that.bindOrganizationName) : that.bindOrganizationName == null);
    }
}
