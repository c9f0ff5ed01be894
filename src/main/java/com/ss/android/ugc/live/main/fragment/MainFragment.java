/*
 * Hosts the main screen's top tab strip and a view pager of per-tab child fragments, and keeps a
 * treasure-box pop on one tab in step with login state, a countdown and a pendant flag. Tab lists
 * come from an activity-scoped FeedTabViewModel that is subscribed in onViewCreated. Each list
 * goes through setupTabs, which builds or updates MainFragmentAdapter, wires the pager and strip
 * listeners and picks the starting tab. processRedDotShow and showCountDown decide the pop's text
 * and state. showRedPop and setRedPopVisible apply that choice and push the state into a
 * BehaviorSubject, whose non-hidden values are logged as events. Primary-fragment, visibility and
 * click callbacks are passed on to the pager's current child fragment.
 */
package com.ss.android.ugc.live.main.fragment;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.UIUtils2;
import com.bytedance.polaris.depend.IPolarisFoundationDepend;
import com.bytedance.polaris.depend.OnTreasureBoxRefreshListener;
import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.model.UserSignState;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.reddot.IRedDotManager;
import com.ss.android.ugc.core.depend.update.NewUpdateHelper;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.di.activity.DiFragment;
import com.ss.android.ugc.core.log.ALogger;
import com.ss.android.ugc.core.minor.IMinorControlService;
import com.ss.android.ugc.core.pendant.IPendantService;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.StatusBarUtil;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.detail.DetailFragments;
import com.ss.android.ugc.live.detail.DetailRefreshCallback;
import com.ss.android.ugc.live.feed.adapter.BaseTabFeedFragment;
import com.ss.android.ugc.live.main.ApkUpgrader;
import com.ss.android.ugc.live.main.fragment.onedraw.DetailFragmentsProvider;
import com.ss.android.ugc.live.main.tab.manager.TabManager;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.main.tab.viewmodel.FeedTabViewModel;
import com.ss.android.ugc.live.main.tab.viewmodel.FeedTabViewModelFactory;
import com.ss.android.ugc.live.main.tab.viewmodel.MainUserViewModel;
import com.ss.android.ugc.live.movie.model.MovieCenter;
import com.ss.android.ugc.live.polaris.PolarisEventReporter;
import com.ss.android.ugc.live.polaris.PolarisPropertyUtils;
import com.ss.android.ugc.live.properties.Properties;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.setting.util.GameTabSettings;
import com.ss.android.ugc.live.tools.utils.GameUtils;
import com.ss.android.ugc.live.upgrade.UpgradeConfig;
import com.ss.android.ugc.live.widget.OnTabItemClickListener;
import com.ss.android.ugc.live.widget.PagerSlidingTabStrip;
import com.ss.android.ugc.live.widget.ScrollableViewPager;
import com.ss.android.ugc.livelite.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONObject;

public class MainFragment extends DiFragment implements OnTreasureBoxRefreshListener, PrimaryFragmentCallback, FeedTabHost, PrimaryFragment {
    /**
     * Methods that open with a PatchProxy.isSupport check first ask, with their own numeric id,
     * whether this redirect takes the call. If it does, the call goes through
     * PatchProxy.accessDispatch and the method body is skipped; otherwise the body runs as
     * written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int TAB_TEXT_SIZE;
    private static boolean isInitialized;
    /**
     * Stays null until the first tab list reaches setupTabs, so every method that reads it checks
     * for null first.
     */
    MainFragmentAdapter fragmentAdapter;
    @BindView(2131493952)
    ImageView searchButton;
    @Inject
    IMinorControlService minorControlService;
    @BindView(2131493743)
    PagerSlidingTabStrip mPagerTabStrip;
    @Inject
    IPendantService pendantService;
    @Inject
    IUserCenter userCenter;
    @BindView(2131494535)
    ScrollableViewPager mViewPager;
    private MainUserViewModel userViewModel;
    public FeedTabViewModel feedTabViewModel;
    @Inject
    FeedTabViewModelFactory viewModelFactory;
    @Inject
    MovieCenter movieModel;
    @Inject
    TabManager tabManager;
    @Inject
    ILogin loginService;
    @Inject
    IRedDotManager redDotManager;

    @Inject
    ViewModelProvider.Factory userViewModelFactory;
    private View rootView;
    private String feedType;
    /**
     * Holds the state of the pop that is currently shown, starting as HIDE. showRedPop and
     * setRedPopVisible push a value only when it differs from the current one, so subscribers see
     * changes, not repeats.
     */
    private BehaviorSubject<TreasurePopupState> treasurePopupStateSubject = BehaviorSubject.createDefault(TreasurePopupState.HIDE);
    /**
     * Latest value from pendantService. While true, every branch that shows the pop uses the t0
     * string with ACTIVITY_TIME_LIMIT instead of countdown or treasure text.
     */
    private boolean pendantRedPop;
    private Disposable tabPosDisposable;
    /**
     * Holds either the short first timer or the one-second interval that follows it.
     * startCountdown disposes whichever is current before starting a new pair.
     */
    private Disposable countDownDisposable;
    /**
     * Replaced on each setupTabs call, so only one pendant subscription is live at a time.
     */
    private Disposable pendantDisposable;

