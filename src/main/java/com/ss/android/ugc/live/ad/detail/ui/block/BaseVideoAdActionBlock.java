/*
 * Drives the call-to-action button, icon and progress bar under a video ad, and sends a click to
 * the web, dial, app-download or form flow that matches the ad's type. Data arrives through block
 * observables: a bound feed item sets the current ad and redraws the button, while convert-click,
 * status-refresh and download-failure streams trigger an open or a downloader rebind. Download
 * progress comes back through a single reused listener that is bound on resume and unbound on
 * pause, keyed by the root view's hash code. Redraws go through updateActionButton, which fills
 * the shared actionState and posts it for other blocks. Subclasses supply the layout and can hook
 * into init, clicks, download start and background changes.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusListener;
import com.ss.android.download.api.model.DownloadInfo;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.ugc.browser.live.fragment.ad.FormAdBrowserFragment;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.download.ICommerceDownloadService;
import com.ss.android.ugc.core.download.model.DownloadItem;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.ad.SSAdCardInfo;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.ad.download.AdDownloadControllers;
import com.ss.android.ugc.live.ad.download.AdDownloadEvents;
import com.ss.android.ugc.live.ad.download.AdDownloadListener;
import com.ss.android.ugc.live.ad.download.AdDownloadModels;
import com.ss.android.ugc.live.ad.download.AdDownloaderHolder;
import com.ss.android.ugc.live.ad.utils.AdActionTracker;
import com.ss.android.ugc.live.ad.util.AdButtonFormatter;
import com.ss.android.ugc.live.ad.utils.DownloadModeCallback;
import com.ss.android.ugc.live.detail.vm.AutoPlayEventViewModel;
import com.ss.android.ugc.live.feed.ad.FeedAdConverter;
import com.ss.android.ugc.live.polaris.PolarisPropertyUtils;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.livelite.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseVideoAdActionBlock extends BaseAdBlock implements FormAdBrowserFragment.FormAdBrowserListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Latest feed item received; its item id is what stream events and posted status pairs are
     * matched against.
     */
    protected FeedItem feedItem;
    /**
     * Ad currently driving the button; it is replaced only when a feed item converts to a non-null
     * ad, so it can outlive a hidden block.
     */
    protected SSAd ad;
    @LayoutRes
    public abstract int getLayoutResId();

    @BindView(2131494503)
    public ImageView mNativeAdActionIconView;
    @BindView(2131494505)
    TextView mNativeAdActionTextView;
    @BindView(2131494506)
    protected ProgressBar mNativeAdDownloadProgressBar;

    private DownloadModel downloadModel;
    private DownloadController downloadController;

    private DownloadStatusListener downloadListener;
    private DownloadEventConfig downloadEventConfig;

    /**
     * One instance, refilled by every updateActionButton call; the same object is posted each
     * time, so receivers hold a reference that later redraws change.
     */
    private AdButtonFormatter.AdBtnParams actionState = new AdButtonFormatter.AdBtnParams();

    /**
     * Key that ties this view to the shared downloader; bindDownloader and unbindDownloader must
     * use the same key, so it must not change between them.
     */
    private int getViewHashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5359, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5359, new Class[0], Integer.TYPE)).intValue();
        }
        return mView.hashCode();
    }

    private DownloadModel getDownloadModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5360, new Class[0], DownloadModel.class)) {
            return (DownloadModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5360, new Class[0], DownloadModel.class);
        }
        // Built once per bound ad and then cached; bindFeedItem clears it when the ad changes.
        if (downloadModel == null) {
            downloadModel = AdDownloadModels.createDownloadModel(ad, getDisplayPosition());
        }
        return downloadModel;
    }

    /**
     * Downloader binding follows the visible lifecycle: rebinding here picks up progress made
     * while paused, and onPause releases it.
     */
    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5341, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5341, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        bindDownloader();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5342, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5342, new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        unbindDownloader();
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5343, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5343, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroyView();
    }

    /**
     * Only app ads have a download; binding registers the listener and cached model so progress
     * flows back to updateDownloadProgress.
     */
    void bindDownloader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5348, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5348, new Class[0], Void.TYPE);
            return;
        }
        if (ad != null && ad.isAppAd()) {
            AdDownloaderHolder.getDownloader().bind(getViewHashCode(), getDownloadListener(), getDownloadModel());
        }
    }

    /**
     * Unbinds by download URL and view key, then detaches the callback so a late progress event
     * cannot redraw this view; getDownloadListener reattaches it on the next bind.
     */
    void unbindDownloader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5349, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5349, new Class[0], Void.TYPE);
            return;
        }
        if (ad != null && ad.isAppAd()) {
            AdDownloaderHolder.getDownloader().unbind(ad.getDownloadUrl(), getViewHashCode());
            DownloadStatusListener listener = getDownloadListener();
            if (listener instanceof AdDownloadListener) {
                ((AdDownloadListener) listener).setListener(null);
            }
        }
    }

    /**
     * Views must be bound before the subscriptions, because the first emitted feed item goes
     * straight into updateActionButton.
     */
    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5340, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5340, new Class[0], Void.TYPE);
            return;
        }
        super.onViewCreated();
        ButterKnife.bind(this, mView);
        register(getObservableNotNull(FeedItem.class).subscribe(
                this::bindFeedItem,
                Throwable::printStackTrace));

        // Convert clicks raised elsewhere arrive as (feed item id, extra params) pairs and are
        // filtered in onConvertClick.
        register(getObservableNotNull("action_convert_click", Pair.class).subscribe(
                this::onConvertClick,
                Throwable::printStackTrace));
        register(getObservableNotNull("event_refresh_current_status", Long.class).subscribe(
                this::onAdStatusUpdate,
                Throwable::printStackTrace));

        // The commerce download service may be absent, in which case failure-driven rebinding is
        // simply not set up; its events are moved to the main thread before touching views.
        ICommerceDownloadService commerceDownloadService = Graph.combinationGraph().provideICommerceDownloadService();
        if (commerceDownloadService != null) {
            register(commerceDownloadService.downloadFailed()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onDownloadUrlUpdate,
                            Throwable::printStackTrace));
        }
        // Stored here and used on every button click to flag that the ad button was pressed.
        autoPlayViewModel = ViewModelProviders.of(getActivity()).get(AutoPlayEventViewModel.class);
    }

    /**
     * A feed item with no convertible ad hides the whole block and leaves the previous ad field
     * unchanged. Showing it again is left to the subclass, which shows its card, guide or bar
     * only when its own moment comes.
     */
    final void bindFeedItem(FeedItem item) throws Exception {
        // Stored before conversion, so the id used for matching events follows the newest item
        // even when it has no ad.
        feedItem = item;
        SSAd ad = FeedAdConverter.fromFeed(item);
        if (null == ad) {
            mView.setVisibility(View.GONE);
        } else {
            // Switching to a different ad id releases the old download binding and drops the
            // cached model and controller, so the lazy getters rebuild them for the new ad.
            if (this.ad != null && this.ad.getId() != ad.getId()) {
                unbindDownloader();
                downloadModel = null;
                downloadController = null;
            }
            this.ad = ad;
            // The subclass hook runs before the first redraw; the redraw starts from status 0 and
            // percent 0 until the downloader reports real progress.
            onPostInit();
            updateActionButton(this.ad, 0, 0);
        }

    }

    /**
     * Refresh requests name a feed item id; only a match acts, app ads rebinding so the downloader
     * resends their state and others redrawing from status 0.
     */
    final void onAdStatusUpdate(Long id) throws Exception {
        if (ad != null && feedItem != null && feedItem.item != null
                && feedItem.item.getId() == id) {
            if (ad.isAppAd()) {
                bindDownloader();
            } else {
                updateActionButton(ad, 0, 0);
            }
        }
    }

    /**
     * The third id matches the progress bar's own binding, so tapping the bar also counts as an
     * action click.
     */
    @OnClick({2131494506, 2131494502, 2131494504})
    public void onActionClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 5346, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 5346, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The flag is set before the open flow runs, and the post-click hook runs after it
        // whatever the ad type.
        autoPlayViewModel.setClickAdButton(true);
        onOpenClick(view, getActionParams(view));
        onPostActionClick();
    }

    public Map<String, String> getActionParams(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 5347, new Class[]{View.class}, Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 5347, new Class[]{View.class}, Map.class);
        }
        // The ad is converted again from the block's current FeedItem data rather than taken from
        // the field, so ref reflects the data as it is now.
        SSAd ad = FeedAdConverter.fromFeed(getData(FeedItem.class));
        Map<String, String> params = new HashMap<>();
        params.put("tag", getEventLabel());
        //设置来源
        params.put("ref", ad != null && ad.isAppAd() ? "download_button" : "more_button");
        return params;
    }

    //for subclass override.
    public void onPostInit() {
    }

    /**
     * Tag and extra come from onOpenClick; a numeric "position" in extra overrides the display
     * position, e.g. "3" reports position 3, while "abc" or an empty value leaves the default of
     * getDisplayPosition.
     */
    public void reportActionClick(View view, String tag, Map<String, String> extra) {
        if (PatchProxy.isSupport(new Object[]{view, tag, extra}, this, changeQuickRedirect, false, 5351, new Class[]{View.class, String.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, tag, extra}, this, changeQuickRedirect, false, 5351, new Class[]{View.class, String.class, Map.class}, Void.TYPE);
            return;
        }
        int position = getDisplayPosition();
        if (extra != null && !TextUtils.isEmpty(extra.get("position"))) {
            try {
                position = Integer.parseInt(extra.get("position"));
            } catch (Exception e) {
                //ignored
            }
        }
        AdButtonFormatter.reportAdClickEvent(getActivity(), ad, position, tag, extra);
    }

    /**
     * Subclasses override this value; it flows into download models, click reports and form
     * events.
     */
    @SSAd.SSAdDisplayPosition
    public int getDisplayPosition() {
        return 6;
    }

    public void onDownloadStart() {
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    /**
     * Ignores events for any other ad id. Status 0 only calls onDownloadStart and leaves the
     * button as it is; other statuses redraw the button first and then fix the bar.
     */
    public void updateDownloadProgress(long adId, @NonNull DownloadInfo progress, int percent) {
        if (PatchProxy.isSupport(new Object[]{new Long(adId), progress, new Integer(percent)}, this, changeQuickRedirect, false, 5356, new Class[]{Long.TYPE, DownloadInfo.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(adId), progress, new Integer(percent)}, this, changeQuickRedirect, false, 5356, new Class[]{Long.TYPE, DownloadInfo.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (ad != null && ad.isAppAd() && ad.getId() == adId) {
            // Every matching event posts the raw status for other blocks, before any branch below.
            putData("event_update_download_status", Pair.create(feedItem.item.getId(), progress.status));
            if (progress.status == 0) {//just started
                onDownloadStart();
            } else {
                updateActionButton(ad, progress.status, percent);
                // A negative percent hides the bar and skips both setProgress and the progress
                // event.
                if (percent < 0) {
                    mNativeAdDownloadProgressBar.setVisibility(View.GONE);
                } else {
                    // At 100 or more the bar is hidden but its progress is still set; e.g. percent
                    // 45 while downloading shows the bar at 45 and posts (item id, 45).
                    if (percent >= 100) {
                        mNativeAdDownloadProgressBar.setVisibility(View.GONE);
                    } else if (mNativeAdDownloadProgressBar.getVisibility() != View.VISIBLE) {
                        mNativeAdDownloadProgressBar.setVisibility(View.VISIBLE);
                    }
                    mNativeAdDownloadProgressBar.setProgress(percent);
                    if (hasProgress(progress.status)) {
                        putData("event_update_download_progress",
                                Pair.create(feedItem.item.getId(), percent));
                    }
                }
            }
        }
    }

    /**
     * A status counts as carrying progress when the download library reports it as downloading, or
     * when it equals -2.
     */
    public boolean hasProgress(int status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 5357, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 5357, new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        return DownloadStatus.isDownloading(status) || status == -2;
    }

    /**
     * The icon is hidden only for an app ad whose status is downloading, where the progress bar
     * takes its place; without an ad it is hidden too.
     */
    public boolean showActionIcon(int status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 5354, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 5354, new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        if (ad == null) {
            return false;
        }
        //不是app广告，默认显示广告icon
        if (!ad.isAppAd()) {
            return true;
        } else if (!DownloadStatus.isDownloading(status)) {
            return true;
        }
        return false;
    }

    /**
     * Download-failure events carry a URL; only one equal to the current ad's URL rebinds, so
     * failures of other downloads leave this view alone.
     */
    private void onDownloadUrlChanged(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 5358, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 5358, new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (!TextUtils.isEmpty(url) && ad != null && TextUtils.equals(ad.getDownloadUrl(), url)) {
            bindDownloader();
        }
    }

    private AutoPlayEventViewModel autoPlayViewModel;

    /**
     * Callback from the form page opened by onOpenClick. Events 0, 1, 2 and 5 resume the playback
     * paused when the form opened; 3 and 4 only log; any other value throws.
     */
    @Override
    public void onFormPageAction(int event) {
        if (PatchProxy.isSupport(new Object[]{new Integer(event)}, this, changeQuickRedirect, false, 5344, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(event)}, this, changeQuickRedirect, false, 5344, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        switch (event) {
            case 0:
            case 2:
            case 5: {
                putData("action_resume_play", feedItem.item.getId());
                // Event 0 resumes silently, while 2 and 5 also log a cancel.
                if (event != 0)
                    AdButtonFormatter.mocFormAdEvent(getContext(), ad, "feed_form", "click_cancel", getDisplayPosition());
            }
            break;
            case 1: {
                // Event 1 resumes playback and then runs the web flow, recording both a convert
                // click and a cancel.
                putData("action_resume_play", feedItem.item.getId());
                AdActionTracker.handleWebItem(getContext(), ad, getDisplayPosition(), feedItem.resId);
                AdButtonFormatter.reportAdConvertClick(getContext(), ad, "feed_form", "ad_click", getDisplayPosition());
                AdButtonFormatter.mocFormAdEvent(getContext(), ad, "feed_form", "click_cancel", getDisplayPosition());
            }
            break;
            case 3: {
                AdButtonFormatter.mocFormAdEvent(getContext(), ad, "feed_form", "load_fail", getDisplayPosition());
            }
            break;
            case 4: {
                AdButtonFormatter.mocFormAdEvent(getContext(), ad, "feed_form", "form_show", getDisplayPosition());
            }
            break;
            default: {
                throw new IllegalArgumentException("Unknown event: " + event);
            }
        }
    }

    /**
     * Subclasses return true to ignore convert clicks coming from the event stream; direct button
     * clicks are not affected.
     */
    public boolean ignoreConvertClick() {
        return false;
    }

    /**
     * The pair's first value must be a feed item id equal to the current one; a failed cast or any
     * exception from the open flow is swallowed.
     */
    final void onConvertClick(Pair event) throws Exception {
        if (feedItem != null && ad != null && event != null && !ignoreConvertClick()) {
            try {
                long id = (long) event.first;

                if (id == feedItem.item.getId()) {
                    // The map is passed on as it is, and onOpenClick marks it with ignore=1, so
                    // the same pair delivered again is skipped.
                    onOpenClick(null, (Map<String, String>) event.second);
                }
            } catch (Exception e) {
                //ignored
            }
        }
    }

    /**
     * Default tag and control label for click reports and download events, used when extra
     * supplies neither.
     */
    public String getEventLabel() {
        return "draw_ad";
    }

    private DownloadEventConfig createControlDownloadEvent(String eventTag, String itemId) {
        if (PatchProxy.isSupport(new Object[]{eventTag, itemId}, this, changeQuickRedirect, false, 5353, new Class[]{String.class, String.class}, DownloadEventConfig.class)) {
            return (DownloadEventConfig) PatchProxy.accessDispatch(new Object[]{eventTag, itemId}, this, changeQuickRedirect, false, 5353, new Class[]{String.class, String.class}, DownloadEventConfig.class);
        }
        return AdDownloadEvents.createDownloadWithControlEvent(eventTag, itemId);
    }

    public DownloadEventConfig createDownloadEventConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5352, new Class[0], DownloadEventConfig.class)) {
            return (DownloadEventConfig) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5352, new Class[0], DownloadEventConfig.class);
        }
        return AdDownloadEvents.createDownloadEvent(getEventLabel());
    }

    /**
     * Only forwards to createControlDownloadEvent with the same two arguments.
     */
    private DownloadEventConfig getControlDownloadEvent(String eventTag, String lableString) {
        if (PatchProxy.isSupport(new Object[]{eventTag, lableString}, this, changeQuickRedirect, false, 5361, new Class[]{String.class, String.class}, DownloadEventConfig.class)) {
            return (DownloadEventConfig) PatchProxy.accessDispatch(new Object[]{eventTag, lableString}, this, changeQuickRedirect, false, 5361, new Class[]{String.class, String.class}, DownloadEventConfig.class);
        }
        return createControlDownloadEvent(eventTag, lableString);
    }

    /**
     * Built lazily for the current ad and cached; bindFeedItem clears it when the ad id changes,
     * and the download callbacks below reuse it.
     */
    public DownloadController getDownloadController() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5362, new Class[0], DownloadController.class)) {
            return (DownloadController) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5362, new Class[0], DownloadController.class);
        }
        if (downloadController == null) {
            downloadController = AdDownloadControllers.createDownloadController(ad);
        }
        return downloadController;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, 5339, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, 5339, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }
        // The subclass layout is inflated unattached; the block framework places the returned
        // view.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    public void onPostActionClick() {
    }

    /**
     * Handles a click from the button (view set) or from the convert stream (view null). Returns
     * early on params already marked handled, then routes by ad type and reports the click; ad
     * must be set by then, since its type is read without a null check.
     */
    public void onOpenClick(View view, Map<String, String> extra) {
        if (PatchProxy.isSupport(new Object[]{view, extra}, this, changeQuickRedirect, false, 5350, new Class[]{View.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, extra}, this, changeQuickRedirect, false, 5350, new Class[]{View.class, Map.class}, Void.TYPE);
            return;
        }
        if (extra != null && TextUtils.equals(extra.get("ignore"), "1")) {
            return;
        }

        // Blank values fall back to the event label; e.g. extra {"tag": "", "control": "x"} gives
        // tag "draw_ad" and label "x".
        String tag = extra != null && !TextUtils.isEmpty(extra.get("tag")) ? extra.get("tag") : getEventLabel();
        String label = extra != null && !TextUtils.isEmpty(extra.get("control")) ? extra.get("control") : getEventLabel();

        // A missing map is replaced with a new one so it can be marked and passed to the report.
        if (extra == null) {
            extra = new HashMap<>();
        }
        // mark the params as handled so the same click is not processed again
        extra.put("ignore", "1");

        if (TextUtils.equals("web", ad.getType())) {
            AdActionTracker.handleWebItem(getActivity(), ad, getDisplayPosition(), getString("request_id"));
        } else if (TextUtils.equals("dial", ad.getType())) {
            AdActionTracker.handleDialItem(getActivity(), ad, getDisplayPosition());
        } else if (TextUtils.equals("app", ad.getType())) {
            // The event config is kept in a field and its download scene is 1 only when extra has
            // download_scene "1", otherwise 0.
            downloadEventConfig = getControlDownloadEvent(tag, label);
            downloadEventConfig.setDownloadScene("1".equals(extra.get("download_scene")) ? 1 : 0);
            // This call builds a new download model instead of reusing the cached one, and the
            // callbacks build their own as well.
            AdActionTracker.handleDownload(mContext, ad.getDownloadUrl(), 2,
                    AdDownloadModels.createDownloadModel(ad, getDisplayPosition()),
                    downloadEventConfig, getDownloadController(), new DownloadModeCallback() {
                        @Override
                        public void downloadImmediately() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5370, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5370, new Class[0], Void.TYPE);
                                return;
                            }
                            // When the setting's sup equals 1 and the task count is above zero,
                            // the item is created with the two extra flags false and true;
                            // otherwise the plain form is used.
                            if (SettingKeys2.DRAW_AD_EXCITING_INSTALL_SETTING.getValue().getSup() == 1 && PolarisPropertyUtils.INSTANCE.getDrawAdExcitingInstallTaskCount().getValue()>0) {
                                Graph.combinationGraph().provideICommerceDownloadService().
                                    addCommerceDownloadItem(
                                            DownloadItem.createFromDownloadData(AdDownloadModels.createDownloadModel(ad, getDisplayPosition()),
                                            getDownloadController(),
                                            0, false, true)
                                );
                            } else {
                                Graph.combinationGraph().provideICommerceDownloadService().
                                    addCommerceDownloadItem(
                                            DownloadItem.createFromDownloadData(AdDownloadModels.createDownloadModel(ad, getDisplayPosition()),
                                        getDownloadController(),
                                        0)
                                );
                            }
                        }

                        @Override
                        public void downloadOnWifi() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5371, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5371, new Class[0], Void.TYPE);
                                return;
                            }
                            // Same split as the immediate case, but each path shows its own toast
                            // and marks the item to wait for Wi-Fi as a delayed task.
                            if (SettingKeys2.DRAW_AD_EXCITING_INSTALL_SETTING.getValue().getSup() == 1 && PolarisPropertyUtils.INSTANCE.getDrawAdExcitingInstallTaskCount().getValue()>0) {
                                ToastUtils2.displayToast(getContext(),ResUtil.getString(R.string.a0v));
                                ICommerceDownloadService iCommerceDownloadService = Graph.combinationGraph().provideICommerceDownloadService();
                                DownloadItem item= DownloadItem.createFromDownloadData(AdDownloadModels.createDownloadModel(ad, getDisplayPosition()),
                                    getDownloadController(),
                                    0,false,true);
                                item.setNeedWifi(true);
                                item.setDelayTask(true);
                                iCommerceDownloadService.addCommerceDownloadItem(item);
                            } else{
                                ToastUtils2.displayToast(getContext(),ResUtil.getString(R.string.ahp));
                                ICommerceDownloadService iCommerceDownloadService = Graph.combinationGraph().provideICommerceDownloadService();
                                DownloadItem item= DownloadItem.createFromDownloadData(AdDownloadModels.createDownloadModel(ad, getDisplayPosition()),
                                    getDownloadController(),
                                    0);
                                item.setNeedWifi(true);
                                item.setDelayTask(true);
                                iCommerceDownloadService.addCommerceDownloadItem(item);
                            }
                        }
            });
        } else if (TextUtils.equals("form", ad.getType())) {
            // The form needs a FragmentActivity and a pop-type "2" card with a non-empty URL; if
            // either is missing the method returns before reporting the click.
            if (getActivity() == null || !(getActivity() instanceof FragmentActivity)) {
                return;
            }
            SSAdCardInfo cardInfoByPopType = ad.getCardInfoByPopType("2");
            if (cardInfoByPopType == null || TextUtils.isEmpty(cardInfoByPopType.getCardUrl())) {
                return;
            }
            AdActionTracker.handleFormItem(getActivity(), getFragment().getChildFragmentManager(), ad, getDisplayPosition(), this);
            // Playback pauses once the form is shown; onFormPageAction resumes it for events 0, 1,
            // 2 and 5.
            putData("action_pause_play", feedItem.item.getId());
        }
        // Reached for web, dial, app and shown form ads, and also for types matching no branch,
        // which are reported without any action.
        reportActionClick(view, tag, extra);
    }

    /**
     * Gives the form page the card data of the same pop-type "2" card that onOpenClick checks, or
     * null when there is no ad or no such card.
     */
    @Override
    public JsonObject getPageData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5345, new Class[0], JsonObject.class)) {
            return (JsonObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5345, new Class[0], JsonObject.class);
        }
        if (ad != null) {
            SSAdCardInfo info = ad.getCardInfoByPopType("2");
            return info == null ? null : info.getCardData();
        } else {
            return null;
        }
    }

    public void updateViewBackground() {
    }

    /**
     * The formatter fills actionState from the ad, status and percent; the views are then set from
     * it, and the result is posted keyed by feed item id.
     */
    private void updateActionButton(SSAd ad, int downloadStatus, int percent) {
        if (PatchProxy.isSupport(new Object[]{ad, new Integer(downloadStatus), new Integer(percent)}, this, changeQuickRedirect, false, 5355, new Class[]{SSAd.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{ad, new Integer(downloadStatus), new Integer(percent)}, this, changeQuickRedirect, false, 5355, new Class[]{SSAd.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        AdButtonFormatter.formatAdBtnParams(getActivity(), ad, actionState, downloadStatus, percent, AdButtonFormatter.RESOURCE_COLOR_WHITE, false);
        mNativeAdDownloadProgressBar.setVisibility(actionState.isProgressShown ? View.VISIBLE : View.GONE);
        // A hidden bar is reset to 0 so it does not show stale progress when it next appears; the
        // background hook runs only while progress is shown.
        if (!actionState.isProgressShown) {
            mNativeAdDownloadProgressBar.setProgress(0);
        } else {
            updateViewBackground();
        }

        mNativeAdActionTextView.setText(actionState.content);
        // A negative icon value leaves the previous image in place.
        if (actionState.icon > -1) {
            mNativeAdActionIconView.setImageResource(actionState.icon);
        }

        if (showActionIcon(downloadStatus)) {
            mNativeAdActionIconView.setVisibility(View.VISIBLE);
        } else {
            mNativeAdActionIconView.setVisibility(View.GONE);
        }
        putData("event_update_action_status", new Pair(feedItem.item.getId(), actionState));
    }

    /**
     * One listener is created and reused; its id and callback are reset on every call, because
     * unbindDownloader clears the callback and the ad may have changed. Without an ad the id is 0.
     */
    private DownloadStatusListener getDownloadListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 5363, new Class[0], DownloadStatusListener.class)) {
            return (DownloadStatusListener) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 5363, new Class[0], DownloadStatusListener.class);
        }
        long adId = ad == null ? 0 : ad.getId();
        DownloadStatusListener listener = downloadListener;
        if (downloadListener == null) {
            listener = downloadListener = new AdDownloadListener(adId, this::updateDownloadProgress);
        }
        ((AdDownloadListener) listener).setId(adId);
        ((AdDownloadListener) listener).setListener(this::updateDownloadProgress);
        return listener;
    }

    /**
     * Receives the download-failure URLs subscribed in onViewCreated, already on the main thread.
     */
    final void onDownloadUrlUpdate(String newDownloadUrl) {
        onDownloadUrlChanged(newDownloadUrl);
    }
}
