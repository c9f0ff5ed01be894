/*
 * Hosts a gossip feed, with a recommend list shown as a fallback when gossip has no data.
 * onCreateView binds the views and attaches both RecyclerViews to their injected adapters.
 * onViewCreated then builds the gossip view model, starts it and observes its load state,
 * emptiness and scroll position. Empty data reveals the recommend layer, whose view model is built
 * on first need and refreshed after that; a successful gossip load hides the layer again.
 * Visibility and primary-tab changes are passed to the gossip view model and the injected
 * controller.
 */
package com.ss.android.ugc.live.follow.gossip.ui;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.ies.uikit.base.AbsFragment;
import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.di.Injectable;
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.live.feed.BannerSwipeRefreshLayout;
import com.ss.android.ugc.live.follow.gossip.GossipController;
import com.ss.android.ugc.live.follow.gossip.ui.adapter.GossipAdapter;
import com.ss.android.ugc.live.follow.gossip.vm.GossipViewModel;
import com.ss.android.ugc.live.follow.recommend.adapter.FollowRecommendAdapter;
import com.ss.android.ugc.live.follow.recommend.vm.FollowRecommendViewModel;
import com.ss.android.ugc.live.main.fragment.PrimaryFragment;
import com.ss.android.ugc.live.main.fragment.PrimaryFragmentCallback;
import com.ss.android.ugc.live.main.fragment.TabTopClickListener;
import com.ss.android.ugc.livelite.R;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class GossipFeedFragment extends AbsFragment implements Injectable , PrimaryFragmentCallback,PrimaryFragment,TabTopClickListener {
    /**
     * When PatchProxy reports a replacement for a method through this field, the guard at the top
     * of that method hands the call over and skips the body; many methods below repeat this
     * pattern.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Injected dependencies must be in place before onCreateView, which attaches both adapters,
     * and before onViewCreated, which uses the factory and the controller's sibling fields.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    GossipAdapter gossipAdapter;
    @Inject
    FollowRecommendAdapter recommendAdapter;
    @Inject
    GossipController gossipPrimaryListener;

    /**
     * Null until setupGossipFeed runs from onViewCreated; setUserVisibleHint and onTabBottomClick
     * check for that.
     */
    private GossipViewModel gossipViewModel;
    /**
     * Stays null until gossip first reports empty data; showRecommendFeed uses that null check to
     * build it only once.
     */
    private FollowRecommendViewModel recommendViewModel;
    @BindView(R.id.g6)
    BannerSwipeRefreshLayout gossipRefreshLayout;
    @BindView(R.id.sv)
    BannerSwipeRefreshLayout recommendRefreshLayout;
    @BindView(R.id.t4)
    RecyclerView gossipList;
    @BindView(R.id.sw)
    RecyclerView recommendList;


    /**
     * Runs from onViewCreated after the views are bound. The current visible hint is pushed before
     * start(), so a hint set before the view existed still reaches the view model, which
     * setUserVisibleHint could not do at that time.
     */
    private void setupGossipFeed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9379, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9379, new Class[0], void.class);
            return;
        }
        // Scoped to this fragment, so later lookups for this fragment return the same instance.
        gossipViewModel = ViewModelProviders.of(this, viewModelFactory).get(GossipViewModel.class);
        gossipAdapter.setViewModel(gossipViewModel);
        gossipViewModel.onFragmentUserVisibleHint(getUserVisibleHint());
        gossipViewModel.start();
        // Each observer is tied to this fragment's lifecycle, so it stops receiving values once
        // the fragment is destroyed.
        gossipViewModel.refreshStat().observe(this, new GossipStatObserver(this));
        gossipAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                if (PatchProxy.isSupport(new Object[]{new Integer(positionStart), new Integer(itemCount)}, this,
                        changeQuickRedirect, false, 9392, new Class[]{int.class, int.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(positionStart), new Integer(itemCount)}, this,
                            changeQuickRedirect, false, 9392, new Class[]{int.class, int.class}, void.class);
                    return;
                }
                // Scrolls up only when items are prepended to an existing list: with 10 rows,
                // inserting 3 at position 0 gives 3 != 13 and scrolls; filling an empty list with
                // 10 gives 10 == 10 and does not.
                if (positionStart == 0 && itemCount != gossipAdapter.getItemCount()) {
                    scrollToTop();
                }
            }

            void scrollToTop() {
                // The scroll is posted to the main thread, so it runs after the insert has been
                // dispatched instead of inside the adapter callback.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        gossipList.scrollToPosition(0);
                    }
                });
            }
        });
        gossipViewModel.isDataEmpty()
                .observe(this, new DataEmptyObserver(this));
        gossipViewModel.pos()
                .observe(this, new PositionObserver(this));
        gossipRefreshLayout.setOnRefreshListener(new GossipRefreshListener(this));
    }

    /**
     * empty is unboxed, so it must not be null. True shows the recommend layer; false shows a
     * toast only on the first visit and then tells the view model that gossip has data.
     */
    final void onDataEmptyChanged(Boolean empty) {
        if (empty) {
            showRecommendFeed();
        } else {
            if (gossipViewModel.isFirstVisit()) {
                ToastUtils2.displayToast(getActivity(), getString(R.string.fi));
            }
            gossipViewModel.enterGossipWithData();
        }
    }

    private void showRecommendFeed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9380, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9380, new Class[0], void.class);
            return;
        }
        // Made visible on every empty result; updateGossipRefreshing hides it again after a
        // successful gossip load.
        recommendRefreshLayout.setVisibility(View.VISIBLE);
        if (recommendViewModel == null) {
            recommendViewModel = ViewModelProviders.of(this, viewModelFactory).get(FollowRecommendViewModel.class);
            recommendAdapter.setViewModel(recommendViewModel);
            // Event payload for the recommend adapter, marking its items as shown on the gossip
            // page because gossip was empty.
            Map<String, String> bundle = new HashMap<>();
            bundle.put("event_page", "gossip");
            bundle.put("event_bundle", "empty_gossip");
            recommendAdapter.setPayload(bundle);
            recommendViewModel.start();
            recommendViewModel.refreshStat().observe(this, new RecommendStatObserver(this));
            recommendRefreshLayout.setOnRefreshListener(new RecommendRefreshListener(this));
        } else {
            // Later empty results reload the existing recommend list instead of building a second
            // view model.
            recommendViewModel.refresh();
        }
    }

    private void initRecyclerViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9381, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9381, new Class[0], void.class);
            return;
        }
        gossipList.setLayoutManager(new SSLinearLayoutManager(getActivity(), SSLinearLayoutManager.VERTICAL, false));
        gossipList.setAdapter(gossipAdapter);
        // With no item animator, inserts and updates appear without animation.
        gossipList.setItemAnimator(null);

        recommendList.setLayoutManager(new SSLinearLayoutManager(getActivity(), SSLinearLayoutManager.VERTICAL, false));
        recommendList.setAdapter(recommendAdapter);
    }

    final void onGossipRefresh() {
        gossipViewModel.refresh();
    }

    /**
     * position is unboxed, so a null value would throw.
     */
    final void scrollGossipTo(Integer position) {
        gossipList.scrollToPosition(position);
    }

    final void updateGossipRefreshing(NetworkStat stat) {
        // A null stat counts as not loading and stops the gossip spinner.
        gossipRefreshLayout.setRefreshing(stat != null && stat.isLoading());
        // Once gossip loads successfully, the recommend list is hidden, so it covers the feed only
        // while gossip is empty or still failing. A pull on the recommend list ends either way.
        if (stat != null && !stat.isLoading()) {
            recommendRefreshLayout.setRefreshing(false);
        }
        if (stat != null && stat.isSuccess()) {
            recommendRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Pulling the recommend list reloads the gossip feed, not the recommend list;
     * updateGossipRefreshing then clears the recommend spinner when that load ends.
     */
    final void onRecommendRefresh() {
        gossipViewModel.refresh();
    }

    final void updateRecommendRefreshing(NetworkStat stat) {
        recommendRefreshLayout.setRefreshing(stat != null && stat.isLoading());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 9377,
                new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this,
                    changeQuickRedirect, false, 9377, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class},
                    View.class);
        }
        // Views must be bound before initRecyclerViews, which reads the bound RecyclerViews.
        View view = inflater.inflate(R.layout.dx, container, false);
        ButterKnife.bind(this, view);
        initRecyclerViews();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 9378,
                new Class[]{View.class, Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 9378,
                    new Class[]{View.class, Bundle.class}, void.class);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // setupGossipFeed needs the views bound in onCreateView, so it runs here and not earlier.
        setupGossipFeed();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 9382, new Class[]{boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, false, 9382, new Class[]{boolean.class}, void.class);
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        // This can arrive before onViewCreated, when no view model exists yet; setupGossipFeed
        // later reads getUserVisibleHint(), so the value is not lost.
        if (gossipViewModel != null) {
            gossipViewModel.onFragmentUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void onSetAsPrimaryFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9383, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9383, new Class[0], void.class);
            return;
        }
        setUserVisibleHintCompat(true);
        // Only becoming primary notifies the controller; onUnsetAsPrimaryFragment only resets
        // visibility.
        if (gossipPrimaryListener != null) {
            gossipPrimaryListener.onSetAsPrimaryFragment();
        }
    }

    @Override
    public void onUnsetAsPrimaryFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9384, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9384, new Class[0], void.class);
            return;
        }
        setUserVisibleHintCompat(false);
    }

    @Override
    public void onTabTopClick() {

    }

    @Override
    public void onTabBottomClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9385, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9385, new Class[0], void.class);
            return;
        }
        // A bottom-tab click before the view model exists does nothing.
        if(gossipViewModel != null){
            gossipViewModel.refresh();
        }
    }
}
