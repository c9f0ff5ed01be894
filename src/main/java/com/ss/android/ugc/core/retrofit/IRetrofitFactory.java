package com.ss.android.ugc.core.retrofit;

import com.bytedance.retrofit2.q;

public interface IRetrofitFactory {
    /**
     * Returns a Retrofit instance configured for the given base URL.
     */
    q get(String str);
}
