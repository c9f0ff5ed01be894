/*
 * Contract for an anti-spam component. It covers initialisation, building a URL from a base URL
 * and name-value parameters, string encryption, starting and stopping collection on a Context,
 * event reports, device id updates, and a check dialog built from a key, URL, title and
 * description.
 */
package com.ss.android.ugc.core.depend.antispam;

import android.content.Context;

import com.ss.android.common.AppContext;
import com.ss.android.http.legacy.NameValuePair;
import com.ss.sys.ces.out.ISdk;
import com.ss.sys.ck.SCCheckUtils;

import java.util.List;

public interface IAntiSpam {
    void init();

    ISdk getISdk(AppContext context);

    String getUrl(String url, List<NameValuePair> paramList, boolean isApi);

    String encrypt(String encrypt);

    void initEagleEye();

    void startCollect(Context context, String spKey);

    void stopCollect(Context context);

    void report(Context context, String eventName);

    void updateDeviceId(String did, String iid);

    SCCheckUtils getCheckDialog(AppContext context, String spKey, String url, String title, String desc);
}
