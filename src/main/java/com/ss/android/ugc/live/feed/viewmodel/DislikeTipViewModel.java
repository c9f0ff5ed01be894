/*
 * Decides when to show a dislike guide on a staggered feed grid, and shows it at most once per
 * saved flag. A scroll start records an anchor position, and a later scroll stop returns true once
 * the grid has moved more than ten positions past it. The shown flag is then saved in shared
 * preferences under live_user, so the guide is not offered again. onLeave clears the anchor.
 */
package com.ss.android.ugc.live.feed.viewmodel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.main.tab.repository.TabRepository;

public class DislikeTipViewModel extends RxViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * -1 means no anchor is recorded.
     */
    private int anchorPosition = -1;
    private Context context;
    /**
     * True only when the tab exists and its dislike value is above zero.
     */
    private boolean dislikeEnabled;
    private boolean hasShownGuide;

    public void onLeave() {
        // The next scroll start then records a new anchor.
        this.anchorPosition = -1;
    }

    private void loadShownFlag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9510, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9510, new Class[0], Void.TYPE);
        } else {
            this.hasShownGuide = SharedPrefHelper.from(this.context, "live_user").getBoolean("HAVE_SHOW_DISLIKE_GUIDE", false);
        }
    }

    public void onScrollStart(RecyclerView recyclerView) {
        if (PatchProxy.isSupport(new Object[]{recyclerView}, this, changeQuickRedirect, false, 9511, new Class[]{RecyclerView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView}, this, changeQuickRedirect, false, 9511, new Class[]{RecyclerView.class}, Void.TYPE);
        } else if (this.dislikeEnabled && recyclerView != null && !this.hasShownGuide && this.anchorPosition == -1) {
            // Takes the last visible position of the first span; the layout manager must be a
            // StaggeredGridLayoutManager.
            this.anchorPosition = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPositions(null)[0];
        }
    }

    public boolean onScrollStop(RecyclerView recyclerView) {
        if (PatchProxy.isSupport(new Object[]{recyclerView}, this, changeQuickRedirect, false, 9512, new Class[]{RecyclerView.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{recyclerView}, this, changeQuickRedirect, false, 9512, new Class[]{RecyclerView.class}, Boolean.TYPE)).booleanValue();
        }
        if (!this.dislikeEnabled || recyclerView == null || this.hasShownGuide || this.anchorPosition == -1) {
            return false;
        }
        // Compares the second span's last visible position with the anchor, so the grid needs at
        // least two spans. Example: anchor 4 with a stop at 15 gives 11, which passes; a stop at
        // 14 gives 10, which does not.
        if (((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPositions(null)[1] - this.anchorPosition <= 10) {
            return false;
        }
        // Clears the anchor and saves the flag, so later scrolls and later instances skip the
        // guide.
        this.anchorPosition = -1;
        SharedPrefHelper.from(this.context, "live_user").put("HAVE_SHOW_DISLIKE_GUIDE", Boolean.valueOf(true)).end();
        this.hasShownGuide = true;
        return true;
    }

    public DislikeTipViewModel(TabRepository tabRepository, long tabId, Context context) {
        TabItem tabById = tabRepository.getTabById(tabId);
        boolean enabled = (tabById == null || tabById.getDislike() <= 0) ? false : true;
        this.dislikeEnabled = enabled;
        this.context = context;
        loadShownFlag();
    }
}
