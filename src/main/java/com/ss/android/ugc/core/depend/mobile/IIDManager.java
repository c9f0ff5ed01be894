/*
 * Contract to start ID verification from an Activity with a request code and a non-null user-info
 * map. The outcome is reported as success, failure or cancel through IDResult.
 */
package com.ss.android.ugc.core.depend.mobile;

import android.app.Activity;

import java.util.Map;

import org.msgpack.annotation.NotNullable;

public interface IIDManager {

    void startVerifyID(Activity activity, int requestCode, @NotNullable Map<String, String> userInfo, IDResult mobileResult);

    IDResult getAndSetNull();

    interface IDResult {
        void onSuccess();

        void onFail();

        void onCancel();
    }
}
