/*
 * Fetches the follow tab item from TabRepository on the first itemTab call and caches it for later
 * calls. The cache is only filled by a non-null result, so if the repository returns null, the
 * next call asks again.
 */
package com.ss.android.ugc.live.main.tab.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.main.tab.repository.TabRepository;

public class FollowTabViewModel extends RxViewModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    private TabItem followItem;
    private TabRepository repository;

    public FollowTabViewModel(TabRepository repository) {
        this.repository = repository;
    }

    public TabItem itemTab() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10170, new Class[0], TabItem.class)) {
            return (TabItem) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10170, new Class[0], TabItem.class);
        } else {
            if (this.followItem == null) {
                this.followItem = this.repository.getFollowItem();
            }

            return this.followItem;
        }
    }
}
