package com.ss.android.ugc.live.minor.data;

import com.ss.android.ugc.core.model.Response;

import com.bytedance.common.utility.DigestUtils;

import io.reactivex.Observable;

/** Sets a new minor mode password. The password is sent as its md5. */
public class ChangePwdRequest extends MinorRequest {
    private final String password;

    public ChangePwdRequest(String password) {
        this.password = password;
    }

    @Override
    Observable<Response<Object>> send(MinorApi api) {
        return api.changePassword(DigestUtils.md5Hex(password));
    }
}
