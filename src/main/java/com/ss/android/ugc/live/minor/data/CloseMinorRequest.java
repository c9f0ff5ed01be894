package com.ss.android.ugc.live.minor.data;

import com.ss.android.ugc.core.model.Response;

import com.bytedance.common.utility.DigestUtils;

import io.reactivex.Observable;

/** Closes minor mode; the server checks the password. The password is sent as its md5. */
public class CloseMinorRequest extends MinorRequest {
    private final String password;

    public CloseMinorRequest(String password) {
        this.password = password;
    }

    @Override
    Observable<Response<Object>> send(MinorApi api) {
        return api.close(DigestUtils.md5Hex(password));
    }
}
