/*
 * Concrete user model on top of BaseUser. It adds request id and log string fields and derives
 * yes/no answers and counts from data that BaseUser supplies through getters and fields. The
 * follower count prefers the cluster value and falls back to the stats object. The account checks
 * read the commerce, organization, organization-binding and real-name data and reduce each to a
 * boolean. Nine of the methods first ask PatchProxy whether a runtime patch replaces them. @Keep
 * stops code shrinking from removing or renaming the class.
 */
package com.ss.android.ugc.core.model.user;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.livelite.R;

@Keep
public class User extends BaseUser {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as an empty string, so getRequestId returns "" rather than null until a setter stores
     * something else; logPb below follows the same rule.
     */
    private String requestId = "";
    private String logPb = "";
    private boolean isRefuseSyncPlatformDialog;

    public User() {
    }

    @Override
    public String getLogPb() {
        return this.logPb;
    }

    @Override
    public String getRequestId() {
        return this.requestId;
    }

    @Override
    public boolean isRefuseSyncPlatformDialog() {
        return false;
    }

    /**
     * blockStatus and blockedByStatus are fields inherited from BaseUser; only the value 1 counts
     * as blocked, and any other value returns false.
     */
    @Override
    public boolean isCurrentUserBlockUser() {
        return this.blockStatus == 1;
    }

    @Override
    public boolean isCurrentUserBlockedByUser() {
        return this.blockedByStatus == 1;
    }

    @Override
    public long getFollowerCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3128, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3128, new Class[0], Long.TYPE)).longValue();
        }
        // The cluster count wins whenever it is positive. For example, cluster 0 with a stats
        // follower count of 120 gives 120, cluster 5 gives 5 whatever stats holds, and cluster 0
        // with null stats gives 0.
        long followerCount = (long) getClusterFollowerCount();
        if (followerCount <= 0 && getStats() != null) {
            followerCount = getStats().getFollowerCount();
        }
        return followerCount;
    }

    @Override
    public long getFollowingCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3127, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3127, new Class[0], Long.TYPE)).longValue();
        }
        // Without a stats object the following count is 0.
        return getStats() != null ? getStats().getFollowingCount() : 0;
    }

    @Override
    public boolean isEnterpriseVerifiedAccount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3129, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3129, new Class[0], Boolean.TYPE)).booleanValue();
        }
        EnterpriseAccountInfo enterpriseAccountInfo = getCommerceInfo();
        boolean isCommercialAccount = false;
        if (enterpriseAccountInfo == null) {
            return false;
        }
        // Only enterprise levels 1 and 2 count as verified; any other level, or a null commerce
        // info object, gives false.
        if (enterpriseAccountInfo.getEnterpriseAccountLevel() == 1 || enterpriseAccountInfo.getEnterpriseAccountLevel() == 2) {
            isCommercialAccount = true;
        }
        return isCommercialAccount;
    }

    @Override
    public boolean isOrganizationAccount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3124, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3124, new Class[0], Boolean.TYPE)).booleanValue();
        }
        OrganizationInfo organizationInfo = getOrganizationInfo();
        boolean isOrganizationAccount = false;
        if (organizationInfo == null) {
            return false;
        }
        // Only account status 1 marks an organization account; this is the accountStatus value
        // parsed into OrganizationInfo.
        if (organizationInfo.getAccountStatus() == 1) {
            isOrganizationAccount = true;
        }
        return isOrganizationAccount;
    }

    @Override
    public boolean isRealNameVerified() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3132, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3132, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Any non-zero real-name status counts as verified, including negative values.
        return getRealNameVerifyStatus() != 0;
    }

    @Override
    public boolean notFollowed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3131, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3131, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Only a follow status of exactly 0 returns true; every other value returns false.
        return getFollowStatus() == 0;
    }

    @Override
    public String getGenderString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3126, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3126, new Class[0], String.class);
        }
        // Gender values 1 and 2 map to two string resources looked up through ResUtil; any other
        // value, including 0, returns an empty string rather than null.
        switch (this.gender) {
            case 1:
                return ResUtil.getString(R.string.i1);
            case 2:
                return ResUtil.getString(R.string.ek);
            default:
                return "";
        }
    }

    @Override
    public boolean isBindOrganization() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3125, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3125, new Class[0], Boolean.TYPE)).booleanValue();
        }
        OrganizationBindInfo organizationBindInfo = getOrganizationBindInfo();
        boolean bindOrganization = false;
        if (organizationBindInfo == null) {
            return false;
        }
        // Binding needs both a positive organization id and a non-empty name; TextUtils.isEmpty
        // also treats a null name as empty, so id 7 with a null name gives false.
        if (organizationBindInfo.getBindOrganizationId() <= 0 || TextUtils.isEmpty(organizationBindInfo.getBindOrganizationName())) {
            bindOrganization = false;
        } else {
            bindOrganization = true;
        }
        return bindOrganization;
    }

    @Override
    public void setLogPb(String logPb) {
        this.logPb = logPb;
    }

    public void setRefuseSyncPlatformDialog(boolean refuseSyncPlatformDialog) {
        this.isRefuseSyncPlatformDialog = refuseSyncPlatformDialog;
    }

    @Override
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public void setShareWithAvatar(boolean shareWithAvatar) {
        // The boolean is boxed as a Byte of 1 or 0 for PatchProxy's argument array, while the
        // Class array still declares the parameter as boolean.
        if (PatchProxy.isSupport(new Object[]{new Byte(shareWithAvatar ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3130, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(shareWithAvatar ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3130, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // Unpatched calls simply delegate to setAllowShareWithAvatar from BaseUser.
            setAllowShareWithAvatar(shareWithAvatar);
        }
    }
}
