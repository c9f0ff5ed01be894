/*
 * Wraps account binding for the account screen: unbind returns the API call to detach a platform,
 * scheduled to run on an IO thread with results on the main thread, and startBindActivity hands
 * binding off to the injected login component. Both methods first let a Robust patch take over.
 */
package com.ss.android.ugc.live.account.vm;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.model.ttapi.TTResponse;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.account.api.AccountApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class AccountViewModel extends RxViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both collaborators come in through the constructor and are never reassigned.
     */
    private AccountApi accountApi;
    private ILogin login;

    public AccountViewModel(AccountApi accountApi, ILogin login) {
        this.accountApi = accountApi;
        this.login = login;
    }

    public Observable<TTResponse<Object>> unbind(String platform) {
        if (PatchProxy.isSupport(new Object[]{platform}, this, changeQuickRedirect, false, 4976, new Class[]{String.class}, Observable.class))
            return (Observable) PatchProxy.accessDispatch(new Object[]{platform}, this, changeQuickRedirect, false, 4976, new Class[]{String.class}, Observable.class);
        // subscribeOn(io) moves the request onto an IO thread wherever it sits in the chain, while
        // observeOn(mainThread) delivers the response and any error on the UI thread, so
        // subscribers can touch views directly.
        return accountApi.unbindAccount(platform).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }


    public void startBindActivity(Activity activity, String platform, int platformId) {
        if (PatchProxy.isSupport(new Object[]{activity, platform, new Integer(platformId)}, this, changeQuickRedirect, false, 4977, new Class[]{Activity.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, platform, new Integer(platformId)}, this, changeQuickRedirect, false, 4977, new Class[]{Activity.class, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The platform name and platformId pass through unchanged.
        login.callBind(activity, platform, platformId);
    }
}
