package com.android.ttcjpaysdk.thirdparty;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * A WeChat payment started for a red-packet award: it carries the WeChat API that handles the
 * callback, its prepay id, and an optional page to open once the result came.
 */
public abstract class RedpacketAwardSubscriber implements TaskStatusObserver {
    private final IWXAPI wxApi;
    private final String prepayId;
    private final String intentUri;

    protected RedpacketAwardSubscriber(IWXAPI wxApi, String prepayId, String intentUri) {
        this.wxApi = wxApi;
        this.prepayId = prepayId;
        this.intentUri = intentUri;
    }

    public IWXAPI getWXApi() {
        return wxApi;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getIntentUri() {
        return intentUri;
    }

    public boolean shouldStartIntent() {
        return intentUri != null && intentUri.length() > 0;
    }
}
