/*
 * Holds the common-follow screen's paged list of wrapped items and keeps the follow status on each
 * listed user in step with user changes. start hands the repository's list for one user id to
 * register, then subscribes to the user center on the main thread so updateFollowStatus runs
 * there. matchesUser picks the row that a change applies to.
 */
package com.ss.android.ugc.live.contacts.commonfollow.vm;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.WrapItem;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.contacts.commonfollow.repository.CommonFollowRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class CommonFollowViewModel extends PagingViewModel<WrapItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CommonFollowRepository commonFollowRepository;
    private IUserCenter userCenter;

    public CommonFollowViewModel(CommonFollowRepository commonFollowRepository, IUserCenter userCenter) {
        this.commonFollowRepository = commonFollowRepository;
        this.userCenter = userCenter;
    }

    public CommonFollowRepository repository() {
        return commonFollowRepository;
    }

    /**
     * If a Robust patch is registered for this method, PatchProxy runs it in place of the body
     * below.
     */
    public void start(long userId) {
        if (PatchProxy.isSupport(new Object[]{new Long(userId)}, this, changeQuickRedirect, false, 5954, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(userId)}, this, changeQuickRedirect, false, 5954, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.register(this.commonFollowRepository.commonFollowList(userId));
        // Errors from the user stream are only printed, and an RxJava error ends the subscription,
        // so later user changes stop updating the list.
        this.register(this.userCenter.observerUser().observeOn(AndroidSchedulers.mainThread()).subscribe(this::updateFollowStatus, Throwable::printStackTrace));
    }

    // Copies a changed follow status onto the matching listed user and refreshes its row.
    final void updateFollowStatus(IUser userDetail) throws Exception {
        User userResult = null;
        // The lookup compares ids, so a changed user who appears in no row leaves the list
        // untouched.
        WrapItem item = this.find(listItem -> matchesUser(userDetail, listItem));
        if (item != null) {
            userResult = (User)item.getObject();
        }

        // Comparing first means an unchanged status causes no write and no row refresh. The row
        // index comes from the same item that was found.
        if (userResult != null && userDetail.getFollowStatus() != userResult.getFollowStatus()) {
            userResult.setFollowStatus(userDetail.getFollowStatus());
            this.updateAdapterItem(this.indexOf(item));
        }
    }

    static final boolean matchesUser(IUser userDetail, WrapItem item) throws Exception {
        boolean matches;
        // Rows whose object is not a User never match, whatever their id.
        if (item.getObject() instanceof User) {
            if (((User)item.getObject()).getId() == userDetail.getId()) {
                matches = true;
                return matches;
            }
        }

        matches = false;
        return matches;
    }
}
