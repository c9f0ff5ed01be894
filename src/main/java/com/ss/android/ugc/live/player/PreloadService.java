/*
 * Schedules partial downloads (preloads) of upcoming videos for the feed, draw and idle-feed
 * lists, and cancels them, through an IPreloader that does the fetching and caching. Most public
 * calls check their input and then queue a task on an executor built with the SERIAL pool type;
 * the preloader's network callbacks come back through the inner NetworkObserver. Three concurrent
 * maps track each running preload by item id, by uri and by requested size. Completion, failure
 * and single-item cancels remove an entry from all three maps. When parallel is false, later
 * requests wait in pendingPreloads and the head is started once nothing is loading. A Busy/Idle
 * state is published through a BehaviorSubject, and switching to Busy first queues a cancel of
 * every preload.
 */
package com.ss.android.ugc.live.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.bytedance.framwork.core.utils.CollectionUtils;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.permission.HashUtil;
import com.ss.android.ugc.core.log.LiveMonitor;
import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.QualityModel;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.player.IBitRateManager;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.player.IPreloader;
import com.ss.android.ugc.core.player.PlayItem;
import com.ss.android.ugc.core.setting.InvariantSettingKey;
import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.core.thread.HSThreadPoolConfig;
import com.ss.android.ugc.core.thread.HSThreadPoolType;
import com.ss.android.ugc.core.thread.ThreadPoolUtil;
import com.ss.android.ugc.core.utils.NoNullRepeatList;
import com.ss.android.ugc.core.utils.UrlUtil;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public class PreloadService implements IPreloadService {
    /**
     * Each guarded method checks this field through PatchProxy.isSupport; when that returns true,
     * the arguments go to PatchProxy.accessDispatch and its result is returned instead of running
     * the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the feed and draw sizes, the draw rate list, the item valid time and the network
     * timeouts read below. When its value is null, Feed and Draw fall back to the video model's
     * own preload size, and cancelAllExcept cancels everything.
     */
    public static final SettingKey<PreloadConfig> PRELOAD_CONFIG = new InvariantSettingKey("preload_config", PreloadConfig.class).panel("预加载配置", new PreloadConfig());
    /**
     * Sizes used unchanged for the FeedIdle scene; a null value makes preloadWithSize return
     * without doing anything.
     */
    public static final SettingKey<PreloadSize> PRELOAD_SIZE_WHEN_IDLE = new SettingKey("preload_size_when_idle", PreloadSize.class);
    /**
     * When true, preloadDrawList sets parallel to false, so draw items are preloaded one at a time
     * through the pending queue.
     */
    private static final SettingKey<Boolean> drawSerialPreloadKey = new SettingKey("enable_draw_video_preload_serial", Boolean.valueOf(false)).panel("Draw是否串行预加载", false);
    private final Context context;
    public volatile IBitRateManager bitRateManager;
    /**
     * Receives the cache-hit reports that notifyCacheHit forwards.
     */
    public final List<OnVideoCacheHitListener> videoCacheHitListeners = new NoNullRepeatList();
    private final NetworkObserver networkObserver = new NetworkObserver();
    /**
     * Callback sink registered with the preloader in the constructor; it converts download, speed,
     * cache and error reports into completion checks, speed monitoring and cancels on this
     * service.
     */
    class NetworkObserver extends IPreloader.INetworkStatusObserver.Adapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void on416(JSONObject reason) {
            if (PatchProxy.isSupport(new Object[]{reason}, this, changeQuickRedirect, false, 11693, new Class[]{JSONObject.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{reason}, this, changeQuickRedirect, false, 11693, new Class[]{JSONObject.class}, Void.TYPE);
            } else {
                // The 416 reason object is passed to the monitor log unchanged; no preload state
                // is touched.
                LiveMonitor.monitorCommonLog("hotsoon_video_cache_log", "log_416", reason);
            }
        }

        @Override
        public void onError(String key, Object error) {
            if (PatchProxy.isSupport(new Object[]{key, error}, this, changeQuickRedirect, false, 11690, new Class[]{String.class, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{key, error}, this, changeQuickRedirect, false, 11690, new Class[]{String.class, Object.class}, Void.TYPE);
            } else {
                // Only the key is used later; onPreloadError queues the handling on the executor
                // instead of running it on the callback thread.
                PreloadService.this.onPreloadError(key, error);
            }
        }

        /**
         * Calls every registered listener in list order on the calling thread; a listener that
         * throws stops the rest.
         */
        void notifyCacheHit(String key, boolean isCache, long size, long duration) {
            for (OnVideoCacheHitListener listener : PreloadService.this.videoCacheHitListeners) {
                listener.onCacheHit(key, isCache, size, duration);
            }
        }

        /**
         * A preload counts as done when the cached bytes reach either the requested size stored
         * for this uri or the whole file. Example: 500000 requested, totalSize 300000,
         * cacheProgress 300000, so the second test passes because the file is smaller than the
         * request. Uris with no stored size are ignored; isCache and maxAskBytes are not read.
         */
        void checkPreloadDone(String vid, boolean isCache, long maxAskBytes, long totalSize, long cacheProgress) {
            Integer sizeObj = PreloadService.this.loadingUriSizeMap.get(vid);
            if (vid != null && sizeObj != null && (cacheProgress >= sizeObj.intValue() || cacheProgress >= totalSize)) {
                PreloadService.this.onPreloadDoneImpl(vid);
            }
        }

        /**
         * Same completion rule as checkPreloadDone, for the int-valued progress reported by
         * download updates.
         */
        void checkDownloadDone(String vid, int progress, int totalSize) {
            Integer sizeObj = PreloadService.this.loadingUriSizeMap.get(vid);
            if (vid != null && sizeObj != null && (progress >= sizeObj.intValue() || progress >= totalSize)) {
                PreloadService.this.onPreloadDoneImpl(vid);
            }
        }

        @Override
        public void onDownloadProgressUpdate(String vid, int progress, int totalSize) {
            if (PatchProxy.isSupport(new Object[]{vid, new Integer(progress), new Integer(totalSize)}, this, changeQuickRedirect, false, 11691, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{vid, new Integer(progress), new Integer(totalSize)}, this, changeQuickRedirect, false, 11691, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            } else {
                // Progress is handed to a task on the executor so the map lookups and completion
                // happen on the same queue as the other preload work.
                PreloadService.this.executorService.execute(new DownloadProgressRunnable(this, vid, progress, totalSize));
            }
        }

        @Override
        public void onSpeedInfo(String vid, int playerTotalSize, long elapsedTimeOfReadData, long elapsedTime) {
            if (PatchProxy.isSupport(new Object[]{vid, new Integer(playerTotalSize), new Long(elapsedTimeOfReadData), new Long(elapsedTime)}, this, changeQuickRedirect, false, 11694, new Class[]{String.class, Integer.TYPE, Long.TYPE, Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{vid, new Integer(playerTotalSize), new Long(elapsedTimeOfReadData), new Long(elapsedTime)}, this, changeQuickRedirect, false, 11694, new Class[]{String.class, Integer.TYPE, Long.TYPE, Long.TYPE}, Void.TYPE);
            } else if (playerTotalSize > 0) {
                long duration;
                // If either time is missing (zero or negative), the other is used: readData 0 and
                // elapsed 1500 gives 1500. If both are missing, the max is still not positive and
                // the block below is skipped.
                if (elapsedTimeOfReadData <= 0 || elapsedTime <= 0) {
                    duration = Math.max(elapsedTimeOfReadData, elapsedTime);
                } else {
                    // With both times positive, VIDEO_USE_READ_DATA_SPEED selects the read-data
                    // time over the overall elapsed time.
                    duration = PlayerSettingKeys.VIDEO_USE_READ_DATA_SPEED.getValue().booleanValue() ? elapsedTimeOfReadData : elapsedTime;
                }
                if (duration > 0) {
                    // bits per second; duration is in milliseconds
                    double bitsPerSecond = (((double) playerTotalSize) * 8.0d) / (((double) duration) / 1000.0d);
                    // The speed is reported before the cancel check, so slow samples still reach
                    // the bit rate manager.
                    PreloadService.this.bitRateManager.monitorVideoSpeed(bitsPerSecond, playerTotalSize, duration);
                    // Dividing bits per second by 8192 gives kilobytes per second. Example:
                    // 1000000 bytes in 2000 ms is 4000000 bit/s, about 488 KB/s, so a minimum
                    // setting of 500 cancels every preload.
                    if (bitsPerSecond / 8192.0d <= PlayerSettingKeys.VIDEO_PRELOAD_MIN_SPEED.getValue().intValue()) {
                        PreloadService.this.cancelAllPreload();
                    }
                }
            }
        }

        @Override
        public void onCacheInfo(String vid, boolean isCache, long maxAskBytes, long totalSize, long cacheProgress, long playProgress, String playUrl) {
            if (PatchProxy.isSupport(new Object[]{vid, new Byte(isCache ? (byte) 1 : (byte) 0), new Long(maxAskBytes), new Long(totalSize), new Long(cacheProgress), new Long(playProgress), playUrl}, this, changeQuickRedirect, false, 11692, new Class[]{String.class, Boolean.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{vid, new Byte(isCache ? (byte) 1 : (byte) 0), new Long(maxAskBytes), new Long(totalSize), new Long(cacheProgress), new Long(playProgress), playUrl}, this, changeQuickRedirect, false, 11692, new Class[]{String.class, Boolean.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, String.class}, Void.TYPE);
                return;
            }
            // The cache-hit report goes to the main thread through mainHandler, while the
            // cache-info check runs on the preload executor.
            PreloadService.this.mainHandler.post(new CacheHitRunnable(this, vid, isCache, cacheProgress, totalSize));
            PreloadService.this.executorService.execute(new CacheInfoRunnable(this, vid, isCache, maxAskBytes, totalSize, cacheProgress));
        }
    };
    /**
     * Starts true; preloadFeedItem and preloadIdleList set it to true and preloadDrawList sets it
     * from drawSerialPreloadKey. When false, a request that arrives while another is loading is
     * queued in pendingPreloads.
     */
    private volatile boolean parallel = true;
    /**
     * A synchronized list: single calls are locked, but iteration must hold its monitor, as
     * isPending, removePendingFor, retainPendingFor and drainPending do.
     */
    private final List<PendingPreload> pendingPreloads = Collections.synchronizedList(new ArrayList());
    private volatile IPreloader preloader;
    /**
     * Item id to the uri of its running preload; getPreloadKey, getPreloadSize and
     * getPreloadVideoFileWhileComplete read it.
     */
    public volatile ConcurrentHashMap<Long, String> loadingIdUriMap = new ConcurrentHashMap();
    /**
     * Reverse of loadingIdUriMap, so completion and failure, which arrive by uri, can find the
     * item id to remove.
     */
    private volatile ConcurrentHashMap<String, Long> uriToIdMap = new ConcurrentHashMap();
    /**
     * Uri to the size requested from the preloader; the completion checks compare progress against
     * this value.
     */
    public volatile ConcurrentHashMap<String, Integer> loadingUriSizeMap = new ConcurrentHashMap();
    /**
     * Starts as Idle, so a new observer of observeServiceState receives Idle before any change.
     */
    private BehaviorSubject<State> stateSubject = BehaviorSubject.createDefault(State.Idle);
    public final ExecutorService executorService;
    /**
     * Handler on the main looper, used to deliver cache-hit reports on the UI thread.
     */
    public volatile Handler mainHandler;

    /**
     * Target preload lengths per codec, compared with IPreloader.getPreloadLength in
     * preloadWithSize; a value of zero or less disables preloading for that codec.
     */
    public static class PreloadSize {
        @SerializedName("h264_size")
        public int h264Size;
        @SerializedName("h265_size")
        public int h265Size;

        /**
         * Argument order is H.265 first, the reverse of the field order; every call in Scene
         * passes the H.265 size first.
         */
        PreloadSize(int h265Size, int h264Size) {
            this.h265Size = h265Size;
            this.h264Size = h264Size;
        }
    }

    /**
     * One codec's source for an item: uri is the key passed to the preloader, urls are the
     * candidate download addresses and h265 records which list they came from.
     */
    public static class PlayUrls {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final boolean h265;
        public final String uri;
        public final String[] urls;

        /**
         * Returns null for a null or empty list; otherwise skips empty entries and passes each
         * remaining url through UrlUtil.getFinalUrl, keeping the list order.
         */
        private static String[] toUrlArray(List<String> urlList) {
            if (PatchProxy.isSupport(new Object[]{urlList}, null, changeQuickRedirect, true, 11698, new Class[]{List.class}, String[].class)) {
                return (String[]) PatchProxy.accessDispatch(new Object[]{urlList}, null, changeQuickRedirect, true, 11698, new Class[]{List.class}, String[].class);
            } else if (urlList == null || urlList.size() <= 0) {
                return null;
            } else {
                List<String> urls = new ArrayList();
                for (int i = 0; i < urlList.size(); i++) {
                    String url = urlList.get(i);
                    if (!TextUtils.isEmpty(url)) {
                        urls.add(UrlUtil.getFinalUrl(url));
                    }
                }
                return urls.toArray(new String[urls.size()]);
            }
        }

        /**
         * Built only by buildPreloadSource.
         */
        private PlayUrls(List<String> urls, String uri, boolean h265) {
            this.urls = toUrlArray(urls);
            this.uri = uri;
            this.h265 = h265;
        }

        /**
         * Invalid when no usable url remains or the uri is empty. A list of only empty strings
         * gives an empty array, so it is invalid too.
         */
        public boolean isInvalid() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11699, new Class[0], Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11699, new Class[0], Boolean.TYPE)).booleanValue();
            }
            return this.urls == null || this.urls.length == 0 || TextUtils.isEmpty(this.uri);
        }
    }

    /**
     * Each constant picks the PreloadSize for one calling context; index is the item's position in
     * the list being preloaded.
     */
    private enum Scene {
        Feed {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            PreloadSize getPreloadSize(IPlayable playable, int index) {
                if (PatchProxy.isSupport(new Object[]{playable, new Integer(index)}, this, changeQuickRedirect, false, 11703, new Class[]{IPlayable.class, Integer.TYPE}, PreloadSize.class)) {
                    return (PreloadSize) PatchProxy.accessDispatch(new Object[]{playable, new Integer(index)}, this, changeQuickRedirect, false, 11703, new Class[]{IPlayable.class, Integer.TYPE}, PreloadSize.class);
                }
                PreloadConfig config = PreloadService.PRELOAD_CONFIG.getValue();
                if (config == null) {
                    return new PreloadSize(playable.getVideoModel().getPreloadSize(), playable.getVideoModel().getPreloadSize());
                }
                return new PreloadSize(config.getFeedH265Size(), config.getFeedH264Size());
            }
        },
        Draw {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            PreloadSize getPreloadSize(IPlayable playable, int index) {
                if (PatchProxy.isSupport(new Object[]{playable, new Integer(index)}, this, changeQuickRedirect, false, 11704, new Class[]{IPlayable.class, Integer.TYPE}, PreloadSize.class)) {
                    return (PreloadSize) PatchProxy.accessDispatch(new Object[]{playable, new Integer(index)}, this, changeQuickRedirect, false, 11704, new Class[]{IPlayable.class, Integer.TYPE}, PreloadSize.class);
                }
                PreloadConfig config = PreloadService.PRELOAD_CONFIG.getValue();
                if (config == null) {
                    return new PreloadSize(playable.getVideoModel().getPreloadSize(), playable.getVideoModel().getPreloadSize());
                }
                float preloadSizeRate = 1.0f;
                // Example: rates [1.0, 0.5] and index 3 is past the end, so the last rate, 0.5, is
                // used; an empty list keeps the rate at 1.0.
                List<Float> rateList = new ArrayList(config.getDrawPreloadRate());
                if (rateList.size() > 0) {
                    if (index < 0 || index >= rateList.size()) {
                        preloadSizeRate = rateList.get(rateList.size() - 1).floatValue();
                    } else {
                        preloadSizeRate = rateList.get(index).floatValue();
                    }
                }
                // Example: a DrawH265Size of 800000 at rate 0.5 gives an H.265 target of 400000;
                // the float product is truncated to int.
                return new PreloadSize((int) (((float) config.getDrawH265Size()) * preloadSizeRate), (int) (((float) config.getDrawH264Size()) * preloadSizeRate));
            }
        },
        FeedIdle {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            PreloadSize getPreloadSize(IPlayable playable, int index) {
                if (PatchProxy.isSupport(new Object[]{playable, new Integer(index)}, this, changeQuickRedirect, false, 11705, new Class[]{IPlayable.class, Integer.TYPE}, PreloadSize.class)) {
                    return (PreloadSize) PatchProxy.accessDispatch(new Object[]{playable, new Integer(index)}, this, changeQuickRedirect, false, 11705, new Class[]{IPlayable.class, Integer.TYPE}, PreloadSize.class);
                }
                return PreloadService.PRELOAD_SIZE_WHEN_IDLE.getValue() != null ? PreloadService.PRELOAD_SIZE_WHEN_IDLE.getValue() : null;
            }
        };

        public static ChangeQuickRedirect changeQuickRedirect;

        abstract PreloadSize getPreloadSize(IPlayable playable, int index);
    }

    /**
     * A request held back in serial mode, with the size it was computed with when it was queued,
     * so it can be started later by onPreloadNext.
     */
    static class PendingPreload {
        public static ChangeQuickRedirect changeQuickRedirect;
        IPlayable playable;
        PreloadSize size;

        PendingPreload(IPlayable playable, PreloadSize size) {
            this.playable = playable;
            this.size = size;
        }

        static PendingPreload create(IPlayable playable, PreloadSize size) {
            if (PatchProxy.isSupport(new Object[]{playable, size}, null, changeQuickRedirect, true, 11700, new Class[]{IPlayable.class, PreloadSize.class}, PendingPreload.class)) {
                return (PendingPreload) PatchProxy.accessDispatch(new Object[]{playable, size}, null, changeQuickRedirect, true, 11700, new Class[]{IPlayable.class, PreloadSize.class}, PendingPreload.class);
            }
            return new PendingPreload(playable, size);
        }
    }

    @Override
    public String getPreloadKey(IPlayable playable) {
        if (PatchProxy.isSupport(new Object[]{playable}, this, changeQuickRedirect, false, 11656, new Class[]{IPlayable.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{playable}, this, changeQuickRedirect, false, 11656, new Class[]{IPlayable.class}, String.class);
        } else if (playable == null || this.preloader == null) {
            return null;
        } else {
            return this.loadingIdUriMap.get(Long.valueOf(playable.getId()));
        }
    }

    @Override
    public long getPreloadSize(IPlayable playable) {
        if (PatchProxy.isSupport(new Object[]{playable}, this, changeQuickRedirect, false, 11655, new Class[]{IPlayable.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{playable}, this, changeQuickRedirect, false, 11655, new Class[]{IPlayable.class}, Long.TYPE)).longValue();
        }
        if (playable == null || this.preloader == null) {
            return 0;
        }
        return this.preloader.getPreloadLength(this.loadingIdUriMap.get(Long.valueOf(playable.getId())));
    }

    @Override
    public void preloadFeed(IPlayable playable) {
        if (PatchProxy.isSupport(new Object[]{playable}, this, changeQuickRedirect, false, 11647, new Class[]{IPlayable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{playable}, this, changeQuickRedirect, false, 11647, new Class[]{IPlayable.class}, Void.TYPE);
        } else if (playable != null && playable.getVideoModel() != null && playable.getVideoModel().isAllowCache()) {
            setState(State.Busy);
            this.executorService.execute(new PreloadFeedRunnable(this, playable));
        }
    }

    @Override
    public void preloadFeedIdle(List<IPlayable> playables) {
        if (PatchProxy.isSupport(new Object[]{playables}, this, changeQuickRedirect, false, 11649, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{playables}, this, changeQuickRedirect, false, 11649, new Class[]{List.class}, Void.TYPE);
        } else if (!CollectionUtils.isEmpty(playables)) {
            this.executorService.execute(new PreloadFeedIdleRunnable(this, new ArrayList(playables)));
        }
    }

    @Override
    public void preloadDraw(List<IPlayable> drawPlayables) {
        if (PatchProxy.isSupport(new Object[]{drawPlayables}, this, changeQuickRedirect, false, 11648, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{drawPlayables}, this, changeQuickRedirect, false, 11648, new Class[]{List.class}, Void.TYPE);
        } else if (!CollectionUtils.isEmpty(drawPlayables)) {
            setState(State.Busy);
            this.executorService.execute(new PreloadDrawRunnable(this, new ArrayList(drawPlayables)));
        }
    }

    @Override
    public void cancelPreload(Set<IPlayable> playables) {
        if (PatchProxy.isSupport(new Object[]{playables}, this, changeQuickRedirect, false, 11650, new Class[]{Set.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{playables}, this, changeQuickRedirect, false, 11650, new Class[]{Set.class}, Void.TYPE);
        } else if (playables != null && !playables.isEmpty()) {
            this.executorService.execute(new CancelPreloadSetRunnable(this, new HashSet(playables)));
        }
    }

    @Override
    public void cancelPreload(IPlayable playable) {
        if (PatchProxy.isSupport(new Object[]{playable}, this, changeQuickRedirect, false, 11651, new Class[]{IPlayable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{playable}, this, changeQuickRedirect, false, 11651, new Class[]{IPlayable.class}, Void.TYPE);
        } else if (playable != null && playable.getVideoModel() != null) {
            this.executorService.execute(new CancelPreloadItemRunnable(this, playable));
        }
    }

    @Override
    public void cancelAllPreload() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11653, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11653, new Class[0], Void.TYPE);
        } else {
            this.executorService.execute(new CancelAllPreloadRunnable(this));
        }
    }

    @Override
    public void cancelAllExcept(IPlayable playable) {
        if (PatchProxy.isSupport(new Object[]{playable}, this, changeQuickRedirect, false, 11654, new Class[]{IPlayable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{playable}, this, changeQuickRedirect, false, 11654, new Class[]{IPlayable.class}, Void.TYPE);
        } else if (PRELOAD_CONFIG.getValue() == null) {
            cancelAllPreload();
        } else {
            this.executorService.execute(new CancelAllExceptRunnable(this, playable));
        }
    }

    @Override
    public void addOnVideoCacheHitListener(OnVideoCacheHitListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 11657, new Class[]{OnVideoCacheHitListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 11657, new Class[]{OnVideoCacheHitListener.class}, Void.TYPE);
        } else {
            this.videoCacheHitListeners.add(listener);
        }
    }

    @Override
    public void removeOnVideoCacheHitListener(OnVideoCacheHitListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 11658, new Class[]{OnVideoCacheHitListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 11658, new Class[]{OnVideoCacheHitListener.class}, Void.TYPE);
        } else {
            this.videoCacheHitListeners.remove(listener);
        }
    }

    @Override
    public void deleteCache(IPlayable playable) {
        if (PatchProxy.isSupport(new Object[]{playable}, this, changeQuickRedirect, false, 11659, new Class[]{IPlayable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{playable}, this, changeQuickRedirect, false, 11659, new Class[]{IPlayable.class}, Void.TYPE);
        } else if (playable != null) {
            List<PlayItem> items = getAllPlayItems(playable);
            for (PlayItem item : items) {
                if (item.isCache()) {
                    this.preloader.clearCache(item.getUri());
                }
            }
        }
    }

    @Override
    public List<PlayItem> getAllPlayItems(IPlayable playable) {
        if (PatchProxy.isSupport(new Object[]{playable}, this, changeQuickRedirect, false, 11660, new Class[]{IPlayable.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{playable}, this, changeQuickRedirect, false, 11660, new Class[]{IPlayable.class}, List.class);
        }
        List<PlayItem> allPlayItems = new ArrayList();
        if (!(playable == null || playable.getVideoModel() == null)) {
            String localPath = playable.getVideoModel().getVideoLocalPath();
            if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
                allPlayItems.add(new PlayItem(localPath, playable.getVideoModel().getUri(), PlayItem.Type.LOCAL_SOURCE, 0));
            }
        }
        // The first item is built with H.265 preferred; if it really is H.265, an H.264
        // cache-capable item follows as a fallback, and a non-cached web item is added last; each
        // of these two only when it can be built.
        PlayItem h265H265HttpPlayItem = buildPlayItem(playable, true, true);
        if (h265H265HttpPlayItem != null) {
            // When the first item is already H.264, a second cache-capable H.264 item would
            // duplicate it, so only the web item follows.
            if (h265H265HttpPlayItem.isH265()) {
                PlayItem h264H265HttpPlayItem = buildPlayItem(playable, false, true);
                allPlayItems.add(h265H265HttpPlayItem);
                if (h264H265HttpPlayItem != null) {
                    allPlayItems.add(h264H265HttpPlayItem);
                }
            } else {
                allPlayItems.add(h265H265HttpPlayItem);
            }
            PlayItem webPlayItem = buildPlayItem(playable, false, false);
            if (webPlayItem != null) {
                allPlayItems.add(webPlayItem);
            }
        }
        return allPlayItems;
    }

    /**
     * Returns null when the item has no video model or the chosen urls are unusable; otherwise a
     * cache item or a web item from buildPlayItemFor.
     */
    private PlayItem buildPlayItem(IPlayable playable, boolean h265Preferred, boolean cacheAllowed) {
        if (PatchProxy.isSupport(new Object[]{playable, new Byte(h265Preferred ? (byte) 1 : (byte) 0), new Byte(cacheAllowed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11661, new Class[]{IPlayable.class, Boolean.TYPE, Boolean.TYPE}, PlayItem.class)) {
            return (PlayItem) PatchProxy.accessDispatch(new Object[]{playable, new Byte(h265Preferred ? (byte) 1 : (byte) 0), new Byte(cacheAllowed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11661, new Class[]{IPlayable.class, Boolean.TYPE, Boolean.TYPE}, PlayItem.class);
        } else if (playable == null || playable.getVideoModel() == null) {
            return null;
        } else {
            PlayUrls playUrls = buildPreloadSource(playable, h265Preferred);
            if (playUrls.isInvalid()) {
                return null;
            }
            return buildPlayItemFor(playable, playUrls, cacheAllowed);
        }
    }

    /**
     * Prefers the preloader's cached entry when the model allows caching and the caller asked for
     * it; otherwise, or when the preloader has nothing, it returns a web item for the first url.
     */
    private PlayItem buildPlayItemFor(IPlayable playable, PlayUrls playUrls, boolean cacheAllowed) {
        if (PatchProxy.isSupport(new Object[]{playable, playUrls, new Byte(cacheAllowed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11662, new Class[]{IPlayable.class, PlayUrls.class, Boolean.TYPE}, PlayItem.class)) {
            return (PlayItem) PatchProxy.accessDispatch(new Object[]{playable, playUrls, new Byte(cacheAllowed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11662, new Class[]{IPlayable.class, PlayUrls.class, Boolean.TYPE}, PlayItem.class);
        }
        PlayItem playItem = null;
        if (playable == null || playable.getVideoModel() == null || playUrls == null || playUrls.isInvalid()) {
            return null;
        }
        playable.isBitRate();
        if (playable.getVideoModel().isAllowCache() && cacheAllowed) {
            // The uri is passed in both key positions, matching the way preloadWithSize starts
            // preloads, so a cached entry from an earlier preload is found.
            playItem = this.preloader.getPreloadCache(playUrls.h265, playUrls.uri, playUrls.uri, playUrls.urls);
        }
        if (playItem == null) {
            // A web source uses the first url only, typed by codec.
            return new PlayItem(playUrls.urls[0], playUrls.uri, playUrls.h265 ? PlayItem.Type.WEB_H265 : PlayItem.Type.WEB_H264, 0);
        }
        return playItem;
    }

    @Override
    public String getPreloadUrl(String... urls) {
        if (PatchProxy.isSupport(new Object[]{urls}, this, changeQuickRedirect, false, 11663, new Class[]{String[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{urls}, this, changeQuickRedirect, false, 11663, new Class[]{String[].class}, String.class);
        }
        String uri = "" + HashUtil.hashCodeGeneric(urls);
        PlayItem playItem = this.preloader.getPreloadCache(false, uri, uri, urls);
        if (playItem != null) {
            return playItem.getUrl();
        }
        return null;
    }

    @Override
    public String getPreloadError(String uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, false, 11664, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, false, 11664, new Class[]{String.class}, String.class);
        }
        return this.preloader.getPreloadError(uri);
    }

    @Override
    public String getPreloadVideoFileWhileComplete(IPlayable playable) {
        if (PatchProxy.isSupport(new Object[]{playable}, this, changeQuickRedirect, false, 11665, new Class[]{IPlayable.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{playable}, this, changeQuickRedirect, false, 11665, new Class[]{IPlayable.class}, String.class);
        }
        return this.preloader.getPreloadVideoFileWhileComplete(this.loadingIdUriMap.get(Long.valueOf(playable.getId())));
    }

    @Override
    public Observable<State> observeServiceState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11666, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11666, new Class[0], Observable.class);
        }
        return this.stateSubject.distinctUntilChanged();
    }

    @Override
    public IPreloader getPreloader() {
        return this.preloader;
    }

    /**
     * Wires the preloader and bit rate manager, creates the executor and main-thread handler, and
     * registers the network observer before any preload can start.
     */
    PreloadService(Context context, IPreloader preloader, IBitRateManager bitRateManager) {
        this.context = context;
        this.preloader = preloader;
        this.bitRateManager = bitRateManager;
        // The pool is created with HSThreadPoolType.SERIAL and a keep-alive time of 15; every
        // queued task in this class goes to it.
        this.executorService = ThreadPoolUtil.createThreadPool(new HSThreadPoolConfig.Builder(HSThreadPoolType.SERIAL, "PreloadService").setKeepAliveTime(15L).build());
        this.mainHandler = new Handler(Looper.getMainLooper());
        preloader.addNetworkStatusObserver(this.networkObserver);
        PreloadConfig config = PRELOAD_CONFIG.getValue();
        // Timeouts are applied only when all three configured values are positive; otherwise the
        // preloader keeps its own.
        if (config != null && config.getConnectTimeout() > 0 && config.getReadTimeout() > 0 && config.getWriteTimeout() > 0) {
            preloader.setTimeout(config.getConnectTimeout(), config.getReadTimeout(), config.getWriteTimeout());
        }
    }

    /**
     * Items that are not ApiItem, or any item when there is no config, always count as valid.
     * Example: a valid time of 600 s is 600000 ms, so an item fetched 700000 ms ago is not valid
     * and selectUrls keeps only its last url.
     */
    private static boolean isWithinValidTime(IPlayable playable) {
        if (PatchProxy.isSupport(new Object[]{playable}, null, changeQuickRedirect, true, 11676, new Class[]{IPlayable.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{playable}, null, changeQuickRedirect, true, 11676, new Class[]{IPlayable.class}, Boolean.TYPE)).booleanValue();
        }
        PreloadConfig config = PRELOAD_CONFIG.getValue();
        if (config == null || !(playable instanceof IPlayable.ApiItem) || ((IPlayable.ApiItem) playable).getDurationSinceFromApi() <= ((long) (config.getItemValidTimeBySec() * 1000))) {
            return true;
        }
        return false;
    }

    /**
     * Picks the url set to preload or play. H.265 is used only when the caller prefers it and the
     * global setting enables it; otherwise, or when no H.265 source exists, the model's default
     * H.264 list and uri are used.
     */
    private PlayUrls buildPreloadSource(IPlayable playable, boolean h265Preferred) {
        if (PatchProxy.isSupport(new Object[]{playable, new Byte(h265Preferred ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11673, new Class[]{IPlayable.class, Boolean.TYPE}, PlayUrls.class)) {
            return (PlayUrls) PatchProxy.accessDispatch(new Object[]{playable, new Byte(h265Preferred ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11673, new Class[]{IPlayable.class, Boolean.TYPE}, PlayUrls.class);
        } else if (playable == null || playable.getVideoModel() == null) {
            return null;
        } else {
            boolean withinValidTime = isWithinValidTime(playable);
            VideoModel videoModel = playable.getVideoModel();
            boolean isBitRate = playable.isBitRate();
            boolean preferH265 = h265Preferred && PlayerSettingKeys.ANDROID_VIDEO_ENABLE_H265.getValue().booleanValue();
            if (preferH265) {
                if (isBitRate) {
                    // In bit-rate mode the manager chooses the urls and uri, and the codec follows
                    // its getUseH265 flag; a null result falls through to the default H.264 list.
                    QualityModel bitRateModel = this.bitRateManager.getBRPrepareUrls(String.valueOf(playable.getId()), videoModel);
                    if (bitRateModel != null) {
                        return new PlayUrls(selectUrls(bitRateModel.getUrls(), withinValidTime), bitRateModel.getUri(), bitRateModel.getUseH265() == 1);
                    }
                } else if (Lists.notEmpty(videoModel.getH265UrlList()) && !TextUtils.isEmpty(videoModel.getH265Uri())) {
                    return new PlayUrls(selectUrls(videoModel.getH265UrlList(), withinValidTime), videoModel.getH265Uri(), true);
                }
            }
            return new PlayUrls(selectUrls(videoModel.getUrlList(), withinValidTime), videoModel.getUri(), false);
        }
    }

    /**
     * Within the valid time, or for an empty list, the list is returned as is. Otherwise only the
     * last url is kept: [a, b, c] becomes [c].
     */
    private static List<String> selectUrls(List<String> urls, boolean withinValidTime) {
        if (PatchProxy.isSupport(new Object[]{urls, new Byte(withinValidTime ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 11677, new Class[]{List.class, Boolean.TYPE}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{urls, new Byte(withinValidTime ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 11677, new Class[]{List.class, Boolean.TYPE}, List.class);
        }
        return (withinValidTime || CollectionUtils.isEmpty(urls)) ? urls : Arrays.asList(new String[]{urls.get(urls.size() - 1)});
    }

    /**
     * Removes the failed uri from all three maps, then lets onPreloadNext start a queued item or
     * return the service to Idle.
     */
    void clearFailedPreload(String key) {
        Long id = this.uriToIdMap.remove(key);
        if (id != null) {
            this.loadingIdUriMap.remove(id);
        }
        this.loadingUriSizeMap.remove(key);
        onPreloadNext("error for next");
    }

    /**
     * Removes a finished preload from all three maps, using uriToIdMap to find the id, then moves
     * the queue on through onPreloadNext.
     */
    public void onPreloadDoneImpl(String vid) {
        if (PatchProxy.isSupport(new Object[]{vid}, this, changeQuickRedirect, false, 11670, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{vid}, this, changeQuickRedirect, false, 11670, new Class[]{String.class}, Void.TYPE);
            return;
        }
        Long id = this.uriToIdMap.remove(vid);
        if (id != null) {
            this.loadingIdUriMap.remove(id);
        }
        this.loadingUriSizeMap.remove(vid);
        onPreloadNext("done for next");
    }

    /**
     * Only the key is passed on; the error object is not kept. The clean-up runs as a task on the
     * executor.
     */
    public void onPreloadError(String key, Object error) {
        if (PatchProxy.isSupport(new Object[]{key, error}, this, changeQuickRedirect, false, 11668, new Class[]{String.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, error}, this, changeQuickRedirect, false, 11668, new Class[]{String.class, Object.class}, Void.TYPE);
        } else {
            this.executorService.execute(new PreloadErrorRunnable(this, key));
        }
    }

    /**
     * Does nothing when the state is unchanged. Entering Busy queues a cancel-all before the new
     * state is emitted.
     */
    private void setState(State state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, false, 11667, new Class[]{State.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, false, 11667, new Class[]{State.class}, Void.TYPE);
        } else if (this.stateSubject.getValue() != state) {
            if (state == State.Busy) {
                cancelAllPreload();
            }
            this.stateSubject.onNext(state);
        }
    }

    /**
     * With requests waiting, it may start one; with no requests waiting and nothing loading, the
     * service returns to Idle.
     */
    private void onPreloadNext(String from) {
        if (PatchProxy.isSupport(new Object[]{from}, this, changeQuickRedirect, false, 11671, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{from}, this, changeQuickRedirect, false, 11671, new Class[]{String.class}, Void.TYPE);
        } else if (this.pendingPreloads.size() > 0) {
            drainPending();
            // Only serial mode starts from the queue here, and only once uriToIdMap is empty.
            // Example: with one preload finishing and two queued, the head is started and the
            // second keeps waiting for the next completion.
            if (!this.parallel && this.uriToIdMap.keySet().isEmpty()) {
                PendingPreload preload = this.pendingPreloads.remove(0);
                preloadWithSize(preload.playable, preload.size);
            }
        } else if (this.loadingIdUriMap.isEmpty()) {
            setState(State.Idle);
        }
    }

    /**
     * Starts or queues one preload of the given size; a null size does nothing.
     */
    private void preloadWithSize(IPlayable playable, PreloadSize size) {
        if (PatchProxy.isSupport(new Object[]{playable, size}, this, changeQuickRedirect, false, 11672, new Class[]{IPlayable.class, PreloadSize.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{playable, size}, this, changeQuickRedirect, false, 11672, new Class[]{IPlayable.class, PreloadSize.class}, Void.TYPE);
        } else if (size != null) {
            int preloadSize;
            PlayUrls playUrls = buildPreloadSource(playable, true);
            if (!playUrls.isInvalid()) {
                if (playUrls.h265) {
                    preloadSize = size.h265Size;
                } else {
                    preloadSize = size.h264Size;
                }
                // Skips preloads with a non-positive target and uris already stored to that
                // length. Example: a target of 600000 with 650000 already stored starts nothing.
                if (preloadSize > 0 && this.preloader.getPreloadLength(playUrls.uri) < ((long) preloadSize)) {
                    // Serial mode with a preload running: a request is skipped when its uri is
                    // already loading or its id is already queued.
                    if (!this.parallel && this.loadingUriSizeMap.size() > 0) {
                        // serial mode with a preload running: queue this one
                        if (!(this.loadingUriSizeMap.keySet().contains(playUrls.uri) || isPending(playable))) {
                            this.pendingPreloads.add(PendingPreload.create(playable, size));
                        }
                        drainPending();
                    } else if (!this.loadingIdUriMap.containsKey(Long.valueOf(playable.getId()))) {
                        // All three maps are filled before the preloader is called, so completion
                        // and failure reports can find the entry.
                        this.loadingIdUriMap.put(Long.valueOf(playable.getId()), playUrls.uri);
                        this.uriToIdMap.put(playUrls.uri, Long.valueOf(playable.getId()));
                        this.loadingUriSizeMap.put(playUrls.uri, Integer.valueOf(preloadSize));
                        if (playable instanceof Media) {
                        }
                        try {
                            // The uri is passed as both key arguments, matching the cache lookups
                            // in buildPlayItemFor.
                            this.preloader.preload(preloadSize, playUrls.uri, playUrls.uri, playUrls.urls);
                        } catch (Exception e) {
                            // A failure to start goes through the same error path as a reported
                            // failure, so the entries just added are removed again.
                            onPreloadError(playUrls.uri, e);
                        }
                    }
                }
            }
        }
    }

    /**
     * Matches by item id rather than object identity, under the list's lock.
     */
    private boolean isPending(IPlayable playable) {
        if (PatchProxy.isSupport(new Object[]{playable}, this, changeQuickRedirect, false, 11679, new Class[]{IPlayable.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{playable}, this, changeQuickRedirect, false, 11679, new Class[]{IPlayable.class}, Boolean.TYPE)).booleanValue();
        } else if (playable == null) {
            return false;
        } else {
            synchronized (this.pendingPreloads) {
                for (PendingPreload preload : this.pendingPreloads) {
                    if (preload.playable.getId() == playable.getId()) {
                        return true;
                    }
                }
                return false;
            }
        }
    }

    /**
     * Removes only the first queued entry with this id; when there is none, the list is unchanged.
     */
    private void removePendingFor(IPlayable playable) {
        if (!PatchProxy.isSupport(new Object[]{playable}, this, changeQuickRedirect, false, 11675, new Class[]{IPlayable.class}, Void.TYPE)) {
            synchronized (this.pendingPreloads) {
                PendingPreload del = null;
                for (PendingPreload preload : this.pendingPreloads) {
                    if (preload.playable.getId() == playable.getId()) {
                        del = preload;
                        break;
                    }
                }
                this.pendingPreloads.remove(del);
                drainPending();
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{playable}, this, changeQuickRedirect, false, 11675, new Class[]{IPlayable.class}, Void.TYPE);
        }
    }

    /**
     * Empties the queue and puts back at most the first entry with this id. Example: a queue [A,
     * B, A2], where A2 has A's id, becomes [A].
     */
    private void retainPendingFor(IPlayable playable) {
        if (!PatchProxy.isSupport(new Object[]{playable}, this, changeQuickRedirect, false, 11674, new Class[]{IPlayable.class}, Void.TYPE)) {
            synchronized (this.pendingPreloads) {
                PendingPreload keep = null;
                for (PendingPreload preload : this.pendingPreloads) {
                    if (preload.playable.getId() == playable.getId()) {
                        keep = preload;
                        break;
                    }
                }
                this.pendingPreloads.clear();
                if (keep != null) {
                    this.pendingPreloads.add(keep);
                }
                drainPending();
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{playable}, this, changeQuickRedirect, false, 11674, new Class[]{IPlayable.class}, Void.TYPE);
        }
    }

    /**
     * Cancels each item, then calls onPreloadNext once for the whole set.
     */
    void cancelPreloadSet(Set<IPlayable> playables) {
        for (IPlayable playable : playables) {
            cancelPreloadFor(playable);
        }
        onPreloadNext("Cancel preload set");
    }

    /**
     * Cancels one item, then lets onPreloadNext start a queued request or return to Idle.
     */
    void cancelPreloadItem(IPlayable playable) {
        cancelPreloadFor(playable);
        onPreloadNext("Cancel preload item");
    }

    /**
     * The finally block empties all three maps and the queue even when the preloader throws; that
     * exception is dropped. The parallel flag and the published state are left unchanged.
     */
    void clearAll() {
        try {
            this.preloader.cancelAll();
        } catch (Exception e) {
        } finally {
            this.uriToIdMap.clear();
            this.loadingIdUriMap.clear();
            this.loadingUriSizeMap.clear();
            this.pendingPreloads.clear();
        }
    }

    /**
     * Keeps only this item's running preload and pending entry. The other preloads are cancelled
     * first, then the id map is cleared, so at most this id remains afterwards.
     */
    void cancelAllExceptImpl(IPlayable playable) {
        try {
            // The item's uri is read before the map is cleared, so it can be put back afterwards.
            String uri = this.loadingIdUriMap.get(Long.valueOf(playable.getId()));
            for (Long id : this.loadingIdUriMap.keySet()) {
                if (id.longValue() != playable.getId()) {
                    this.preloader.cancelPreload(this.loadingIdUriMap.get(id));
                }
            }
            this.loadingIdUriMap.clear();
            if (uri != null) {
                this.loadingIdUriMap.put(Long.valueOf(playable.getId()), uri);
                // The reverse map and the size map are narrowed to this uri as well, so all three
                // maps describe the same single preload.
                keepOnlyEntry(this.uriToIdMap, uri);
                keepOnlyEntry(this.loadingUriSizeMap, uri);
            }
            retainPendingFor(playable);
            // Any exception thrown by these steps is dropped, and the steps after it are skipped.
            onPreloadNext("cancelAllExcept");
        } catch (Exception e) {
        }
    }

    /**
     * Keeps only the given key, with its value. Example: {a=1, b=2} with key a becomes {a=1}; a
     * missing key leaves the map empty.
     */
    private static <K, V> void keepOnlyEntry(Map<K, V> map, K key) {
        if (PatchProxy.isSupport(new Object[]{map, key}, null, changeQuickRedirect, true, 11678, new Class[]{Map.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{map, key}, null, changeQuickRedirect, true, 11678, new Class[]{Map.class, Object.class}, Void.TYPE);
            return;
        }
        V value = map.remove(key);
        map.clear();
        if (value != null) {
            map.put(key, value);
        }
    }

    /**
     * Feed preloads run in parallel mode with the Feed size at index 0; if nothing ended up
     * loading, the state goes straight back to Idle.
     */
    void preloadFeedItem(IPlayable playable) {
        setParallel(true);
        preloadWithSize(playable, Scene.Feed.getPreloadSize(playable, 0));
        if (this.loadingIdUriMap.keySet().isEmpty()) {
            setState(State.Idle);
        }
    }

    /**
     * Idle preloading is skipped while Busy. Each cacheable item is preloaded in parallel with the
     * FeedIdle size, and its list position is passed as the index.
     */
    void preloadIdleList(List<IPlayable> idlePlayables) {
        if (this.stateSubject.getValue() != State.Busy) {
            setParallel(true);
            for (int i = 0; i < idlePlayables.size(); i++) {
                IPlayable playable = idlePlayables.get(i);
                if (playable != null && playable.getVideoModel() != null && playable.getVideoModel().isAllowCache()) {
                    preloadWithSize(playable, Scene.FeedIdle.getPreloadSize(playable, i));
                }
            }
        }
    }

    /**
     * Replaces the set of draw preloads: running preloads for items not in the new list are
     * cancelled, and each cacheable item is then preloaded with a size scaled by its position.
     */
    void preloadDrawList(List<IPlayable> drawPlayables) {
        setParallel(!drawSerialPreloadKey.getValue().booleanValue());
        // The keys are copied into a new list first, so entries can be removed from
        // loadingIdUriMap while looping.
        for (Long id : new ArrayList<Long>() {
            {
                addAll(PreloadService.this.loadingIdUriMap.keySet());
            }
        }) {
            long itemId = id.longValue();
            boolean contain = false;
            for (IPlayable playable : drawPlayables) {
                if (playable.getId() == itemId) {
                    contain = true;
                }
            }
            if (!contain) {
                String uri = this.loadingIdUriMap.remove(Long.valueOf(itemId));
                this.loadingUriSizeMap.remove(uri);
                this.uriToIdMap.remove(uri);
                this.preloader.cancelPreload(uri);
            }
        }
        // In serial mode the old queue is dropped, so only items from this list can wait.
        if (!this.parallel) {
            this.pendingPreloads.clear();
        }
        for (int i = 0; i < drawPlayables.size(); i++) {
            IPlayable playable = drawPlayables.get(i);
            if (!(playable == null || playable.getVideoModel() == null || !playable.getVideoModel().isAllowCache())) {
                // The position i selects the Draw rate, so items further down the list can get
                // smaller targets.
                preloadWithSize(playable, Scene.Draw.getPreloadSize(playable, i));
            }
        }
    }

    private void drainPending() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11680, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11680, new Class[0], Void.TYPE);
            return;
        }
        // walks the pending queue under its lock; entries are not acted on here
        synchronized (this.pendingPreloads) {
            for (PendingPreload pendingPreload : this.pendingPreloads) {
            }
        }
    }

    /**
     * Read by preloadWithSize and onPreloadNext to choose between starting at once and queueing.
     */
    private void setParallel(boolean parallel) {
        this.parallel = parallel;
    }

    /**
     * Cancels the item's running preload, if any, removing it from all three maps, and drops its
     * queued entry. Exceptions are swallowed, so a failed cancel leaves the rest of a set to
     * continue.
     */
    private void cancelPreloadFor(IPlayable playable) {
        if (PatchProxy.isSupport(new Object[]{playable}, this, changeQuickRedirect, false, 11652, new Class[]{IPlayable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{playable}, this, changeQuickRedirect, false, 11652, new Class[]{IPlayable.class}, Void.TYPE);
            return;
        }
        if (playable != null) {
            try {
                if (this.loadingIdUriMap.containsKey(Long.valueOf(playable.getId()))) {
                    String uri = this.loadingIdUriMap.remove(Long.valueOf(playable.getId()));
                    this.loadingUriSizeMap.remove(uri);
                    this.uriToIdMap.remove(uri);
                    this.preloader.cancelPreload(uri);
                }
                removePendingFor(playable);
            } catch (Exception e) {
            }
        }
    }
}
