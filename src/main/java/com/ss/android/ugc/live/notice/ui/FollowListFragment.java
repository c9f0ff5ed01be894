/*
 * Shows a user list in a swipe-to-refresh RecyclerView with an empty-state label, and takes its
 * data from FollowListViewModel. onCreateView inflates the layout and binds the views.
 * onViewCreated then reads the arguments into fields and a request map. After that, setupViews
 * wires scroll tracking, the adapter, the LiveData observers and the refresh listener, and issues
 * the first fetch. The package-private handle methods update the spinner, the load-more statistics
 * and the empty label from network and data state, and fetchData reissues the same request.
 */
package com.ss.android.ugc.live.notice.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.activity.DiFragment;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.qualitystat.FpsTracerUtil;
import com.ss.android.ugc.core.qualitystat.UserStatHelper;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.detail.util.NoticeStatHelper;
import com.ss.android.ugc.live.notice.viewmodel.FollowListViewModel;
import com.ss.android.ugc.live.notice.viewmodel.FollowListViewModelFactory;
import com.ss.android.ugc.live.qualitystat.FpsSceneDef;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.livelite.R;

import java.util.HashMap;

public class FollowListFragment extends DiFragment {
    /**
     * Each guarded method checks this first; when PatchProxy.isSupport reports support for that
     * method, the call goes through accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Recomputed on every scroll-state change and later passed to the load-more statistics, so
     * those statistics know whether the footer was on screen.
     */
    public boolean isLoadMoreFooterVisible;
    IUserCenter userCenter;
    FollowListAdapter adapter;
    /**
     * Must be assigned before onViewCreated, since setupViews dereferences it along with adapter;
     * nothing in this class assigns either one.
     */
    FollowListViewModelFactory viewModelFactory;
    FollowListViewModel viewModel;
    /**
     * Filled by ButterKnife.bind in onCreateView, so it is null until then.
     */
    @BindView(2131493348)
    RecyclerView recyclerView;
    @BindView(2131493706)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(2131493278)
    TextView emptyTv;
    private String eventPage;
    private String enterFrom;
    private String source;
    private String key;
    /**
     * Request parameters passed to every viewModel.fetch; parseArguments creates the map lazily
     * and reuses it, so a later parse overwrites the same keys.
     */
    private HashMap<String, String> params;

