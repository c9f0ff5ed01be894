/*
 * Members injector for InviteFriendViewModel holding one provider; injectMembers calls get once
 * and stores the result in the view model's contactRepository field.
 */
package com.ss.android.ugc.live.contacts.viewmodel;

import com.ss.android.ugc.live.contacts.repository.ContactRepository;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Gives the invite friends view model the repository that reads the phone's contacts.
 */
public final class InviteFriendViewModel_MembersInjector implements MembersInjector<InviteFriendViewModel> {
    private final Provider<ContactRepository> contactRepositoryProvider;

    public InviteFriendViewModel_MembersInjector(Provider<ContactRepository> contactRepositoryProvider) {
        this.contactRepositoryProvider = contactRepositoryProvider;
    }

    public static MembersInjector<InviteFriendViewModel> create(Provider<ContactRepository> contactRepositoryProvider) {
        return new InviteFriendViewModel_MembersInjector(contactRepositoryProvider);
    }

    @Override
    public void injectMembers(InviteFriendViewModel instance) {
        // Nothing is cached: with ContactRepository::new each call builds a new repository and
        // replaces the field.
        instance.contactRepository = contactRepositoryProvider.get();
    }
}
