// Stand-in for the maker's AppLog SDK (com.ss.android.common.applog): the set of servers event
// logs are sent to, by region.
package com.ss.android.common.applog;

public class UrlConfig {
    public static final UrlConfig CHINA = new UrlConfig("china");

    public UrlConfig(String region) {
    }
}
