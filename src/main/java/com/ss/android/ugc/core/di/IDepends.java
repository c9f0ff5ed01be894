package com.ss.android.ugc.core.di;

import android.content.Context;

import com.bytedance.retrofit2.Retrofit;
import com.google.gson.Gson;
import com.ss.android.common.http.IHttpClient;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.retrofit.IRetrofitFactory;

import okhttp3.OkHttpClient;

/**
 * Host-wide dependencies every module may use: the application context, the shared Gson, the
 * network clients and the activity monitor.
 */
public interface IDepends {
    ActivityMonitor activityMonitor();

    Context context();

    Gson gson();

    IHttpClient httpClient();

    OkHttpClient okHttpClient();

    Retrofit retrofit();

    IRetrofitFactory retrofitFactory();
}
