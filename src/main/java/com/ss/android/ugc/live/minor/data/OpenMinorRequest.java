package com.ss.android.ugc.live.minor.data;

import com.ss.android.ugc.core.model.Response;

import io.reactivex.Observable;

/** Sets the user's minor mode switch: key, value (1 on) and the control type. */
public class OpenMinorRequest extends MinorRequest {
    private final String key;
    private final int value;
    private final int type;

    public OpenMinorRequest(String key, int value, int type) {
        this.key = key;
        this.value = value;
        this.type = type;
    }

    @Override
    Observable<Response<Object>> send(MinorApi api) {
        return api.updateStatus(key, value, type);
    }
}
