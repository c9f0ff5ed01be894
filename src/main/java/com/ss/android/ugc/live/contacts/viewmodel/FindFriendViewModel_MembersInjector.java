/*
 * Members injector for FindFriendViewModel: it keeps four providers and, in injectMembers, calls
 * get on each and writes the result into the view model's matching field. Nothing is fetched when
 * the injector is built; each injectMembers call fetches anew, so whether instances are shared
 * depends only on the providers passed in.
 */
package com.ss.android.ugc.live.contacts.viewmodel;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.contacts.ContactsUploader;
import com.ss.android.ugc.live.contacts.repository.IFindFriendRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Gives the find friends view model its repository, the user center, the view model factory and
 * the contacts uploader.
 */
public final class FindFriendViewModel_MembersInjector implements MembersInjector<FindFriendViewModel> {
    private final Provider<IFindFriendRepository> friendRepositoryProvider;
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<ContactsUploader> contactsUploaderProvider;

    public FindFriendViewModel_MembersInjector(Provider<IFindFriendRepository> friendRepositoryProvider, Provider<IUserCenter> userCenterProvider,
                                               Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<ContactsUploader> contactsUploaderProvider) {
        this.friendRepositoryProvider = friendRepositoryProvider;
        this.userCenterProvider = userCenterProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.contactsUploaderProvider = contactsUploaderProvider;
    }

    /**
     * Static factory with the constructor's arguments, letting callers pass lambdas straight in as
     * providers.
     */
    public static MembersInjector<FindFriendViewModel> create(Provider<IFindFriendRepository> friendRepositoryProvider, Provider<IUserCenter> userCenterProvider,
                                                              Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<ContactsUploader> contactsUploaderProvider) {
        return new FindFriendViewModel_MembersInjector(friendRepositoryProvider, userCenterProvider, viewModelFactoryProvider, contactsUploaderProvider);
    }

    @Override
    public void injectMembers(FindFriendViewModel instance) {
        // Fields are set in this order; a provider that throws leaves the fields after it unset.
        instance.friendRepository = friendRepositoryProvider.get();
        instance.userCenter = userCenterProvider.get();
        // With FindFriendInjector's lambda this reads activity.viewModelFactory at injection time,
        // not when the injector was created.
        instance.viewModelFactory = viewModelFactoryProvider.get();
        instance.contactsUploader = contactsUploaderProvider.get();
    }
}
