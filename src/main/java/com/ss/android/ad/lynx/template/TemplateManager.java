package com.ss.android.ad.lynx.template;

import android.content.Context;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.Pair;

import com.ss.android.ad.lynx.template.gecko.GeckoTemplateService;
import com.ss.android.ad.lynx.template.gecko.IGeckoClientBuilderCreator;
import com.ss.android.ad.lynx.template.realtime.RealtimeTemplateParser;
import com.ss.android.ad.lynx.template.url.ITemplateDataFetcher;

/**
 * Where the templates of dynamic ads come from: inline in the ad (realtime data), from the
 * packages Gecko keeps on the device, or downloaded by URL through the app's fetcher. Downloaded
 * ones are kept in a small memory cache.
 */
public final class TemplateManager {
    /** Sources reported with getTemplateDataByUrl. */
    public static final int SOURCE_NONE = 0;
    public static final int SOURCE_MEMORY = 2;
    public static final int SOURCE_GECKO = 3;
    public static final int SOURCE_NETWORK = 4;

    private static final TemplateManager INSTANCE = new TemplateManager();

    private LruCache<String, byte[]> memoryCache = new LruCache<>(8);
    private ITemplateDataFetcher templateDataFetcher;
    private GeckoTemplateService geckoTemplateService;
    private byte[] debugTemplateData;

    private TemplateManager() {
    }

    public static TemplateManager getInstance() {
        return INSTANCE;
    }

    public void setMemoryCacheSize(int size) {
        if (size > 0) {
            memoryCache = new LruCache<>(size);
        }
    }

    public void setTemplateDataFecther(ITemplateDataFetcher fetcher) {
        templateDataFetcher = fetcher;
    }

    public void initGecko(Context context, String accessKey, String channel, int appId,
                          IGeckoClientBuilderCreator creator) {
        geckoTemplateService = new GeckoTemplateService(context.getApplicationContext(), accessKey, channel, appId, creator);
        geckoTemplateService.initGeckoClient();
    }

    /** The version of the template package on the device; 0 without one. */
    public int getGeckoTemplateVersion() {
        return geckoTemplateService == null ? 0 : geckoTemplateService.getTemplateVersion();
    }

    /** A template set by hand for debugging, used in place of the ad's own. */
    public byte[] getDebugTemplateData() {
        return debugTemplateData;
    }

    public void setDebugTemplateData(byte[] data) {
        debugTemplateData = data;
    }

    /** The template sent inline with the ad. */
    public byte[] getTemplateDataByRealtimeData(String realtimeData) {
        return TextUtils.isEmpty(realtimeData) ? null : RealtimeTemplateParser.parse(realtimeData);
    }

    /** The template at the URL, with where it came from (SOURCE_*); data is null when none has it. */
    public Pair<Integer, byte[]> getTemplateDataByUrl(String templateUrl) {
        if (TextUtils.isEmpty(templateUrl)) {
            return new Pair<>(SOURCE_NONE, null);
        }
        byte[] data = memoryCache.get(templateUrl);
        if (data != null) {
            return new Pair<>(SOURCE_MEMORY, data);
        }
        if (geckoTemplateService != null) {
            data = geckoTemplateService.getTemplateDataByUrl(templateUrl);
            if (data != null) {
                return new Pair<>(SOURCE_GECKO, data);
            }
        }
        if (templateDataFetcher != null) {
            data = templateDataFetcher.fetch(templateUrl);
            if (data != null) {
                memoryCache.put(templateUrl, data);
                return new Pair<>(SOURCE_NETWORK, data);
            }
        }
        return new Pair<>(SOURCE_NONE, null);
    }
}
