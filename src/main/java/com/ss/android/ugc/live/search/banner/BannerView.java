/*
 * Shows a list of FeedBanner pages in a ViewPager with a round indicator, advances a page every
 * five seconds while playing, and logs banner show events. setAdapter connects a BannerAdapter and
 * registers an observer so that adapter changes flow into bindData. It also creates the page
 * listener, which logs each selected page and reschedules the next advance. play and stop toggle
 * isPlaying, which gates scheduling in bindData, handleTouch and that listener. One shared
 * Runnable does the advancing; it is posted to the pager and removed from it by identity. resize
 * sets the view height from the screen width and the narrowest banner ratio.
 */
package com.ss.android.ugc.live.search.banner;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.common.utility.Lists;
import com.bytedance.ies.uikit.viewpager.SSViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.model.banner.FeedBanner;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.ViewPagerHelper;
import com.ss.android.ugc.live.ad.utils.AdEventLogger;
import com.ss.android.ugc.live.feed.banner.adapter.BannerAdapter;
import com.ss.android.ugc.live.feed.banner.widget.RoundIndicatorView;
import com.ss.android.ugc.livelite.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BannerView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SSViewPager viewPager;
    private RoundIndicatorView indicatorView;
    /**
     * Holds a copy of the banners last bound. bindData compares each new list with it to skip
     * identical data.
     */
    private List<FeedBanner> items = new ArrayList<>();
    public BannerAdapter mAdapter;
    /**
     * Taken from the adapter in setAdapter and sent as the show_source of every banner_show event.
     */
    private String umengType;
    private BannerPageListener pageListener;
    /**
     * Always the same instance, which lets removeCallbacks cancel a pending advance posted
     * earlier.
     */
    private final Runnable autoSwitchRunnable = this::scrollToNextPage;
    private boolean isPlaying;
    /**
     * Rebinds from the adapter's list on every data change. mAdapter is set whenever this fires,
     * because the observer is only registered in setAdapter.
     */
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onChanged() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13547, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13547, new Class[0], Void.TYPE);
            } else {
                BannerView.this.bindData(BannerView.this.mAdapter.getList());
            }
        }
    };

    /**
     * Static, so it reaches the pager and runnable through its own fields rather than the outer
     * view.
     */
    private static class BannerPageListener extends ViewPagerHelper.PageChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Starts true for each listener. setAdapter builds a new listener, so the one-time ad show
         * can fire again after an adapter change.
         */
        private boolean adShown = true;
        /**
         * This is the raw pager position, which can be far larger than the list size after resize
         * jumps ahead. Readers reduce it modulo the size.
         */
        private int curPos;
        private boolean running;
        private Runnable switchRunnable;
        private String umengType;
        private ViewPager viewPager;

        BannerPageListener(ViewPager viewPager, Runnable runnable, String umengType) {
            super(viewPager);
            this.viewPager = viewPager;
            this.switchRunnable = runnable;
            this.umengType = umengType;
        }

        public int getCurPos() {
            return this.curPos;
        }

        public void setRunning(boolean running) {
            this.running = running;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13548, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13548, new Class[]{Integer.TYPE}, Void.TYPE);
                return;
            }
            this.curPos = position;
            // While not running, only the position is recorded. No rescheduling or logging
            // happens.
            if (this.running) {
                // Rescheduling on every selection means a manual swipe also restarts the
                // five-second countdown.
                BannerView.switchPager(this.viewPager, this.switchRunnable);
                // Logging happens only when the adapter exists and returns a banner for this
                // position.
                if (((BannerAdapter) this.viewPager.getAdapter()) != null) {
                    FeedBanner bannerObject = ((BannerAdapter) this.viewPager.getAdapter()).getBannerObject(position);
                    if (bannerObject != null) {
                        MobClickCombinerHs.onEvent(this.viewPager.getContext(), "banner_show", this.umengType, bannerObject.getId(), 0L);
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("show_source", this.umengType);
                        hashMap.put("banner_id", String.valueOf(bannerObject.getId()));
                        hashMap.put("_staging_flag", "1");
                        MobClickCombinerHs.onEventV3("banner_show", hashMap);
                        // The ad show event is only sent for the first ad banner selected.
                        if (bannerObject.getAd() != null && this.adShown) {
                            this.adShown = false;
                            AdEventLogger.onEvent(this.viewPager.getContext(), "discovery_ad", "show", bannerObject.getAd().getId(), 0L, bannerObject.getAd().buildEventCommonParams(1, "banner"));
                        }
                    }
                }
            }
        }
    }

    public BannerView(Context context) {
        super(context);
        initView();
    }

    public BannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public BannerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView();
    }

    /**
     * Logs one show event for the banner at the current position, taken modulo the list size. For
     * example, curPos 10 with 3 banners logs index 1. A null or empty list logs nothing. Before
     * any adapter is set, the position defaults to 0.
     */
    private void trackBannerShow(List<FeedBanner> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 13540, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 13540, new Class[]{List.class}, Void.TYPE);
            return;
        }
        int curPos = this.pageListener != null ? this.pageListener.getCurPos() : 0;
        if (list != null && !list.isEmpty()) {
            FeedBanner banner = list.get(curPos % list.size());
            MobClickCombinerHs.onEvent(this.viewPager.getContext(), "banner_show", this.umengType, banner.getId(), 0L);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("show_source", this.umengType);
            hashMap.put("banner_id", String.valueOf(banner.getId()));
            hashMap.put("_staging_flag", "1");
            MobClickCombinerHs.onEventV3("banner_show", hashMap);
        }
    }

    /**
     * Two lists match when they are the same reference, including both null. Otherwise both must
     * be non-null, have equal size, and each pair must pass equalWithBanner. That check is made
     * from each non-null side, so a mismatch found from either direction fails.
     */
    private boolean isSameBanners(List<FeedBanner> list, List<FeedBanner> otherList) {
        if (PatchProxy.isSupport(new Object[]{list, otherList}, this, changeQuickRedirect, false, 13539, new Class[]{List.class, List.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list, otherList}, this, changeQuickRedirect, false, 13539, new Class[]{List.class, List.class}, Boolean.TYPE)).booleanValue();
        } else if (list == otherList) {
            return true;
        } else {
            if (list != null && otherList == null) {
                return false;
            }
            if (list == null && otherList != null) {
                return false;
            }
            if (list.size() != otherList.size()) {
                return false;
            }
            for (int i = 0; i < list.size(); i++) {
                FeedBanner banner = list.get(i);
                FeedBanner otherFeedBanner = otherList.get(i);
                if (banner != null && !banner.equalWithBanner(otherFeedBanner)) {
                    return false;
                }
                if (otherFeedBanner != null && !otherFeedBanner.equalWithBanner(banner)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Called by all three constructors. It inflates the layout, finds the pager and indicator,
     * adds the touch handler that pauses auto switching, and links the indicator to the pager.
     */
    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13533, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13533, new Class[0], Void.TYPE);
            return;
        }
        inflate(getContext(), R.layout.g4, this);
        this.viewPager = (SSViewPager) findViewById(R.id.y_);
        this.indicatorView = (RoundIndicatorView) findViewById(R.id.kc);
        this.viewPager.setOnTouchListener(this::handleTouch);
        this.indicatorView.setViewPager(this.viewPager);
    }

    /**
     * Static so the static page listener can call it. Removing before posting means repeated calls
     * push the next advance back instead of queuing several.
     */
    public static void switchPager(ViewPager viewPager, Runnable runnable) {
        if (PatchProxy.isSupport(new Object[]{viewPager, runnable}, null, changeQuickRedirect, true, 13536, new Class[]{ViewPager.class, Runnable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewPager, runnable}, null, changeQuickRedirect, true, 13536, new Class[]{ViewPager.class, Runnable.class}, Void.TYPE);
            return;
        }
        viewPager.removeCallbacks(runnable);
        viewPager.postDelayed(runnable, 5000);
    }

    // Advances through ViewPager internals via reflection; falls back to the public API if that fails.
    final void scrollToNextPage() {
        try {
            // Sets a private ViewPager field named "U" to false. It then calls
            // setCurrentItemInternal with the next item, smoothScroll true, always true and
            // velocity 1.
            Field declaredField = ViewPager.class.getDeclaredField("U");
            declaredField.setAccessible(true);
            declaredField.set(this.viewPager, Boolean.valueOf(false));
            // Each accessibility flag is switched back off after use.
            declaredField.setAccessible(false);
            Method declaredMethod = ViewPager.class.getDeclaredMethod("setCurrentItemInternal", new Class[]{Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Integer.TYPE});
            declaredMethod.setAccessible(true);
            declaredMethod.invoke(this.viewPager, new Object[]{Integer.valueOf(this.viewPager.getCurrentItem() + 1), Boolean.valueOf(true), Boolean.valueOf(true), Integer.valueOf(1)});
            declaredMethod.setAccessible(false);
        } catch (Exception e) {
            this.viewPager.setCurrentItem(this.viewPager.getCurrentItem() + 1);
        }
    }

    // Pauses auto switching while the user touches the pager and resumes it afterwards.
    final boolean handleTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch down cancels any pending advance, so the page does not move under the
                // user's finger.
                this.viewPager.removeCallbacks(this.autoSwitchRunnable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release or cancel, auto switching resumes five seconds later, but only while
                // playing.
                if (this.isPlaying) {
                    this.viewPager.postDelayed(this.autoSwitchRunnable, 5000);
                }
                break;
        }
        // Returning false leaves the touch unconsumed, so the pager still handles swipes.
        return false;
    }

    /**
     * Does nothing for identical banners. Otherwise it logs the current banner, cancels any
     * pending advance and replaces items. With more than one banner it reattaches the page
     * listener and shows the indicator; with zero or one it hides the indicator and schedules
     * nothing.
     */
    public void bindData(List<FeedBanner> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 13534, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 13534, new Class[]{List.class}, Void.TYPE);
        } else if (!isSameBanners(this.items, list)) {
            trackBannerShow(list);
            // The pending advance is cancelled even when not playing, so a rebind while stopped
            // leaves nothing queued.
            this.viewPager.removeCallbacks(this.autoSwitchRunnable);
            this.items.clear();
            if (list != null) {
                this.items.addAll(list);
            }
            if (this.items.size() > 1) {
                if (this.isPlaying) {
                    switchPager(this.viewPager, this.autoSwitchRunnable);
                }
                // Clearing drops every page listener, including the ViewPagerHelper listener added
                // in setAdapter. Afterwards only pageListener remains attached.
                this.viewPager.clearOnPageChangeListeners();
                this.viewPager.addOnPageChangeListener(this.pageListener);
                if (this.pageListener != null) {
                    this.pageListener.setRunning(this.isPlaying);
                }
                this.indicatorView.setViewPager(this.viewPager);
                this.indicatorView.setVisibility(View.VISIBLE);
                // list is non-null here, because items only holds more than one banner when it was
                // filled from list.
                this.indicatorView.setCount(list.size());
                return;
            }
            this.indicatorView.setVisibility(View.GONE);
        }
    }

    /**
     * Has no effect while already playing. It marks the view as playing and logs the current
     * banner. With more than one banner, it also sets the listener running, reattaches it and the
     * indicator, and schedules the first advance.
     */
    public void play() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13537, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13537, new Class[0], Void.TYPE);
        } else if (!this.isPlaying) {
            this.isPlaying = true;
            trackBannerShow(this.items);
            if (this.items != null && this.items.size() > 1) {
                if (this.pageListener != null) {
                    this.pageListener.setRunning(true);
                }
                this.viewPager.clearOnPageChangeListeners();
                this.viewPager.addOnPageChangeListener(this.pageListener);
                this.indicatorView.setViewPager(this.viewPager);
                switchPager(this.viewPager, this.autoSwitchRunnable);
            }
        }
    }

    /**
     * Height is the screen width divided by ratio; for example, 1080 / 2.0 gives 540. The view
     * must already have layout params, because they are read and changed in place.
     */
    public void resize(float ratio) {
        if (PatchProxy.isSupport(new Object[]{new Float(ratio)}, this, changeQuickRedirect, false, 13542, new Class[]{Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(ratio)}, this, changeQuickRedirect, false, 13542, new Class[]{Float.TYPE}, Void.TYPE);
            return;
        }
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = (int) (ResUtil.getScreenWidth() / ratio);
        setLayoutParams(layoutParams);
    }

    /**
     * Finds the smallest width/height ratio, starting from a very large sentinel. Banners of
     * 750x300 (2.5) and 750x375 (2.0) give 2.0, so the height becomes half the screen width.
     */
    public void resize(List<FeedBanner> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 13541, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 13541, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Uses the smallest width/height ratio among the banners.
        float minRatio = 2.14748365E9f;
        if (!Lists.isEmpty(list)) {
            for (FeedBanner banner : list) {
                float width = 1.0f * banner.getWidth() / banner.getHeight();
                if (width < minRatio) {
                    minRatio = width;
                }
            }
            // Start far into the pager so it can loop in both directions.
            if (list.size() > 1) {
                // For 3 banners, Integer.MAX_VALUE / 6 is 357913941, and times 3 that is
                // 1073741823. This is about halfway to the maximum and is a multiple of the size,
                // so the position modulo 3 is 0, the first banner.
                this.viewPager.setCurrentItem((list.size() * (Integer.MAX_VALUE / (list.size() * 2))) + 0);
            }
        }
        // The sentinel is unchanged only for a null or empty list, and then the current height is
        // kept.
        if (minRatio < 2.14748365E9f) {
            resize(minRatio);
        }
    }

    /**
     * Does nothing when given the current adapter. The adapter must be non-null, because the
     * observer is registered on it. umengType is read before the listener is created, because the
     * listener keeps its own copy. The call ends with bindData on the adapter's list.
     */
    public void setAdapter(BannerAdapter adapter) {
        if (PatchProxy.isSupport(new Object[]{adapter}, this, changeQuickRedirect, false, 13535, new Class[]{BannerAdapter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapter}, this, changeQuickRedirect, false, 13535, new Class[]{BannerAdapter.class}, Void.TYPE);
        } else if (adapter != this.mAdapter) {
            if (this.mAdapter != null) {
                // The observer is removed from the old adapter so its changes no longer rebind
                // this view.
                this.mAdapter.unregisterDataSetObserver(this.adapterObserver);
            }
            adapter.registerDataSetObserver(this.adapterObserver);
            this.mAdapter = adapter;
            this.viewPager.setAdapter(adapter);
            this.umengType = adapter.getUMengType();
            this.pageListener = new BannerPageListener(this.viewPager, this.autoSwitchRunnable, this.umengType);
            this.viewPager.clearOnPageChangeListeners();
            this.viewPager.addOnPageChangeListener(this.pageListener);
            // This extra listener lasts only until the next bindData, play or stop clears all
            // listeners.
            this.viewPager.addOnPageChangeListener(new ViewPagerHelper.PageChangeListener(this.viewPager));
            bindData(adapter.getList());
        }
    }

    /**
     * Has effect only while playing. It cancels the pending advance and removes all page
     * listeners, so later swipes are not logged. The listener is also marked not running, so it
     * will not reschedule if it is attached again.
     */
    public void stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13538, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13538, new Class[0], Void.TYPE);
        } else if (this.isPlaying) {
            this.isPlaying = false;
            this.viewPager.removeCallbacks(this.autoSwitchRunnable);
            this.viewPager.clearOnPageChangeListeners();
            if (this.pageListener != null) {
                this.pageListener.setRunning(false);
            }
        }
    }
}
