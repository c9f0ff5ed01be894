/*
 * Keeps a FollowRecommendRepository supplied at construction and, as a PagingViewModel of
 * RecommendItem, fetches nothing until start() runs.
 */
package com.ss.android.ugc.live.follow.recommend.vm;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.follow.recommend.model.FollowRecommendRepository;
import com.ss.android.ugc.live.follow.recommend.model.entity.RecommendItem;

public class FollowRecommendViewModel extends PagingViewModel<RecommendItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private FollowRecommendRepository recommendModel;

    public FollowRecommendViewModel(FollowRecommendRepository recommendModel) {
        this.recommendModel = recommendModel;
    }

    /**
     * Unless PatchProxy.isSupport returns true and accessDispatch takes the call, hands the
     * repository's query() result to register; calling it again queries and registers a second
     * time.
     */
    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9519, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9519, new Class[0], Void.TYPE);
        } else {
            this.register(this.recommendModel.query());
        }
    }
}
