/*
 * Backs a find-friends screen. It keeps a paged list of contact-friend items, fetches the user's
 * auth info and per-source friend counts, and routes to the contacts-friend list for a chosen
 * friend type. The constructor injects the dependencies before it subscribes to user updates, and
 * that subscription keeps each listed user's follow status in step. queryFriendAuthInfo feeds
 * handleAuthInfo, which stores the counts read by the getters and may navigate right away for
 * types 2 and 3. Contacts-permission results pass through onReadContactsGet to the uploader and to
 * whoever subscribes to onReadContactsChanged.
 */
package com.ss.android.ugc.live.contacts.viewmodel;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.bytedance.router.Router;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.permission.PermissionsRequest;
import com.ss.android.permission.listener.PermissionListener;
import com.ss.android.ugc.core.app.AppConstants;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.contacts.ContactsUploader;
import com.ss.android.ugc.live.contacts.model.ContactsFriendItem;
import com.ss.android.ugc.live.contacts.model.FriendAuthInfo;
import com.ss.android.ugc.live.contacts.repository.IFindFriendRepository;
import com.ss.android.ugc.livelite.R;

import dagger.MembersInjector;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

public class FindFriendViewModel extends PagingViewModel<ContactsFriendItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    IFindFriendRepository friendRepository;
    IUserCenter userCenter;
    ViewModelProvider.Factory viewModelFactory;
    ContactsUploader contactsUploader;
    /**
     * Set to true only by uploadContacts, which also saves the same flag per user in preferences.
     */
    private boolean contactsUploaded;
    /**
     * These three counts start at 0 and are replaced only in handleAuthInfo, from the latest auth
     * info response.
     */
    private int contactsFriendCount;
    private int weiboFriendCount;
    private int facebookFriendCount;
    private MutableLiveData<Throwable> networkError = new MutableLiveData<>();
    private MutableLiveData<FriendAuthInfo> friendAuthInfo = new MutableLiveData<>();
    /**
     * The subject is a PublishSubject, so subscribers receive only the results emitted after they
     * subscribe. Nothing is replayed.
     */
    private PublishSubject<Boolean> readContactsSubject = PublishSubject.create();
    private Activity activity;

    public FindFriendViewModel(MembersInjector injector, FragmentActivity activity) {
        this.activity = activity;
        this.context = activity;
        // The members are injected before anything else uses them. userCenter on the next line is
        // one of the injected fields and would be null if the order were reversed.
        injector.injectMembers(this);
        // User updates are dropped while the list is empty, because of the hasFriends filter, and
        // are applied on the main thread. Errors are swallowed by the empty handler, so a failed
        // emission ends the subscription without a message.
        this.register(this.userCenter.observerUser().filter(this::hasFriends).observeOn(AndroidSchedulers.mainThread()).subscribe(this::updateFollowStatus, throwable -> {
        }));
    }

    /**
     * Outside the international build this returns an empty string for every type. Inside it, type
     * 1 maps to one string resource and type 3 to another, while type 2 and any other value stay
     * empty.
     */
    private String getInviteButtonText(int friendType) {
        if (PatchProxy.isSupport(new Object[]{friendType}, this, changeQuickRedirect, false, 6131, new Class[]{Integer.TYPE}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{friendType}, this, changeQuickRedirect, false, 6131, new Class[]{Integer.TYPE}, String.class);
        } else {
            String text = "";
            if (AppConstants.IS_I18N) {
                switch(friendType) {
                    case 1:
                        text = ResUtil.getString(R.string.g9);
                        break;
                    case 2:
                    default:
                        break;
                    case 3:
                        text = ResUtil.getString(R.string.ga);
                }
            }

            return text;
        }
    }

    // Makes the key specific to the current user by appending the user's short id.
    private String appendShortId(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 6127, new Class[]{String.class}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 6127, new Class[]{String.class}, String.class);
        } else {
            // A null key is returned as null. If no user is signed in, the key comes back
            // unchanged. For example, "contact_upload" with short id 123 becomes
            // "contact_upload123".
            if (key == null) {
                key = null;
            } else {
                IUser user = this.userCenter.currentUser();
                key = user == null ? key : key + user.getShortId();
            }

            return key;
        }
    }

    private void uploadContacts() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6129, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6129, new Class[0], Void.TYPE);
        } else {
            this.contactsUploaded = true;
            // The flag is stored in the "contacts_setting" preferences under the per-user key, so
            // each account on the device keeps its own upload flag.
            SharedPrefHelper.from(this.context, "contacts_setting").putEnd(this.appendShortId("contact_upload"), true);
        }

    }

    static final boolean isSameUserFriend(IUser user, ContactsFriendItem item) throws Exception {
        boolean result;
        // Only user and recommended-user items whose user id matches count as the same person.
        // item.getUser() must be non-null for these types.
        if ((item.getType() == ContactsFriendItem.TYPE_USER || item.getType() == ContactsFriendItem.TYPE_RECOMMEND_USER) && item.getUser().getId() == user.getId()) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * The auth info is marked checkable, saved to the repository, and posted to observers.
     * postValue is used so this may run on a background thread. The method then may open the
     * friend list for types 2 or 3 and finally copies the three counts into fields.
     */
    final void handleAuthInfo(int friendType, FriendAuthInfo authInfo) throws Exception {
        authInfo.setCanCheckContactAuth(true);
        this.friendRepository.updateAuthInfo(authInfo);
        this.friendAuthInfo.postValue(authInfo);
        // Navigation happens only when the requested type matches an auth the response grants.
        // Type 2 needs Weibo access and type 3 needs Facebook access. Type 1 never navigates from
        // here.
        if (friendType == 2 && authInfo.isWeiboAccessAuth()) {
            this.goContactsFriendActivity(2, this.getWeiboFriendCount(), "find_friend");
        }

        if (friendType == 3 && authInfo.isFacebookAccessAuth()) {
            this.goContactsFriendActivity(3, this.getFacebookFriendCount(), "find_friend");
        }

        this.contactsFriendCount = authInfo.getContactUserCount();
        this.weiboFriendCount = authInfo.getWeiboUserCount();
        this.facebookFriendCount = authInfo.getFacebookUserCount();
        // The upload flag is written only when the response reports at least one contact user. A
        // count of 0 leaves preferences untouched.
        if (this.contactsFriendCount != 0) {
            this.uploadContacts();
        }

    }

    final void updateFollowStatus(IUser user) throws Exception {
        // find returns the first listed item that isSameUserFriend accepts, or null when none
        // matches.
        ContactsFriendItem item = super.find(friendItem -> isSameUserFriend(user, friendItem));
        // The row is updated only if the follow status actually differs. This avoids redrawing
        // rows that are already correct, and the item is changed in place before its adapter
        // position is refreshed.
        if (item != null && item.getUser() != null && user.getFollowStatus() != item.getUser().getFollowStatus()) {
            item.getUser().setFollowStatus(user.getFollowStatus());
            super.listing().updateAdapterItem(super.indexOf(item));
        }

    }

    final void postNetworkError(Throwable throwable) throws Exception {
        this.networkError.postValue(throwable);
    }

    /**
     * The user argument is ignored. The result depends only on whether the list exists and has at
     * least one item.
     */
    final boolean hasFriends(IUser user) throws Exception {
        boolean result;
        if (this.listing() != null && this.listing().size() > 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public void callBind(String platform, int type) {
        if (PatchProxy.isSupport(new Object[]{platform, type}, this, changeQuickRedirect, false, 6133, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{platform, type}, this, changeQuickRedirect, false, 6133, new Class[]{String.class, Integer.TYPE}, Void.TYPE);
        } else {
            // The bind request is delegated to the login service from the dependency graph, using
            // the activity held by this view model.
            Graph.combinationGraph().provideILogin().callBind(this.activity, platform, type);
        }

    }

    public IFindFriendRepository findFriendRepository() {
        return this.friendRepository;
    }

    public LiveData<FriendAuthInfo> friendAuthInfo() {
        return this.friendAuthInfo;
    }

    public int getContactsFriendCount() {
        return this.contactsFriendCount;
    }

    public int getFacebookFriendCount() {
        return this.facebookFriendCount;
    }

    public int getWeiboFriendCount() {
        return this.weiboFriendCount;
    }

    public void goContactsFriendActivity(int friendType, int friendCount, String source) {
        if (PatchProxy.isSupport(new Object[]{friendType, friendCount, source}, this, changeQuickRedirect, false, 6130, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{friendType, friendCount, source}, this, changeQuickRedirect, false, 6130, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE);
        } else {
            // The route carries the friend type, entry point, source, count, and invite button
            // text. The button text follows the getInviteButtonText mapping, so it is empty for
            // type 2.
            Intent intent = Router.buildRoute(this.activity, "//findfriend/contasts").withParam("friend_type", friendType).withParam("enter_from", "friends_page").withParam("source", source).withParam("friend_count", friendCount).withParam("invite_button_text", this.getInviteButtonText(friendType)).buildIntent();
            this.activity.startActivity(intent);
        }

    }

    public void goContactsFriendActivityWithAuth(final int friendType, final int friendCount, final String source) {
        if (PatchProxy.isSupport(new Object[]{friendType, friendCount, source}, this, changeQuickRedirect, false, 6132, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{friendType, friendCount, source}, this, changeQuickRedirect, false, 6132, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE);
        } else {
            // Only types 1, 2 and 3 are handled. Any other value returns without asking for a
            // permission or navigating.
            if (friendType == 1 || friendType == 2 || friendType == 3) {
                // The never-ask dialog callbacks record analytics events. Cancelling the dialog
                // also reports the permission as not granted.
                PermissionsRequest.with(this.activity).neverAskDialog(new PermissionsRequest.NeverAskDialogListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onShow() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6141, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6141, new Class[0], Void.TYPE);
                        } else {
                            MobClickCombinerHs.onEvent(FindFriendViewModel.this.context, "contacts_auth_close", "show");
                        }
                    }

                    @Override
                    public void onExecute() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6142, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6142, new Class[0], Void.TYPE);
                        } else {
                            MobClickCombinerHs.onEvent(FindFriendViewModel.this.context, "contacts_auth_close", "click_yes");
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6143, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6143, new Class[0], Void.TYPE);
                        } else {
                            MobClickCombinerHs.onEvent(FindFriendViewModel.this.context, "contacts_auth_close", "click_no");
                            FindFriendViewModel.this.onReadContactsGet(false);
                        }
                    }
                }).request(new PermissionListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onPermissionsGrant(String... permissions) {
                        if (PatchProxy.isSupport(new Object[]{permissions}, this, changeQuickRedirect, false, 6140, new Class[]{String[].class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{permissions}, this, changeQuickRedirect, false, 6140, new Class[]{String[].class}, Void.TYPE);
                        } else {
                            // The grant is reported before navigating, so the uploader and
                            // subscribers see it even if starting the activity fails.
                            FindFriendViewModel.this.onReadContactsGet(true);
                            FindFriendViewModel.this.goContactsFriendActivity(friendType, friendCount, source);
                        }
                    }

                    // A denial does nothing. It neither reports false nor navigates, unlike
                    // cancelling the never-ask dialog.
                    @Override
                    public void onPermissionDenied(String... permissions) {
                    }
                }, "android.permission.READ_CONTACTS");
            }

        }
    }

    public LiveData<Throwable> networkThrowable() {
        return this.networkError;
    }

    public Observable<Boolean> onReadContactsChanged() {
        return this.readContactsSubject;
    }

    public void onReadContactsGet(boolean granted) {
        if (PatchProxy.isSupport(new Object[]{new Byte(granted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6134, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(granted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6134, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // The uploader is told about the permission state on both grant and refusal, and the
            // result is then emitted to current subscribers.
            this.contactsUploader.uploadContactsPermission();
            this.readContactsSubject.onNext(granted);
        }

    }

    public void queryFriendAuthInfo(int friendType) {
        if (PatchProxy.isSupport(new Object[]{friendType}, this, changeQuickRedirect, false, 6128, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{friendType}, this, changeQuickRedirect, false, 6128, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // On success the response goes to handleAuthInfo with the requested type. On failure
            // the error is posted to networkThrowable observers. The subscription is handed to
            // register from the base class.
            this.register(this.friendRepository.queryFriendAuthInfo().subscribe(authInfo -> handleAuthInfo(friendType, authInfo), this::postNetworkError));
        }

    }

    public void setNeedNewRecommend(boolean needRecommend) {
        if (PatchProxy.isSupport(new Object[]{new Byte(needRecommend ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6125, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(needRecommend ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6125, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // This only sets the repository's flag. It affects lists fetched after this call.
            this.friendRepository.setWithRecommend(needRecommend);
        }

    }

    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6126, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6126, new Class[0], Void.TYPE);
        } else {
            // Each call registers a new recommendation listing from the repository with the paging
            // base class.
            this.register(this.friendRepository.recommendUserList());
        }

    }
}
