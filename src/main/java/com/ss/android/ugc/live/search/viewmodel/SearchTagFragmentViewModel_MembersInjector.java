/*
 * Sets a tag list view model's repository and user center from two providers kept at creation,
 * calling each provider once per injectMembers call. Through SearchInjector, the repository
 * provider builds a new SearchTagFragmentRepository on each call and hands it its own members
 * injector.
 */
package com.ss.android.ugc.live.search.viewmodel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.search.repository.SearchTagFragmentRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Gives a tag list's view model its repository and the user center.
 */
public final class SearchTagFragmentViewModel_MembersInjector implements MembersInjector<SearchTagFragmentViewModel> {
    private final Provider<SearchTagFragmentRepository> repositoryProvider;
    private final Provider<IUserCenter> userCenterProvider;

    public SearchTagFragmentViewModel_MembersInjector(Provider<SearchTagFragmentRepository> repositoryProvider, Provider<IUserCenter> userCenterProvider) {
        this.repositoryProvider = repositoryProvider;
        this.userCenterProvider = userCenterProvider;
    }

    public static MembersInjector<SearchTagFragmentViewModel> create(Provider<SearchTagFragmentRepository> repositoryProvider, Provider<IUserCenter> userCenterProvider) {
        return new SearchTagFragmentViewModel_MembersInjector(repositoryProvider, userCenterProvider);
    }

    /**
     * The repository is set before the user center. Both fields are assigned directly, so the view
     * model's fields must be visible in this package.
     */
    @Override
    public void injectMembers(SearchTagFragmentViewModel instance) {
        instance.repository = repositoryProvider.get();
        instance.userCenter = userCenterProvider.get();
    }
}
