/*
 * Contract for offline bundle settings: an enable flag, a root directory, and host-prefix patterns
 * and string matchers that can be added.
 */
package com.ss.android.ugc.core.web;

import java.util.List;
import java.util.regex.Pattern;

public interface IOfflineBundleConfig {
    void addOfflineHostPrefix(Pattern pattern);

    void addOfflineMatcher(String str, String str2);

    boolean isEnableOfflineBundle();

    List<Pattern> offlineHostPrefix();

    String offlineRootDir();
}
