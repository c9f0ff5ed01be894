/*
 * Wraps UserCenter and the user API so the app can read the current user, refresh it or another
 * profile from the server, upload an avatar and send profile edits. Answers carrying user data
 * from queryUser, applyUpdate and updateCurUserWithServer all pass through onUser. onUser clears
 * the out-of-date mark, stores the user as current or as a cached profile, and then tells the
 * registered observers. Network calls run on the io scheduler and deliver on the main thread, so
 * callbacks and observers run there too. Edits are collected in the updater returned by update()
 * and go to the server only when its applyUpdate is called.
 */
package com.ss.android.ugc.user.center;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.depend.user.UserManagerTaskCallback;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.GlobalContext;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Reads and edits the signed-in user through the server, keeping UserCenter's copy current.
 * Edits are gathered by an Updater and sent in one request.
 */
public class UserManager implements IUserManager {
    private final UserCenter userCenter;
    private final UserApi api;
    /**
     * Listeners told by onUser. The copy-on-write list means onUser iterates a snapshot, so a
     * listener that adds or removes itself during onUserUpdate does not disturb the loop.
     */
    private final CopyOnWriteArrayList<UserObserver> observers = new CopyOnWriteArrayList<>();
    private boolean banned;
    /**
     * Becomes true the first time onUser runs and is read by hasUpdated.
     * updateCurUserWithOutNotify does not set it.
     */
    private boolean updated;

    public UserManager(UserCenter userCenter, UserApi api) {
        this.userCenter = userCenter;
        this.api = api;
    }

    @Override
    public void addUserUpdateListener(UserObserver userObserver) {
        // addIfAbsent keeps one entry per listener, so registering the same observer twice still
        // gives one onUserUpdate call per update.
        observers.addIfAbsent(userObserver);
    }

    @Override
    public void removeUserUpdateListener(UserObserver userObserver) {
        observers.remove(userObserver);
    }

    @Override
    public void clearUser() {
        userCenter.removeCurrentUser();
    }

    @Override
    public IUser getCurUser() {
        return userCenter.currentUser();
    }

    @Override
    public long getCurUserId() {
        return userCenter.currentUserId();
    }

    @Override
    public boolean hasUpdated() {
        return updated;
    }

    @Override
    public boolean isBanned() {
        return banned;
    }

    @Override
    public void setBanned(boolean banned, String reason) {
        this.banned = banned;
    }

    @Override
    public boolean isOutOfDate() {
        return userCenter.isOutOfDate();
    }

    @Override
    public void markAsOutOfDate(boolean isOutOfDate) {
        userCenter.markOutOfDate(isOutOfDate);
    }

    @Override
    public boolean isVerifiedMobile() {
        IUser user = userCenter.currentUser();
        // False when UserCenter has no current user.
        return user != null && user.isVerifiedMobile();
    }

    @Override
    public Observable<IUser> queryProfileWithId(long userId) {
        // Turns UserCenter's lookup into an Observable. The profile does not pass through onUser,
        // so observers are not told.
        return userCenter.queryProfileWithId(userId).toObservable();
    }

