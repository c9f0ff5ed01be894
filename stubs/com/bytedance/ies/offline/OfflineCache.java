// Stand-in for the maker's offline web package SDK (com.bytedance.ies.offline): answers a WebView's
// requests from files on the device. A url that matches one of the prefixes is looked up as
// rootDir/<host><path>; when the file is there (and the source check agrees) it is served.
package com.bytedance.ies.offline;

import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class OfflineCache {
    /** Says whether the files for a url may be used. */
    public interface SourceCheck {
        boolean isSourceReady(String url);
    }

    private final String rootDir;
    private final List<Pattern> prefixes = new ArrayList<>();
    private SourceCheck sourceCheck;
    private boolean enabled = true;

    private OfflineCache(String rootDir) {
        this.rootDir = rootDir;
    }

    public static OfflineCache create(String rootDir) {
        return new OfflineCache(rootDir);
    }

    public OfflineCache setCachePrefix(List<Pattern> prefixes) {
        this.prefixes.clear();
        if (prefixes != null) {
            this.prefixes.addAll(prefixes);
        }
        return this;
    }

    public OfflineCache setOfflineSourceCheck(SourceCheck check) {
        this.sourceCheck = check;
        return this;
    }

    public OfflineCache setEnable(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public WebResourceResponse shouldInterceptRequest(String url) {
        if (!enabled || url == null || rootDir == null || !matches(url)) {
            return null;
        }
        if (sourceCheck != null && !sourceCheck.isSourceReady(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (uri.getHost() == null || uri.getPath() == null) {
            return null;
        }
        File file = new File(new File(rootDir, uri.getHost()), uri.getPath());
        if (!file.isFile()) {
            return null;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String mime = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        try {
            return new WebResourceResponse(mime == null ? "application/octet-stream" : mime, "utf-8",
                    new FileInputStream(file));
        } catch (IOException e) {
            return null;
        }
    }

    private boolean matches(String url) {
        for (Pattern pattern : prefixes) {
            if (pattern.matcher(url).find()) {
                return true;
            }
        }
        return false;
    }
}
