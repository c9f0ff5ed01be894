package com.bytedance.polaris.depend;

import android.content.Context;
import android.net.Uri;

/**
 * The React Native module that can show Polaris pages natively.
 */
public interface IPolarisReactModule {
    int getVersion();

    void init();

    boolean available();

    IPolarisBundle parseUrl(Uri uri);

    boolean openWithReactNative(Context context, IPolarisBundle bundle);
}
