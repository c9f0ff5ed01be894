/*
 * Sets a tag list repository's three fields from providers kept at creation, asking every provider
 * again on each injectMembers call. Through SearchInjector, the search API provider creates a new
 * retrofit service on each call, while the tag cache provider returns the one repository captured
 * for the screen.
 */
package com.ss.android.ugc.live.search.repository;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.search.api.SearchApi;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Gives a tag list's repository the search API, the user center that caches the listed users and
 * the search screen's tag cache.
 */
public final class SearchTagFragmentRepository_MembersInjector implements MembersInjector<SearchTagFragmentRepository> {
    private final Provider<SearchApi> searchApiProvider;
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<SearchRepository> tagCacheProvider;

    /**
     * The providers are only stored here; nothing is fetched until injectMembers runs.
     */
    public SearchTagFragmentRepository_MembersInjector(Provider<SearchApi> searchApiProvider, Provider<IUserCenter> userCenterProvider,
                                                       Provider<SearchRepository> tagCacheProvider) {
        this.searchApiProvider = searchApiProvider;
        this.userCenterProvider = userCenterProvider;
        this.tagCacheProvider = tagCacheProvider;
    }

    public static MembersInjector<SearchTagFragmentRepository> create(Provider<SearchApi> searchApiProvider, Provider<IUserCenter> userCenterProvider,
                                                                      Provider<SearchRepository> tagCacheProvider) {
        return new SearchTagFragmentRepository_MembersInjector(searchApiProvider, userCenterProvider, tagCacheProvider);
    }

    /**
     * The fields are assigned directly, so they must be visible in this package, and the
     * repository sees them only once this call has returned.
     */
    @Override
    public void injectMembers(SearchTagFragmentRepository instance) {
        instance.searchApi = searchApiProvider.get();
        instance.userCenter = userCenterProvider.get();
        instance.tagCache = tagCacheProvider.get();
    }
}
