// Stand-in for the maker's common SDK (com.ss.android.common): what the host app tells its SDKs
// about itself (channel, versions). The app provides the implementation.
package com.ss.android.common;

import android.content.Context;

public interface AppContext {
    Context getContext();

    String getChannel();

    String getVersion();

    int getVersionCode();

    int getUpdateVersionCode();

    String getManifestVersion();

    int getManifestVersionCode();
}
