package com.ss.android.ugc.live.feed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.core.di.activity.DiFragment;
import com.ss.android.ugc.live.feed.adapter.BaseFeedAdapter;
import com.ss.android.ugc.live.feed.viewmodel.FragmentFeedViewModel;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A feed list screen: a two-column list of the feed's items, paged by the feed view model the
 * app graph makes for the fragment.
 */
public abstract class BaseFeedFragment extends DiFragment {
    public static final String EXTRA_TAB_ID = "tab_id";
    private static final int SPAN_COUNT = 2;

    RecyclerView recyclerView;
    protected FragmentFeedViewModel feedViewModel;
    private Unbinder unbinder;
    private boolean toTop;

    public abstract BaseFeedAdapter getAdapter();

    public abstract int getLayoutRes();

    /**
     * The arguments of a feed fragment of a tab.
     */
    public static Bundle generate(long tabId) {
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_TAB_ID, tabId);
        return bundle;
    }

    public long getTabId() {
        return getArguments() == null ? 0 : getArguments().getLong(EXTRA_TAB_ID);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL));
        feedViewModel = getViewModel(FragmentFeedViewModel.class);
        BaseFeedAdapter adapter = getAdapter();
        if (feedViewModel == null || adapter == null) {
            return;
        }
        // The feed's repository registers under its key while the page lives: its rows delete through it (an ad's "not interested").
        feedViewModel.feedRepository().observe(this);
        adapter.setViewModel(feedViewModel);
        // The rows' factories read the feed's key from the payload (an ad card's or video card's feed).
        adapter.setPayload(feedViewModel.feedDataKey());
        recyclerView.setAdapter(adapter);
        // The view model loads once its page is shown: a page of a pager is shown when it is selected.
        feedViewModel.onFragmentUserVisibleHint(getUserVisibleHint());
        // The feed is the signed-in user's (the follow feed): a sign-in or logout loads it again for the user now signed in.
        // One observer for the page, not one for each view made: a new one would hear the last status again at once.
        if (!feedViewModel.userStatus().hasObservers()) {
            feedViewModel.userStatus().observe(this, status -> feedViewModel.refresh("enter_auto"));
        }
        // A position (a detail page's last video, or 0 for a refresh) brings that row into view; position 0 does so
        // again once the next rows are in unless the user has scrolled it since: a refresh's come as a new list (not
        // the one made as it starts), put before the end row, which the list would keep in view. One observer for the
        // page: a view made again keeps its place.
        if (!feedViewModel.pos().hasObservers()) {
            feedViewModel.pos().observe(this, pos -> {
                toTop = pos == 0;
                recyclerView.scrollToPosition(pos);
            });
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                toTop &= dy == 0;
            }
        });
        feedViewModel.liveData().observe(getViewLifecycleOwner(), list -> {
            if (toTop && feedViewModel.refreshStat().getValue().isSuccess()) {
                toTop = false;
                recyclerView.scrollToPosition(0);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (feedViewModel != null) {
            feedViewModel.onFragmentUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * Back to the top of the list.
     */
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
