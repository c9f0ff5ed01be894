package com.ss.android.ad.lynx.template.url;

/** Downloads a template by URL for the app (its own network stack); null when it fails. */
public interface ITemplateDataFetcher {
    byte[] fetch(String templateUrl);
}
