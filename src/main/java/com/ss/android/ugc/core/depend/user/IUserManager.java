/*
 * Declares the user-profile manager: querying the current user or another user, uploading an
 * avatar, tracking ban and out-of-date flags, and editing profile and settings fields. Edits go
 * through an Updater whose setters each return an Updater, so several fields can be chained before
 * applyUpdate sends them with a callback. Listeners added with addUserUpdateListener receive users
 * through UserObserver.onUserUpdate and are dropped with removeUserUpdateListener. Avatar uploads
 * report back through UploadAvatarTaskCallback.
 */
package com.ss.android.ugc.core.depend.user;

import android.support.annotation.Nullable;

import com.ss.android.ugc.core.model.user.AvatarUri;
import com.ss.android.ugc.core.model.user.api.IUser;

import io.reactivex.Observable;

public interface IUserManager {

    /**
     * Lists the three outcomes an avatar upload can report: failure with its Throwable, success
     * with the resulting AvatarUri, or cancellation.
     */
    public interface UploadAvatarTaskCallback {
        void onUploadAvatarFail(Throwable throwable);

        void onUploadAvatarSuccess(AvatarUri avatarUri);

        void onCancel();
    }

    /**
     * Setters return Updater so calls chain, for example
     * update().setNickName(name).setGender(gender).applyUpdate(callback); hasAnyUpdate reports as
     * a boolean whether anything is pending.
     */
    public interface Updater {
        void applyUpdate(final UserManagerTaskCallback callback);

        boolean hasAnyUpdate();

        Updater setAllowDownloadVideo(boolean allow);

        Updater setAllowFindByContacts(boolean allow);

        Updater setAllowShowInGossip(boolean allow);

        Updater setAllowShowLocation(boolean allow);

        Updater setAllowStrangeComment(boolean allow);

        Updater setAllowSyncToOtherPlatform(boolean allow);

        Updater setAllowUnFollowerComment(boolean allow);

        Updater setAvatarUrl(String avatarUrl);

        Updater setBirthday(long birthday);

        Updater setBlockStatus(int blockStatus);

        Updater setEnableCommentPush(boolean enable);

        Updater setEnableDiggPush(boolean enable);

        Updater setEnableFollowPush(boolean enable);

        Updater setEnableLivePush(boolean enable);

        Updater setEnableVideoRecommendFollowPush(boolean enable);

        Updater setEnableVideoRecommendPush(boolean enable);

        Updater setFoldStrangerChat(boolean fold);

        Updater setFollowStatus(int followStatus);

        Updater setGender(int gender);

        Updater setNickName(String nickName);

        Updater setReceiveChatPush(boolean receive);

        Updater setRefuseSyncPlatformDialog(boolean refuse);

        Updater setRoomAttrsAdminFlag(int adminFlag);

        Updater setSignature(String signature);

        Updater setTsDisableCommentUtil(int timestamp);

        Updater setUserStatsFollowerCount(int count);

        Updater setUserStatsFollowingCount(int count);

        Updater setUserStatsRecordCount(int count);

        Updater setVerified(boolean verified);

        Updater setVerifiedReason(String reason);

        Updater setVerifyStatus(int verifyStatus);
    }

    /**
     * Callback form of user updates, registered and removed through addUserUpdateListener and
     * removeUserUpdateListener.
     */
    public interface UserObserver {
        void onUserUpdate(IUser user);
    }

    void addUserUpdateListener(UserObserver userObserver);

    void clearUser();

    IUser getCurUser();

    long getCurUserId();

    boolean hasUpdated();

    boolean isBanned();

    boolean isOutOfDate();

    boolean isVerifiedMobile();

    Observable<IUser> queryProfileWithId(long userId);

    void queryUser(@Nullable UserManagerTaskCallback callback, String source);

    void queryUserAndWallet();

    void queryUserWithId(@Nullable UserManagerTaskCallback callback, long userId);

    void queryUserWithIdAndRoomId(@Nullable UserManagerTaskCallback callback, long userId, long roomId);

    void removeUserUpdateListener(UserObserver userObserver);

    void setBanned(boolean banned, String reason);

    void updateCurUserWithOutNotify(IUser user);

    void updateCurUserWithServer(IUser user);

    void markAsOutOfDate(boolean isOutOfDate);

    /**
     * Starts an edit of user fields; the returned Updater is the same fluent type that
     * IUserCenter.getUserUpdater hands out.
     */
    Updater update();

    void uploadAvatar(UploadAvatarTaskCallback callback, int type, String path, String extra);
}
