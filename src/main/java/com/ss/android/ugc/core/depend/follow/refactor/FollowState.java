/*
 * Holds a snapshot of one follow operation: the action, the user follow status code, the UI stage
 * code of the request, and the page source that started it. It may also hold an interrupter id or
 * the error that ended it. The simple is* methods each test one of the two int codes, and the
 * compound ones combine a UI stage with the action or interrupter. Fields are set only in the
 * constructors and have no setters.
 */
package com.ss.android.ugc.core.depend.follow.refactor;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FollowState {

    /**
     * isFollowStart and isFollowSuccess call action.isFollow(), so action must be non-null
     * whenever those are used.
     */
    private FollowAction action;
    private
    @IFollowService.UserFollowStateInt
    int userStatus;
    private
    @IFollowService.UIFollowStateInt
    int uiStatus;
    /**
     * Stays -1 unless the five-argument interrupter constructor sets it, so -1 means no
     * interrupter was recorded.
     */
    private
    @IFollowInterrupter.ID
    int interrupterId = -1;
    private String actFrom;
    /**
     * Set only by the Throwable constructor and null otherwise, which is why getThrowable is
     * Nullable.
     */
    private Throwable e;

    public String getActFrom() {
        return actFrom;
    }

    public FollowAction getAction() {
        return action;
    }

    public @IFollowInterrupter.ID
    int getInterrupterId() {
        return interrupterId;
    }

    @Nullable
    public Throwable getThrowable() {
        return e;
    }

    public @IFollowService.UIFollowStateInt
    int getUIStatus() {
        return uiStatus;
    }

    public @IFollowService.UserFollowStateInt
    int getUserStatus() {
        return userStatus;
    }

    /**
     * UI stage codes tested in this class: 1 start, 2 progressing, 4 success, 5 fail, 6 resume, 7
     * cancel.
     */
    public boolean isStart() {
        return uiStatus == 1;
    }

    /**
     * User status 0 means not followed; isFollowing also treats 4 as not following.
     */
    public boolean notFollowed() {
        return userStatus == 0;
    }

    public boolean isCancel() {
        return uiStatus == 7;
    }

    public boolean isFail() {
        return uiStatus == 5;
    }

    /**
     * Only 0 and 4 give false; every other code, including unknown ones, counts as following. For
     * example, status 2 gives true and status 4 gives false.
     */
    public boolean isFollowing() {
        return userStatus != 0 && userStatus != 4;
    }

    public boolean isProgressing() {
        return uiStatus == 2;
    }

    public boolean isResume() {
        return uiStatus == 6;
    }

    public boolean isSuccess() {
        return uiStatus == 4;
    }

    public boolean isFollowStart() {
        // If PatchProxy reports a patch for this method, its dispatched result is returned instead
        // of the body below. The other compound checks and equalsFrom use the same guard.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1964, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1964, new Class[0], Boolean.TYPE);
        }
        // True only when uiStatus is 1 and the action is FOLLOW; the start of an UNFOLLOW gives
        // false.
        return isStart() && action.isFollow();
    }

    public boolean isFollowSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1965, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1965, new Class[0], Boolean.TYPE);
        }
        return isSuccess() && action.isFollow();
    }

    public boolean isResumeFromLogin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1966, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1966, new Class[0], Boolean.TYPE);
        }
        // interrupter id 1 is the login interrupter
        return isResume() && getInterrupterId() == 1;
    }

    public boolean equalsFrom(String actFrom) {
        if (PatchProxy.isSupport(new Object[]{actFrom}, this, changeQuickRedirect, false, 1963, new Class[]{String.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{actFrom}, this, changeQuickRedirect, false, 1963, new Class[]{String.class}, Boolean.TYPE);
        }
        // TextUtils.equals treats two nulls as equal, so a state with no source matches a null
        // argument.
        return TextUtils.equals(this.actFrom, actFrom);
    }

    /**
     * Leaves interrupterId at -1 and the throwable null.
     */
    public FollowState(FollowAction action, int userStatus, int uiStatus, String actFrom) {
        this.action = action;
        this.userStatus = userStatus;
        this.uiStatus = uiStatus;
        this.actFrom = actFrom;
    }

    /**
     * Records the interrupter id that isResumeFromLogin checks; the throwable stays null.
     */
    public FollowState(FollowAction action, int userStatus, int uiStatus, String actFrom, int interrupterId) {
        this.userStatus = userStatus;
        this.uiStatus = uiStatus;
        this.action = action;
        this.interrupterId = interrupterId;
        this.actFrom = actFrom;
    }

    /**
     * Carries the error for failure states; interrupterId stays -1.
     */
    public FollowState(FollowAction action, int userStatus, int uiStatus, String actFrom, Throwable e) {
        this.userStatus = userStatus;
        this.uiStatus = uiStatus;
        this.action = action;
        this.actFrom = actFrom;
        this.e = e;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
