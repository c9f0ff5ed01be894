/*
 * Hosts the main screen's row of feed tabs on a ViewPager, plus a header with the avatar, red dot
 * and login link. FeedTabViewModel streams the tab list and selected position; setupTabs turns
 * each list into a TabFragmentAdapter, strip colors and listeners. MainUserViewModel and
 * IUserCenter events switch the header between the login link and the avatar. A treasure popup on
 * the red packet tab comes from Polaris countdown times, a one-second ticker and a BehaviorSubject
 * of popup states that sends show events. Key, touch, back, focus and primary-fragment calls go to
 * the current page when it accepts them; views bind in onCreateView before onViewCreated
 * subscribes.
 */
package com.ss.android.ugc.live.main.fragment.onedraw;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.polaris.depend.IPolarisFoundationDepend;
import com.bytedance.polaris.depend.OnTreasureBoxRefreshListener;
import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.model.UserSignState;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.applog.AppLog;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.reddot.IRedDotManager;
import com.ss.android.ugc.core.depend.reddot.RedDotSource;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.activity.DiFragment;
import com.ss.android.ugc.core.minor.IMinorControlService;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.pendant.IPendantService;
import com.ss.android.ugc.core.utils.ImageUtil;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.StatusBarUtil;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.detail.DetailFragments;
import com.ss.android.ugc.live.detail.DetailActivityCallback;
import com.ss.android.ugc.live.detail.DetailRefreshCallback;
import com.ss.android.ugc.live.feed.adapter.BaseTabFeedFragment;
import com.ss.android.ugc.live.main.feedback.FeedbackManager;
import com.ss.android.ugc.live.main.fragment.FeedTabHost;
import com.ss.android.ugc.live.main.fragment.PrimaryFragment;
import com.ss.android.ugc.live.main.fragment.TabFragments;
import com.ss.android.ugc.live.main.fragment.TreasurePopupState;
import com.ss.android.ugc.live.main.tab.manager.TabManager;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.main.tab.viewmodel.FeedTabViewModel;
import com.ss.android.ugc.live.main.tab.viewmodel.FeedTabViewModelFactory;
import com.ss.android.ugc.live.main.tab.viewmodel.MainUserViewModel;
import com.ss.android.ugc.live.minor.MinorSettingActivity;
import com.ss.android.ugc.live.movie.model.MovieCenter;
import com.ss.android.ugc.live.movie.widget.NoScrollViewPager;
import com.ss.android.ugc.live.polaris.PolarisEventReporter;
import com.ss.android.ugc.live.polaris.PolarisPropertyUtils;
import com.ss.android.ugc.live.polaris.guide.SlideGuideManager;
import com.ss.android.ugc.live.properties.Properties;
import com.ss.android.ugc.live.redpacket.PersonalActivity;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.setting.treasure.TreasureSettings;
import com.ss.android.ugc.live.widget.PagerSlidingTabStrip;
import com.ss.android.ugc.live.widget.OnTabItemClickListener;
import com.ss.android.ugc.livelite.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import org.json.JSONObject;

import javax.inject.Inject;

/**
 * Polaris calls onRefresh only while this fragment is registered as a treasure box listener, which
 * starts in onCreateView and ends in onDestroyView.
 */
