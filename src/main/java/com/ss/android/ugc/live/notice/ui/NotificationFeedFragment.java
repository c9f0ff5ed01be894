/*
 * Shows the notification feed: a swipe-to-refresh list backed by NotificationViewModel and
 * NotificationAdapter, plus a push-permission prompt view. onCreateView inflates the layout and
 * binds the view fields, then onViewCreated runs initViews, which builds the view model, wires the
 * adapter, scroll listener, stat observers and refresh listener, and requests the first fetch.
 * Later fetches come from onEnterWithRedPoint, onTabBottomClick and fetchNotices; the first two
 * skip the call while viewModel is still null. isLoadMoreFooterVisible is written by the scroll
 * listener and read when load-more stats are reported.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.Injectable;
import com.ss.android.ugc.core.di.activity.DiFragment;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.qualitystat.FpsTracerUtil;
import com.ss.android.ugc.core.qualitystat.UserStatHelper;
import com.ss.android.ugc.live.detail.util.NoticeStatHelper;
import com.ss.android.ugc.live.main.fragment.PrimaryFragmentCallback;
import com.ss.android.ugc.live.notice.viewmodel.NotificationViewModel;
import com.ss.android.ugc.live.notice.viewmodel.NotificationViewModelFactory;
import com.ss.android.ugc.live.qualitystat.FpsSceneDef;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.livelite.R;

public class NotificationFeedFragment extends DiFragment implements Injectable, PrimaryFragmentCallback {
    /**
     * Patch hook checked at the top of each overridden method; while it holds no patch, each
     * method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * adapter and viewModelFactory must be set before onViewCreated, because initViews uses both
     * without null checks; userCenter is not read in this class.
     */
    NotificationAdapter adapter;
    IUserCenter userCenter;
    @BindView(2131493762)
    NoticePushPerOpenView perOpenView;
    @BindView(2131493705)
    RecyclerView recyclerView;
    @BindView(2131493706)
    SwipeRefreshLayout swipeRefreshLayout;
    NotificationViewModelFactory viewModelFactory;
    /**
     * enterFrom and enterMethod stay empty and are handed to the adapter unchanged in initViews.
     */
    private String enterFrom = "";
    private String enterMethod = "";
    /**
     * Recomputed on each scroll-state change from whether the load-more footer is on screen; the
     * last value is passed to NoticeStatHelper when load-more state changes.
     */
    public boolean isLoadMoreFooterVisible;
    private String pageName = "message";
    /**
     * Null until initViews runs; the callers that can come earlier check it first.
     */
    NotificationViewModel viewModel;

    /**
     * Unlike onEnterWithRedPoint and onTabBottomClick this does not check viewModel, so it must
     * only be called after initViews.
     */
    final void fetchNotices() {
        this.viewModel.fetch();
    }

    @OnClick({2131493025})
    public void onBackClick() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11341, new Class[0], Void.TYPE)) {
            // getActivity returns null once the fragment is detached, so a back click then does
            // nothing.
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11341, new Class[0], Void.TYPE);
        }
    }

    public void onEnterWithRedPoint() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11343, new Class[0], Void.TYPE)) {
            // May be called before the view exists; with viewModel still null the request is
            // dropped, and initViews fetches anyway when it runs.
            if (this.viewModel != null) {
                this.viewModel.fetch();
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11343, new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11339, new Class[0], Void.TYPE)) {
            super.onResume();
            // perOpenView is bound in onCreateView, so this relies on the view having been created
            // before the fragment resumes.
            this.perOpenView.checkPushPer(getContext());
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11339, new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onTabBottomClick() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11344, new Class[0], Void.TYPE)) {
            if (this.viewModel != null) {
                this.viewModel.fetch();
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11344, new Class[0], Void.TYPE);
        }
    }

    private void initViews() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11340, new Class[0], Void.TYPE)) {
            // The view model is scoped to this fragment and built through viewModelFactory.
            this.viewModel = ViewModelProviders.of(this, this.viewModelFactory).get(NotificationViewModel.class);
            this.viewModel.noticeRepository().observe(this);
            // pageName is "message" and the last argument is the same literal, while enterFrom and
            // enterMethod are empty strings.
            this.adapter.setPayload(this.pageName, this.enterFrom, this.enterMethod, "message");
            this.recyclerView.setAdapter(this.adapter);
            this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (PatchProxy.isSupport(new Object[]{recyclerView, Integer.valueOf(newState)}, this, changeQuickRedirect, false, 11348, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{recyclerView, Integer.valueOf(newState)}, this, changeQuickRedirect, false, 11348, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE);
                        return;
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                    // Recomputed on every state change, for example when a fling settles, so a
                    // footer that has scrolled off resets the flag to false.
                    NotificationFeedFragment.this.isLoadMoreFooterVisible = NoticeStatHelper.isLoadMoreFooterVisible(recyclerView);
                    if (NotificationFeedFragment.this.isLoadMoreFooterVisible) {
                        // The LoadMore user event starts only while the footer is visible;
                        // onLoadMoreStatChanged later passes this same flag to NoticeStatHelper.
                        UserStatHelper.INSTANCE.onEventStart(NotificationFeedFragment.this, HotsoonUserScene.Notice.LoadMore, "notification");
                    }
                }
            });
            this.adapter.setViewModel(this.viewModel);
            this.viewModel.refreshStat().observe(this, new RefreshStatObserver(this));
            this.viewModel.networkStat().observe(this, new NetworkStatObserver(this));
            this.swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
            FpsTracerUtil.traceRecyclerView(FpsSceneDef.NOTIFICATION_SCROLL.toString(), this.recyclerView);
            // The first fetch is issued only after the observers and the refresh listener are in
            // place.
            start(this.viewModel);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11340, new Class[0], Void.TYPE);
        }
    }

    final void onLoadMoreStatChanged(NetworkStat networkStat) {
        NoticeStatHelper.onLoadMoreStatChange(this, networkStat, HotsoonUserScene.Notice.LoadMore, this.isLoadMoreFooterVisible, "notification");
    }

    final void onRefreshStatChanged(NetworkStat refreshStat) {
        // The spinner shows only while a non-null state reports loading; a null state, for
        // example, sets refreshing to false.
        this.swipeRefreshLayout.setRefreshing(refreshStat != null && refreshStat.isLoading());
        NoticeStatHelper.onRefreshStatChange(this, refreshStat, HotsoonUserScene.Notice.API, "notification");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (!PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11336, new Class[]{Bundle.class}, Void.TYPE)) {
            super.onCreate(savedInstanceState);
        } else {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11336, new Class[]{Bundle.class}, Void.TYPE);
        }
    }

    public void start(NotificationViewModel model) {
        if (!PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, 11342, new Class[]{NotificationViewModel.class}, Void.TYPE)) {
            model.fetch();
        } else {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, 11342, new Class[]{NotificationViewModel.class}, Void.TYPE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (!PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 11338, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            super.onViewCreated(view, savedInstanceState);
            // initViews needs the views bound in onCreateView, so it runs here rather than in
            // onCreate.
            initViews();
        } else {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 11338, new Class[]{View.class, Bundle.class}, Void.TYPE);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 11337, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 11337, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // Inflated with no parent, so the root's layout params from the XML are not applied;
        // ButterKnife.bind then fills the @BindView fields and the back-click listener through
        // NotificationFeedFragment_ViewBinding.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.hl, null);
        ButterKnife.bind(this, view);
        return view;
    }
}
