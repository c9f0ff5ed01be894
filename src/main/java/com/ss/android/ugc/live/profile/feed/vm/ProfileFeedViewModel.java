/*
 * Ties a profile feed to login state: start records the profile's user id once and subscribes to
 * user-center state changes. When an Update or Login event arrives and the current user id equals
 * that id, a 0 is pushed into the subject that refresh() exposes. isInSelf compares the recorded
 * id with the current user and needs start to have run first.
 */
package com.ss.android.ugc.live.profile.feed.vm;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.rxutils.RxViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

public class ProfileFeedViewModel extends RxViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private IUserCenter userCenter;
    private boolean started;
    private long userId;

    /**
     * Emits once per matching user event with no replay, so an observer that subscribes later
     * misses earlier emissions.
     */
    public PublishSubject<Integer> refresh = PublishSubject.create();

    public ProfileFeedViewModel(IUserCenter userCenter) {
        this.userCenter = userCenter;
    }

    public Observable<Integer> refresh() {
        // When PatchProxy reports a registered patch for this method, the call is dispatched there
        // and the body below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12874, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12874, new Class[0], Observable.class);
        }

        return refresh.subscribeOn(AndroidSchedulers.mainThread());
    }

    public boolean isInSelf() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12873, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12873, new Class[0], Boolean.TYPE)).booleanValue();
        } else {
            // Only start sets started, so an earlier call fails instead of comparing against the
            // default id of 0.
            if (!started) {
                throw new IllegalStateException("call start first");
            }
            // False when nobody is logged in; otherwise true only if the logged-in user's id
            // equals the id given to start.
            return userCenter.currentUser() != null && userId == userCenter.currentUser().getId();
        }
    }

    public void start(final long userId) {
        if (PatchProxy.isSupport(new Object[]{new Long(userId)}, this, changeQuickRedirect, false, 12872, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(userId)}, this, changeQuickRedirect, false, 12872, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }

        // Only the first call takes effect; a later call with another id changes neither the
        // stored id nor the subscription.
        if (!started) {
            started = true;
            this.userId = userId;

            register(
                    userCenter.currentUserStateChange()
                            .filter(userEvent -> matchesUserEvent(userId, userEvent))
                            .subscribe(this::onUserEvent, ProfileFeedViewModel::ignoreError)
            );
        }
    }

    final boolean matchesUserEvent(long userId, IUserCenter.UserEvent userEvent) throws Exception {
        // Compares the id captured by start with the user center's current id at event time, not
        // with anything carried in the event.
        return (userEvent.status == IUserCenter.Status.Update || userEvent.status == IUserCenter.Status.Login)
                && userId == userCenter.currentUserId();
    }

    final void onUserEvent(IUserCenter.UserEvent userEvent) throws Exception {
        // The 0 carries no data; subscribers react to the emission itself.
        refresh.onNext(0);
    }

    /**
     * Passed as the error consumer in start, so a stream error ends the subscription without any
     * further action.
     */
    static final void ignoreError(Throwable ignored) throws Exception {
    }
}
