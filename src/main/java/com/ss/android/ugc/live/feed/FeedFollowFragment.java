/*
 * Follow-tab feed page that shows a pull-to-refresh recommend list when the feed reports it is
 * empty. onCreate gets the tab view model and sets the page arguments from its tab. onViewCreated
 * then observes the feed's refresh status and emptiness. An empty signal runs loadRecommend, and a
 * successful feed refresh hides the recommend layout again. Pulling to refresh the recommend list
 * refreshes the main feed, while the recommend view model's own status drives the spinner.
 */
package com.ss.android.ugc.live.feed;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindDimen;
import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.live.feed.adapter.BaseFeedAdapter;
import com.ss.android.ugc.live.feed.adapter.BaseTabFeedFragment;
import com.ss.android.ugc.live.feed.adapter.FeedAdapter;
import com.ss.android.ugc.live.follow.recommend.adapter.FollowRecommendAdapter;
import com.ss.android.ugc.live.follow.recommend.vm.FollowRecommendViewModel;
import com.ss.android.ugc.live.main.tab.viewmodel.FeedTabViewModelFactory;
import com.ss.android.ugc.live.main.tab.viewmodel.FollowTabViewModel;
import com.ss.android.ugc.livelite.R;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class FeedFollowFragment extends BaseTabFeedFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Inject
    public ViewModelProvider.Factory commonFactory;
    @Inject
    public FeedTabViewModelFactory feedTabViewModelFactory;
    /**
     * Returned by getAdapter, so the base class shows the follow feed through it.
     */
    @Inject
    FeedAdapter feedAdapter;
    private FollowTabViewModel followTabViewModel;
    @BindDimen(2131231073)
    int titleHeight;
    /**
     * Null until the first empty signal. loadRecommend uses null to tell a first load from a
     * refresh.
     */
    private FollowRecommendViewModel recommendViewModel;
    @BindView(2131493739)
    BannerSwipeRefreshLayout recommendRefreshLayout;
    @BindView(2131493303)
    RecyclerView recommendList;
    /**
     * Gets its view model and event payload on the first loadRecommend only.
     */
    @Inject
    FollowRecommendAdapter recommendAdapter;

    /**
     * The first call builds the view model and starts loading; later calls only refresh the
     * existing model.
     */
    private void loadRecommend() {
        // When PatchProxy.isSupport reports support, accessDispatch takes the call and the body is
        // skipped. Other methods here repeat this guard.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8607, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8607, new Class[0], Void.TYPE);
            return;
        }
        this.recommendRefreshLayout.setVisibility(View.VISIBLE);
        // Each view made (the page outlives its views) gets its list and pull-to-refresh set up.
        if (this.recommendList.getAdapter() == null) {
            setupRecommendList();
            this.recommendRefreshLayout.setOnRefreshListener(this::refreshFeed);
        }
        if (this.recommendViewModel == null) {
            this.recommendViewModel = ViewModelProviders.of(this, this.commonFactory).get(FollowRecommendViewModel.class);
            this.recommendAdapter.setViewModel(this.recommendViewModel);
            // Tags recommend events with event_page "moment" and event_bundle "empty_moment".
            Map<String, String> map = new HashMap();
            map.put("event_page", "moment");
            map.put("event_bundle", "empty_moment");
            this.recommendAdapter.setPayload(map);
            this.recommendViewModel.start();
            // Observed with the fragment, not the view, as lifecycle owner, matching a model that
            // is created once per page.
            this.recommendViewModel.refreshStat().observe(this, this::updateRefreshState);
            return;
        }
        // Later empty signals reload the existing model instead of making a new one.
        this.recommendViewModel.refresh();
    }

    private void setupRecommendList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8608, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8608, new Class[0], Void.TYPE);
            return;
        }
        // Vertical (orientation 1), non-reversed list. The item animator is removed so refreshed
        // rows do not animate.
        this.recommendList.setLayoutManager(new SSLinearLayoutManager(getActivity(), 1, false));
        this.recommendList.setAdapter(this.recommendAdapter);
        this.recommendList.setItemAnimator(null);
    }

    /**
     * Only true loads recommendations. A false value does not hide them; onFeedRefreshStat does
     * that on success.
     */
    final void onDataEmptyChanged(Boolean isEmpty) {
        if (isEmpty.booleanValue()) {
            loadRecommend();
        }
    }

    /**
     * Stops the spinner once loading ends, whether it succeeded or failed. Only a success hides
     * the recommend layout, so after a failed refresh the recommendations stay.
     */
    final void onFeedRefreshStat(NetworkStat stat) {
        if (!stat.isLoading()) {
            this.recommendRefreshLayout.setRefreshing(false);
        }
        if (stat.isSuccess()) {
            this.recommendRefreshLayout.setVisibility(View.GONE);
        }
    }

    public static FeedFollowFragment newInst() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 8604, new Class[0], FeedFollowFragment.class)) {
            return (FeedFollowFragment) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 8604, new Class[0], FeedFollowFragment.class);
        }
        return new FeedFollowFragment();
    }

    /**
     * Pull-to-refresh on the recommend list refreshes the main feed with reason feed_refresh. The
     * result comes back through onFeedRefreshStat.
     */
    final void refreshFeed() {
        this.feedViewModel.refresh("feed_refresh");
    }

    final void updateRefreshState(NetworkStat stat) {
        // A null status counts as not loading.
        this.recommendRefreshLayout.setRefreshing(stat != null && stat.isLoading());
    }

    @Override
    public BaseFeedAdapter getAdapter() {
        return this.feedAdapter;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.du;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8605, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8605, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        this.followTabViewModel = ViewModelProviders.of(this, this.feedTabViewModelFactory).get(FollowTabViewModel.class);
        Bundle bundle = null;
        // Uses the tab id for arguments when the view model has a tab; otherwise it uses an empty
        // bundle.
        if (this.followTabViewModel.itemTab() != null) {
            bundle = generate(this.followTabViewModel.itemTab().getId());
        } else {
            bundle = new Bundle();
        }
        // setArguments throws IllegalStateException once the fragment's state is saved. In that
        // case the new values are merged into the existing arguments instead.
        try {
            setArguments(bundle);
        } catch (IllegalStateException e) {
            Bundle arguments = getArguments();
            if (bundle != null && arguments != null) {
                arguments.putAll(bundle);
            }
        }
    }

    public void onEnterWithRedPoint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8609, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8609, new Class[0], Void.TYPE);
        } else if (this.feedViewModel != null) {
            this.feedViewModel.refresh("enter_auto");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 8606, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 8606, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // These observers rely on feedViewModel having been set up by super.onViewCreated.
        // They go with the view (the page outlives its views): a view made again hears the last
        // status, then whether the feed is empty, which shows its suggestions.
        this.feedViewModel.refreshStat().observe(getViewLifecycleOwner(), this::onFeedRefreshStat);
        this.feedViewModel.isDataEmpty().observe(getViewLifecycleOwner(), this::onDataEmptyChanged);
    }

}