    /**
     * Copies the arguments into the fields and params. With a null bundle, only the empty map is
     * created, so fetch receives no key, noticeId or userId entries and key stays null.
     */
    private void parseArguments(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 11280, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 11280, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        if (this.params == null) {
            this.params = new HashMap<>();
        }
        if (bundle != null) {
            this.eventPage = bundle.getString("event_page");
            this.enterFrom = bundle.getString("enter_from");
            this.source = bundle.getString("source");
            // key defaults to an empty string and is stored both in params and in the key field
            // that getEmptyText reads; noticeId and userId default to "-1".
            this.params.put("key", bundle.getString("key", ""));
            this.key = bundle.getString("key", "");
            this.params.put("noticeId", bundle.getString("noticeId", "-1"));
            this.params.put("userId", bundle.getString("userId", "-1"));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11279, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11279, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11278, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11278, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 11282, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 11282, new Class[]{View.class, Bundle.class}, Void.TYPE);
        } else {
            super.onViewCreated(view, savedInstanceState);
            // The arguments must be parsed first, because setupViews passes eventPage, enterFrom,
            // source and params on to the adapter and the fetch.
            this.parseArguments(this.getArguments());
            this.setupViews();
        }
    }

    private void setupViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11283, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11283, new Class[0], Void.TYPE);
        } else {
            // On each scroll-state change the footer check is redone; when the load-more footer is
            // visible, a LoadMore timing event starts for "follow_list".
            this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 11289, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 11289, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE);
                    } else {
                        super.onScrollStateChanged(recyclerView, newState);
                        FollowListFragment.this.isLoadMoreFooterVisible = NoticeStatHelper.isLoadMoreFooterVisible(recyclerView);
                        if (FollowListFragment.this.isLoadMoreFooterVisible) {
                            UserStatHelper.INSTANCE.onEventStart(FollowListFragment.this, HotsoonUserScene.Profile.LoadMore, "follow_list");
                        }
                    }
                }
            });
            // The factory builds the view model; ViewModelProviders returns the instance already
            // held for this fragment if there is one.
            this.viewModel = ViewModelProviders.of(this, this.viewModelFactory).get(FollowListViewModel.class);
            this.viewModel.getFollowListRepository().observe(this);
            this.viewModel.isDataEmpty().observe(this, new DataEmptyObserver(this));
            // The first three payload values come from parseArguments, and the last is a fixed
            // "recommend".
            this.adapter.setPayload(this.eventPage, this.enterFrom, this.source, "recommend");
            this.recyclerView.setAdapter(this.adapter);
            this.adapter.setViewModel(this.viewModel);
            this.viewModel.refreshStat().observe(this, new RefreshStatObserver(this));
            this.viewModel.networkStat().observe(this, new NetworkStatObserver(this));
            this.swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
            // The empty label starts hidden; within this class, only handleDataEmpty can show it.
            this.emptyTv.setVisibility(View.GONE);
            FpsTracerUtil.traceRecyclerView(FpsSceneDef.FOLLOW_LIST_SCROLL.toString(), this.recyclerView);
            // The first fetch is issued only after the adapter, the observers and the refresh
            // listener are in place.
            this.viewModel.fetch(this.params);
        }
    }

    /**
     * Maps key to an empty-state string in two steps: first key to a list type, then the list type
     * to a resource. For example, "following" gives type 2 and R.string.e2, while "noticeId" and
     * any unmatched key, including the empty default, both give R.string.j8.
     */
    private String getEmptyText() {
        String text;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11284, new Class[0], String.class)) {
            text = (String)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11284, new Class[0], String.class);
        } else {
            int listType = -1;
            switch(this.key) {
                case "noticeId":
                    listType = 0;
                    break;
                case "followers":
                    listType = 1;
                    break;
                case "following":
                    listType = 2;
                    break;
            }

            switch(listType) {
                case 0:
                    text = ResUtil.getString(R.string.j8);
                    break;
                case 1:
                    text = ResUtil.getString(R.string.e1);
                    break;
                case 2:
                    text = ResUtil.getString(R.string.e2);
                    break;
                default:
                    text = ResUtil.getString(R.string.j8);
            }
        }

        return text;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 11281, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            view = (View)PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 11281, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        } else {
            // Inflated with a null parent, so the layout is not attached here; the returned view
            // is handed to the fragment.
            view = LayoutInflater.from(this.getActivity()).inflate(R.layout.hk, null);
            // Binding here fills the @BindView fields before onViewCreated, where setupViews uses
            // all three.
            ButterKnife.bind(this, view);
        }

        return view;
    }

    /**
     * Reissues the fetch with the same params map and hides the empty label until new data state
     * arrives.
     */
    final void fetchData() {
        this.viewModel.fetch(this.params);
        this.emptyTv.setVisibility(View.GONE);
    }

    /**
     * The spinner shows only while the stat reports loading, and a null stat stops it. The stat is
     * also forwarded for API statistics under "follow_list".
     */
    final void handleRefreshStat(NetworkStat networkStat) {
        this.swipeRefreshLayout.setRefreshing(networkStat != null && networkStat.isLoading());
        NoticeStatHelper.onRefreshStatChange(this, networkStat, HotsoonUserScene.Profile.API, "follow_list");
    }

    /**
     * Uses the footer visibility that the scroll listener computed most recently.
     */
    final void handleLoadMoreStat(NetworkStat networkStat) {
        NoticeStatHelper.onLoadMoreStatChange(this, networkStat, HotsoonUserScene.Profile.LoadMore, this.isLoadMoreFooterVisible, "follow_list");
    }

    /**
     * The text is recomputed from key on every call, even when the label is being hidden.
     */
    final void handleDataEmpty(Boolean isEmpty) {
        this.emptyTv.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        this.emptyTv.setText(this.getEmptyText());
    }
}