public class MainTabFragment
    extends DiFragment
    implements
    OnTreasureBoxRefreshListener,
    DetailActivityCallback,
    FeedTabHost,
    PrimaryFragment {
    
    /**
     * Static hook read by every PatchProxy.isSupport check below. When isSupport accepts a
     * method's number, PatchProxy.accessDispatch runs in its place and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until the first tab list reaches setupTabs, so every method that forwards to the
     * current page checks it first and otherwise does nothing or returns a default.
     */
    TabFragmentAdapter fragmentAdapter;
    @Inject
    FeedTabViewModelFactory feedTabViewModelFactory;
    @Inject
    ViewModelProvider.Factory userViewModelFactory;
    @Inject
    TabManager tabManager;
    @Inject
    FeedbackManager feedbackManager;
    /**
     * Obtained with the activity as scope, so there is one instance per activity.
     * mainUserViewModel below is scoped to this fragment instead.
     */
    public FeedTabViewModel feedTabViewModel;
    /**
     * This and the other bound views are null until ButterKnife binds them in onCreateView.
     */
    @BindView(2131494535)
    NoScrollViewPager mViewPager;
    @BindView(2131493743)
    PagerSlidingTabStrip mPagerTabStrip;
    @BindView(2131494463)
    VHeadView mUserAvatar;
    @BindView(2131493883)
    TextView mTvRegister;
    @BindView(2131493022)
    View mAvatarLayout;
    @BindView(2131493866)
    View mRedDot;
    @BindView(2131493722)
    TextView mNumberRedDot;
    @Inject
    IRedDotManager redDotManager;
    @Inject
    ILogin login;
    private MainUserViewModel mainUserViewModel;
    @Inject
    IUserCenter userCenter;
    @Inject
    MovieCenter movieCenter;
    @Inject
    IPendantService pendantService;
    @Inject
    IMinorControlService minorControlService;
    /**
     * Read in readArguments, with defaultMixId as the fallback, and passed to the adapter together
     * with feedDataKey.
     */
    private String mixId;
    private FeedDataKey feedDataKey;
    /**
     * Static, so once the avatar is tapped it stays true for the whole process, including new
     * instances of this fragment, and updateRedDot hides both red dot views from then on.
     */
    private static boolean avatarClicked;
    private View rootView;
    /**
     * Created once by showGuidanceView. Its non-null value stops a second inflation, and onKeyDown
     * checks its visibility to consume Back.
     */
    private View guideView;
    private String feedType;
    /**
     * Set from the pendant popup stream. While true, every popup update shows the time-limit text
     * in place of the countdown or the box.
     */
    private boolean activityTimeLimited;
    /**
     * Holds the last popup state, starting at HIDE. It only receives a value when the state
     * changes, so the onCreate subscriber reports each visible state once per change, and onResume
     * rereads the current value.
     */
    private BehaviorSubject<TreasurePopupState> treasurePopupStateSubject =
        BehaviorSubject.createDefault(TreasurePopupState.HIDE);
    /**
     * The one-second ticker. It is disposed before each new schedule, so at most one interval
     * updates the popup at a time.
     */
    private Disposable treasureRefreshDisposable;
    /**
     * Replaced on every setupTabs run, so repeated tab lists do not pile up pendant subscriptions.
     */
    private Disposable pendantRedPopDisposable;

    private String defaultMixId() {
        return "2_0";
    }

    /**
     * Returning false leaves the long press unconsumed.
     */
    @OnLongClick({2131493022})
    public boolean onSettingClick() {
        return false;
    }

    /**
     * The upgrade red dot source is cleared and the plain dot is hidden at once. The number dot
     * stays until the next hasRedDot emission, when updateRedDot sees avatarClicked. With minor
     * control on, the tap opens MinorSettingActivity and logs nothing; otherwise it opens
     * PersonalActivity and logs my_profile_enter.
     */
    @OnClick({2131493022})
    public void onAvatarClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9904, new Class[0],
            Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9904,
                new Class[0], Void.TYPE);
        } else {
            avatarClicked = true;
            movieCenter.stopPrePlay();
            redDotManager.clearRedDotSource(RedDotSource.UPGRADE);
            mRedDot.setVisibility(View.GONE);
            if (minorControlService.currentStatusOpen()) {
                startActivity(new Intent(getActivity(), MinorSettingActivity.class));
            } else {
                startActivity(new Intent(getActivity(), PersonalActivity.class));
                V3Utils.newEvent().putType("click").submit("my_profile_enter");
            }
        }
    }

    @OnClick({2131493883})
    public void onRegisterClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9903, new Class[0],
            Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9903,
                new Class[0], Void.TYPE);
        } else {
            // The bundle marks this login as started from the top tab. Both callback methods are
            // empty, so the header changes after login come from the user status observer and
            // onUserChange.
            Bundle bundle = new Bundle();
            bundle.putString("enter_from", "video");
            bundle.putString("source", "top_tab");
            bundle.putString("v3_source", "top_tab");
            bundle.putString("v1_source"
                , "login");
            bundle.putString("action_type", "login");
            login.login(getActivity(), new ILogin.Callback() {
                @Override
                public void onSuccess(IUser user) {

                }

                @Override
                public void onCancel() {
                }
            }, R.string.hx, -1, bundle);
        }
    }

    /**
     * Builds the looping slide-up gesture overlay and attaches it after one second; a tap on it
     * calls dismissGuide. guideView stays set whether or not attachGuideView adds it, so each
     * instance builds the overlay at most once.
     */
    public void showGuidanceView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9894, new Class[0],
            Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9894,
                new Class[0], Void.TYPE);
        } else if (guideView == null) {
            guideView = getLayoutInflater().inflate(R.layout.oh, null);
            LottieAnimationView guideAnim = (LottieAnimationView) guideView.findViewById(R.id.ahq);
            guideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissGuide(v);
                }
            });
            guideAnim.setAnimation("Gesture_SlideUp.json");
            guideAnim.loop(true);
            guideAnim.playAnimation();
            // The delay runs on rootView's handler. attachGuideView checks which page is current
            // only when it fires, not when the overlay is built.
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    attachGuideView();
                }
            }, 1000L);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
            9924, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect,
                false, 9924, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            // The popup subscription is made before any view exists, so states pushed later by the
            // treasure code are seen. The subject's initial HIDE, and every later HIDE, is
            // filtered out, so only visible states reach mocTreasurePopup, which runs on the main
            // thread.
            super.onCreate(savedInstanceState);
            register(treasurePopupStateSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).filter(new Predicate<TreasurePopupState>() {
                    @Override
                    public boolean test(TreasurePopupState state) throws Exception {
                        return state != TreasurePopupState.HIDE;
                    }
                }).subscribe(new Consumer<TreasurePopupState>() {
                    @Override
                    public void accept(TreasurePopupState state) throws Exception {
                        mocTreasurePopup(state);
                    }
                }));
        }
    }

    /**
     * Fills feedDataKey, feedType and mixId from the bundle built by newInst; getArguments must
     * not be null, which holds for a fragment made by newInst. feedType may stay null, which
     * setupTabs treats as no requested tab.
     */
    private void readArguments() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9895, new Class[0],
            Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9895,
                new Class[0], Void.TYPE);
        } else {
            Bundle args = getArguments();
            feedDataKey = args.getParcelable("feed_data_key");
            feedType = args.getString("extra_feed_type");
            if (feedDataKey == null) {
                // With no key in the arguments, the default key built by getDrawFeedDataKey is
                // used.
                feedDataKey = getDrawFeedDataKey();
            }
            // getString with a null default, so only an absent or null id falls back to
            // defaultMixId; an empty string is kept as given.
            mixId = args.getString("extra_mix_id", null);
            if (mixId == null) {
                mixId = defaultMixId();
            }
        }
    }

    /**
     * Static default key built from a fixed launch source, feed path and the id 5, the same id
     * that setupTabs and the page listener check for.
     */
    public static FeedDataKey getDrawFeedDataKey() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 9921, new Class[0],
            FeedDataKey.class) ? (FeedDataKey)PatchProxy.accessDispatch(new Object[0], null,
            changeQuickRedirect, true, 9921, new Class[0], FeedDataKey.class) : FeedDataKey.buildKey(
            "app_launch", "/hotsoon/feed/?type=video&tab_id=5", 5L);
    }

    /**
     * feedType is stored only when non-empty, so readArguments gets null for both null and empty
     * input. The key and mix id are stored as given, even when null.
     */
    public static MainTabFragment newInst(FeedDataKey feedDataKey, String mixId, String feedType) {
        if (PatchProxy.isSupport(new Object[]{feedDataKey, mixId, feedType}, null, changeQuickRedirect,
            true, 9890, new Class[]{FeedDataKey.class, String.class, String.class},
            MainTabFragment.class)) {
            return (MainTabFragment)PatchProxy.accessDispatch(new Object[]{feedDataKey, mixId, feedType},
                null, changeQuickRedirect, true, 9890, new Class[]{FeedDataKey.class, String.class,
                String.class}, MainTabFragment.class);
        }
        MainTabFragment fragment = new MainTabFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("feed_data_key", feedDataKey);
        bundle.putString("extra_mix_id", mixId);
        if (!TextUtils.isEmpty(feedType)) {
            bundle.putString("extra_feed_type", feedType);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect,
            false, 9892, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect,
                false, 9892, new Class[]{View.class, Bundle.class}, Void.TYPE);
        } else {
            // setupViewModels runs here, after onCreateView has bound the views, because its
            // subscribers write to mViewPager, mPagerTabStrip and the header views.
            super.onViewCreated(view, savedInstanceState);
            V3Utils.newEvent().put("type", 2).submit("rd_main_fragment_show");

            setupViewModels();
        }
    }

    /**
     * Arguments are read first because setupTabs passes feedDataKey and mixId to the adapter. Both
     * view model streams are subscribed before queryTab is called, so they are already listening
     * when it runs. Errors on those two streams go to empty handlers and are dropped.
     */
    private void setupViewModels() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9893, new Class[0],
            Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9893,
                new Class[0], Void.TYPE);
            return;
        }
        readArguments();
        feedTabViewModel = ViewModelProviders.of(getActivity(), feedTabViewModelFactory)
            .get(FeedTabViewModel.class);
        mainUserViewModel = ViewModelProviders.of(this, userViewModelFactory)
            .get(MainUserViewModel.class);
        mainUserViewModel.userStatus().observe(this, new Observer<IUserCenter.Status>() {
            @Override
            public void onChanged(@Nullable IUserCenter.Status status) {
                onUserStatusChanged(status);
            }
        });
        register(feedTabViewModel.tabList().subscribe(new Consumer<List<TabItem>>() {
            @Override
            public void accept(List<TabItem> tabItems) throws Exception {
                setupTabs(tabItems);
            }
        }, throwable -> { }));

        register(feedTabViewModel.tabPos()
            .subscribe(position -> selectTabPosition(position), throwable -> { }));
        feedTabViewModel.queryTab();
        // Loads the avatar for a user who is already signed in; updateLoginViews reloads it on
        // later status changes.
        if (userCenter.currentUser() != null) {
            ImageUtil.loadAvatar(mUserAvatar, userCenter.currentUser().getAvatarMedium());
        }
        // Every red dot emission goes through updateRedDot, which also applies the avatarClicked
        // rule.
        register(redDotManager.hasRedDot().subscribe(pair -> updateRedDot(pair)));
    }

    /**
     * Drops positions that arrive before the adapter or pager exist, or that fall outside 0 to
     * count-1. With 3 tabs, positions -1 and 3 are ignored.
     */
    private void selectTabPosition(Integer position) {
        if (fragmentAdapter != null && mViewPager != null && position >= 0
            && position < fragmentAdapter.getCount()) {
            mViewPager.setCurrentItem(position);
        }
    }

    // pair: (has red dot, unread count); a count above 99 shows a fixed text
    private void updateRedDot(Pair pair) {
        // Four outcomes: avatar already tapped, or no red dot, hides both views; a positive count
        // shows only the number view; a red dot with a count of zero or less shows only the plain
        // dot. For example (true, 5) shows "5", (true, 100) shows the fixed text, and (true, 0)
        // shows the plain dot.
        if (!avatarClicked) {
            if ((Boolean) pair.getFirst()) {
                if ((Integer) pair.getSecond() > 0) {
                    mRedDot.setVisibility(View.GONE);
                    if ((Integer) pair.getSecond() > 99) {
                        mNumberRedDot.setText(R.string.a7y);
                    } else {
                        // Concatenating with an empty string turns the boxed count into its
                        // decimal text.
                        mNumberRedDot.setText("" + pair.getSecond());
                    }
                    mNumberRedDot.setVisibility(View.VISIBLE);
                } else {
                    mRedDot.setVisibility(View.VISIBLE);
                    mNumberRedDot.setVisibility(View.GONE);
                }
            } else {
                mRedDot.setVisibility(View.GONE);
                mNumberRedDot.setVisibility(View.GONE);
            }
        } else {
            mRedDot.setVisibility(View.GONE);
            mNumberRedDot.setVisibility(View.GONE);
        }
    }

    /**
     * A negative delay does nothing, so no ticker starts when Polaris reports a negative
     * countdown. Otherwise the popup is updated at once and a new ticker replaces the old one. For
     * a delay of 2300 ms the first tick comes after 2300 % 1000 + 1000 = 1300 ms, then one every
     * 1000 ms.
     */
    private void scheduleTreasureRefresh(long delay) {
        if (PatchProxy.isSupport(new Object[]{new Long(delay)}, this, changeQuickRedirect, false, 9901,
            new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(delay)}, this, changeQuickRedirect, false,
                9901, new Class[]{Long.TYPE}, Void.TYPE);
        } else if (delay >= 0) {
            updateTreasureBox();
            // wait for the next whole second, then refresh the countdown every second
            if (treasureRefreshDisposable != null) {
                treasureRefreshDisposable.dispose();
            }
            // The interval never completes on its own; it runs until the next
            // scheduleTreasureRefresh call disposes it.
            treasureRefreshDisposable = io.reactivex.Observable.interval(delay % 1000 + 1000L, 1000L,
                TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> updateTreasureBox());
            // Handed to register like the fragment's other subscriptions.
            register(treasureRefreshDisposable);
        }
    }

    /**
     * Runs on every tick. Logged-out users get the time-limit text or the box text. For a
     * logged-in user a negative countdown leaves the popup as it is. Otherwise the time limit
     * comes first, then the countdown setting, then the box setting (shown only at zero seconds),
     * and with neither setting the popup is hidden.
     */
    private void updateTreasureBox() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9900, new Class[0],
            Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9900,
                new Class[0], Void.TYPE);
            return;
        }
        // The index is looked up again on every tick from the view model's list, so the popup
        // follows the tab if the list changes. -1 (no list, or no such tab) makes the whole update
        // a no-op.
        int index = findFeedTabIndex(feedTabViewModel.tabList().getValue());
        long ms = Polaris.getTreasureBoxAvailableCountDownTime();
        // Rounds to the nearest second: 1499 ms gives (1499 + 500) / 1000 = 1 s, 1500 ms gives 2
        // s, and 0 ms gives 0 s.
        long mms = ms + 500L;
        long seconds = mms / 1000L;
        if (mPagerTabStrip != null && index >= 0) {
            if (!userCenter.isLogin()) {
                if (activityTimeLimited) {
                    showTreasurePopup(index, ResUtil.getString(R.string.t0),
                        TreasurePopupState.ACTIVITY_TIME_LIMIT);
                } else {
                    showTreasurePopup(index, ResUtil.getString(R.string.aga),
                        TreasurePopupState.TREASURE);
                }
            } else if (ms >= 0) {
                if (activityTimeLimited) {
                    showTreasurePopup(index, ResUtil.getString(R.string.t0),
                        TreasurePopupState.ACTIVITY_TIME_LIMIT);
                } else if (TreasureSettings.showCountdown(true)) {
                    // At zero rounded seconds formatCountdown returns the box text and the state
                    // becomes TREASURE, so the countdown turns into the box without changing
                    // branch.
                    showTreasurePopup(index, formatCountdown(seconds), seconds > 0
                        ? TreasurePopupState.COUNTDOWN : TreasurePopupState.TREASURE);
                } else if (TreasureSettings.showTreasure(true)) {
                    if (seconds == 0L) {
                        showTreasurePopup(index, ResUtil.getString(R.string.aga),
                            TreasurePopupState.TREASURE);
                    } else {
                        setTreasurePopupVisible(index, false);
                    }
                } else {
                    setTreasurePopupVisible(index, false);
                }
            }
        }
    }

    /**
     * Minutes are not capped and there is no hour field; seconds are padded to two digits. Zero
     * gives the box text, 65 gives "1:05", 600 gives "10:00" and 3725 gives "62:05".
     */
    private String formatCountdown(long seconds) {
        return PatchProxy.isSupport(new Object[]{new Long(seconds)}, this, changeQuickRedirect
            , false, 9898, new Class[]{Long.TYPE}, String.class)
            ? (String)PatchProxy.accessDispatch(new Object[]{new Long(seconds)}, this
            , changeQuickRedirect, false, 9898, new Class[]{Long.TYPE}, String.class) : seconds
            == 0L ? ResUtil.getString(R.string.aga) : seconds / 60L + ":"
            + (seconds % 60L >= 10L ? seconds % 60L : "0" + seconds % 60L);
    }

    /**
     * Hiding also pushes HIDE when the state differs, so the next visible state counts as a change
     * and is reported again. Every call in this file passes false.
     */
    private void setTreasurePopupVisible(int index, boolean visible) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index), new Byte(visible ? (byte)1 : (byte)0)}, this,
            changeQuickRedirect, false, 9922, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(index), new Byte(visible ? (byte)1 : (byte)0)}, this,
                changeQuickRedirect, false, 9922, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE);
        } else {
            if (!visible) {
                if (treasurePopupStateSubject.getValue() != TreasurePopupState.HIDE) {
                    treasurePopupStateSubject.onNext(TreasurePopupState.HIDE);
                }
            }
            mPagerTabStrip.setRedPopVisible(index, visible);
        }
    }

    /**
     * The state is pushed only when it differs from the current one, so a COUNTDOWN repeated each
     * second gives one show event, while the text is rewritten on every call.
     */
    private void showTreasurePopup(int index, String text, TreasurePopupState state) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index), text, state}, this, changeQuickRedirect, false,
            9923, new Class[]{Integer.TYPE, String.class, TreasurePopupState.class},
            Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(index), text, state}, this,
                changeQuickRedirect, false, 9923, new Class[]{Integer.TYPE, String.class,
                    TreasurePopupState.class}, Void.TYPE);
        } else {
            if (treasurePopupStateSubject.getValue() != state) {
                treasurePopupStateSubject.onNext(state);
            }
            mPagerTabStrip.setRedPopText(index, text);
        }
    }

    /**
     * Sends a show event with the login flag, user id and device id; COUNTDOWN and TREASURE each
     * choose their event name. The HIDE check repeats the subscriber's filter because onResume
     * calls this directly with whatever state is current.
     */
    public void mocTreasurePopup(TreasurePopupState state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, false, 9925, new Class[]{TreasurePopupState.class},
            Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, false, 9925,
                new Class[]{TreasurePopupState.class}, Void.TYPE);
        } else if (state != TreasurePopupState.HIDE) {
            String eventKey = "";
            if (state == TreasurePopupState.COUNTDOWN) {
                eventKey = "pm_tab_countdown_show";
            } else if (state == TreasurePopupState.TREASURE) {
                eventKey = "pm_tab_treasurebox_show";
            }
            V3Utils.newEvent()
                .put("is_login", userCenter.isLogin() ? 1 : 0)
                .put("user_id", userCenter.currentUserId())
                .put("device_id", AppLog.getServerDeviceId())
                .submit(eventKey);
        }
    }

    /**
     * Forwards the event to the current page only when that page implements
     * DetailActivityCallback. Otherwise it returns false, reporting the event as unhandled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, 9917,
            new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return (boolean)PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect,
                false, 9917, new Class[]{MotionEvent.class}, Boolean.TYPE);
        } else if (fragmentAdapter != null
            && fragmentAdapter.getCurrentFragment() instanceof DetailActivityCallback
            && fragmentAdapter.getCurrentFragment() != null) {
            return ((DetailActivityCallback)fragmentAdapter.getCurrentFragment()).dispatchTouchEvent(ev);
        }
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isVisibleToUser ? (byte)1 : (byte)0)}, this,
            changeQuickRedirect, false, 9902, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isVisibleToUser ? (byte)1 : (byte)0)}, this,
                changeQuickRedirect, false, 9902, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // The hint goes only to the current page, not to the other pages the offscreen limit
            // keeps alive.
            super.setUserVisibleHint(isVisibleToUser);

            // The hint may arrive before the adapter exists; it is then not passed on.
            Fragment currentFragment = fragmentAdapter != null ? fragmentAdapter.getCurrentFragment() : null;
            if (currentFragment != null) {
                currentFragment.setUserVisibleHint(isVisibleToUser);
            }
        }
    }

    /**
     * Full recompute, run when tabs, login state or the time limit change; updateTreasureBox
     * handles the ticks. A logged-in user with the time limit gets that text and no ticker. With
     * either setting on and a non-negative countdown, the countdown and/or box is shown and the
     * ticker restarts. A negative countdown hides the popup. With both settings off, nothing
     * changes.
     */
    private void refreshTreasurePopup(List<TabItem> tabItems) {
        if (PatchProxy.isSupport(new Object[]{tabItems}, this, changeQuickRedirect, false, 9897,
            new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tabItems}, this, changeQuickRedirect, false,
                9897, new Class[]{List.class}, Void.TYPE);
            return;
        }
        int index = findFeedTabIndex(tabItems);
        if (index >= 0 && mPagerTabStrip != null) {
            if (userCenter.isLogin()) {
                if (activityTimeLimited) {
                    showTreasurePopup(index, ResUtil.getString(R.string.t0),
                        TreasurePopupState.ACTIVITY_TIME_LIMIT);
                } else if (TreasureSettings.showCountdown(true)
                    || TreasureSettings.showTreasure(true)) {
                    long countDownTime = Polaris.getTreasureBoxAvailableCountDownTime();
                    if (countDownTime >= 0L) {
                        // Nearest-second rounding. With 400 ms, cd is (400 + 500) / 1000 = 0, so
                        // the countdown branch already shows the box text as TREASURE, while the
                        // box branch below tests the raw value and is skipped.
                        long cd = (countDownTime + 500) / 1000;
                        if (TreasureSettings.showCountdown(true)) {
                            showTreasurePopup(index, formatCountdown(cd), cd > 0
                                ? TreasurePopupState.COUNTDOWN : TreasurePopupState.TREASURE);
                        }
                        if (TreasureSettings.showTreasure(true) && countDownTime == 0) {
                            showTreasurePopup(index, ResUtil.getString(R.string.aga),
                                TreasurePopupState.TREASURE);
                        }
                        // The raw milliseconds become the ticker delay; 61200 ms gives a first
                        // tick after 200 + 1000 = 1200 ms.
                        scheduleTreasureRefresh(countDownTime);
                    } else {
                        setTreasurePopupVisible(index, false);
                    }
                }
            } else {
                if (activityTimeLimited) {
                    showTreasurePopup(index, ResUtil.getString(R.string.t0),
                        TreasurePopupState.ACTIVITY_TIME_LIMIT);
                } else {
                    showTreasurePopup(index, ResUtil.getString(R.string.aga),
                        TreasurePopupState.TREASURE);
                }
            }
        }
    }

    // index of the tab with id 7 (red packet tab), or -1
    private int findFeedTabIndex(List<TabItem> tabItems) {
        if (PatchProxy.isSupport(new Object[]{tabItems}, this, changeQuickRedirect, false, 9899,
            new Class[]{List.class}, Integer.TYPE)) {
            return (int)PatchProxy.accessDispatch(new Object[]{tabItems}, this, changeQuickRedirect,
                false, 9899, new Class[]{List.class}, Integer.TYPE);
        }
        // A null list, as before the view model has a value, gives -1. If the id appears twice,
        // the first match wins.
        if (tabItems != null) for (int i = 0; i < tabItems.size(); i++) {
            if (tabItems.get(i).getId() == TabFragments.TAB_RED_PACKET) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Runs for every tab list from the view model. switchTab for a requested or saved tab runs
     * after the adapter is built and tabManager.init is called, so that choice overrides the
     * lastRealShowPos page set earlier.
     */
    private void setupTabs(List<TabItem> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 9896,
            new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 9896,
                new Class[]{List.class}, Void.TYPE);
            return;
        }
        feedTabViewModel.setTabList(data);
        // The first tab list for each pager builds the adapter and its listeners. Later lists only
        // swap the data in, so the page listener is added once per pager.
        if (fragmentAdapter == null || mViewPager.getAdapter() == null) {
            // lastRealShowPos chooses the starting page. When it is past the end of the list, the
            // pager keeps its default item, and a null tab from getTab leaves the current tab id
            // unchanged.
            int lastRealShowPos = feedTabViewModel.getLastRealShowPos();

            fragmentAdapter = new TabFragmentAdapter(tabManager,
                getChildFragmentManager(), data, lastRealShowPos, feedDataKey, mixId);
            mViewPager.setAdapter(fragmentAdapter);
            // Keeps every tab's page alive (two on each side at least), so no tab is rebuilt when the
            // user comes back to it: a feed tab keeps its video and place, and reports no play again.
            mViewPager.setOffscreenPageLimit(Math.max(2, data.size()));
            // With 3 tabs and lastRealShowPos 3, setCurrentItem is skipped.
            if (data.size() > lastRealShowPos) {
                mViewPager.setCurrentItem(lastRealShowPos);
            }
            TabItem tabItem = fragmentAdapter.getTab(lastRealShowPos);
            if (tabItem != null) {
                feedTabViewModel.setCurrentTabId(tabItem.getId());
            }
            // dragging records whether a selection came from a swipe. In ViewPager, state 1 is
            // SCROLL_STATE_DRAGGING and 0 is SCROLL_STATE_IDLE, so a selection during a drag is
            // logged as slide and a tab tap as click.
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                private
                boolean dragging;

                @Override
                public void onPageScrolled(int position, float positionOffset
                    , int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (state == 1) {
                        dragging = true;
                    } else if (state == 0) {
                        dragging = false;
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false,
                        9940, new Class[]{Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect,
                            false, 9940, new Class[]{Integer.TYPE}, Void.TYPE);
                        return;
                    }
                    // Reads the view model's list by pager position, so that list must line up
                    // with the adapter's pages.
                    fragmentAdapter.setInitPos(position);
                    List<TabItem> cursor = feedTabViewModel.tabList().getValue();
                    if (cursor.get(position).getId() == 5L) {
                        mTvRegister.setTextColor(Color.parseColor("#ffffff"));
                        // Offered every time the id-5 tab is selected until attachGuideView sets
                        // SHOW_FIRST_GUIDANCE; showGuidanceView still builds the overlay only
                        // once.
                        if(!Properties.SHOW_FIRST_GUIDANCE.getValue())  showGuidanceView();
                    } else {
                        mTvRegister.setTextColor(Color.parseColor("#404040"));
                        if(cursor.get(position).getId()== TabFragments.TAB_RED_PACKET) {
                            V3Utils.newEvent().put("is_login", PolarisEventReporter.INSTANCE.convert(userCenter.isLogin()))
                                .putType(dragging ? "slide" : "click")
                                .submit("red_packet_enter_v2");
                        }
                    }
                    TabItem tabItem = fragmentAdapter.getTab(position);
                    if (tabItem != null) {
                        feedTabViewModel.setCurrentTabId(tabItem.getId());
                    }
                }

            });
        } else {
            // The pager already holds this adapter, so only the data, offscreen limit and start
            // page are refreshed, and no second page listener is added.
            fragmentAdapter.setList(data);
            mViewPager.setOffscreenPageLimit(Math.max(2, data.size()));
            int lastRealShowPos = feedTabViewModel.getLastRealShowPos();
            fragmentAdapter.setInitPos(lastRealShowPos);
            if (data.size() > lastRealShowPos) {
                mViewPager.setCurrentItem(lastRealShowPos);
            }
        }
        // One title color per tab: white for an id-5 tab, dark for the rest. position ends at the
        // last id-5 tab's index, or 0 when there is none. Ids [3, 5, 8] give [dark, white, dark]
        // and position 1.
        ArrayList<Integer> customTitleColor = new ArrayList<>();
        int position = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == 5L) {
                customTitleColor.add(Color.parseColor("#ffffff"));
                position = i;
            } else {
                customTitleColor.add(Color.parseColor("#404040"));
            }
        }
        mPagerTabStrip.setCustomTitleColor(customTitleColor, position,
            Color.parseColor("#a3404040"), Color.parseColor("#a3ffffff"));
        // 18 sp converted to pixels and truncated to an int.
        mPagerTabStrip.setTextSize((int) (com.bytedance.common.utility.UIUtils2.sp2px(getActivity(), 18.0F)));
        mPagerTabStrip.setViewPager(mViewPager);

        // The popup is recomputed for the new list, since the red packet tab's index may have
        // moved or the tab may be gone.
        refreshTreasurePopup(data);
        tabManager.init(mViewPager, data);
        // A tab click goes to the current page. BaseTabFeedFragment is tested first, so a page
        // that is also a DetailRefreshCallback gets only onTabTopClick.
        mPagerTabStrip.setTabItemClickListener(new OnTabItemClickListener() {
            @Override
            public void onTabClick(int position) {
                if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false,
                    9941, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect,
                        false, 9941, new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }
                if (fragmentAdapter != null) {
                    Fragment fragment = fragmentAdapter.getCurrentFragment();
                    if (fragment instanceof BaseTabFeedFragment) {
                        BaseTabFeedFragment baseTabFeedFragment = (BaseTabFeedFragment)fragment;
                        baseTabFeedFragment.onTabTopClick();
                    } else if (fragment instanceof DetailRefreshCallback) {
                        ((DetailRefreshCallback)fragment).onTopClick();
                    }
                }
            }

            @Override
            public void onTabChange(int position) {

            }
        });
        // An explicit feedType from the arguments beats the saved last tab. With more than one
        // tab, the register text is white only when the requested type is the first tab's feed
        // type.
        if (!TextUtils.isEmpty(feedType)) {
            tabManager.switchTab(feedType);
            if (data.size() > 1) {
                if (TextUtils.equals(feedType, data.get(0).getFeedType())) {
                    mTvRegister.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    mTvRegister.setTextColor(Color.parseColor("#404040"));
                }
            }
        } else if (SettingKeys2.SAVE_LAST_TAB.getValue()) {
            tabManager.switchTab(tabManager.getLastLeaveTabId());
            if (data.size() > 1) {
                if (tabManager.getLastLeaveTabId() == 5L) {
                    mTvRegister.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    mTvRegister.setTextColor(Color.parseColor("#404040"));
                }
            }
        }
        // Runs on every setupTabs until the property is set.
        if(!Properties.SHOW_FIRST_GUIDANCE.getValue())  showGuidanceView();
        // Each tab setup replaces the previous subscription to the pendant popup stream.
        if (pendantRedPopDisposable != null) {
            pendantRedPopDisposable.dispose();
        }
        pendantRedPopDisposable = pendantService.showPendantRedPop().subscribe(this::onActivityTimeLimitChanged, throwable -> { });
        register(pendantRedPopDisposable);
        // The subscription is in place before initPendantRedPop runs.
        pendantService.initPendantRedPop();
    }

    /**
     * Exactly one of the register link and the avatar layout is visible. The avatar is reloaded
     * from the current user when there is one.
     */
    private void updateLoginViews(boolean isLogOut) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isLogOut ? (byte)1 : (byte)0)}, this, changeQuickRedirect,
            false, 9906, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isLogOut ? (byte)1 : (byte)0)}, this, changeQuickRedirect,
                false, 9906, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            mTvRegister.setVisibility(isLogOut ? View.VISIBLE : View.GONE);
            mAvatarLayout.setVisibility(!isLogOut ? View.VISIBLE : View.GONE);
            if (!isLogOut && userCenter.currentUser() != null) {
                ImageUtil.loadAvatar(mUserAvatar, userCenter.currentUser()
                    .getAvatarMedium());
            }
        }
    }

    /**
     * Only Status.Logout counts as logged out; any other status, including a null from LiveData,
     * shows the avatar.
     */
    private void onUserStatusChanged(IUserCenter.Status status) {
        updateLoginViews(status == IUserCenter.Status.Logout);
    }

    /**
     * Handled only for logged-in users. The ticker restart comes first, so any exception from
     * building or sending the refresh_treasure event is caught and dropped without affecting it.
     */
    @Override
    public
    void onRefresh(UserSignState treasureBoxInfo) {
        if (PatchProxy.isSupport(new Object[]{treasureBoxInfo}, this, changeQuickRedirect, false,
            9914, new Class[]{UserSignState.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{treasureBoxInfo}, this, changeQuickRedirect, false,
                9914, new Class[]{UserSignState.class}, Void.TYPE);
        } else if (userCenter.isLogin()) {
            scheduleTreasureRefresh(Polaris.getTreasureBoxAvailableCountDownTime());
            try {
                IPolarisFoundationDepend foundationDepend = Polaris.getFoundationDepend();
                if (foundationDepend != null) {
                    JSONObject eventParams = new JSONObject();
                    eventParams.put("pos", "MainTabFragment");
                    eventParams.put("time", Polaris.getTreasureBoxAvailableCountDownTime());
                    foundationDepend.onEventV3("refresh_treasure", eventParams);
                }
            } catch (Throwable throwable) {

            }
        }
    }

    /**
     * Adds the overlay only if the current page is a DrawFragment when the delay ends, and only
     * then marks the guide as shown. fragmentAdapter is not null here for both calls in this file,
     * since each comes after the adapter is built.
     */
    private void attachGuideView(){
        if (fragmentAdapter.getCurrentFragment() instanceof DrawFragment) {
            ((ViewGroup)rootView).addView(guideView);
            Properties.SHOW_FIRST_GUIDANCE.setValue(true);
        }
    }

    /**
     * Removes the overlay and emits true on the slide guide dismiss subject. guideView itself is
     * kept, so this instance never builds the overlay again.
     */
    private void dismissGuide(View view) {
        guideView.setVisibility(View.GONE);
        ((ViewGroup) rootView).removeView(guideView);
        SlideGuideManager.INSTANCE.getSlideGuideDismissSubject().onNext(true);
    }

    @Override
    public void onUserChange(IUserCenter.UserEvent userEvent) {
        if (PatchProxy.isSupport(new Object[]{userEvent}, this, changeQuickRedirect, false, 9905,
            new Class[]{IUserCenter.UserEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{userEvent}, this, changeQuickRedirect, false, 9905,
                new Class[]{IUserCenter.UserEvent.class}, Void.TYPE);
        } else {
            // Login and logout both recompute the popup from the current tab list; other user
            // events only update the header.
            updateLoginViews(userEvent.status == IUserCenter.Status.Logout);
            if (userEvent.isLogin() || userEvent.isLogOut()) {
                refreshTreasurePopup(feedTabViewModel.tabList().getValue());
            }
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9913, new Class[0],
            Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9913,
                new Class[0], Void.TYPE);
        } else {
            // Re-reports the current popup state on every resume; a HIDE state sends nothing.
            super.onResume();
            mocTreasurePopup(treasurePopupStateSubject.getValue());
            feedbackManager.bindView(rootView);
            List<TabItem> cursor = feedTabViewModel.tabList().getValue();
            // A missing or empty tab list skips the check against the task center switch.
            if(cursor != null && cursor.size() > 0) {
                boolean  hasRedPacketTab = false;
                for (TabItem e : cursor) {
                    if (e.getId() == TabFragments.TAB_RED_PACKET) {
                        hasRedPacketTab = true;
                        break;
                    }
                }

                // reload the local tabs when the red packet tab no longer matches the task center switch
                if(hasRedPacketTab !=  (boolean)PolarisPropertyUtils.INSTANCE.getTASK_CENTER().getValue() ) {
                    feedTabViewModel.queryLocalTab();

                }
            }

        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9915, new Class[0],
            Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9915,
                new Class[0], Void.TYPE);
        } else {
            // Undoes the treasure listener added in onCreateView and the tab manager setup from
            // setupTabs.
            super.onDestroyView();
            tabManager.unregister();
            Polaris.removeOnTreasureBoxRefreshListener(this);
        }
    }

    @Override
    @Nullable
    public
    View onCreateView(
        LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this,
            changeQuickRedirect, false, 9891, new Class[]{LayoutInflater.class, ViewGroup.class,
            Bundle.class}, View.class)) {
            return (View)PatchProxy.accessDispatch(new Object[]{inflater, container,
                savedInstanceState}, this, changeQuickRedirect, false, 9891, new Class[]
                {LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // Binds the views before anything else uses them.
        rootView = inflater.inflate(R.layout.fg, container, false);
        ButterKnife.bind(this, rootView);
        // On KitKat and newer, a placeholder view is sized to the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
            View statusBar = rootView.findViewById(R.id.n9);
            ViewGroup.LayoutParams params = statusBar.getLayoutParams();
            params.height = statusBarHeight;
            statusBar.setLayoutParams(params);
        }
        // Paired with the removal in onDestroyView; from here on Polaris may call onRefresh.
        Polaris.addOnTreasureBoxRefreshListener(this);
        return rootView;
    }

    /**
     * Forwards to the current page when it implements DetailActivityCallback; otherwise does
     * nothing.
     */
    public void finish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9918, new Class[0],
            Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9918,
                new Class[0], Void.TYPE);
        } else if (fragmentAdapter != null
            && fragmentAdapter.getCurrentFragment() instanceof DetailActivityCallback
            && fragmentAdapter.getCurrentFragment() != null) {
            ((DetailActivityCallback)fragmentAdapter.getCurrentFragment()).finish();
        }
    }

    /**
     * Only a DrawFragment page provides detail fragments; any other page, or no adapter, gives
     * null.
     */
    @Override
    public DetailFragments getDetailFragments() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9912, new Class[0],
            DetailFragments.class)) {
            return (DetailFragments)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                false, 9912, new Class[0], DetailFragments.class);
        } else if (fragmentAdapter != null) {
            Fragment fragment = fragmentAdapter.getCurrentFragment();
            if (fragment instanceof DrawFragment) {
                return ((DrawFragment)fragment).getDetailFragments();
            }
        }
        return null;
    }

    /**
     * A visible guide overlay consumes Back by hiding it. Unlike dismissGuide, the overlay stays
     * attached and no dismiss event is sent. This check runs only when the current page implements
     * DetailActivityCallback.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
            false, 9919, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            return (boolean)PatchProxy.accessDispatch(new Object[]{new Integer(keyCode), event}, this,
                changeQuickRedirect, false, 9919, new Class[]{Integer.TYPE, KeyEvent.class},
                Boolean.TYPE);
        } else if (fragmentAdapter != null
            && fragmentAdapter.getCurrentFragment() instanceof DetailActivityCallback) {
            if (keyCode == KeyEvent.KEYCODE_BACK && guideView != null && guideView.getVisibility()
                == View.VISIBLE) {
                guideView.setVisibility(View.GONE);
                return true;
            } else if (fragmentAdapter.getCurrentFragment() != null) {
                return ((DetailActivityCallback)fragmentAdapter.getCurrentFragment()).onKeyDown(keyCode, event);
            }
        }
        return false;
    }

    /**
     * Back goes only to a current page that implements DetailActivityCallback; otherwise this
     * method handles nothing.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9916, new Class[0],
            Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9916,
                new Class[0], Void.TYPE);
        } else if (fragmentAdapter != null
            && fragmentAdapter.getCurrentFragment() instanceof DetailActivityCallback
            && fragmentAdapter.getCurrentFragment() != null) {
            ((DetailActivityCallback)fragmentAdapter.getCurrentFragment()).onBackPressed();
        }
    }

    /**
     * Focus changes reach only a current page that implements DetailActivityCallback.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.isSupport(new Object[]{new Byte(hasFocus ? (byte)1 : (byte)0)}, this, changeQuickRedirect,
            false, 9920, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(hasFocus ? (byte)1 : (byte)0)}, this, changeQuickRedirect,
                false, 9920, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (fragmentAdapter != null
            && fragmentAdapter.getCurrentFragment() instanceof DetailActivityCallback
            && fragmentAdapter.getCurrentFragment() != null) {
            ((DetailActivityCallback)fragmentAdapter.getCurrentFragment()).onWindowFocusChanged(hasFocus);
        }
    }


    /**
     * Forwards only to the current page; offscreen pages are not told.
     */
    @Override
    public void onSetAsPrimaryFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9907, new Class[0],
            Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9907,
                new Class[0], Void.TYPE);
        } else if (fragmentAdapter != null) {
            Fragment primary = fragmentAdapter.getCurrentFragment();
            if (primary instanceof PrimaryFragment) {
                ((PrimaryFragment)primary).onSetAsPrimaryFragment();
            }
        }
    }

    @Override
    public void onUnsetAsPrimaryFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9908, new Class[0],
            Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9908,
                new Class[0], Void.TYPE);
        } else if (fragmentAdapter != null) {
            Fragment primary = fragmentAdapter.getCurrentFragment();
            if (primary instanceof PrimaryFragment) {
                ((PrimaryFragment)primary).onUnsetAsPrimaryFragment();
            }
        }
    }

    /**
     * Selects, with animation, the first tab whose feed type matches. For an id-5 tab it first
     * writes source extras into the activity's intent. No match leaves the pager as it is.
     */
    @Override
    public void switchFeed(String feedType, long tabId) {
        if (PatchProxy.isSupport(new Object[]{feedType, new Long(tabId)}, this, changeQuickRedirect,
            false, 9909, new Class[]{String.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{feedType, new Long(tabId)}, this,
                changeQuickRedirect, false, 9909, new Class[]{String.class, Long.TYPE}, Void.TYPE);
            return;
        }
        if (!isViewValid() || fragmentAdapter == null || mViewPager == null) {
            return;
        }
        int count = fragmentAdapter.getCount();
        int targetIndex = -1;
        for (int i = 0; i < count; i++) {
            TabItem tabItem = fragmentAdapter.getTab(i);
            if (tabItem != null && TextUtils.equals(feedType, tabItem.getFeedType())) {
                if (tabItem.getId() == 5L && getActivity() != null) {
                    Intent intent = getActivity().getIntent();
                    intent.putExtra("enter_from", "video");
                    intent.putExtra("source", "video");
                    intent.putExtra("v1_source", "video");
                }
                targetIndex = i;
                break;
            }
        }
        if (targetIndex != -1 && fragmentAdapter.getCount() > targetIndex) {
            final int selectedIndex = targetIndex;
            // Posted to the pager's queue, so the switch runs after this call returns. isViewValid
            // is checked again because the view may be gone by then.
            mViewPager.post(new Runnable() {
                public void run() {
                    if (!MainTabFragment.this.isViewValid()) {
                        return;
                    }
                    mViewPager.setCurrentItem(selectedIndex, true);
                }
            });
        }
    }

    /**
     * Returns -1 when the pager or adapter is missing or the adapter has no tab at the current
     * position.
     */
    public long getCurrentTabId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9911, new Class[0],
            Long.TYPE)) {
            return (long)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                9911, new Class[0], Long.TYPE);
        } else if (mViewPager != null && fragmentAdapter != null) {
            int pos = mViewPager.getCurrentItem();
            TabItem tabItem = fragmentAdapter.getTab(pos);
            if (tabItem != null) {
                return tabItem.getId();
            }
        }
        return -1;
    }

    /**
     * False when the pager or adapter is missing, or when the current tab's id differs from
     * TabFragments.TAB_RED_PACKET.
     */
    public boolean isRedPacketShowing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9910, new Class[0],
            Boolean.TYPE)) {
            return (boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                9910, new Class[0], Boolean.TYPE);
        } else if (mViewPager != null && fragmentAdapter != null) {
            int pos = mViewPager.getCurrentItem();
            TabItem tabItem = fragmentAdapter.getTab(pos);
            return tabItem != null && TabFragments.TAB_RED_PACKET == tabItem.getId();
        }
        return false;
    }

    /**
     * Called for each pendant stream emission. The whole popup is recomputed, so the time-limit
     * text appears or goes at once.
     */
    private void onActivityTimeLimitChanged(Boolean limit) throws Exception {
        activityTimeLimited = limit;
        refreshTreasurePopup(feedTabViewModel.tabList().getValue());
    }

}
