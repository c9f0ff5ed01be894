package com.ss.android.excitingvideo;

import android.content.Context;

import com.ss.android.excitingvideo.model.BaseAd;

/**
 * The host opens an ad's link: its app (openUrl), a mini app or quick app, else its web page.
 * Empty strings are links the ad does not have.
 */
public interface IOpenWebListener {
    void openWebUrl(Context context, String openUrl, String webUrl, String microAppUrl, String quickAppUrl, BaseAd ad);
}
