/*
 * Receives either a flag and data on success, or an error code and extra text on failure.
 */
package com.ss.android.ugc.core.commerce.commodity;

public interface ICommercialAuthCallback {
    void onSuccess(int flag, String data);

    void onFailure(int errorCode, String extra);
}
