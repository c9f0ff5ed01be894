/*
 * Lists one user's records, loaded by LiveRecordViewModel.queryRecord, in a vertical RecyclerView
 * backed by LiveRecordAdapter. It can also show a prompt whose action calls remindAnchor for that
 * user. Instances come from inst, which stores the user id, a rank flag and an optional remind
 * type in the arguments. onViewCreated reads these back, creates the view model, loads records,
 * and listens for user updates and network status. The prompt callbacks need a logged-in viewer;
 * otherwise they start login and return null.
 */
package com.ss.android.ugc.live.profile.liverecord;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.activity.DiFragment;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.live.profile.liverecord.adapter.LiveRecordAdapter;
import com.ss.android.ugc.live.profile.liverecord.viewmodel.LiveRecordViewModel;
import com.ss.android.ugc.live.tools.utils.MonitorUtils;
import com.ss.android.ugc.livelite.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class LiveRecordFragment extends DiFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * adapter, viewModelFactory and userCenter must be set before onViewCreated, which
     * dereferences them. loginService must be set before any remind callback runs. None of these
     * fields is assigned in this class.
     */
    LiveRecordAdapter adapter;
    @BindView(2131493498)
    RecyclerView liveRecordRecyclerView;
    ILogin loginService;
    ViewModelProvider.Factory viewModelFactory;
    LiveRecordViewModel viewModel;
    IUserCenter userCenter;
    /**
     * Held so a repeat onViewCreated can dispose the previous user subscription before opening a
     * new one.
     */
    private Disposable userDisposable;

    /**
     * Callback for remindType 1. When logged in, it returns the remindAnchor request. Otherwise it
     * starts login and returns null, so the caller gets no request to run.
     */
    final Observable requestRemind(long userId) {
        if (this.userCenter.isLogin()) {
            return this.viewModel.remindAnchor(userId);
        }
        this.loginService.login(getActivity(), null);
        return null;
    }

    /**
     * Shows a prompt only outside the rank variant, and only when non-null user data asks for one.
     * Its callback is requestRemindRetry.
     */
    final void remindIfNeeded(boolean liveRecordFragmentWithRank, long userId, IUser userDetail) throws Exception {
        if (!liveRecordFragmentWithRank && userDetail != null && userDetail.isNeedRemind()) {
            this.adapter.showRemind(userDetail.getLastLiveTime(), userId, () -> requestRemindRetry(userId));
        }
    }

    /**
     * Same login rule as requestRemind; used as the callback for the remindType 2 prompt.
     */
    final Observable requestRemindOnce(long userId) {
        if (this.userCenter.isLogin()) {
            return this.viewModel.remindAnchor(userId);
        }
        this.loginService.login(getActivity(), null);
        return null;
    }

    /**
     * Same login rule again; used by remindIfNeeded for prompts raised by user updates.
     */
    final Observable requestRemindRetry(long userId) {
        if (this.userCenter.isLogin()) {
            return this.viewModel.remindAnchor(userId);
        }
        this.loginService.login(getActivity(), null);
        return null;
    }

    /**
     * Leaves remind_type_tag out, so onViewCreated reads -1 and opens no prompt from the
     * arguments.
     */
    public static LiveRecordFragment inst(long userId, boolean isInRank) {
        if (PatchProxy.isSupport(new Object[]{new Long(userId), new Byte(isInRank ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 12331, new Class[]{Long.TYPE, Boolean.TYPE}, LiveRecordFragment.class)) {
            return (LiveRecordFragment) PatchProxy.accessDispatch(new Object[]{new Long(userId), new Byte(isInRank ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 12331, new Class[]{Long.TYPE, Boolean.TYPE}, LiveRecordFragment.class);
        }
        LiveRecordFragment fragment = new LiveRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("LIVERECORDFRAGMENT_WITH_RANK", isInRank);
        bundle.putLong("user_id", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * remindType 1 shows a prompt at once with last live time -1. 2 shows one only when the user
     * is cached. Any other value shows none.
     */
    public static LiveRecordFragment inst(long userId, boolean isInRank, int remindType) {
        if (PatchProxy.isSupport(new Object[]{new Long(userId), new Byte(isInRank ? (byte) 1 : (byte) 0), new Integer(remindType)}, null, changeQuickRedirect, true, 12332, new Class[]{Long.TYPE, Boolean.TYPE, Integer.TYPE}, LiveRecordFragment.class)) {
            return (LiveRecordFragment) PatchProxy.accessDispatch(new Object[]{new Long(userId), new Byte(isInRank ? (byte) 1 : (byte) 0), new Integer(remindType)}, null, changeQuickRedirect, true, 12332, new Class[]{Long.TYPE, Boolean.TYPE, Integer.TYPE}, LiveRecordFragment.class);
        }
        LiveRecordFragment fragment = new LiveRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("LIVERECORDFRAGMENT_WITH_RANK", isInRank);
        bundle.putLong("user_id", userId);
        bundle.putInt("remind_type_tag", remindType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12333, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12333, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 12334, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 12334, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        View rootView = inflater.inflate(R.layout.dr, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 12335, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 12335, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        long userId;
        // Without arguments, the user id falls back to 0, the remind type to -1 and the rank flag
        // to false.
        if (getArguments() != null) {
            userId = getArguments().getLong("user_id", 0);
        } else {
            userId = 0;
        }
        int remindType = -1;
        if (getArguments() != null) {
            remindType = getArguments().getInt("remind_type_tag", -1);
        }
        // The view model must exist before the adapter, the visibility hint and the record query
        // below use it.
        this.viewModel = ViewModelProviders.of(this, this.viewModelFactory).get(LiveRecordViewModel.class);
        this.adapter.setViewModel(this.viewModel);
        this.liveRecordRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        this.liveRecordRecyclerView.setAdapter(this.adapter);
        RecyclerView.ItemAnimator itemAnimator = this.liveRecordRecyclerView.getItemAnimator();
        // Change animations are turned off so items updated in place are redrawn without the
        // default cross-fade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // Sends the hint already set, since setUserVisibleHint may have run while viewModel was
        // still null.
        this.viewModel.onFragmentVisible(getUserVisibleHint());
        this.viewModel.queryRecord(userId);
        boolean isInRank = getArguments() != null && getArguments().getBoolean("LIVERECORDFRAGMENT_WITH_RANK", false);
        if (this.userDisposable != null) {
            this.userDisposable.dispose();
        }
        // The empty error consumer absorbs failures from the user stream, so they are not rethrown
        // by RxJava as unhandled errors.
        this.userDisposable = this.userCenter.observerUser(userId).subscribe(userDetail -> remindIfNeeded(isInRank, userId, userDetail), throwable -> { });
        register(this.userDisposable);
        // Observers tied to this fragment are removed first, so recreating the view leaves one
        // network observer rather than adding another.
        this.viewModel.networkStat().removeObservers(this);
        this.viewModel.networkStat().observe(this, networkStat -> monitorNetworkStat(isInRank, networkStat));
        if (remindType == 1) {
            // -1 stands in the last-live-time position because no user data is read on this path.
            this.adapter.showRemind(-1L, userId, () -> requestRemind(userId), remindType);
        }
        if (remindType == 2) {
            // Only the cached user is consulted; with no cache entry, the remindType 2 prompt is
            // skipped.
            IUser detail = this.userCenter.getCacheUser(userId);
            if (detail != null) {
                this.adapter.showRemind(detail.getLastLiveTime(), userId, () -> requestRemindOnce(userId), remindType);
            }
        }
    }

    /**
     * Reports success or failure together with the rank flag. A null status, or one that is
     * neither success nor failure, reports nothing. A Throwable that is not an Exception, such as
     * an Error, is wrapped in a RuntimeException before it is passed on.
     */
    static final void monitorNetworkStat(boolean isInRank, NetworkStat networkStat) {
        if (networkStat != null) {
            if (networkStat.isSuccess()) {
                MonitorUtils.monitorSuccess(isInRank, "live");
            } else if (networkStat.isFailed()) {
                MonitorUtils.monitorFail(isInRank, "live", networkStat.throwable instanceof Exception ? (Exception) networkStat.throwable : new RuntimeException(networkStat.throwable));
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12336, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12336, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        super.setUserVisibleHint(visible);
        // viewModel is null until onViewCreated, so early hints are dropped here and replayed
        // there from getUserVisibleHint.
        if (this.viewModel != null) {
            this.viewModel.onFragmentVisible(visible);
        }
    }
}
