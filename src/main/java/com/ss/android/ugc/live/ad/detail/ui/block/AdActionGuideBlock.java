/*
 * Shows a full-screen guide over a feed video ad when playback ends, and handles the pause, resume
 * and reporting around it. A feed item change rebinds the ad through bindFeedItem. The first
 * play-end event passes through filters that pause playback and show the guide; later play ends
 * show it again once the loop count matches the ad's setting. The guide is a two-page pager: page
 * 0 is the action guide and page 1 a form card page whose load and action callbacks come back
 * through onFormPageAction and set formState. Dialog flags, page slides and close or back actions
 * dismiss the guide, which either resumes playback at once or leaves it for onResume.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.UIUtils2;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lightblock.BlockContext;
import com.ss.android.ugc.browser.live.fragment.ad.FormAdBrowserFragment;
import com.ss.android.ugc.core.app.AppConstants;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.ad.SSAdCardInfo;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.utils.StatusBarUtil;
import com.ss.android.ugc.live.ad.detail.widget.CustomDurationScroller;
import com.ss.android.ugc.live.ad.detail.ui.fragment.AdGuideFragment;
import com.ss.android.ugc.live.ad.utils.AdActionTracker;
import com.ss.android.ugc.live.ad.util.AdButtonFormatter;
import com.ss.android.ugc.live.ad.utils.AdEventLogger;
import com.ss.android.ugc.live.detail.vm.DetailAndProfileViewModel;
import com.ss.android.ugc.live.feed.ad.FeedAdConverter;
import com.ss.android.ugc.live.setting.util.ActivityPageUtils;
import com.ss.android.ugc.live.widget.RtlViewPager;
import com.ss.android.ugc.livelite.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AdActionGuideBlock extends BaseAdGuideBlock implements FormAdBrowserFragment.FormAdBrowserListener {
    /**
     * Passed to the PatchProxy checks at the top of many methods; when PatchProxy.isSupport
     * reports true, the method returns the dispatched result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(2131494495)
    ImageView mGuideBgView;

    @BindView(2131494498)
    View close;

    @BindView(2131494501)
    RtlViewPager mViewPager;

    /**
     * Set only by showGuideOnPlayEnd and never cleared here, so the loop guide in onEachPlayEnd
     * stays off until the first-play guide has appeared once.
     */
    private boolean guideEnabled;

    /**
     * True while a guide is up; onKeyDown uses it to turn the back key into a close, and
     * onFeedItemChanged uses it to dismiss before resetting.
     */
    private boolean guideShown;

    /**
     * Lets onEachPlayEnd skip the auto_replay report on the first play end of an item; resetState
     * sets it back to true.
     */
    private boolean firstPlay = true;

    private GuidePagerAdapter guidePagerAdapter;
    /**
     * 评论、分享、举报弹窗打开时置位
     */
    private int dismissFlags;
    /**
     * Built lazily by setupScroller or setCustomScrollDuration, whichever runs first, and then put
     * into the pager in place of its own scroller.
     */
    private CustomDurationScroller scroller;
    /**
     * Set when the guide is dismissed without resuming playback, so that onResume resumes the
     * video later.
     */
    private boolean pendingResume;
    /**
     * Marks that a guide appeared since the last onResume, so that resuming also sends the play
     * stats; onResume clears it every time.
     */
    private boolean showedGuide;
    /**
     * Set only when the form reports action type 0, so that dismissGuide skips its click_cancel
     * report for that dismissal.
     */
    private boolean formActionDone;
    /**
     * Decides whether the loop guide view is shown or hidden in onEachPlayEnd; only mask type 2
     * ads rewrite it, so other ads see its last value (false at start).
     */
    private boolean webGuideVisible;
    /**
     * Item from the latest bindFeedItem, used by the isRealNativeAd check in onEachPlayEnd.
     */
    private FeedItem currentItem;
    /**
     * Ad converted from the bound feed item; null turns off the guide logic in setupViewPager,
     * shouldShowGuide, onEachPlayEnd and reportAdShow.
     */
    private SSAd ad;

    @Override
    public boolean isFullScreen() {
        return true;
    }

    /**
     * Only the low byte counts; bits 1, 2 and 4 come from the comment, share and report dialog
     * handlers.
     */
    private boolean hasAnyFlag() {
        return (dismissFlags & 0xFF) != 0;
    }

    /**
     * Run on every slide event, so loop counting, first-play tracking, pending resume and dialog
     * flags all start fresh for the next item. guideEnabled, formState and the adapter are not
     * reset.
     */
    private void resetState() {
        guideShown = false;
        firstPlay = true;
        pendingResume = false;
        showedGuide = false;
        formActionDone = false;
        dismissFlags = 0;
        loopCount = 0;
    }

    /**
     * FormAd 展示时的 load 页面的状态，用来决定要不要在 moc 上显示加载失败
     */
    private int formState = -1;
    /**
     * Copied from the event_ad_web_load_status data at the loop guide, with -1 as the default;
     * only 1 makes the web guide visible.
     */
    private int webLoadStatus = -1;
    /**
     * 引导展示前的循环播放次数
     */
    private int loopCount;

    /**
     * Converts whatever FeedItem the block holds right now, so it can differ from the cached ad
     * field until bindFeedItem runs.
     */
    private SSAd getFeedAd() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5100, new Class[0], SSAd.class) ? (SSAd) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5100, new Class[0], SSAd.class) : FeedAdConverter.fromFeed(getData(FeedItem.class));
    }

    @Override
    public void onGuideHide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5104, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5104, new Class[0], Void.TYPE);
            return;
        }
        super.onGuideHide();
        // Hides the whole block view, pager included, not just part of it.
        mView.setVisibility(View.GONE);
    }

    @Override
    public void onGuideShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5103, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5103, new Class[0], Void.TYPE);
            return;
        }
        super.onGuideShow();
        mView.setVisibility(View.VISIBLE);
    }

    private void setupScroller() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5091, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5091, new Class[0], Void.TYPE);
            return;
        }
        // Uses reflection to replace ViewPager's private mScroller field so that slide durations
        // can be set. Any exception is swallowed and the pager keeps the scroller it already had.
        try {
            if (scroller == null) {
                Interpolator sInterpolator = new AccelerateDecelerateInterpolator();
                scroller = new CustomDurationScroller(mViewPager.getContext(), sInterpolator);
                scroller.setCustomDuration(-1);
            }

            Class<?> viewpager = ViewPager.class;
            Field scroller = viewpager.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(mViewPager, this.scroller);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns 2 only for a form ad without a pop type "1" card (form opened by sliding to page 1);
     * returns 1 for every other ad, a preview form included. A null ad gives 1.
     */
    private int getAdDisplayMode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5094, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5094, new Class[0], Integer.TYPE);
        }
        int result = 1;
        if (ad != null && TextUtils.equals(ad.getType(), "form")) {
            if (preview()) {
                result = 1;
            } else {
                result = 2;
            }
        }
        return result;
    }

    /**
     * form ad 原生展示要提前做判断，没有内容直接不显示
     */
    private boolean hasCardContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5099, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5099, new Class[0], Boolean.TYPE);
        }
        SSAd ad = FeedAdConverter.fromFeed(getData(FeedItem.class));
        if (ad != null) {
            if (TextUtils.equals(ad.getType(), "form")) {
                if (preview()) {
                    if (ad.getCardInfoByPopType("1") != null && !TextUtils.isEmpty(ad.getCardInfoByPopType("1").getCardUrl())) {
                        return true;
                    }
                } else {
                    if (ad.getCardInfoByPopType("4") != null && !TextUtils.isEmpty(ad.getCardInfoByPopType("4").getCardUrl())) {
                        return true;
                    }
                }
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 上报引导的展示
     */
    private void reportAdShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5102, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5102, new Class[0], Void.TYPE);
            return;
        }
        if (ad == null) {
            return;
        }
        // A preview guide reports form_show and a click only when the form has loaded (formState
        // 1), so a failed or pending load sends nothing. Other ads report button_show.
        if (preview()) {
            if (formState == 1) {
                AdButtonFormatter.mocFormAdEvent(getContext(), ad, "background_ad", "form_show", getInt("ad_position"));
                AdButtonFormatter.reportAdClickEvent(getContext(), ad, getInt("ad_position"), "background_ad", null);
            }
        } else  {
            AdEventLogger.onEvent(getContext(), "draw_ad", "button_show", ad.getId(), 0L, ad.buildEventCommonParams(getInt("ad_position")));
        }
    }

    @Override
    public JsonObject getPageData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5106, new Class[0], JsonObject.class)) {
            return (JsonObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5106, new Class[0], JsonObject.class);
        }
        // Gives the card data for pop type "1" in preview and "4" otherwise; returns null when
        // there is no ad or no card of that type.
        SSAd ad = FeedAdConverter.fromFeed(getData(FeedItem.class));
        JsonObject data = null;
        if (ad != null) {
            String type = "4";
            if (preview()) {
                type = "1";
            }
            SSAdCardInfo info = ad.getCardInfoByPopType(type);
            if (info != null) {
                data = info.getCardData();
            }

        }
        return data;
    }

    @OnClick(2131494498)
    public void onCloseClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5089, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5089, new Class[0], Void.TYPE);
            return;
        }
        // An item with no media gives id 0, which dismissGuide then treats as not the current item
        // unless the current id really is 0.
        FeedItem data = getData(FeedItem.class);
        long id = 0;
        if (data != null && data.item != null) {
            id = data.item.getId();
        }
        dismissGuideForItem(id);
        SSAd ad = FeedAdConverter.fromFeed(data);
        // International builds report a replay with source background_close; other builds send the
        // plain play stats.
        if (AppConstants.IS_I18N) {
            AdButtonFormatter.sendAdReplayStats(getContext(), ad, "replay", false, getInt("ad_position"), false, "background_close");
        } else {
            AdButtonFormatter.sendAdPlayStats(getContext(), ad, getInt("ad_position"));
        }
    }

    /**
     * True for a form ad that carries a pop type "1" card, meaning the form page is shown directly
     * instead of through a slide from page 0.
     */
    public boolean preview() {
        boolean result = false;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5093, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5093, new Class[0], Boolean.TYPE);
        }
        if (ad != null) {
            if (TextUtils.equals(ad.getType(), "form") && ad.getCardInfoByPopType("1") != null) {
                result = true;
            }
        }
        return result;
    }

    private void setupViewPager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5090, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5090, new Class[0], Void.TYPE);
            return;
        }
        // Does nothing unless the hosting fragment is visible and an ad is bound, so neither
        // premount nor show can build a pager for a hidden page.
        if (!getBoolean("FRAGMENT_USE_VISIBLE_HINT") || ad == null) {
            return;
        }
        if (guidePagerAdapter == null) {
            FragmentManager fragmentManager;
            int position = getInt("ad_position");
            // Ad position 6 takes the fragment manager from the hosting fragment's children; other
            // positions use the block's own manager.
            if (position == 6) {
                fragmentManager = getFragment().getChildFragmentManager();
            } else {
                fragmentManager = getFragmentManager();
            }
            guidePagerAdapter = new GuidePagerAdapter(fragmentManager, this, this);
            mViewPager.setOffscreenPageLimit(1);
            mViewPager.setAdapter(guidePagerAdapter);
            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                        if(PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, false, 5128, new Class[]{int.class}, Void.TYPE)){
                    PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, false, 5128, new Class[]{int.class}, Void.TYPE);
                }else{
                    super.onPageScrollStateChanged(state);
                    // Once a slide settles, the duration goes back to -1, so the 500 set in
                    // onConvertClick covers only that one slide.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        setCustomScrollDuration(-1);
                    }
                }
                }

                @Override
                public void onPageSelected(int position) {
                        if(PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 5127, new Class[]{int.class}, Void.TYPE)){
                    PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, 5127, new Class[]{int.class}, Void.TYPE);
                }else{
                    // The page can finish on slide only from page 0 or while swiping is turned
                    // off, which keeps the form page from being closed by a slide.
                    boolean canFinish = (position == 0 || !mViewPager.isEnabled());
                    getViewModelActivity(DetailAndProfileViewModel.class)
                            .slideToFinish().setValue(canFinish);
                }
                }
            });

            setupScroller();

            // Marks the form as not yet loaded each time a new adapter is made; later
            // onFormPageAction calls move it to 1 or 2.
            formState = 0;
        }
        // Preview opens straight on the form page, without animation. Swiping is turned off, so
        // only onConvertClick moves between pages.
        int currentItem = preview()? 1 : 0;
        mViewPager.setCurrentItem(currentItem, false);
        mViewPager.setEnabled(false);
        // Slide-to-finish is allowed in mode 1 and blocked in mode 2, where page 1 has to be
        // reached by a click.
        getViewModelActivity(DetailAndProfileViewModel.class)
                .slideToFinish().setValue(getAdDisplayMode() == 1 ? true : false);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5087, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5087, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Only the primary fragment with bound data and a deferred resume restarts playback here;
        // it also clears the intercept flag that onPausePlayEvent set.
        if (getBoolean("FRAGMENT_PRIMARY") && getData(FeedItem.class) != null && pendingResume) {
            pendingResume = false;
            FeedItem data = getData(FeedItem.class);
            long id = 0;
            if (data != null && data.item != null) {
                id = data.item.getId();
            }
            putData("action_resume_play", id);
            putDataWithoutNotify("intercept_pause_resume_action", false);
            // 引导展示过时，恢复播放也要上报对应数据
            if (showedGuide) {
                SSAd ad = FeedAdConverter.fromFeed(data);
                if (AppConstants.IS_I18N) {
                    AdButtonFormatter.sendAdReplayStats(getContext(), ad, "replay", false, getInt("ad_position"), false, "background_close");
                } else {
                    AdButtonFormatter.sendAdPlayStats(getContext(), ad, getInt("ad_position"));
                }
            }
        }
        showedGuide = false;
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5086, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5086, new Class[0], Void.TYPE);
            return;
        }
        super.onViewCreated();
        ButterKnife.bind(this, mView);

        // 切换数据时重新读取广告信息
        register(getObservableNotNull(FeedItem.class).subscribe(this::bindFeedItem, throwable -> { }));

        // 首次播放结束后展示引导
        register(getObservableNotNull("event_first_play_end", Long.class)
                .subscribeOn(Schedulers.io())
                .filter(this::shouldShowGuide)
                .filter(this::isFormLoaded)
                .filter(this::isFlagClear)
                .map(this::onPausePlayEvent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showGuideOnPlayEnd, throwable -> { }));
        register(getObservableNotNull("event_each_play_end", Long.class).subscribe(this::onEachPlayEnd, throwable -> { }));
        // Slides to another item reset state, and opening a profile dismisses the guide for the
        // given id with playback resumed.
        getViewModelActivity(DetailAndProfileViewModel.class).slideEvent().observe(getLifeCyclerOwner(), this::onFeedItemChanged);
        getViewModelActivity(DetailAndProfileViewModel.class).gotoProfileEvent().observe(getLifeCyclerOwner(), this::dismissGuideForItem);
        register(getObservableNotNull("event_dismiss_ad_guide", Long.class).subscribe(this::dismissGuideKeepPlay, throwable -> { }));
        // A listener that does nothing still takes taps on the guide, so they don't reach the
        // video beneath.
        mView.setOnClickListener(AdActionGuideBlock::consumeClick);
        register(getObservableNotNull("guide_action_click", Pair.class).subscribe(this::onConvertClick, throwable -> { }));
        register(getObservable("COMMENT_DIALOG_STATUS", Boolean.class).subscribe(this::onCommentDialogStatus, throwable -> { }));
        register(getObservable("SHARE_DIALOG_STATUS", Boolean.class).subscribe(this::onShareDialogStatus, throwable -> { }));
        register(getObservable("REPORT_DIALOG_STATUS", Boolean.class).subscribe(this::onReportDialogStatus, throwable -> { }));
        // Only a false visibility hint passes the filter, so the guide closes whenever the hosting
        // fragment stops being visible.
        register(getObservable("FRAGMENT_USE_VISIBLE_HINT", Boolean.class)
                .filter(AdActionGuideBlock::isNotTrue)
                .subscribe(this::dismissForCurrentItem, throwable -> { }));

        // The one-draw detail style never shows the close button; back press still closes through
        // onKeyDown.
        if (ActivityPageUtils.showOneDrawDetailStyle(getActivity())) {
            close.setVisibility(View.GONE);
        }
    }

    static final void consumeClick(View view) {}

    /**
     * Non-preview ads pass at once; a preview waits until the form page has reported loaded
     * (formState 1).
     */
    final boolean isFormLoaded(Long ignored) throws Exception {
        return !preview() || formState == 1;
    }

    static final boolean isNotTrue(Boolean refreshInfo) throws Exception {
        return !refreshInfo;
    }

    /**
     * Dismisses using the id from the slide event; dismissGuide only acts if that id matches the
     * current data and the view is visible.
     */
    final void onFeedItemChanged(FeedItem feedItem) {
        if (guideShown && feedItem != null && feedItem.item != null) {
            dismissGuideForItem(feedItem.item.getId());
        }

        resetState();
    }

    final void onReportDialogStatus(Boolean showing) throws Exception {
        if (showing) {
            // Report sets bit 4. For example, comment (1) plus report (4) gives 5; closing the
            // comment leaves 4, so the guide is still held back.
            dismissFlags |= ((int) Math.pow(2, 2));
        } else {
            dismissFlags &= ~((int) Math.pow(2, 2));
        }
    }

    final void onShareDialogStatus(Boolean showing) throws Exception {
        if (showing) {
            dismissFlags |= ((int) Math.pow(2, 1));
        } else {
            dismissFlags &= ~((int) Math.pow(2, 1));
        }
    }

    final void onCommentDialogStatus(Boolean showing) throws Exception {
        if (showing) {
            dismissFlags |= ((int) Math.pow(2, 0));
        } else {
            dismissFlags &= ~((int) Math.pow(2, 0));
        }
    }

    /**
     * 预先挂载引导页，尺寸置为 1x1
     */
    final void premountGuide(Long tick) throws Exception {
        ViewGroup.LayoutParams params = mView.getLayoutParams();
        params.width = 1;
        params.height = 1;
        mView.setLayoutParams(params);
        mView.setVisibility(View.VISIBLE);

        setupViewPager();
    }

    private void dismissGuideForItem(long itemId) {
        if (PatchProxy.isSupport(new Object[]{itemId}, this, changeQuickRedirect, false, 5097, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{itemId}, this, changeQuickRedirect, false, 5097, new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            dismissGuide(itemId, true);
        }
    }

    final void dismissForCurrentItem(Boolean ignored) throws Exception {
        FeedItem data = getData(FeedItem.class);
        long id = 0;
        if (data != null && data.item != null) {
            id = data.item.getId();
        }
        dismissGuideForItem(id);
    }

    /**
     * Resizes to the full screen size, because premountGuide may have left the view at 1x1, then
     * builds the pager and publishes the guide status.
     */
    final void showGuideOnPlayEnd(Long itemId) throws Exception {
        guideShown = true;
        showedGuide = true;;
        // The loop guide of onEachPlayEnd follows only once this first guide has been shown.
        guideEnabled = true;
        ViewGroup.LayoutParams params = mView.getLayoutParams();
        params.width = UIUtils2.getScreenWidth(getContext());
        params.height = UIUtils2.getScreenHeight(getContext());
        mView.setLayoutParams(params);
        setupViewPager();
        mView.setVisibility(View.VISIBLE);
        putData("action_guide_status", true);
        reportAdShow();
    }

    /**
     * Sets the intercept flag without notifying before asking to pause, then passes the id through
     * unchanged. It reads the current item's id, not the event's.
     */
    final Long onPausePlayEvent(Long itemId) throws Exception {
        putDataWithoutNotify("intercept_pause_resume_action", true);
        putData("action_pause_play", getData(FeedItem.class).item.getId());
        return itemId;
    }

    final boolean isFlagClear(Long ignored) throws Exception {
        return !hasAnyFlag();
    }

    /**
     * 关闭引导但不恢复播放
     */
    final void dismissGuideKeepPlay(Long itemId) {
        dismissGuide(itemId, false);
    }

    /**
     * Same gate as onEachPlayEnd: visible fragment, bound ad, the event belongs to the current
     * item, and the item is not a promotion media ad.
     */
    final boolean shouldShowGuide(Long itemId) throws Exception {
        return getBoolean("FRAGMENT_USE_VISIBLE_HINT") && ad != null && isCurrentItem(itemId) && !isPromotionItem(getData(FeedItem.class));
    }

    public void setCustomScrollDuration(int customDuration) {
        if (PatchProxy.isSupport(new Object[]{customDuration}, this, changeQuickRedirect, false, 5092, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{customDuration}, this, changeQuickRedirect, false, 5092, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // May run before setupScroller; a scroller built here has no interpolator change beyond
        // its own, and setupScroller later installs it into the pager.
        if (scroller == null) {
            Interpolator sInterpolator = new AccelerateDecelerateInterpolator();
            scroller = new CustomDurationScroller(mViewPager.getContext(), sInterpolator);
        }
        scroller.setCustomDuration(customDuration);
    }

    private void onConvertClick(Pair<Long, Map<String, String>> it) {
        if (PatchProxy.isSupport(new Object[]{it}, this, changeQuickRedirect, false, 5095, new Class[]{Pair.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{it}, this, changeQuickRedirect, false, 5095, new Class[]{Pair.class}, Void.TYPE);
            return;
        }
        // The pair is the item id and extra click parameters; clicks for other items are ignored.
        if (it == null || !isCurrentItem(it.first)) {
            return;
        }
        if (getAdDisplayMode() == 1) {
            SSAd ad = FeedAdConverter.fromFeed(getData(FeedItem.class));
            // Playback resumes, and play stats are sent, only on non-international builds for ads
            // whose type is not "web".
            boolean sendAdPlayStats = !AppConstants.IS_I18N && (ad == null || !TextUtils.equals(ad.getType(), "web"));
            dismissGuide(it.first, sendAdPlayStats);
            putData("action_convert_click", it);
            if (sendAdPlayStats) {
                AdButtonFormatter.sendAdPlayStats(getContext(), ad, getInt("ad_position"));
            }
        } else if (getAdDisplayMode() == 2) {
            // In mode 2 the click slides from page 0 to the form over 500 ms, reports the click,
            // and reports form_show or load_fail depending on whether the form had already loaded
            // or failed.
            if (mViewPager.getCurrentItem() == 0 && hasCardContent()) {
                setCustomScrollDuration(500);
                mViewPager.setCurrentItem(1, true);
                AdButtonFormatter.reportAdClickEvent(getContext(), ad, getInt("ad_position"), "draw_ad", it.second);
                if (formState == 1) {
                    AdButtonFormatter.mocFormAdEvent(getContext(), ad, "feed_form", "form_show", getInt("ad_position"));
                } else if (formState == 2) {
                    AdButtonFormatter.mocFormAdEvent(getContext(), ad, "feed_form", "load_fail", getInt("ad_position"));
                }
            }
        }
    }

    private boolean isCurrentItem(long itemId) {
        if (PatchProxy.isSupport(new Object[]{new Long(itemId)}, this, changeQuickRedirect, false, 5098, new Class[]{Long.TYPE}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Long(itemId)}, this, changeQuickRedirect, false, 5098, new Class[]{Long.TYPE}, Boolean.TYPE);
        }
        FeedItem data = getData(FeedItem.class);
        return data != null && data.item != null && data.item.getId() == itemId;
    }

    @Override
    public void onFormPageAction(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 5105, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, 5105, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        FeedItem data = getData(FeedItem.class);
        if (data != null && data.item != null) {
            SSAd ad = FeedAdConverter.fromFeed(data);
            // Types 0, 5 and 2 close the guide; only type 0 marks the form action as done, so 5
            // and 2 still report click_cancel in dismissGuide.
            switch (type) {
                case 0:
                case 5:
                case 2:
                    formActionDone = (type == 0);
                    dismissGuideForItem(data.item.getId());
                    break;
                case 1://跳web页
                    dismissGuideForItem(data.item.getId());
                    AdActionTracker.handleWebItem(getContext(), ad, getInt("ad_position"), data.resId);
                    AdButtonFormatter.reportAdConvertClick(getContext(), this.ad, "feed_form", "ad_click", getInt
                            ("ad_position"));
                    break;
                case 4:
                    // Parsed as preview() || (pager on page 0), so form_show is reported here only
                    // when the form page is already on screen in mode 2; otherwise onConvertClick
                    // or reportAdShow reports it later from formState.
                    if (preview() || mViewPager != null && mViewPager.getCurrentItem() == 0) {
                        formState = 1;
                        break;
                    }
                    AdButtonFormatter.mocFormAdEvent(getContext(), ad, "feed_form", "form_show", getInt("ad_position"));
                    formState = 1;
                    break;
                case 3:
                    if (preview() || mViewPager != null && mViewPager.getCurrentItem() == 0) {
                        formState = 2;
                        break;
                    }
                    AdButtonFormatter.mocFormAdEvent(getContext(), ad, "feed_form", "load_fail", getInt("ad_position"));
                    formState = 2;
                    break;
            }
        }
    }

    private boolean isPromotionItem(FeedItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 5101, new Class[]{FeedItem.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 5101, new Class[]{FeedItem.class}, Boolean.TYPE);
        }
        // Only type 3 items are cast to Media for the promotion check; other types count as not
        // promotions.
        if (item != null && item.item != null && item.type == 3) {
            return ((Media) item.item).isPromotionMediaAd();
        }
        return false;
    }

    final void bindFeedItem(FeedItem item) throws Exception {
        currentItem = item;
        ad = getFeedAd();
        if (ad != null && TextUtils.equals(ad.getType(), "form")) {
            // A form ad needs a playable item; the returns here and below also skip the status bar
            // sizing at the end.
            if (item == null || item.item == null || !(item.item instanceof IPlayable)) {
                return;
            }
            if (preview() && hasCardContent()) {
                double duration = ((IPlayable) item.item).getVideoModel().getDuration();
                if (duration <= 0.0) {
                    return;
                }
                // 播放到 2/3 时预先挂载引导页
                register(Observable.timer((long) duration * 2L / 3L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::premountGuide, throwable -> { }));
            }
        }
        // Sizes the view with id n9 to the status bar height so the guide content starts below the
        // bar.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
        View statusBar = mView.findViewById(R.id.n9);
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.height = statusBarHeight;
        statusBar.setLayoutParams(params);
    }

    /**
     * 每次播放结束，达到展示轮次时展示引导
     */
    final void onEachPlayEnd(Long itemId) throws Exception {
        if (getBoolean("FRAGMENT_USE_VISIBLE_HINT") && ad != null && isCurrentItem(itemId) && !isPromotionItem(getData(FeedItem.class))) {
            AdButtonFormatter.sendAdPlayOverStats(mContext, ad, getInt("ad_position"));
            // Every play end after the first also counts as an auto replay.
            if (!firstPlay) {
                if (AppConstants.IS_I18N) {
                    AdButtonFormatter.sendAdReplayStats(mContext, ad, "auto_replay", false, getInt("ad_position"), true);
                } else {
                    AdButtonFormatter.sendAdReplayStats(mContext, ad, "auto_replay", false, getInt("ad_position"), true);
                }
            } else {
                firstPlay = false;
            }
            // The guide shows on the play end whose count equals the ad's loop setting; the count
            // starts again when the pager moves to another item.
            loopCount++;
            // The guide fires only on the exact matching count. With a loop setting of 2, the ends
            // count 1 (no), 2 (show), 3 (no), and so on until resetState sets the count back to 0.
            if (loopCount == ad.getGuideShowLoop() && guideEnabled && !hasAnyFlag()) {
                close.setVisibility(View.GONE);
                putData("action_pause_play", getData(FeedItem.class).item.getId());
                webLoadStatus = getData("event_ad_web_load_status", Integer.valueOf(-1)).intValue();
                // Mask type 2 on an ad that is not a real native ad shows the web guide only if
                // the web page reported status 1; otherwise it logs load_fail and falls back to
                // detail info with the block hidden.
                if (ad.getMaskType() == 2 && !FeedAdConverter.isRealNativeAd(currentItem)) {
                    webGuideVisible = false;
                    if (webLoadStatus == 1) {
                        putData("event_ad_web_VISIBLE", true);
                        webGuideVisible = true;
                    } else {
                        AdEventLogger.onEvent(getContext(), "background_ad", "load_fail", ad.getId(), 0L, ad.buildEventCommonParams(getInt("ad_position"), "background"));
                    }
                }
                guideShown = true;
                showedGuide = true;
                ViewGroup.LayoutParams params = mView.getLayoutParams();
                params.width = UIUtils2.getScreenWidth(getContext());
                params.height = UIUtils2.getScreenHeight(getContext());
                mView.setLayoutParams(params);
                setupViewPager();
                if (webGuideVisible) {
                    onGuideShow();
                } else {
                    putData("guide_with_detail_info_show", itemId);
                    onGuideHide();
                }
                putData("action_guide_status", true);
                reportAdShow();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, 5085, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, 5085, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }
        return LayoutInflater.from(getContext()).inflate(R.layout.gv, container, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 5088, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 5088, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        }
        // Back closes the guide as the close button would, and is consumed only while the guide is
        // showing on a visible fragment.
        if (keyCode == KeyEvent.KEYCODE_BACK && guideShown && getBoolean("FRAGMENT_USE_VISIBLE_HINT")) {
            onCloseClick();
            return true;
        }
        return false;
    }

    private void dismissGuide(long itemId, boolean resumePlay) {
        if (PatchProxy.isSupport(new Object[]{new Long(itemId), new Byte(resumePlay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5096, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(itemId), new Byte(resumePlay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5096, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        FeedItem data = getData(FeedItem.class);
        // Does nothing unless the id matches the current item and the block is visible, so
        // repeated or stale dismissals are ignored.
        if (data != null && data.item != null && data.item.getId() == itemId && mView.getVisibility() == View.VISIBLE) {
            putData("action_guide_status", false);
            guideShown = false;
            mView.setVisibility(View.GONE);
            if (resumePlay) {
                putData("action_resume_play", data.item.getId());
                putDataWithoutNotify("intercept_pause_resume_action", false);
            }
            // Without an immediate resume, playback is left to onResume through pendingResume.
            pendingResume = !resumePlay;
            getViewModelActivity(DetailAndProfileViewModel.class).slideToFinish().setValue(true);
            // Leaving page 1 with card content but no completed form action counts as cancel;
            // formActionDone then resets for the next guide.
            if (mViewPager != null && mViewPager.getCurrentItem() == 1 && hasCardContent() && !formActionDone) {
                AdButtonFormatter.mocFormAdEvent(getContext(), getFeedAd(), "feed_form", "click_cancel", getInt("ad_position"));
            }
            formActionDone = false;
        }
    }

    private class GuidePagerAdapter extends FragmentPagerAdapter {
        private BlockContext block;
        private FormAdBrowserFragment.FormAdBrowserListener formCallback;

        GuidePagerAdapter(FragmentManager fm, BlockContext block, FormAdBrowserFragment.FormAdBrowserListener
                callback) {
            super(fm);
            this.block = block;
            this.formCallback = callback;
        }

        /**
         * Returning POSITION_NONE makes the pager drop and rebuild its pages whenever the adapter
         * data changes.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            if(PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 5129, new Class[]{int.class}, Fragment.class)){
                return (Fragment) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, 5129, new Class[]{int.class}, Fragment.class);
            }else{
            SSAd ad = FeedAdConverter.fromFeed(block.getData(FeedItem.class));
            // Page 0 is the action guide with a 16 dp margin converted to pixels. Page 1 is the
            // form page when a card URL exists, and an empty Fragment in every other case.
            if (position == 0) {
                return AdGuideFragment
                        .newInstance(block.getData(FeedItem.class), block, ad.getId(),
                                ad.getLogExtraByShowPosition(getInt("ad_position")),
                                ad.getWebUrl(),
                                (int) UIUtils2.dip2Px(getContext(), 16));
            } else if (position == 1 && ad != null) {
                String type = "4";
                if (preview()) {
                    type = "1";
                }
                SSAdCardInfo cardInfo = ad.getCardInfoByPopType(type);
                if (cardInfo != null && !TextUtils.isEmpty(cardInfo.getCardUrl())) {
                    return FormAdBrowserFragment.newInstance(ad.getId(),
                            ad.getLogExtraByShowPosition(getInt("ad_position")),
                            cardInfo.getCardUrl(),
                            0, formCallback);
                }
            }
            return new Fragment();
        }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if(PatchProxy.isSupport(new Object[]{container, position}, this, changeQuickRedirect, false, 5130, new Class[]{ViewGroup.class, int.class}, Object.class)){
                return PatchProxy.accessDispatch(new Object[]{container, position}, this, changeQuickRedirect, false, 5130, new Class[]{ViewGroup.class, int.class}, Object.class);
            }else{
            SSAd ad = FeedAdConverter.fromFeed(block.getData(FeedItem.class));
            // The base adapter may return a fragment kept from before, so reUse rebinds it to the
            // current item, URL and callback.
            Fragment result = (Fragment) super.instantiateItem(container, position);
            if (result instanceof AdGuideFragment) {
                ((AdGuideFragment) result).reUse(block, block.getData(FeedItem.class), ad.getWebUrl(), (int)
                                UIUtils2.dip2Px(getContext(), 16));
            } else if (result instanceof FormAdBrowserFragment && ad != null) {
                String type = "4";
                if (preview()) {
                    type = "1";
                }
                SSAdCardInfo cardInfo = ad.getCardInfoByPopType(type);
                if (cardInfo != null && !TextUtils.isEmpty(cardInfo.getCardUrl())) {
                    ((FormAdBrowserFragment) result).reUse(cardInfo.getCardUrl(), 0, formCallback);
                }
            }
            return result;
        }
        }

        @Override
        public int getCount() {
            // Fixed at two pages: the guide and the form slot.
            return 2;
        }
    }
}
