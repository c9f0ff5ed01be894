package com.ss.android.excitingvideo;

/** The app's network, which the exciting video SDK makes its requests through. */
public interface INetworkListener {
    /** Told the body of a request, or why it failed. */
    interface NetworkCallback {
        void onSuccess(String response);

        void onFail(int errorCode, String message);
    }

    void requestGet(String url, NetworkCallback callback);
}
