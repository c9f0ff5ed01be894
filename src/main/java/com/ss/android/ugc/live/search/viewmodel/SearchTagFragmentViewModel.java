/*
 * Thin view model for one tag's paged search results: start forwards the tag id and refresh flag
 * to the injected repository and registers the Listing it returns with the PagingViewModel base.
 */
package com.ss.android.ugc.live.search.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.search.model.SearchItem;
import com.ss.android.ugc.live.search.repository.SearchTagFragmentRepository;

import dagger.MembersInjector;

public class SearchTagFragmentViewModel extends PagingViewModel<SearchItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    SearchTagFragmentRepository repository;
    IUserCenter userCenter;

    /**
     * Dagger fills the package-private repository and userCenter fields here, before start can use
     * repository.
     */
    public SearchTagFragmentViewModel(MembersInjector<SearchTagFragmentViewModel> membersInjector) {
        membersInjector.injectMembers(this);
    }

    public void start(int tagId, boolean isRefresh) {
        if (PatchProxy.isSupport(new Object[]{new Integer(tagId), new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13626, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(tagId), new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13626, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE);
        } else {
            register(this.repository.start(tagId, isRefresh));
        }
    }
}
