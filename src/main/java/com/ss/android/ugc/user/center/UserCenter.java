package com.ss.android.ugc.user.center;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.bytedance.retrofit2.client.Header;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.host.IUserSession;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.model.follow.FollowPair;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.UserStore;
import com.ss.android.ugc.core.model.user.api.IUser;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * The signed-in user and the users seen so far. The signed-in user is kept on disk (UserStore,
 * under "user_" + id) so that it survives a restart; every change is told to the
 * currentUserStateChange stream (Login, Update, Logout) and to the per user observers. Signing in
 * itself is ILogin's job: the login calls only hand over to it.
 */
public class UserCenter implements IUserCenter, IUserSession {
    private static final String SP_NAME = "user_center";
    private static final String KEY_CURRENT_ID = "current_user_id";

    private final Context context;
    private final UserApi api;
    private final Map<Long, IUser> cache = new ConcurrentHashMap<>();
    /** Follow statuses that the signed-in user set on users not cached then (a sign-in empties the cache): the user cached next takes its own. */
    private final Map<Long, Integer> follows = new ConcurrentHashMap<>();
    /** The users that a sign-in or log-out took out of the cache: pages made before still show them, and a follow of one must still reach those pages. */
    private final Map<Long, IUser> dropped = new ConcurrentHashMap<>();
    private final PublishSubject<UserEvent> userEvents = PublishSubject.create();
    private final PublishSubject<FollowPair> followEvents = PublishSubject.create();
    private final PublishSubject<IUser> userUpdates = PublishSubject.create();
    private volatile IUser currentUser;
    private volatile boolean outOfDate;

    public UserCenter(Context context, UserApi api) {
        this.context = context.getApplicationContext();
        this.api = api;
        long id = sp().getLong(KEY_CURRENT_ID, 0);
        if (id > 0) {
            User user = UserStore.INSTANCE.loadUser(this.context, storeName(id));
            user.setId(id);
            currentUser = user;
            cache.put(id, user);
        }
    }

