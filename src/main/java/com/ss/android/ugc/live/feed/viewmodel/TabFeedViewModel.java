/*
 * Specializes the fragment feed for one tab. The tab's event name and URL are looked up in the
 * TabManager by id, and together with the id they form the feed data key. event resolves the tab's
 * event lazily, caches it, and falls back to "video". getUrl prefers the url held by the base
 * class, and otherwise builds a path and query from the tab's URL. pageKey reuses the event.
 */
package com.ss.android.ugc.live.feed.viewmodel;

import android.net.Uri;

import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.live.feed.repository.IFeedRepository;
import com.ss.android.ugc.live.main.tab.manager.TabManager;

public class TabFeedViewModel extends FragmentFeedViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Once set to a non-null value it is returned as is, and the tab is not looked up again.
     */
    private String cachedEvent;
    protected TabManager tabManager;
    /**
     * Id used for every TabManager lookup and included in the feed data key.
     */
    private long tabId;

    public TabFeedViewModel(IFeedRepository repository, FeedDataParams params, TabManager tabManager, IUserCenter userCenter, long tabId) {
        super(repository, params, userCenter);
        this.tabManager = tabManager;
        this.tabId = tabId;
    }

    @Override
    public FeedDataKey buildFeedDataKey() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9520, new Class[0], FeedDataKey.class)) {
            return (FeedDataKey) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9520, new Class[0], FeedDataKey.class);
        }
        return FeedDataKey.buildKey(event(), getUrl(), this.tabId);
    }

    public String pageKey() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9521, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9521, new Class[0], String.class);
        }
        return event();
    }

    @Override
    public String event() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9519, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9519, new Class[0], String.class);
        }
        // getTabById is called twice here. When no tab matches the id, the cache stays null and
        // the fallback below applies.
        if (this.cachedEvent == null && this.tabManager.getTabById(this.tabId) != null) {
            this.cachedEvent = this.tabManager.getTabById(this.tabId).getEvent();
        }
        if (this.cachedEvent == null) {
            // The fallback is cached too, so a tab that matches the id later is not picked up by
            // this instance.
            this.cachedEvent = "video";
        }
        return this.cachedEvent;
    }

    @Override
    public String getUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9518, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9518, new Class[0], String.class);
        } else if (!StringUtils.isEmpty(this.url) || this.tabManager.getTabById(this.tabId) == null) {
            return this.url;
        } else {
            Uri uri = Uri.parse(this.tabManager.getTabById(this.tabId).getUrl());
            return uri.getPath() + "?" + uri.getQuery();
        }
    }
}