    /**
     * Method-reference target for the tab list subscription, so each emitted list rebuilds or
     * updates the tabs.
     */
    final void onTabListChanged(List<TabItem> list) {
        setupTabs(list);
    }

    static {
        // Converts 18 dp to pixels once, when the class loads.
        TAB_TEXT_SIZE = ResUtil.dp2Px(18.0f);
        isInitialized = false;
    }

    /**
     * Used as the filter in onCreate. HIDE values are dropped, so only shown states reach
     * mocTreasurePopup; the throws clause matches the RxJava predicate signature.
     */
    static final boolean isPopupVisible(TreasurePopupState treasurePopupState) throws Exception {
        return treasurePopupState != TreasurePopupState.HIDE;
    }

    final void tryDownloadFullPackage() {
        // All four checks must pass: the flag property is false, the full package is not yet
        // available, the named package is not installed, and the device is on Wi-Fi.
        if (!Properties.HAS_SLIENT_DOWNLOAD_HOTSOON.getValue().booleanValue() && !ApkUpgrader.INSTANCE.isFullPacakgeAvailable() && !ToolUtils.isInstalledApp(getContext(), "com.ss.android.ugc.live") && NetworkUtils.isWifi(getContext())) {
            NewUpdateHelper.slientDownload(getContext(), UpgradeConfig.getFullUpgradeUrl(), "com.ss.android.ugc.live");
        }
    }