    private SharedPreferences sp() {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static String storeName(long id) {
        return "user_" + id;
    }

    private void persist(IUser user) {
        if (user instanceof User) {
            UserStore.INSTANCE.saveUser(context, storeName(user.getId()), (User) user);
        }
        sp().edit().putLong(KEY_CURRENT_ID, user.getId()).apply();
    }

    private static ILogin login() {
        return Graph.combinationGraph().provideILogin();
    }

    // ---- streams ----

    @NonNull
    @Override
    public Observable<FollowPair> followStateChanged() {
        return followEvents;
    }

    @NonNull
    @Override
    public Observable<FollowPair> followStateChanged(long userId) {
        return followEvents.filter(pair -> pair.getUserId() == userId);
    }

    @NonNull
    @Override
    public Observable<UserEvent> currentUserStateChange() {
        return userEvents;
    }

    @NonNull
    @Override
    public Observable<IUser> observerUser() {
        return userUpdates;
    }

    @NonNull
    @Override
    public Observable<IUser> observerUser(long userId) {
        return userUpdates.filter(user -> user.getId() == userId);
    }

    /** The cached user first (when there is one), then the server's. */
    @NonNull
    @Override
    public Observable<SearchResult> search(long userId) {
        Observable<SearchResult> net = queryProfileWithId(userId).toObservable()
                .map(user -> new SearchResult(DataSource.Net, user));
        IUser cached = cache.get(userId);
        return cached == null ? net : Observable.just(new SearchResult(DataSource.Cache, cached)).concatWith(net);
    }

    @NonNull
    @Override
    public Single<IUser> queryProfileWithId(long userId) {
        return api.queryProfile(userId)
                .map(response -> {
                    if (response.data == null) {
                        throw new IllegalStateException("no user " + userId);
                    }
                    return (IUser) response.data;
                })
                .singleOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // Cached and handed to the user's observers (a profile's blocks and view model) on the main thread.
                .doOnSuccess(this::update);
    }

    // ---- login hand over ----

    @Override
    public void login(FragmentActivity activity, int loginType, String source, int requestCode) {
        login().login(activity, null, ILogin.LoginInfo.builder(loginType).extraInfoSource(source).fromType(requestCode).build());
    }

    @Override
    public void login(FragmentActivity activity, @Nullable ILogin.Callback callback, int requestCode) {
        login().login(activity, callback, requestCode);
    }

    @Override
    public void login(FragmentActivity activity, @Nullable ILogin.Callback callback, int requestCode, int loginType, Bundle extras) {
        login().login(activity, callback, requestCode, loginType, extras);
    }

    @Override
    public void login(FragmentActivity activity, @Nullable ILogin.Callback callback, String source, String action) {
        login().login(activity, callback, ILogin.LoginInfo.builder(0).extraInfoSource(source).extraInfoActionType(action).build());
    }

    @Override
    public void login(FragmentActivity activity, @Nullable ILogin.Callback callback, String source, String action, int requestCode, Bundle extras) {
        ILogin.LoginInfo.Builder builder = ILogin.LoginInfo.builder(0).extraInfoSource(source).extraInfoActionType(action).fromType(requestCode);
        if (extras != null) {
            builder.extraInfo(extras);
        }
        login().login(activity, callback, builder.build());
    }

    // ---- current user ----

    @Override
    public boolean isLogin() {
        return currentUser != null && currentUser.getId() > 0;
    }

    @Override
    public long currentUserId() {
        IUser user = currentUser;
        return user == null ? 0 : user.getId();
    }

    @Override
    public IUser currentUser() {
        return currentUser;
    }

    @Override
    public boolean isOutOfDate() {
        return outOfDate;
    }

    @Override
    public void markOutOfDate(boolean outOfDate) {
        this.outOfDate = outOfDate;
    }

    /** Asks the server for the signed-in user again; nothing happens while signed out. */
    @Override
    public void tryRefreshUser() {
        if (!isLogin()) {
            return;
        }
        api.queryMe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.data != null && isLogin() && response.data.getId() == currentUserId()) {
                        outOfDate = false;
                        update(response.data);
                    }
                }, throwable -> outOfDate = true);
    }

    @Override
    public void update(@NonNull IUser user) {
        cache(user);
        if (isLogin() && user.getId() == currentUserId()) {
            currentUser = user;
            persist(user);
            userEvents.onNext(new UserEvent(Status.Update, user));
        }
        userUpdates.onNext(user);
    }

    @Override
    public void setCurrentUser(IUser user) {
        if (user == null) {
            removeCurrentUser();
            return;
        }
        if (user.getId() != currentUserId()) {
            // The cached users' follow statuses are the viewer's: another viewer starts afresh.
            dropped.putAll(cache);
            cache.clear();
            follows.clear();
        }
        currentUser = user;
        cache(user);
        persist(user);
    }

    @Override
    public void removeCurrentUser() {
        IUser old = currentUser;
        currentUser = null;
        dropped.putAll(cache);
        cache.clear();
        follows.clear();
        sp().edit().remove(KEY_CURRENT_ID).apply();
        if (old != null) {
            context.getSharedPreferences(storeName(old.getId()), Context.MODE_PRIVATE).edit().clear().apply();
            userEvents.onNext(new UserEvent(Status.Logout, old));
        }
    }

    @Override
    public void notifyUserLogin(IUser user) {
        setCurrentUser(user);
        if (user != null) {
            userEvents.onNext(new UserEvent(Status.Login, user));
            userUpdates.onNext(user);
        }
    }

    @Override
    public IUser getCacheUser(long userId) {
        return cache.get(userId);
    }

    @Override
    public void cache(IUser user) {
        if (user != null && user.getId() > 0) {
            Integer followStatus = follows.remove(user.getId());
            if (followStatus != null) {
                user.setFollowStatus(followStatus);
            }
            cache.put(user.getId(), user);
        }
    }

    @Override
    public void updateUserFollowStatus(FollowPair followPair) {
        IUser user = cache.get(followPair.getUserId());
        if (user == null) {
            follows.put(followPair.getUserId(), followPair.getFollowStatus());
            // The pages made before hear it through the user the cache dropped, not a bare one: a profile keeps the user it hears.
            user = dropped.get(followPair.getUserId());
        }
        if (user != null) {
            user.setFollowStatus(followPair.getFollowStatus());
            userUpdates.onNext(user);
        }
        followEvents.onNext(followPair);
    }

    @Override
    public void updateUserBlockStatus(long userId, int blockStatus) {
        IUser user = cache.get(userId);
        if (user != null) {
            user.setBlockStatus(blockStatus);
            userUpdates.onNext(user);
        }
    }

    /** No update is prepared on this side: the signed-in user's changes go through update(). */
    @Override
    public IUserManager.Updater getUserUpdater(long userId) {
        return null;
    }

    // ---- session ----

    @Override
    public void login(IUser user) {
        notifyUserLogin(user);
    }

    /** Tells the server, then forgets the user whatever the server answered. */
    @Override
    public Observable<Boolean> logout(String source) {
        return api.logout()
                .map(response -> Boolean.TRUE)
                .onErrorReturnItem(Boolean.FALSE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ok -> removeCurrentUser());
    }

    @Override
    public void onExchangeTokenSuccess(boolean success) {
        if (success) {
            tryRefreshUser();
        }
    }

    /** The server no longer knows the session: the user is signed out here too. */
    @Override
    public void sessionExpired(String url, List<Header> headers) {
        removeCurrentUser();
    }

    @Override
    public void start() {
        if (isLogin()) {
            tryRefreshUser();
        }
    }
}
