/*
 * Exposes the user's login state as LiveData. The constructor subscribes to Login and Logout
 * events from the user center, which are posted with postValue so they can come from any thread.
 * It then seeds the value from isLogin() with setValue, which needs the main thread.
 */
package com.ss.android.ugc.live.main.tab.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.rxutils.RxViewModel;

public class MainUserViewModel extends RxViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MutableLiveData<IUserCenter.Status> userStatusLive = new MutableLiveData<>();

    public LiveData<IUserCenter.Status> userStatus() {
        return this.userStatusLive;
    }

    public MainUserViewModel(IUserCenter userCenter) {
        this.register(userCenter.currentUserStateChange().map(event -> event.status)
                .filter(status -> status == IUserCenter.Status.Login || status == IUserCenter.Status.Logout)
                .subscribe(status -> userStatusLive.postValue(status), throwable -> {
                }));
        // This runs after subscribing; an event posted in between is delivered later on the main
        // thread and replaces this seed.
        userStatusLive.setValue(userCenter.isLogin() ? IUserCenter.Status.Login : IUserCenter.Status.Logout);
    }
}