    @Override
    public DetailFragments getDetailFragments() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9832, new Class[0], DetailFragments.class)) {
            return (DetailFragments) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9832, new Class[0], DetailFragments.class);
        }
        // Returns null when there is no adapter yet, or when the current page does not provide
        // detail fragments.
        Fragment currentFragment = this.fragmentAdapter != null ? this.fragmentAdapter.getCurrentFragment() : null;
        if (currentFragment instanceof DetailFragmentsProvider) {
            return ((DetailFragmentsProvider) currentFragment).getDetailFragments();
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9835, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9835, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroyView();
        // Undoes what onCreateView and initViewModels set up: the tab manager registration, the
        // Polaris listener added in onCreateView, and the tab position subscription.
        this.tabManager.unregister();
        Polaris.removeOnTreasureBoxRefreshListener(this);
        if (this.tabPosDisposable != null) {
            this.tabPosDisposable.dispose();
        }
    }

    @OnClick({2131493952})
    public void onSearchClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9824, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9824, new Class[0], Void.TYPE);
            return;
        }
        // Shows the download dialog with the source tag "sech" and reports a click event. The
        // button is visible only when the download APK config is enabled, see onCreateView.
        DownloadApkDialog.Companion.newInstance("sech").show(getFragmentManager(), "DownloadApkDialog");
        V3Utils.newEvent().submit("pm_mainappdl_click");
    }

    @Override
    public void onSetAsPrimaryFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9827, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9827, new Class[0], Void.TYPE);
        } else if (this.fragmentAdapter != null) {
            // Only a current page that is itself a PrimaryFragment is told; other page types are
            // ignored.
            Fragment currentFragment = this.fragmentAdapter.getCurrentFragment();
            if (currentFragment instanceof PrimaryFragment) {
                ((PrimaryFragment) currentFragment).onSetAsPrimaryFragment();
            }
        }
    }

    @Override
    public void onTabBottomClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9826, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9826, new Class[0], Void.TYPE);
        } else if (this.fragmentAdapter != null) {
            // Forwards the bottom tab click to the current page when it implements
            // PrimaryFragmentCallback.
            Fragment currentFragment = this.fragmentAdapter.getCurrentFragment();
            if (currentFragment instanceof PrimaryFragmentCallback) {
                ((PrimaryFragmentCallback) currentFragment).onTabBottomClick();
            }
        }
    }

    @Override
    public void onUnsetAsPrimaryFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9828, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9828, new Class[0], Void.TYPE);
        } else if (this.fragmentAdapter != null) {
            // Mirrors onSetAsPrimaryFragment, so the current page always gets the matching unset
            // call.
            Fragment currentFragment = this.fragmentAdapter.getCurrentFragment();
            if (currentFragment instanceof PrimaryFragment) {
                ((PrimaryFragment) currentFragment).onUnsetAsPrimaryFragment();
            }
        }
    }

    private void initViewModels() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9814, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9814, new Class[0], Void.TYPE);
            return;
        }
        // Null when newInst got an empty feed type, because the key is only stored for non-empty
        // values; setupTabs then falls back to the saved last tab setting.
        this.feedType = getArguments().getString("extra_feed_type");
        // Scoped to the activity, so the same FeedTabViewModel instance is shared with anything
        // else in that activity that asks for it. userViewModel below is scoped to this fragment
        // only.
        this.feedTabViewModel = ViewModelProviders.of(getActivity(), this.viewModelFactory).get(FeedTabViewModel.class);
        this.userViewModel = ViewModelProviders.of(this, this.userViewModelFactory).get(MainUserViewModel.class);
        register(this.feedTabViewModel.tabList().subscribe(this::onTabListChanged, Throwable::printStackTrace));
        // Unlike the tab list subscription, this one is held separately and released in
        // onDestroyView.
        this.tabPosDisposable = this.feedTabViewModel.tabPos().subscribe(this::onTabPosChanged, Throwable::printStackTrace);
        // Asks the view model to load tabs; the result arrives through the tabList subscription
        // above and ends in setupTabs.
        this.feedTabViewModel.queryTab();
    }

    @Override
    public long getCurrentTabId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9831, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9831, new Class[0], Long.TYPE)).longValue();
        }
        // Returns -1 when the pager or adapter is missing, or when the adapter has no tab at the
        // current position.
        if (this.mViewPager != null && this.fragmentAdapter != null) {
            int currentItem = this.mViewPager.getCurrentItem();
            TabItem tab = this.fragmentAdapter.getTab(currentItem);
            if (tab != null) {
                return tab.getId();
            }
        }
        return -1L;
    }

    @Override
    public boolean isRedPacketShowing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9830, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9830, new Class[0], Boolean.TYPE)).booleanValue();
        }
        boolean showing = false;
        if (this.mViewPager != null && this.fragmentAdapter != null) {
            int currentItem = this.mViewPager.getCurrentItem();
            TabItem tab = this.fragmentAdapter.getTab(currentItem);
            // True only when the page currently selected is the red packet tab; any missing piece
            // gives false.
            if (tab != null && TabFragments.TAB_RED_PACKET == tab.getId()) {
                showing = true;
            }
        }
        return showing;
    }

    @Override
    public void onResume() {
        List<TabItem> value;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9833, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9833, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Logs the pop state again each time the fragment resumes, because the onCreate
        // subscription fires only when the state changes.
        mocTreasurePopup(this.treasurePopupStateSubject.getValue());
        value = this.feedTabViewModel.tabList().getValue();
        // Skips the check when no tab list has arrived yet or it is empty.
        if (value != null && value.size() > 0) {
            boolean hasTaskCenterTab = false;
            for (TabItem item : value) {
                if (item.getId() == TabFragments.TAB_RED_PACKET) {
                    hasTaskCenterTab = true;
                    break;
                }
            }
            // Reloads the local tabs when the list's red packet tab and the task center property
            // disagree. For example, the list has no such tab but the property is now true.
            if (hasTaskCenterTab != PolarisPropertyUtils.INSTANCE.getTASK_CENTER().getValue().booleanValue()) {
                this.feedTabViewModel.queryLocalTab();
            }
        }
    }

    private void showCountDown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9821, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9821, new Class[0], Void.TYPE);
            return;
        }
        ALogger.d("GOLD-TREASURE-", "showCountDown");
        List<TabItem> value = this.feedTabViewModel.tabList().getValue();
        // Looks up the position of tab id 7, which is where the pop is drawn; -1 when the list is
        // null or has no such tab.
        int tabPositionByID = getTabPositionByID(value, 7);
        long treasureBoxAvailableCountDownTime = Polaris.getTreasureBoxAvailableCountDownTime();
        ALogger.d("GOLD-TREASURE-", "getTreasureBoxAvailableCountDownTime:" + treasureBoxAvailableCountDownTime);
        // Rounds milliseconds to the nearest second: 1499 ms gives 1 and 1500 ms gives 2, while 0
        // to 499 ms gives 0.
        long seconds = (treasureBoxAvailableCountDownTime + 500) / 1000;
        if (this.mPagerTabStrip == null || tabPositionByID < 0) {
            ALogger.e("GOLD-TREASURE-", "mPagerTabStrip == null or pos < 0");
        } else if (!this.userCenter.isLogin()) {
            if (this.pendantRedPop) {
                showRedPop(tabPositionByID, ResUtil.getString(R.string.t0), TreasurePopupState.ACTIVITY_TIME_LIMIT);
            } else {
                showRedPop(tabPositionByID, ResUtil.getString(R.string.aga), TreasurePopupState.TREASURE);
            }
        } else if (treasureBoxAvailableCountDownTime >= 0) {
            if (this.pendantRedPop) {
                showRedPop(tabPositionByID, ResUtil.getString(R.string.t0), TreasurePopupState.ACTIVITY_TIME_LIMIT);
            } else {
                // A positive second count shows as COUNTDOWN, and zero shows as TREASURE with the
                // aga string from formatCountDown.
                showRedPop(tabPositionByID, formatCountDown(seconds), seconds > 0 ? TreasurePopupState.COUNTDOWN : TreasurePopupState.TREASURE);
            }
        }
    }

    public void mocTreasurePopup(TreasurePopupState treasurePopupState) {
        if (PatchProxy.isSupport(new Object[]{treasurePopupState}, this, changeQuickRedirect, false, 9837, new Class[]{TreasurePopupState.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{treasurePopupState}, this, changeQuickRedirect, false, 9837, new Class[]{TreasurePopupState.class}, Void.TYPE);
        } else if (treasurePopupState != TreasurePopupState.HIDE) {
            String eventName = "";
            if (treasurePopupState == TreasurePopupState.COUNTDOWN) {
                eventName = "pm_tab_countdown_show";
            } else if (treasurePopupState == TreasurePopupState.TREASURE) {
                eventName = "pm_tab_treasurebox_show";
            }
            V3Utils.newEvent().put("is_login", this.userCenter.isLogin() ? 1 : 0).put("user_id", this.userCenter.currentUserId()).put("device_id", AppLog.getServerDeviceId()).submit(eventName);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 9836, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 9836, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // Logs pop states as they change. The filter drops HIDE, and results are delivered on the
        // main thread.
        register(this.treasurePopupStateSubject.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).filter(MainFragment::isPopupVisible).subscribe(this::mocTreasurePopup));
    }

    final void onCountDownTick(Long tick) throws Exception {
        // Each one-second tick reads the remaining time from Polaris again and redraws the pop,
        // instead of counting down locally.
        showCountDown();
    }

    @Override
    public void onRefresh(UserSignState userSignState) {
        if (PatchProxy.isSupport(new Object[]{userSignState}, this, changeQuickRedirect, false, 9834, new Class[]{UserSignState.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{userSignState}, this, changeQuickRedirect, false, 9834, new Class[]{UserSignState.class}, Void.TYPE);
        } else if (this.userCenter.isLogin()) {
            startCountdown(Polaris.getTreasureBoxAvailableCountDownTime());
            // Any failure while building or sending the event is swallowed, so a reporting error
            // cannot break the countdown that was already started.
            try {
                IPolarisFoundationDepend foundationDepend = Polaris.getFoundationDepend();
                if (foundationDepend != null) {
                    JSONObject eventParams = new JSONObject();
                    eventParams.put("pos", "MainFragment");
                    eventParams.put("time", Polaris.getTreasureBoxAvailableCountDownTime());
                    foundationDepend.onEventV3("refresh_treasure", eventParams);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public void onUserChange(IUserCenter.UserEvent userEvent) {
        if (PatchProxy.isSupport(new Object[]{userEvent}, this, changeQuickRedirect, false, 9825, new Class[]{IUserCenter.UserEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{userEvent}, this, changeQuickRedirect, false, 9825, new Class[]{IUserCenter.UserEvent.class}, Void.TYPE);
        } else if (userEvent.isLogin() || userEvent.isLogOut()) {
            ALogger.d("GOLD-TREASURE-", "onUserChange");
            processRedDotShow(this.feedTabViewModel.tabList().getValue());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9823, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9823, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        // Passes the visibility hint on to the current page only, not to the other pages kept
        // alive off screen.
        if (this.fragmentAdapter != null) {
            Fragment currentFragment = this.fragmentAdapter.getCurrentFragment();
            if (currentFragment != null) {
                currentFragment.setUserVisibleHint(isVisibleToUser);
            }
        }
    }

    private String formatCountDown(long seconds) {
        // Formats seconds as minutes:seconds, padding seconds below 10 with a zero. For example,
        // 125 gives 2:05, 59 gives 0:59 and 600 gives 10:00, while exactly 0 returns the aga
        // string instead.
        return PatchProxy.isSupport(new Object[]{new Long(seconds)}, this, changeQuickRedirect, false, 9819, new Class[]{Long.TYPE}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{new Long(seconds)}, this, changeQuickRedirect, false, 9819, new Class[]{Long.TYPE}, String.class) : seconds == 0 ? ResUtil.getString(R.string.aga) : (seconds / 60) + ":" + ((seconds % 60 < 10 ? "0" : "") + (seconds % 60));
    }

    private void startCountdown(long remainingMs) {
        if (PatchProxy.isSupport(new Object[]{new Long(remainingMs)}, this, changeQuickRedirect, false, 9822, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(remainingMs)}, this, changeQuickRedirect, false, 9822, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        ALogger.d("GOLD-TREASURE-", "getTreasureBoxAvailableCountDownTime:" + remainingMs);
        ALogger.d("GOLD-TREASURE-", "startOpenTreasureCountdown");
        // A negative time means no countdown, so neither the pop nor the timers are touched.
        if (remainingMs < 0) {
            ALogger.e("GOLD-TREASURE-", "countDown < 0");
        } else {
            showCountDown();
            // wait for the sub-second remainder, then tick once per second
            if (this.countDownDisposable != null) {
                this.countDownDisposable.dispose();
            }
            // The first timer waits out the sub-second part, e.g. 2300 ms waits 300 ms.
            // startCountDownTicker then ticks each second, so the ticks fall on whole-second
            // boundaries of the remaining time.
            register(this.countDownDisposable = Observable.timer(remainingMs % 1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(this::startCountDownTicker));
        }
    }

    private void setupTabs(final List<TabItem> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 9815, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 9815, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Stores the list in the view model before anything else, because the pager listener and
        // processRedDotShow read it back from tabList.
        this.feedTabViewModel.setTabList(list);
        // The first list for each pager builds the adapter and attaches the page listener. Later
        // lists reuse the adapter, so the listener is added once per pager. The tab strip listener
        // below, however, is replaced on every call.
        if (this.fragmentAdapter == null || this.mViewPager.getAdapter() == null) {
            // The position the view model remembers as last shown. It is used as the start page
            // only when it is inside the list.
            int lastRealShowPos = this.feedTabViewModel.getLastRealShowPos();
            this.fragmentAdapter = new MainFragmentAdapter(this.tabManager, getChildFragmentManager(), list, lastRealShowPos);
            this.mViewPager.setAdapter(this.fragmentAdapter);
            this.mViewPager.setScrollable(false);
            // Keeps every tab's page alive (two on each side at least), so no tab is rebuilt when the
            // user comes back to it: a feed tab keeps its video and place, and reports no play again.
            this.mViewPager.setOffscreenPageLimit(Math.max(2, list.size()));
            // Leaves the pager at its default page when the remembered position is past the end of
            // the new list.
            if (lastRealShowPos < list.size()) {
                this.mViewPager.setCurrentItem(lastRealShowPos);
            }
            // Reports a red packet entry with type click when the start page is position 1; the
            // tab's id is not checked here.
            if (lastRealShowPos == 1) {
                V3Utils.newEvent().put("is_login", PolarisEventReporter.INSTANCE.convert(this.userCenter.isLogin())).putType("click").submit("red_packet_enter_v2");
            }
            // Keeps the view model's current tab id in step with the start page. onPageSelected
            // does the same for later page changes.
            TabItem tab = this.fragmentAdapter.getTab(lastRealShowPos);
            if (tab != null) {
                this.feedTabViewModel.setCurrentTabId(tab.getId());
            }
            this.mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                private boolean dragging;

                @Override
                public void onPageScrollStateChanged(int state) {
                    // The flag tells a swipe apart from a click when the event below is sent.
                    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        this.dragging = true;
                    } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                        this.dragging = false;
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9847, new Class[]{Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9847, new Class[]{Integer.TYPE}, Void.TYPE);
                        return;
                    }
                    // Runs on every page change, whether by swipe, by tab click or from
                    // setCurrentItem calls elsewhere in this class.
                    Polaris.onTabChange();
                    // Records the page as the adapter's position, so later list updates and
                    // adapter work start from where the user is.
                    MainFragment.this.fragmentAdapter.setInitPos(position);
                    List<TabItem> value = MainFragment.this.feedTabViewModel.tabList().getValue();
                    // This assumes the tab list from the view model is not null and matches the
                    // adapter's list, so that position is valid in both.
                    if (value.get(position).getId() == TabFragments.TAB_RED_PACKET) {
                        V3Utils.newEvent().put("is_login", PolarisEventReporter.INSTANCE.convert(MainFragment.this.userCenter.isLogin())).putType(this.dragging ? "slide" : "click").submit("red_packet_enter_v2");
                    }
                    // Tab id 23 selection is reported as a game entry, always with type click.
                    if (value.get(position).getId() == 23L) {
                        V3Utils.newEvent().putType("click").submit("game_enter");
                    }
                    // The adapter's tab, not the view model list, supplies the id stored as the
                    // current tab.
                    TabItem tab = MainFragment.this.fragmentAdapter.getTab(position);
                    if (tab != null) {
                        MainFragment.this.feedTabViewModel.setCurrentTabId(tab.getId());
                    }
                }
            });
        } else {
            // Later lists keep the existing adapter and pager listener and only swap data, page
            // limit and start position.
            this.fragmentAdapter.setList(list);
            this.mViewPager.setOffscreenPageLimit(Math.max(2, list.size()));
            int lastRealShowPos = this.feedTabViewModel.getLastRealShowPos();
            this.fragmentAdapter.setInitPos(lastRealShowPos);
            if (list.size() > lastRealShowPos) {
                this.mViewPager.setCurrentItem(lastRealShowPos);
            }
        }
        // Given the pager and list on every call, so its tab switching works against the current
        // list.
        this.tabManager.init(this.mViewPager, list);
        this.mPagerTabStrip.setTextSize((int) UIUtils2.sp2px(getActivity(), 18.0f));
        this.mPagerTabStrip.setViewPager(this.mViewPager);
        this.mPagerTabStrip.setHighlightTitle(true);
        // Draws the pop and follow red point for the new list right away, before any user or
        // pendant event arrives.
        processRedDotShow(list);
        this.mPagerTabStrip.setTabItemClickListener(new OnTabItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTabClick(int position) {
                if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9848, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9848, new Class[]{Integer.TYPE}, Void.TYPE);
                } else if (MainFragment.this.fragmentAdapter != null) {
                    // A click on a tab is passed to the current page: feed pages get
                    // onTabTopClick, other pages that accept refresh get onTopClick, and any other
                    // page is ignored.
                    Fragment currentFragment = MainFragment.this.fragmentAdapter.getCurrentFragment();
                    if (currentFragment instanceof BaseTabFeedFragment) {
                        ((BaseTabFeedFragment) currentFragment).onTabTopClick();
                    } else if (currentFragment instanceof DetailRefreshCallback) {
                        ((DetailRefreshCallback) currentFragment).onTopClick();
                    }
                }
            }

            @Override
            public void onTabChange(int position) {
                if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9849, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 9849, new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }
                MainFragment.this.fragmentAdapter.setInitPos(position);
                // Selecting the tab with id 1 clears its red point and saves false to the
                // property, so processRedDotShow does not show it again.
                if (MainFragment.this.getTabPositionByID(list, 1) == position) {
                    MainFragment.this.mPagerTabStrip.setShowRedPoint(position, false);
                    Properties.SHOW_FOLLOW_RED_POINT.setValue(false);
                }
            }
        });
        // A feed type from the arguments wins. Only without one does the saved-last-tab setting
        // decide, using the tab manager's last left tab.
        if (!TextUtils.isEmpty(this.feedType)) {
            this.tabManager.switchTab(this.feedType);
        } else if (SettingKeys2.SAVE_LAST_TAB.getValue().booleanValue()) {
            this.tabManager.switchTab(this.tabManager.getLastLeaveTabId());
        }
        // Runs after the switches above, so it overrides them. It switches to tab id 23 only for
        // game builds with the tab enabled, and only when the stored active time equals this
        // launch's start time.
        if (GameUtils.isGame() && GameTabSettings.isShowGameTab() && Properties.APP_ACTIVE_TIME.getValue().longValue() == Graph.combinationGraph().provideILaunchMonitor().getAppStartTime()) {
            this.tabManager.switchTab(23L);
        }
        // This subscription is registered again every time the tab list changes, replacing the
        // previous one.
        if (this.pendantDisposable != null) {
            this.pendantDisposable.dispose();
        }
        // The subscription's first value, or any later one, comes back through
        // onPendantRedPopChanged, which redraws the pops.
        register(this.pendantDisposable = this.pendantService.showPendantRedPop().subscribe(this::onPendantRedPopChanged, Throwable::printStackTrace));
        // Called after subscribing, so the value it produces reaches the new subscription.
        this.pendantService.initPendantRedPop();
    }

    private void processRedDotShow(List<TabItem> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 9816, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 9816, new Class[]{List.class}, Void.TYPE);
            return;
        }
        ALogger.d("GOLD-TREASURE-", "processRedDotShow");
        // The pop always sits on the tab with id 7; -1 skips all pop work but still runs the
        // follow red point step below.
        int tabPositionByID = getTabPositionByID(list, 7);
        if (tabPositionByID < 0 || this.mPagerTabStrip == null) {
            ALogger.e("GOLD-TREASURE-", "pos or mPagerTabStrip is invalid");
        } else if (this.userCenter.isLogin()) {
            // While the pendant flag is set, a logged-in user sees the t0 text and no countdown is
            // started.
            if (this.pendantRedPop) {
                showRedPop(tabPositionByID, ResUtil.getString(R.string.t0), TreasurePopupState.ACTIVITY_TIME_LIMIT);
            } else {
                long treasureBoxAvailableCountDownTime = Polaris.getTreasureBoxAvailableCountDownTime();
                ALogger.d("GOLD-TREASURE-", "getTreasureBoxAvailableCountDownTime:" + treasureBoxAvailableCountDownTime);
                // Example: 400 ms rounds to 0 seconds, so the pop shows the aga string as
                // TREASURE, while the countdown still starts from 400 ms.
                if (treasureBoxAvailableCountDownTime >= 0) {
                    long seconds = (treasureBoxAvailableCountDownTime + 500) / 1000;
                    showRedPop(tabPositionByID, formatCountDown(seconds), seconds > 0 ? TreasurePopupState.COUNTDOWN : TreasurePopupState.TREASURE);
                    if (treasureBoxAvailableCountDownTime == 0) {
                        showRedPop(tabPositionByID, ResUtil.getString(R.string.aga), TreasurePopupState.TREASURE);
                    }
                    // Each call registers a new timer and one-second ticker, replacing the
                    // previous ones, so only one ticker calls showCountDown.
                    startCountdown(treasureBoxAvailableCountDownTime);
                } else {
                    // A negative time for a logged-in user hides the pop and sets the state
                    // subject to HIDE.
                    setRedPopVisible(tabPositionByID, false);
                }
            }
        } else if (this.pendantRedPop) {
            // Logged out, the pop is always shown: the t0 text with the pendant flag, otherwise
            // the aga text as TREASURE.
            showRedPop(tabPositionByID, ResUtil.getString(R.string.t0), TreasurePopupState.ACTIVITY_TIME_LIMIT);
        } else {
            showRedPop(tabPositionByID, ResUtil.getString(R.string.aga), TreasurePopupState.TREASURE);
        }
        // The tab with id 1 shows a red point whenever the property is true; the property is
        // cleared in onTabChange.
        int tabPositionByID2 = getTabPositionByID(list, 1);
        if (tabPositionByID2 >= 0 && this.mPagerTabStrip != null) {
            this.mPagerTabStrip.setShowRedPoint(tabPositionByID2, Properties.SHOW_FOLLOW_RED_POINT.getValue().booleanValue());
        }
    }

    /**
     * The delay value is ignored; it only marks the end of the first timer. The interval never
     * completes by itself, so it stops only when replaced by a new countdown or when the
     * registered subscriptions are released.
     */
    final void startCountDownTicker(Long delay) throws Exception {
        // Storing the interval in countDownDisposable lets the next startCountdown dispose it
        // before it creates a new one.
        register(this.countDownDisposable = Observable.interval(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onCountDownTick));
    }

    /**
     * Returns the first position whose tab id equals tabId, or -1 for a null list or when no tab
     * matches.
     */
    public int getTabPositionByID(List<TabItem> list, int tabId) {
        if (PatchProxy.isSupport(new Object[]{list, new Integer(tabId)}, this, changeQuickRedirect, false, 9820, new Class[]{List.class, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{list, new Integer(tabId)}, this, changeQuickRedirect, false, 9820, new Class[]{List.class, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        if (list != null) {
            for (int position = 0; position < list.size(); position++) {
                if (list.get(position).getId() == tabId) {
                    return position;
                }
            }
            return -1;
        }
        return -1;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, 9813, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, 9813, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        // Subscriptions start only once the view exists, because setupTabs needs the bound pager
        // and tab strip.
        initViewModels();
        V3Utils.newEvent().put("type", 1).submit("rd_main_fragment_show");
    }

    @Override
    public void switchFeed(String feedType, long tabId) {
        if (PatchProxy.isSupport(new Object[]{feedType, new Long(tabId)}, this, changeQuickRedirect, false, 9829, new Class[]{String.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{feedType, new Long(tabId)}, this, changeQuickRedirect, false, 9829, new Class[]{String.class, Long.TYPE}, Void.TYPE);
        } else if (isViewValid() && this.fragmentAdapter != null && this.mViewPager != null) {
            // Finds the first adapter position whose tab feed type equals feedType. Null tabs are
            // skipped, and TextUtils.equals treats two nulls as equal.
            boolean found = false;
            int count = this.fragmentAdapter.getCount();
            int i = 0;
            while (true) {
                if (i >= count) {
                    break;
                }
                TabItem tab = this.fragmentAdapter.getTab(i);
                if (tab == null || !TextUtils.equals(feedType, tab.getFeedType())) {
                    i++;
                } else {
                    found = true;
                    break;
                }
            }
            // Does nothing when no tab matches, so an unknown feed type leaves the current page
            // alone.
            if (found && this.fragmentAdapter.getCount() > i) {
                final int position = i;
                // Posted to the pager's queue, so the page change runs after the current work;
                // selectPage checks again that the view still exists.
                this.mViewPager.post(() -> selectPage(position));
            }
        }
    }

    private void setRedPopVisible(int position, boolean visible) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9817, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9817, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        ALogger.d("GOLD-TREASURE-setRedPopVisible", position + " " + visible);
        // Only hiding changes the state subject. Showing leaves the state to showRedPop, which
        // sets it right after this call.
        if (!visible && this.treasurePopupStateSubject.getValue() != TreasurePopupState.HIDE) {
            this.treasurePopupStateSubject.onNext(TreasurePopupState.HIDE);
        }
        this.mPagerTabStrip.setRedPopVisible(position, visible);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 9812, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 9812, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // Inflated without a parent, and ButterKnife binds the annotated views from this root
        // before any of them is used below.
        this.rootView = layoutInflater.inflate(R.layout.fe, null);
        ButterKnife.bind(this, this.rootView);
        // Sizes the status bar placeholder view to the real status bar height on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
            View statusBar = this.rootView.findViewById(R.id.n9);
            statusBar.setBackgroundColor(ResUtil.getColor(R.color.p0));
            ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
            layoutParams.height = statusBarHeight;
            statusBar.setLayoutParams(layoutParams);
        }
        if (SettingKeys2.SUP_UPDATE_TO_HOTSOON.getValue().intValue() == 2) {
            // When the setting equals 2, the package check runs 60000 ms, i.e. 60 seconds, after
            // the view is created.
            this.rootView.postDelayed(this::tryDownloadFullPackage, 60000L);
        }
        if (SettingKeys2.DOWNLOAD_APK_CONFIG.getValue().getEnable()) {
            this.searchButton.setVisibility(View.VISIBLE);
        } else {
            this.searchButton.setVisibility(View.GONE);
        }
        // Removed again in onDestroyView; while registered, Polaris calls onRefresh.
        Polaris.addOnTreasureBoxRefreshListener(this);
        return this.rootView;
    }

    /**
     * Makes the pop at the given tab position visible, records its state and sets its text. This assumes
     * mPagerTabStrip is not null. Callers check that before calling.
     */
    private void showRedPop(int position, String text, TreasurePopupState treasurePopupState) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), text, treasurePopupState}, this, changeQuickRedirect, false, 9818, new Class[]{Integer.TYPE, String.class, TreasurePopupState.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), text, treasurePopupState}, this, changeQuickRedirect, false, 9818, new Class[]{Integer.TYPE, String.class, TreasurePopupState.class}, Void.TYPE);
            return;
        }
        ALogger.d("GOLD-TREASURE-setRedPopText", text + " " + treasurePopupState.name());
        setRedPopVisible(position, true);
        // Pushes the new state only when it changes, so redrawing the same pop each second logs no
        // repeat events.
        if (this.treasurePopupStateSubject.getValue() != treasurePopupState) {
            this.treasurePopupStateSubject.onNext(treasurePopupState);
        }
        // Text is set after visibility, so each call leaves the pop visible with this text.
        this.mPagerTabStrip.setRedPopText(position, text);
    }

    public static MainFragment newInst(String feedType) {
        if (PatchProxy.isSupport(new Object[]{feedType}, null, changeQuickRedirect, true, 9811, new Class[]{String.class}, MainFragment.class)) {
            return (MainFragment) PatchProxy.accessDispatch(new Object[]{feedType}, null, changeQuickRedirect, true, 9811, new Class[]{String.class}, MainFragment.class);
        }
        MainFragment mainFragment = new MainFragment();
        Bundle bundle = new Bundle();
        // An empty or null feed type stores no argument, so the fragment later reads null for it.
        if (!TextUtils.isEmpty(feedType)) {
            bundle.putString("extra_feed_type", feedType);
        }
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    final void onTabPosChanged(Integer position) throws Exception {
        // Ignores positions outside the adapter's range and any position that arrives before the
        // adapter exists.
        if (this.fragmentAdapter != null && this.mViewPager != null && position.intValue() >= 0 && position.intValue() < this.fragmentAdapter.getCount()) {
            this.mViewPager.setCurrentItem(position.intValue());
        }
    }

    final void selectPage(int position) {
        // The posted call may run after the view is gone, so the view is checked again before the
        // smooth scroll.
        if (isViewValid()) {
            this.mViewPager.setCurrentItem(position, true);
        }
    }

    final void onPendantRedPopChanged(Boolean show) throws Exception {
        // Stores the flag before redrawing, because processRedDotShow reads it to choose between
        // the pendant text and the countdown.
        this.pendantRedPop = show.booleanValue();
        ALogger.d("GOLD-TREASURE-", "onpendantChanged");
        processRedDotShow(this.feedTabViewModel.tabList().getValue());
    }
}
