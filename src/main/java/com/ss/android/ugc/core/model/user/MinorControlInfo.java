/*
 * Holds a user's minor-control flags and status codes, mapped from JSON by the Gson names on the
 * fields. equals compares all five fields and hashCode folds the same five, so the two agree.
 * equals first defers to a PatchProxy patch when one is reported, while hashCode runs its body
 * directly.
 */
package com.ss.android.ugc.core.model.user;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MinorControlInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("is_set")
    private boolean isSet;
    @SerializedName("is_minor")
    private boolean isMinor;
    @SerializedName("minor_control_status")
    private int minorControlStatus;
    @SerializedName("verify_status")
    private int verifyStatus;
    @SerializedName("password_status")
    private int passwordStatus;

    public int getMinorControlStatus() {
        return minorControlStatus;
    }

    public int getPasswordStatus() {
        return passwordStatus;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public boolean isMinor() {
        return isMinor;
    }

    public boolean isSet() {
        return isSet;
    }

    @Override
    public int hashCode() {
        // Folds passwordStatus, isMinor, minorControlStatus, isSet and verifyStatus in that order,
        // counting booleans as 1 or 0. Example: 1, true, 0, true, 2 steps through 1, 32, 992 and
        // 30753 to 953345.
        int result = this.passwordStatus;
        result = result * 31 + (isMinor ? 1 : 0);
        result = result * 31 + this.minorControlStatus;
        result = result * 31 + (isSet ? 1 : 0);
        result = result * 31 + this.verifyStatus;
        return result;
    }

    public void setMinor(boolean minor) {
        isMinor = minor;
    }

    public void setMinorControlStatus(int minorControlStatus) {
        this.minorControlStatus = minorControlStatus;
    }

    public void setPasswordStatus(int passwordStatus) {
        this.passwordStatus = passwordStatus;
    }

    public void setSet(boolean set) {
        isSet = set;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    @Override
    public boolean equals(Object other) {
        if (PatchProxy.isSupport(new Object[]{other}, this, changeQuickRedirect, false, 3111, new Class[]{Object.class}, Boolean.TYPE))
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{other}, this, changeQuickRedirect, false, 3111, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        if (this == other) {
            return true;
        }
        // Requires an exact class match before the field casts and comparisons.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        MinorControlInfo thatObj = (MinorControlInfo) other;
        // Plain primitive comparison of all five fields, so no null handling is needed.
        return this.isSet == thatObj.isSet && this.isMinor == thatObj.isMinor && this.minorControlStatus == thatObj.minorControlStatus && this.verifyStatus == thatObj.verifyStatus && this.passwordStatus == thatObj.passwordStatus;
    }
}
