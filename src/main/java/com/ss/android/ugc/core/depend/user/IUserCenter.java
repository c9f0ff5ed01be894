/*
 * Declares the user-account contract that other modules depend on: reactive streams for follow
 * changes, login-state changes and per-user data, plus synchronous access to the current user and
 * a per-user cache. Login-state changes are published as UserEvent values that carry a Status and
 * the affected IUser. Lookups by id come back as SearchResult values tagged with the DataSource
 * they were served from. Edits to one user go through the IUserManager.Updater returned by
 * getUserUpdater, which ties this contract to IUserManager.
 */
package com.ss.android.ugc.core.depend.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.core.annotation.IgnoreStyleCheck;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.model.follow.FollowPair;
import com.ss.android.ugc.core.model.user.api.IUser;

import io.reactivex.Single;
import io.reactivex.Observable;

public interface IUserCenter {
    /**
     * Pairs a login Status with the user it concerns. Each of the three predicates tests one
     * Status value, so a null status makes all of them false.
     */
    class UserEvent {
        public static ChangeQuickRedirect changeQuickRedirect;
        @IgnoreStyleCheck
        public Status status;
        @IgnoreStyleCheck
        public IUser user;

        public boolean isUpdate() {
            return this.status == Status.Update;
        }

        public boolean isLogin() {
            return this.status == Status.Login;
        }

        public boolean isLogOut() {
            return this.status == Status.Logout;
        }

        public UserEvent(Status status, IUser user) {
            this.status = status;
            this.user = user;
        }
    }

    /**
     * Tells a SearchResult whether its user came from the local cache or from a network request.
     */
    enum DataSource {
        Cache,
        Net;
        
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    enum Status {
        Login,
        Logout,
        Update;
        
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Couples a found user with the DataSource it was served from, so a subscriber to search can
     * tell a cached answer from a network one.
     */
    class SearchResult {
        @IgnoreStyleCheck
        public DataSource source;
        @IgnoreStyleCheck
        public IUser user;

        public SearchResult(DataSource source, IUser user) {
            this.source = source;
            this.user = user;
        }
    }

    @NonNull
    Observable<FollowPair> followStateChanged();

    @NonNull
    Observable<FollowPair> followStateChanged(long userId);

    @NonNull
    Observable<UserEvent> currentUserStateChange();

    @NonNull
    Observable<SearchResult> search(long userId);

    void login(FragmentActivity activity, int loginType, String source, int requestCode);

    void login(FragmentActivity activity, @Nullable ILogin.Callback callback, int requestCode);

    void login(FragmentActivity activity, @Nullable ILogin.Callback callback, int requestCode, int loginType, Bundle extras);

    void login(FragmentActivity activity, @Nullable ILogin.Callback callback, String source, String action);

    void login(FragmentActivity activity, @Nullable ILogin.Callback callback, String source, String action, int requestCode, Bundle extras);

    @NonNull
    Observable<IUser> observerUser();

    @NonNull
    Observable<IUser> observerUser(long userId);

    @NonNull
    Single<IUser> queryProfileWithId(long userId);

    boolean isLogin();

    long currentUserId();

    IUser currentUser();

    boolean isOutOfDate();

    void markOutOfDate(boolean outOfDate);

    void tryRefreshUser();

    void update(@NonNull IUser user);

    void setCurrentUser(IUser user);

    void removeCurrentUser();

    void notifyUserLogin(IUser user);

    IUser getCacheUser(long userId);

    @NonNull
    void cache(IUser user);

    void updateUserFollowStatus(FollowPair followPair);

    void updateUserBlockStatus(long userId, int blockStatus);

    /**
     * Returns the IUserManager.Updater for the given user id; its setters chain, and the changes
     * are committed with applyUpdate.
     */
    IUserManager.Updater getUserUpdater(long userId);
}
