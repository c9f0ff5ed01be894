// Stand-in for the maker's Gecko resource-update SDK (com.bytedance.ies.geckoclient): keeps
// resource packages (template bundles) under a folder up to date from the maker's update server.
// That server is not reachable from here: an update check reports that it failed, and only the
// packages already on disk are used.
package com.bytedance.ies.geckoclient;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.ies.geckoclient.model.GeckoPackage;
import com.bytedance.ies.geckoclient.network.INetWork;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GeckoClient {
    private final List<GeckoPackage> packages;
    private final GeckoListener listener;

    private GeckoClient(Builder builder) {
        this.packages = new ArrayList<>(builder.packages);
        this.listener = builder.listener;
    }

    /** A package folder counts as active when it holds files. */
    public static boolean isPackageActivate(String packageDir) {
        if (packageDir == null) {
            return false;
        }
        String[] files = new File(packageDir).list();
        return files != null && files.length > 0;
    }

    public void checkUpdate(String... channels) {
        if (listener == null) {
            return;
        }
        final List<GeckoPackage> asked = new ArrayList<>();
        for (GeckoPackage pkg : packages) {
            for (String channel : channels) {
                if (pkg.getChannel().equals(channel)) {
                    asked.add(pkg);
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onCheckServerVersionFail(asked, new IOException("no update server")));
    }

    public static class Builder {
        private final List<GeckoPackage> packages = new ArrayList<>();
        private GeckoListener listener;

        public Builder setApiTimeout(long time, TimeUnit unit) {
            return this;
        }

        public Builder setDownloadTimeout(long time, TimeUnit unit) {
            return this;
        }

        public Builder addGeckoPackage(GeckoPackage geckoPackage) {
            if (geckoPackage != null) {
                packages.add(geckoPackage);
            }
            return this;
        }

        public Builder setGeckoListener(GeckoListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setNetworkImpl(INetWork network) {
            return this;
        }

        public GeckoClient create() {
            return new GeckoClient(this);
        }
    }
}
