package com.ss.android.ugc.core.depend.host;

import com.bytedance.retrofit2.client.Header;
import com.ss.android.ugc.core.model.user.api.IUser;

import io.reactivex.Observable;

import java.util.List;

/**
 * Session lifecycle hooks for the signed-in user.
 */
public interface IUserSession {
    void login(IUser user);

    /**
     * Logout is asynchronous, and its outcome arrives through the returned Observable.
     */
    Observable<Boolean> logout(String source);

    void onExchangeTokenSuccess(boolean success);

    /**
     * Receives the request URL and headers that led to the expired session.
     */
    void sessionExpired(String url, List<Header> headers);

    void start();
}
