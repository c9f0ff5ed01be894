/*
 * Holds parental-control settings that Gson fills from snake_case keys: four boolean restrictions
 * and an integer password status. Plain getters and setters expose each field, and equals and
 * hashCode cover all five fields, so two instances with equal settings count as equal and hash
 * alike. Before its own comparison, equals lets PatchProxy supply a result whenever
 * PatchProxy.isSupport reports one for this call.
 */
package com.ss.android.ugc.core.model.user;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChildrenManagerInfo {

    /**
     * Being static, it is excluded from Gson mapping and from equals and hashCode.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("filter_risk_content")
    private boolean filterRiskContent;
    @SerializedName("time_lock")
    private boolean timeLock;
    @SerializedName("forbid_create_room")
    private boolean forbidCreateRoom;

    @SerializedName("forbid_wallet_functions")
    private boolean forbidWalletFunctions;
    @SerializedName("password_status")
    private int  passwordStatus;


    public int getPasswordStatus() {
        return passwordStatus;
    }

    public boolean isFilterRiskContent() {
        return filterRiskContent;
    }

    public boolean isForbidCreateRoom() {
        return forbidCreateRoom;
    }

    public boolean isForbidWalletFunctions() {
        return forbidWalletFunctions;
    }

    public boolean isTimeLock() {
        return timeLock;
    }

    @Override
    public int hashCode() {
        // Each boolean adds 1 or 0 before the next multiply by 31; with all four true and
        // passwordStatus 0 the steps give 1, 32, 993, 30784 and then 954304.
        int result = (filterRiskContent ? 1 : 0);
        result = 31 * result + (timeLock ? 1 : 0);
        result = 31 * result + (forbidCreateRoom ? 1 : 0);
        result = 31 * result + (forbidWalletFunctions ? 1 : 0);
        result = 31 * result + passwordStatus;
        return result;
    }

    public void setFilterRiskContent(boolean filterRiskContent) {
        this.filterRiskContent = filterRiskContent;
    }

    public void setForbidCreateRoom(boolean forbidCreateRoom) {
        this.forbidCreateRoom = forbidCreateRoom;
    }

    public void setForbidWalletFunctions(boolean forbidWalletFunctions) {
        this.forbidWalletFunctions = forbidWalletFunctions;
    }

    public void setPasswordStatus(int passwordStatus) {
        this.passwordStatus = passwordStatus;
    }

    public void setTimeLock(boolean timeLock) {
        this.timeLock = timeLock;
    }

    @Override
    public boolean equals(Object o) {
        // When PatchProxy reports support, its dispatched Boolean is returned and none of the
        // field comparisons below run.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 3097, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 3097, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        }
        if (this == o) {
            return true;
        }
        // The getClass check means a subclass instance never equals a plain ChildrenManagerInfo,
        // even with identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ChildrenManagerInfo that = (ChildrenManagerInfo) o;

        if (filterRiskContent != that.filterRiskContent) {
            return false;
        }
        if (timeLock != that.timeLock) {
            return false;
        }
        if (forbidCreateRoom != that.forbidCreateRoom) {
            return false;
        }
        if (forbidWalletFunctions != that.forbidWalletFunctions) {
            return false;
        }
        // Matches the last term of hashCode, so equal objects always produce equal hashes.
        if (passwordStatus != that.passwordStatus) {
            return false;
        }
        return true;
    }
}
