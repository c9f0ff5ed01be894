/*
 * A paged view model for contact-friend items whose data comes from a ContactsFriendRepository
 * supplied through the constructor. queryFriends passes the friend type and source to the
 * repository and hands the result to the PagingViewModel base class through register.
 */
package com.ss.android.ugc.live.contacts.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.contacts.model.ContactsFriendItem;
import com.ss.android.ugc.live.contacts.repository.ContactsFriendRepository;

public class ContactsFriendViewModel extends PagingViewModel<ContactsFriendItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ContactsFriendRepository repository;

    public ContactsFriendViewModel(ContactsFriendRepository repository) {
        this.repository = repository;
    }

    /**
     * friendType and source go to the repository unchanged, and no range check happens here.
     */
    public void queryFriends(int friendType, String source) {
        if (PatchProxy.isSupport(new Object[]{friendType, source}, this, changeQuickRedirect, false, 6124, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{friendType, source}, this, changeQuickRedirect, false, 6124, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        } else {
            register(this.repository.queryFriends(friendType, source));
        }
    }
}
