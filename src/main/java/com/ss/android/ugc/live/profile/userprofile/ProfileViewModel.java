/*
 * Holds the profile screen's state as LiveData and fills it from IUserCenter and ProfileRepository
 * streams. search publishes the cached user at once, then starts a refresh whose result is dropped
 * and an observation that keeps posting user updates into userData; only the refresh's error
 * reaches error(). Recommended users load through queryRecUser, which the loadingRecUsers guard
 * limits to one request at a time, and dislikeUser fires and forgets. The red-point flag combines
 * two shared-preference booleans, and updateSPtoBindPhone writes one of them back. Every
 * subscription is handed to RxViewModel.register.
 */
package com.ss.android.ugc.live.profile.userprofile;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.SharedPreferences;

import com.bytedance.common.utility.prefs.PreferenceUtils;
import com.bytedance.ies.utility.SharedPrefHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.profile.userprofile.model.RecUser;
import com.ss.android.ugc.live.profile.userprofile.repository.ProfileRepository;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ProfileViewModel extends RxViewModel {
    /**
     * Static hook that each method hands to PatchProxy.isSupport first; when that reports a match,
     * the call goes to accessDispatch and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private IUserCenter userCenter;

    /**
     * Holds only the latest user observation, so search can dispose it before watching a new id
     * and stop an earlier id from posting into userData.
     */
    private Disposable searchDisposable;

    private ProfileRepository profileRepository;

    private MutableLiveData<IUser> userData = new MutableLiveData<>();
    private MutableLiveData<Throwable> errorData = new MutableLiveData<>();
    private MutableLiveData<Boolean> shouldShowRedPoint = new MutableLiveData<>();

    private MutableLiveData<List<RecUser>> recUsersData = new MutableLiveData<>();
    private MutableLiveData<Throwable> recUsersErrorData = new MutableLiveData<>();
    /**
     * True from the moment queryRecUser subscribes until postRecUsers or postRecUsersError runs;
     * calls made in between are dropped, not queued.
     */
    private boolean loadingRecUsers = false;

    public ProfileViewModel(IUserCenter userCenter, ProfileRepository profileRepository) {
        this.userCenter = userCenter;
        this.profileRepository = profileRepository;
    }

    public LiveData<Throwable> error() {
        return errorData;
    }

    public LiveData<List<RecUser>> getRecUsers() {
        return recUsersData;
    }

    public LiveData<Throwable> getRecUsersError() {
        return recUsersErrorData;
    }

    public LiveData<Boolean> getShouldShowRedPoint() {
        return shouldShowRedPoint;
    }

    public LiveData<IUser> user() {
        return userData;
    }

    public void checkRedPoint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12975, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12975, new Class[0], Void.TYPE);
        } else {
            // The dot shows if either flag is true, and a missing key reads as false. The first
            // flag lives in the "myprofile" file that updateSPtoBindPhone writes.
            boolean isNeedRpBindPhoneFirst = ResUtil.getContext().getSharedPreferences("myprofile", 0).getBoolean("isNeedRp_bindPhone_first", false);
            boolean isFeedbackRedDotShow = SharedPrefHelper.from(ResUtil.getContext().getApplicationContext()).getBoolean("default_feedback_reddot_is_show", false);
            // postValue lets this run off the main thread; observers receive the value later on
            // the main thread.
            this.shouldShowRedPoint.postValue(isNeedRpBindPhoneFirst || isFeedbackRedDotShow);
        }
    }

    public void dislikeUser(long currentUserId, long targetUserId) {
        if (PatchProxy.isSupport(new Object[]{currentUserId, targetUserId}, this, changeQuickRedirect, false, 12977, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{currentUserId, targetUserId}, this, changeQuickRedirect, false, 12977, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE);
        } else {
            // Success and failure are both swallowed, so the caller gets no signal either way.
            this.register(this.profileRepository.dislikeUser(currentUserId, targetUserId).subscribe(ProfileViewModel::ignoreObject, ProfileViewModel::ignoreError));
        }
    }

    public void queryRecUser(long currentUserId) {
        if (PatchProxy.isSupport(new Object[]{currentUserId}, this, changeQuickRedirect, false, 12976, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{currentUserId}, this, changeQuickRedirect, false, 12976, new Class[]{Long.TYPE}, Void.TYPE);
        } else if (!this.loadingRecUsers) {
            this.loadingRecUsers = true;
            // Both callbacks reset loadingRecUsers, so the guard reopens whether the request
            // succeeds or fails.
            this.register(this.profileRepository.queryRecUser(currentUserId).subscribe(this::postRecUsers, this::postRecUsersError));
        }
    }

    public void search(long userId) {
        if (PatchProxy.isSupport(new Object[]{userId}, this, changeQuickRedirect, false, 12973, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{userId}, this, changeQuickRedirect, false, 12973, new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            // Publishes the cached copy first so the screen has data before the network answers;
            // setValue must be called on the main thread.
            this.userData.setValue(this.userCenter.getCacheUser(userId));
            // The search result itself is discarded; only its failure is published, through
            // error().
            this.register(this.userCenter.search(userId).subscribe(ProfileViewModel::ignoreSearchResult, this::postError));
            // Without this, observations of previously searched ids would keep overwriting
            // userData.
            if (this.searchDisposable != null) {
                this.searchDisposable.dispose();
            }

            // Errors are ignored here, so a failed observation leaves userData at its last value.
            this.searchDisposable = this.userCenter.observerUser(userId).subscribe(this::postUser, ProfileViewModel::ignoreError);
            this.register(this.searchDisposable);
        }
    }

    public void updateSPtoBindPhone(boolean bindPhone) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf((byte) (bindPhone ? 1 : 0))}, this, changeQuickRedirect, false, 12974, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf((byte) (bindPhone ? 1 : 0))}, this, changeQuickRedirect, false, 12974, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // Mode 0 is MODE_PRIVATE; this is the same file and key that checkRedPoint reads.
            SharedPreferences.Editor editor = ResUtil.getContext().getSharedPreferences("myprofile", 0).edit();
            editor.putBoolean("isNeedRp_bindPhone_first", bindPhone);
            PreferenceUtils.apply(editor);
            // Publishes bindPhone alone and ignores the feedback flag, so the feedback flag counts
            // again only after the next checkRedPoint.
            this.shouldShowRedPoint.postValue(bindPhone);
        }
    }

    static final void ignoreObject(Object result) throws Exception {
    }

    /**
     * Clears the guard before publishing, so an observer reacting to the list can start another
     * queryRecUser at once.
     */
    final void postRecUsers(List recUsers) throws Exception {
        loadingRecUsers = false;
        recUsersData.setValue(recUsers);
    }

    final void postRecUsersError(Throwable throwable) throws Exception {
        this.loadingRecUsers = false;
        this.recUsersErrorData.setValue(throwable);
    }

    final void postError(Throwable throwable) throws Exception {
        this.errorData.setValue(throwable);
    }

    final void postUser(IUser user) throws Exception {
        this.userData.setValue(user);
    }

    static final void ignoreSearchResult(IUserCenter.SearchResult searchResult) throws Exception {
    }

    static final void ignoreError(Throwable throwable) throws Exception {
    }
}
