/*
 * Keeps the ad and game downloads the user started, keyed by download URL in insertion order,
 * together with the last status seen for each. addCommerceDownloadItem stores and publishes an
 * item and binds it to the downloader once start has run. The bound listener records each status
 * change, emits failures and removes installed items. resumeDownload later re-runs paused items
 * and waiting delay tasks when the wifi rule allows. checkUninstalledItems emits finished items
 * whose package is not installed.
 */
package com.ss.android.ugc.live.ad.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusListener;
import com.ss.android.download.api.model.DownloadInfo;
import com.ss.android.downloadlib.TTDownloader;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.ugc.core.download.ICommerceDownloadService;
import com.ss.android.ugc.core.download.model.DownloadItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * The promoted apps (ad and game downloads) the user started, kept by download URL. Each is bound
 * to the downloader so its failures and completions are seen; a paused item, or a wifi-only item
 * that waits, runs again when downloads are resumed and the device may download it.
 */
public class CommerceDownloadService implements ICommerceDownloadService {
    /**
     * The action type passed to the downloader for every run this service starts.
     */
    private static final int ACTION_CLICK = 2;

    private final Context context;
    /**
     * Items by download URL; LinkedHashMap keeps insertion order, which is the order used for
     * publishing and resuming.
     */
    private final Map<String, DownloadItem> items = new LinkedHashMap<>();
    /**
     * The last status the bound listener reported for each URL; a URL with no entry has not been
     * reported on yet.
     */
    private final Map<String, Integer> statuses = new LinkedHashMap<>();
    /**
     * Starts with an empty list, so a new subscriber always receives the current list at once,
     * even when it is empty.
     */
    private final BehaviorSubject<List<DownloadItem>> itemsSubject = BehaviorSubject.createDefault(new ArrayList<DownloadItem>());
    private final PublishSubject<String> failedSubject = PublishSubject.create();
    private final PublishSubject<DownloadItem> uninstalledSubject = PublishSubject.create();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * False until start; bind does nothing before then, and start binds every item added in the
     * meantime.
     */
    private boolean started;

    public CommerceDownloadService(Context context) {
        // Prefers the application context, since this service keeps the context for as long as it
        // lives.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private TTDownloader downloader() {
        return TTDownloader.inst(context);
    }

    @Override
    public void start() {
        started = true;
        // Iterates over a copy of the values, so the map may change while the loop runs.
        for (DownloadItem item : new ArrayList<>(items.values())) {
            bind(item);
        }
    }

    @Override
    public void resumeDownload(int delaySeconds) {
        // Runs on the main looper after delaySeconds; a negative delay counts as 0, so
        // resumeDownload(-5) posts with 0 ms.
        handler.postDelayed(() -> {
            for (DownloadItem item : new ArrayList<>(items.values())) {
                Integer status = statuses.get(item.getDownloadUrl());
                // A delay task counts as waiting while it has no status or is idle, and a paused
                // item resumes whatever its delay flag. For example, a wifi-only delay task with
                // no status runs only when isWifi returns true.
                boolean waiting = item.isDelayTask() && (status == null || status == DownloadStatus.STATUS_IDLE);
                if ((waiting || status != null && status == DownloadStatus.STATUS_PAUSED) && canRunNow(item)) {
                    // fromUser false logs this run under the auto_download tag.
                    action(item, false);
                }
            }
        }, Math.max(0, delaySeconds) * 1000L);
    }

    @Override
    public void addCommerceDownloadItem(DownloadItem item) {
        // Items without a URL are dropped, since the URL is both the map key and the source of the
        // bind token.
        if (item == null || item.getDownloadUrl() == null) {
            return;
        }
        // The tap that adds an item has moved its download already; a wifi-only item waits for
        // resumeDownload on wifi.
        items.put(item.getDownloadUrl(), item);
        // Publishing before binding lets subscribers see the item even when bind skips it. A
        // second add with the same URL replaces the earlier item.
        publish();
        bind(item);
    }

