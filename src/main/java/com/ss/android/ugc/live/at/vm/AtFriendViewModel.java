/*
 * Drives the at-friend screen. start loads the data once, and everything shown afterwards comes
 * from a Listing that the repository builds and that is passed to register. The loaded list itself
 * is discarded: loadInitialItems only marks that the repository's state is ready and then shows
 * the unfiltered rows, while search shows filtered ones. A search made before the load finishes
 * gets an empty Listing.
 */
package com.ss.android.ugc.live.at.vm;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.WrapItem;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.at.repository.IAtFriendRepository;

import java.util.List;

public class AtFriendViewModel extends PagingViewModel<WrapItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private IAtFriendRepository repository;

    public IAtFriendRepository atFriendRepository() {
        return repository;
    }

    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6636, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6636, new Class[0], Void.TYPE);
            return;
        }
        // Errors go to LoadErrorPrinter.INSTANCE, so a failed load registers nothing.
        register(repository.getAtFriendsList().subscribe(new InitialItemsConsumer(this), LoadErrorPrinter.INSTANCE));
    }

    public AtFriendViewModel(IAtFriendRepository repository) {
        this.repository = repository;
    }

    final void loadInitialItems(List list) throws Exception {
        register(repository.build(""));
    }

    public void search(String keyword) {
        if (PatchProxy.isSupport(new Object[]{keyword}, this, changeQuickRedirect, false, 6637, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{keyword}, this, changeQuickRedirect, false, 6637, new Class[]{String.class}, Void.TYPE);
        } else {
            register(repository.build(keyword));
        }
    }

}
