/*
 * Contract for obtaining a Retrofit instance for a given base URL.
 */
package com.ss.android.ugc.core.retrofit;

import com.bytedance.retrofit2.Retrofit;

public interface IRetrofitFactory {
    Retrofit get(String baseUrl);
}