    /** Fetches the signed-in user; the callback gets it (or the failure) with {@code source}. */
    @Override
    public void queryUser(@Nullable UserManagerTaskCallback callback, String source) {
        api.queryMe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    User user = response.data;
                    // RxJava routes an exception thrown in the success consumer to the error
                    // consumer. A success answer without data therefore reaches the callback as
                    // onUserManagerTaskFail, never as a null user.
                    if (user == null) {
                        throw new IllegalStateException("no user in the answer");
                    }
                    // onUser runs before the callback, so by the time the callback runs the stored
                    // user is refreshed and the observers have been told.
                    onUser(user);
                    if (callback != null) {
                        callback.onUserManagerTaskSuccess(user, source);
                    }
                }, throwable -> {
                    if (callback != null) {
                        // The callback takes an Exception, so a Throwable that is not one, such as
                        // an Error, is wrapped. The source string is handed back unchanged so the
                        // caller can tell its requests apart.
                        callback.onUserManagerTaskFail(throwable instanceof Exception ? (Exception) throwable : new Exception(throwable), source);
                    }
                });
    }

    @Override
    public void queryUserAndWallet() {
        // With no callback, the refreshed user reaches the app only through onUser, that is,
        // UserCenter and the observers.
        queryUser(null, "wallet");
    }

    @Override
    public void queryUserWithId(@Nullable UserManagerTaskCallback callback, long userId) {
        // The profile goes straight to the callback without onUser, so UserCenter and the
        // observers stay as they were. The source reported is the id as text: id 42 gives "42". No
        // schedulers are applied here.
        userCenter.queryProfileWithId(userId).subscribe(user -> {
            if (callback != null) {
                callback.onUserManagerTaskSuccess(user, String.valueOf(userId));
            }
        }, throwable -> {
            if (callback != null) {
                callback.onUserManagerTaskFail(throwable instanceof Exception ? (Exception) throwable : new Exception(throwable), String.valueOf(userId));
            }
        });
    }

    @Override
    public void queryUserWithIdAndRoomId(@Nullable UserManagerTaskCallback callback, long userId, long roomId) {
        queryUserWithId(callback, userId);
    }

    @Override
    public void updateCurUserWithOutNotify(IUser user) {
        // Replaces the current user directly. Unlike updateCurUserWithServer, it does not set the
        // updated flag, does not change the out-of-date mark and does not call the observers.
        userCenter.setCurrentUser(user);
    }

    @Override
    public void updateCurUserWithServer(IUser user) {
        // Treats the given user as a server answer and runs the full onUser path.
        onUser(user);
    }

    /**
     * A signed-in user with the same id replaces the current user; any other user, or any user
     * while nobody is logged in, goes to UserCenter's cache. Example: when signed in as 5, an
     * answer for 5 updates the current user and an answer for 9 is cached.
     */
    private void onUser(IUser user) {
        updated = true;
        userCenter.markOutOfDate(false);
        if (userCenter.isLogin() && user.getId() == userCenter.currentUserId()) {
            userCenter.update(user);
        } else {
            userCenter.cache(user);
        }
        // Observers are told after UserCenter has stored the user, so a listener that reads
        // getCurUser during onUserUpdate sees the stored copy.
        for (UserObserver observer : observers) {
            observer.onUserUpdate(user);
        }
    }

    @Override
    public Updater update() {
        // A fresh updater on each call, so edits collected by one caller are never sent by another
        // caller's applyUpdate.
        return new ProfileUpdater();
    }

    /** The picked image goes to the image upload; the answer's uri names it, the picked path shows it. */
    @Override
    public void uploadAvatar(UploadAvatarTaskCallback callback, int type, String path, String extra) {
        // fromCallable reads the image inside the chain, so with subscribeOn(io) both the read and
        // the upload run off the main thread. An IOException from imageParts reaches
        // onUploadAvatarFail just like a network error.
        Observable.fromCallable(() -> imageParts(path)).flatMap(api::uploadImage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // If data is null this line throws in the success consumer, and RxJava routes
                    // the exception to onUploadAvatarFail.
                    response.data.setPath(path);
                    if (callback != null) {
                        callback.onUploadAvatarSuccess(response.data);
                    }
                }, throwable -> {
                    if (callback != null) {
                        callback.onUploadAvatarFail(throwable);
                    }
                });
    }

    /** The upload's form: the image at a file path or content uri. */
    public static Map<String, TypedOutput> imageParts(String path) throws IOException {
        Uri uri = Uri.parse(path);
        // try-with-resources closes the stream both on return and on an IOException, which is
        // rethrown to the caller.
        try (InputStream in = uri.getScheme() == null ? new FileInputStream(path)
                : GlobalContext.getContext().getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1; a 20,000-byte image is read as 8192,
            // 8192 and 3616 bytes. The whole image is held in memory before upload.
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return Collections.<String, TypedOutput>singletonMap("image", new TypedByteArray("image/*", bytes.toByteArray()));
        }
    }

    /** The fields to change, under the server's names; applyUpdate sends them at once. */
    private class ProfileUpdater implements Updater {
        /**
         * Insertion-ordered map with one value per server key. Setting the same field twice keeps
         * the last value in the position of the first.
         */
        private final Map<String, String> fields = new LinkedHashMap<>();

        private Updater put(String key, Object value) {
            // Every value is sent as text through String.valueOf: 7 becomes "7", and a null string
            // becomes "null".
            fields.put(key, String.valueOf(value));
            return this;
        }

        private Updater put(String key, boolean value) {
            // Booleans reach the server as "1" or "0"; the boxed int takes the Object overload.
            return put(key, (Object) (value ? 1 : 0));
        }

        @Override
        public void applyUpdate(final UserManagerTaskCallback callback) {
            // Sends every field set so far in one request. The map is not cleared afterwards, so a
            // later applyUpdate on the same updater sends the same fields again; hasAnyUpdate
            // tells whether there is anything to send.
            api.updateProfile(fields)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // When the answer has no user, the callback gets the currently stored user
                        // instead. onUser is skipped in that case, so observers are not told.
                        IUser user = response.data != null ? response.data : userCenter.currentUser();
                        if (response.data != null) {
                            onUser(response.data);
                        }
                        if (callback != null) {
                            callback.onUserManagerTaskSuccess(user, "update");
                        }
                    }, throwable -> {
                        if (callback != null) {
                            callback.onUserManagerTaskFail(throwable instanceof Exception ? (Exception) throwable : new Exception(throwable), "update");
                        }
                    });
        }

        @Override public boolean hasAnyUpdate() { return !fields.isEmpty(); }
        @Override public Updater setAllowDownloadVideo(boolean allow) { return put("allow_others_download_video", allow); }
        @Override public Updater setAllowFindByContacts(boolean allow) { return put("allow_find_by_contacts", allow); }
        @Override public Updater setAllowShowInGossip(boolean allow) { return put("allow_show_in_gossip", allow); }
        @Override public Updater setAllowShowLocation(boolean allow) { return put("allow_show_location", allow); }
        @Override public Updater setAllowStrangeComment(boolean allow) { return put("allow_strange_comment", allow); }
        @Override public Updater setAllowSyncToOtherPlatform(boolean allow) { return put("allow_sync_to_other_platform", allow); }
        @Override public Updater setAllowUnFollowerComment(boolean allow) { return put("allow_unfollower_comment", allow); }
        @Override public Updater setAvatarUrl(String avatarUrl) { return put("avatar_uri", avatarUrl); }
        @Override public Updater setBirthday(long birthday) { return put("birthday", birthday); }
        @Override public Updater setBlockStatus(int blockStatus) { return put("block_status", blockStatus); }
        @Override public Updater setEnableCommentPush(boolean enable) { return put("push_comment", enable); }
        @Override public Updater setEnableDiggPush(boolean enable) { return put("push_digg", enable); }
        @Override public Updater setEnableFollowPush(boolean enable) { return put("push_follow", enable); }
        @Override public Updater setEnableLivePush(boolean enable) { return put("push_live", enable); }
        @Override public Updater setEnableVideoRecommendFollowPush(boolean enable) { return put("push_video_post", enable); }
        @Override public Updater setEnableVideoRecommendPush(boolean enable) { return put("push_video_recommend", enable); }
        @Override public Updater setFoldStrangerChat(boolean fold) { return put("fold_stranger_chat", fold); }
        @Override public Updater setFollowStatus(int followStatus) { return put("follow_status", followStatus); }
        @Override public Updater setGender(int gender) { return put("gender", gender); }
        @Override public Updater setNickName(String nickName) { return put("nickname", nickName); }
        @Override public Updater setReceiveChatPush(boolean receive) { return put("receive_chat_push", receive); }
        @Override public Updater setRefuseSyncPlatformDialog(boolean refuse) { return put("refuse_sync_platform_dialog", refuse); }
        @Override public Updater setRoomAttrsAdminFlag(int adminFlag) { return put("admin_flag", adminFlag); }
        @Override public Updater setSignature(String signature) { return put("signature", signature); }
        @Override public Updater setTsDisableCommentUtil(int timestamp) { return put("ts_disable_comment_until", timestamp); }
        @Override public Updater setUserStatsFollowerCount(int count) { return put("follower_count", count); }
        @Override public Updater setUserStatsFollowingCount(int count) { return put("following_count", count); }
        @Override public Updater setUserStatsRecordCount(int count) { return put("record_count", count); }
        @Override public Updater setVerified(boolean verified) { return put("verified", verified); }
        @Override public Updater setVerifiedReason(String reason) { return put("verified_reason", reason); }
        @Override public Updater setVerifyStatus(int verifyStatus) { return put("verify_status", verifyStatus); }
    }
}
