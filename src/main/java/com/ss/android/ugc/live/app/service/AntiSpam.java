/*
 * Every method answers at once with no outside call: getUrl and encrypt hand back their input,
 * getISdk returns the same ISdk object for any context, and report passes the event on to it only
 * after init has run.
 */
package com.ss.android.ugc.live.app.service;

import android.content.Context;

import com.ss.android.common.AppContext;
import com.ss.android.http.legacy.NameValuePair;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.sys.ces.out.ISdk;
import com.ss.sys.ck.SCCheckUtils;

import java.util.List;

/**
 * The app's anti-spam entry points. The security SDK that would sign URLs, encrypt and collect
 * device data is not in this build: URLs and strings go out as they are, and reports go nowhere.
 */
public class AntiSpam implements IAntiSpam {
    /**
     * Set by init and never cleared; report checks it before passing anything on.
     */
    private volatile boolean inited;
    private volatile String deviceId;
    private volatile String installId;
    private final ISdk sdk = new ISdk() {
        private volatile String session;

        @Override
        public void reportNow(String scene) {
        }

        @Override
        public void setSession(String session) {
            // The session is only stored.
            this.session = session;
        }
    };

    @Override
    public void init() {
        inited = true;
    }

    @Override
    public ISdk getISdk(AppContext context) {
        return sdk;
    }

    @Override
    public String getUrl(String url, List<NameValuePair> paramList, boolean isApi) {
        // The parameter list and the isApi flag leave the url unchanged.
        return url;
    }

    @Override
    public String encrypt(String encrypt) {
        return encrypt;
    }

    @Override
    public void initEagleEye() {
    }

    @Override
    public void startCollect(Context context, String spKey) {
    }

    @Override
    public void stopCollect(Context context) {
    }

    @Override
    public void report(Context context, String eventName) {
        if (inited) {
            // reportNow of this object has an empty body.
            sdk.reportNow(eventName);
        }
    }

    @Override
    public void updateDeviceId(String did, String iid) {
        deviceId = did;
        installId = iid;
    }

    @Override
    public SCCheckUtils getCheckDialog(AppContext context, String spKey, String url, String title, String desc) {
        // A new wrapper on every call, built from the url alone.
        return new SCCheckUtils(url);
    }
}