    @Override
    public void removeCommerceDownloadItem(String downloadUrl) {
        // An unknown URL does nothing; a known one loses its status and its downloader binding and
        // is dropped from the published list.
        DownloadItem item = items.remove(downloadUrl);
        if (item != null) {
            statuses.remove(downloadUrl);
            downloader().unbind(downloadUrl, token(item));
            publish();
        }
    }

    @Override
    public Observable<List<DownloadItem>> downloadItems() {
        return itemsSubject;
    }

    @Override
    public Observable<String> downloadFailed() {
        return failedSubject;
    }

    @Override
    public Observable<DownloadItem> unInstalledItem() {
        return uninstalledSubject;
    }

    @Override
    public void checkUninstalledItems() {
        for (DownloadItem item : new ArrayList<>(items.values())) {
            Integer status = statuses.get(item.getDownloadUrl());
            // Only items whose last status is finished and whose package the downloader reports as
            // not installed are emitted; the same item is emitted again on every call while both
            // still hold.
            if (status != null && status == DownloadStatus.STATUS_SUCCESSED && !downloader().isInstalled(item.getPackageName())) {
                uninstalledSubject.onNext(item);
            }
        }
    }

    @Override
    public void action(DownloadItem item, boolean fromUser) {
        if (item == null) {
            return;
        }
        DownloadModel model = item.getDownloadModel();
        DownloadController controller = item.getDownloadController();
        // An item without a model passes id 0.
        downloader().action(item.getDownloadUrl(), model == null ? 0 : model.getId(), ACTION_CLICK,
                AdDownloadEvents.createDownloadEvent(fromUser ? "manage_ad" : "auto_download"), controller);
    }

    private boolean canRunNow(DownloadItem item) {
        return !item.isNeedWifi() || NetworkUtils.isWifi(context);
    }

    private int token(DownloadItem item) {
        // bind and unbind both derive the token from the URL this way, so they refer to the same
        // binding.
        return item.getDownloadUrl().hashCode();
    }

    private void bind(final DownloadItem item) {
        // An item without a model is kept and published but never bound, so it gets no status and
        // resumeDownload treats it as having none.
        if (!started || item.getDownloadModel() == null) {
            return;
        }
        downloader().bind(token(item), new DownloadStatusListener() {
            @Override
            public void onIdle() {
                statuses.put(item.getDownloadUrl(), DownloadStatus.STATUS_IDLE);
            }

            @Override
            public void onDownloadStart(DownloadModel model, DownloadController controller) {
                statuses.put(item.getDownloadUrl(), DownloadStatus.STATUS_START);
            }

            @Override
            public void onDownloadActive(DownloadInfo info, int percent) {
                statuses.put(item.getDownloadUrl(), DownloadStatus.STATUS_DOWNLOADING);
            }

            @Override
            public void onDownloadPaused(DownloadInfo info, int percent) {
                statuses.put(item.getDownloadUrl(), DownloadStatus.STATUS_PAUSED);
            }

            @Override
            public void onDownloadFailed(DownloadInfo info) {
                statuses.put(item.getDownloadUrl(), DownloadStatus.STATUS_FAILED);
                // Besides recording the status, the failing URL is emitted to subscribers of
                // downloadFailed.
                failedSubject.onNext(item.getDownloadUrl());
            }

            @Override
            public void onDownloadFinished(DownloadInfo info) {
                statuses.put(item.getDownloadUrl(), DownloadStatus.STATUS_SUCCESSED);
            }

            // Removal also unbinds this listener, clears the status and republishes the list.
            @Override
            public void onInstalled(DownloadInfo info) {
                // An installed app leaves the list.
                removeCommerceDownloadItem(item.getDownloadUrl());
            }
        }, item.getDownloadModel());
    }

    private void publish() {
        // Publishes a copy, so subscribers never hold the map's live values.
        itemsSubject.onNext(new ArrayList<>(items.values()));
    }
}
