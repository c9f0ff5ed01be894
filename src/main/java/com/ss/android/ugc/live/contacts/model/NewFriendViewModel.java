/*
 * Keeps the latest new-friend count for observers. fetchNewFriendCount pushes one value from the
 * repository into a BehaviorSubject, and newFriendCount exposes that subject, so a late subscriber
 * gets the last count at once.
 */
package com.ss.android.ugc.live.contacts.model;

import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.contacts.repository.NewFriendRepository;

import rx.Observable;

public class NewFriendViewModel extends RxViewModel {
    private rx.subjects.BehaviorSubject<NewFriendCount> newFriendCountSubject = rx.subjects.BehaviorSubject.create();
    private NewFriendRepository newFriendRepository;

    public NewFriendViewModel(NewFriendRepository newFriendRepository) {
        this.newFriendRepository = newFriendRepository;
    }

    /**
     * Only onNext is forwarded and errors are dropped, so the subject never terminates and later
     * fetches can still update it.
     */
    public void fetchNewFriendCount() {
        this.newFriendRepository.getNewFriendCount()
                .subscribe(this.newFriendCountSubject::onNext, throwable -> {});
    }

    public Observable<NewFriendCount> newFriendCount() {
        return this.newFriendCountSubject;
    }
}
