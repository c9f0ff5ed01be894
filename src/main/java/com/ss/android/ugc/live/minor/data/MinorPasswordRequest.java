package com.ss.android.ugc.live.minor.data;

import com.ss.android.ugc.core.model.Response;

import com.bytedance.common.utility.DigestUtils;

import io.reactivex.Observable;

/** Checks the minor mode password. The password is sent as its md5. */
public class MinorPasswordRequest extends MinorRequest {
    private final String password;

    public MinorPasswordRequest(String password) {
        this.password = password;
    }

    @Override
    Observable<Response<Object>> send(MinorApi api) {
        return api.checkPassword(DigestUtils.md5Hex(password));
    }
}
