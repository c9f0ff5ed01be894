/*
 * Runs a local HTTP proxy that serves video playback and preloading through an on-disk cache, as a
 * process-wide singleton. Public API calls and server callbacks become numbered messages handled
 * on one HandlerThread. That thread owns the task maps and the listener list, so these plain maps
 * are touched only from it. Play and preload tasks pull data through an OkHttp or TTNet data
 * source that reports to a shared BitrateMeter. start must run before any other call that sends a
 * message, and stop stops tasks on the handler thread before quitting it.
 */
package com.bytedance.ies.videocache;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.bytedance.frameworks.baselib.network.connectionclass.ConnectionClassManager;
import com.bytedance.ies.videocache.util.Md5Util;
import com.bytedance.ies.videocache.cache.CacheStorage;
import com.bytedance.ies.videocache.core.PlayTask;
import com.bytedance.ies.videocache.core.PreloadTask;
import com.bytedance.ies.videocache.core.ProxyConnection;
import com.bytedance.ies.videocache.core.ProxyPingResponder;
import com.bytedance.ies.videocache.core.ProxyTask;
import com.bytedance.ies.videocache.core.DataSource;
import com.bytedance.ies.videocache.core.HttpProxyServer;
import com.bytedance.ies.videocache.core.VideoSpec;
import com.bytedance.ies.videocache.upstream.BitrateMeter;
import com.bytedance.ies.videocache.upstream.OkHttpDataSource;
import com.bytedance.ies.videocache.upstream.StreamDataSource;
import com.bytedance.ies.videocache.upstream.TransferListeners;
import com.bytedance.ies.videocache.ttnet.TTNetDataSource;
import com.bytedance.ttnet.DnsResolver;

import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class VideoCache implements Handler.Callback, VideoCacheApi, ProxyConnection.ProxyRequestListener,
        HttpProxyServer.ProxyServerListener, ProxyTask.ProxyTaskListener, TransferListeners.BandwidthListener {
    /**
     * Volatile so that the unlocked first check in getInstance sees a fully built instance.
     */
    private static volatile VideoCacheApi instance;
    private HttpProxyServer proxy;
    /**
     * -1 means no proxy server is running, and proxyUrl then falls back to a backup URL.
     */
    private int port = -1;
    private Handler handler;
    private HandlerThread handlerThread;
    private final Executor taskExecutor;
    private final Executor workExecutor;
    /**
     * Read and written only on the handler thread, so no lock is needed.
     */
    private final Map<String, ProxyTask> playingTasks = new android.support.v4.util.ArrayMap<>(); //key: VideoSpec.key
    private final Map<String, ProxyTask> preloadTasks = new android.support.v4.util.ArrayMap<>(); //key: VideoSpec.key
    private final List<CacheInfoListener> listeners = new ArrayList<>();
    private final Map<String, String> sourceUrls = new android.support.v4.util.ArrayMap<>();
    private Config config;
    private CacheStorage cache;
    private OkHttpClient okHttpClient;
    private BitrateMeter bitrateMeter;
    /**
     * Running total of sampled bytes; getFacebookBitrate reports 0 until it passes 512 KiB.
     */
    private volatile long bytesTransferred;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set on each start, embedded in proxy and ping URLs, and passed to every ProxyConnection.
     */
    private long startTime;

    private VideoCache() {
        // Two core threads stay alive. The SynchronousQueue holds nothing, so any submission that
        // finds no idle thread starts a new one, and extra threads exit after 60 idle seconds.
        taskExecutor = new ThreadPoolExecutor(
                2,
                Integer.MAX_VALUE,
                60L,
                TimeUnit.SECONDS,
                new SynchronousQueue<>(),
                createThreadFactory("VideoCacheExecutor", true)
        );

        // The deque needs the pool to decide whether to queue, and the pool needs the deque, so
        // the executor is handed to the deque after both exist.
        final StackBlockingDeque<Runnable> deque = new StackBlockingDeque<>();
        ThreadPoolExecutor poolExecutor = createPreloadExecutor(deque);
        deque.setExecutor(poolExecutor);
        workExecutor = poolExecutor;
    }

    /**
     * All threads from this factory share one name and run at priority 6.
     */
    private static ThreadFactory createThreadFactory(final String name, final boolean isDaemon) {
        return runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setPriority(6);
            thread.setDaemon(isDaemon);
            return thread;
        };
    }

    // Rejected tasks are pushed back to the head of the deque
    private static ThreadPoolExecutor createPreloadExecutor(final StackBlockingDeque<Runnable> deque) {
        // Core size 0 and max 1 give at most one preload thread, which exits after 60 idle
        // seconds.
        return new ThreadPoolExecutor(
                0,
                1,
                60L,
                TimeUnit.SECONDS,
                deque,
                runnable -> {
                    Thread thread = new Thread(runnable);
                    thread.setName("Video-Preload-" + thread.getId());
                    thread.setDaemon(true);
                    thread.setPriority(10);
                    return thread;
                },
                (runnable, e) -> {
                    try {
                        // Runs when the pool could not add the worker that the deque asked for.
                        // The task goes to the head, so it is kept rather than dropped and runs
                        // before older queued work.
                        deque.offerFirst(runnable);
                    } catch (Throwable ignored) {
                    }

                });
    }

    /**
     * Called on the handler thread. Each callback is posted to the main looper, so listeners run
     * on the main thread and receive the video's originKey.
     */
    private void notifyCacheInfo(VideoSpec videoSpec, long cacheSize, long contentLength) {
        for (CacheInfoListener listener : listeners) {
            mainHandler.post(() -> listener.onCacheInfo(videoSpec.originKey, cacheSize, contentLength));
        }
    }

    @Override
    public long getBitrateEstimate() {
        return bitrateMeter.getBitrateEstimate();
    }

    private DataSource createDataSource() {
        DataSource dataSource;
        if (null != okHttpClient) {
            dataSource = new OkHttpDataSource(okHttpClient);
        } else {
            dataSource = new TTNetDataSource();
        }

        // Every source reports its transfers to the shared bitrate meter.
        dataSource.addTransferListener(bitrateMeter);
        return dataSource;
    }

    /**
     * Double-checked locking: once the instance exists, the fast path skips the lock.
     */
    public static VideoCacheApi getInstance() {
        if (null != instance) {
            return instance;
        }

        synchronized (VideoCache.class) {
            if (null == instance) {
                instance = new VideoCache();
            }

            return instance;
        }
    }

    @Override
    public void addListener(CacheInfoListener listener) {
        // Like the other public calls, this only enqueues work, and the listener is added later on
        // the handler thread. handler is null until start has run.
        handler.obtainMessage(10, listener).sendToTarget();
    }

    @Override
    public void cancelAllPreload() {
        handler.sendEmptyMessage(6);
    }

    @Override
    public void cancelPreload(String url) {
        // Hashed on the caller thread, so the message carries the key derived from the URL the
        // same way preload derives it.
        String vid = Md5Util.md5(url);
        handler.obtainMessage(5, vid).sendToTarget();
    }

    @Override
    public Config getConfig() {
        return config;
    }

    @Override
    public long getFacebookBitrate() {
        // Returns 0 until more than 524288 bytes have been sampled. After that, kilobits per
        // second are scaled by 1000, so 1500.0 kbps gives 1500000.
        if (bytesTransferred > 512 * 1024) {
            ConnectionClassManager connClass = ConnectionClassManager.getInstance();
            double speed = connClass.getDownloadKBitsPerSecond();
            return speed > 0D ? (long) (speed * 1000D) : 0;
        } else {
            return 0;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Unknown codes return false, so the Handler's own handleMessage receives them. Every
        // handled code returns true.
        switch (msg.what) {
            case 0: { // start
                // Startup work runs here, so the cache, the meter and the OkHttp client exist only
                // after this message has been processed.
                cache = new CacheStorage(config.cacheDir, config.backupCacheDir, config.maxCacheSize);
                bitrateMeter = new BitrateMeter();
                bitrateMeter.addEventListener(handler, this);
                if (!config.useTTNet) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    // Uses HTTP/1.1 only, with 10-second connect, read and write timeouts.
                    builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
                    builder.connectTimeout(10000L, TimeUnit.MILLISECONDS)
                            .readTimeout(10000L, TimeUnit.MILLISECONDS)
                            .writeTimeout(10000L, TimeUnit.MILLISECONDS);
                    if (config.usetHttpDns) {
                        // Custom DNS applies only to the OkHttp path. lookupHost falls back to the
                        // system resolver.
                        builder.dns(host -> lookupHost(host));
                    }

                    okHttpClient = builder.build();
                }
                break;
            }

            case 1: { // accepted connection
                Socket s = (Socket) msg.obj;
                ProxyConnection conn = new ProxyConnection(s, startTime, this);
                // Each accepted socket is served on a pooled thread, so the connection's work runs
                // off the handler thread.
                taskExecutor.execute(conn);
                break;
            }

            case 2: { // play task
                PlayTask playTask = (PlayTask) msg.obj;
                VideoSpec videoSpec = playTask.spec();
                String vid = videoSpec.key;


                // A new play request replaces any running play task and any preload for the same
                // key. Together with the check in case 4, this keeps at most one task per key
                // across both maps.
                ProxyTask proxyTask = playingTasks.get(vid);
                if (null != proxyTask) {
                    proxyTask.stop();
                    playingTasks.remove(vid);
                }

                proxyTask = preloadTasks.get(vid);
                if (null != proxyTask) {
                    proxyTask.stop();
                    preloadTasks.remove(vid);
                }

                playTask.start();
                playingTasks.put(vid, playTask);
                // Cache figures are read after the task starts and are sent to the listeners.
                long contentLength = cache.getContentLength(videoSpec.key);
                long cacheSize = cache.getCacheSize(videoSpec.key);
                notifyCacheInfo(videoSpec, cacheSize, contentLength);
                break;
            }


            case 3: {
                String fqn = (String) msg.obj;
                break;
            }

            case 4: { // preload task
                VideoSpec preloadVideoSpec = (VideoSpec) msg.obj;
                // Skipped when the key already has a preload or play task, so repeated preload
                // calls for one URL start only one task.
                if (!preloadTasks.containsKey(preloadVideoSpec.key) && !playingTasks.containsKey(preloadVideoSpec.key)) {
                    DataSource dataSource = createDataSource();
                    StreamDataSource streamDataSource = new StreamDataSource(dataSource);
                    // Preloads run on the single-thread LIFO pool, not on taskExecutor.
                    ProxyTask proxyTask = new PreloadTask(cache, streamDataSource, preloadVideoSpec, workExecutor, this);
                    preloadTasks.put(preloadVideoSpec.key, proxyTask);
                    proxyTask.start();
                }
                break;
            }

            case 5: { // cancel preload
                String vid = (String) msg.obj;
                ProxyTask proxyTask = preloadTasks.get(vid);
                if (null != proxyTask) {
                    proxyTask.stop();
                    preloadTasks.remove(vid);
                }
                break;
            }

            case 6: { // cancel all preloads
                // Stops every preload but leaves play tasks running.
                for (ProxyTask proxyTask : preloadTasks.values()) {
                    proxyTask.stop();
                }

                preloadTasks.clear();
                break;
            }

            case 7: { // task closed
                ProxyTask proxyTask = (ProxyTask) msg.obj;
                String vid = proxyTask.spec().key;
                // Removes the entry only if it still maps to this exact task, so a late close from
                // a replaced task does not drop the task that replaced it.
                if (proxyTask == playingTasks.get(vid)) {
                    playingTasks.remove(vid);
                } else if (proxyTask == preloadTasks.get(vid)) {
                    preloadTasks.remove(vid);
                }
                break;
            }

            case 8: { // remove cache
                // Hashing happens here on the handler thread. The deletion itself runs on
                // taskExecutor, which keeps file work off the handler thread.
                String vid = Md5Util.md5((String) msg.obj);
                taskExecutor.execute(() -> cache.removeCache(vid));
                break;
            }

            case 9: { // remove all cache
                taskExecutor.execute(cache::removeAllCache);
                break;
            }

            case 10: { // add listener
                CacheInfoListener listener = (CacheInfoListener) msg.obj;
                listeners.add(listener);
                break;
            }

            case 11: { // remove listener
                CacheInfoListener listener = (CacheInfoListener) msg.obj;
                listeners.remove(listener);
                break;
            }

            default:
                return false;
        }
        return true;
    }

    @Override
    public void onAccept(Socket socket) {
        handler.obtainMessage(1, socket).sendToTarget();
    }

    @Override
    public void onBandwidthSample(int elapsedMs, long bytes, long bitrate) {
        if (bytes > 0) {
            // Only positive samples count toward the 512 KiB threshold and the
            // ConnectionClassManager average.
            bytesTransferred += bytes;
            ConnectionClassManager connClss = ConnectionClassManager.getInstance();
            connClss.addBandwidth(bytes, elapsedMs);
        }
    }

    @Override
    public void onRequestPing(Socket socket) {
        taskExecutor.execute(() -> ProxyPingResponder.response(socket));
    }

    @Override
    public void onRequestPlay(Socket socket, VideoSpec spec, boolean fromVideoSdk) {
        DataSource dataSource = createDataSource();
        StreamDataSource streamDataSource = new StreamDataSource(dataSource);
        // Built on the calling thread but started and registered by message 2 on the handler
        // thread; the task also receives the handler thread's looper.
        PlayTask playTask = new PlayTask(socket, spec, streamDataSource, cache, taskExecutor,
                handlerThread.getLooper(), fromVideoSdk, this);
        handler.obtainMessage(2, playTask).sendToTarget();
    }

    @Override
    public void onServerStarted(int port) {
        this.port = port;
        taskExecutor.execute(() -> {
            try {
                // Pings itself through the new port. If the ping throws, the whole cache is
                // stopped and proxyUrl falls back to backup URLs.
                ProxyPingResponder.ping(ProxyConnection.buildPingRequestUrl("127.0.0.1", this.port, startTime));
            } catch (Exception e) {
                this.stop();
            }
        });
    }

    @Override
    public void onServerStopped() {
        stop();
    }

    @Override
    public void onTaskClosed(ProxyTask task) {
        handler.obtainMessage(7, task).sendToTarget();
    }

    @Override
    public void preload(String url, String[] backupUrls, long startPos, long preloadSize) {
        String vid = Md5Util.md5(url);
        // backupUrls must not be null, because Arrays.asList throws NullPointerException on a null
        // array.
        VideoSpec videoSpec = new VideoSpec(vid, url, Arrays.asList(backupUrls), startPos, preloadSize);

        handler.obtainMessage(4, videoSpec).sendToTarget();
    }

    private static List<InetAddress> lookupHost(String hostname) throws UnknownHostException {
        List<InetAddress> ipAddrs = null;
        try {
            // If the custom resolver fails or returns null, the lookup falls through to the system
            // resolver.
            ipAddrs = DnsResolver.dnsLookup(hostname);
        } catch (Exception ignored) {
        }

        if (null != ipAddrs) {
            return ipAddrs;
        }

        return Dns.SYSTEM.lookup(hostname);
    }

    @Override
    public String proxyUrl(String vid, String[] backupUrls) {
        return port == -1 ? (null != backupUrls && backupUrls.length > 0 ? backupUrls[0] : null) : ProxyConnection.buildPlayRequestUrl("127.0.0.1", port, startTime, backupUrls, vid);
    }

    @Override
    public void removeAllCache() {
        handler.sendEmptyMessage(9);
    }

    @Override
    public void removeCache(String url) {
        handler.obtainMessage(8, url).sendToTarget();
    }

    @Override
    public void removeListener(CacheInfoListener listener) {
        handler.obtainMessage(11, listener).sendToTarget();
    }

    @Override
    public synchronized void start(Config config) {
        // A non-null proxy means the cache is already started, so repeat calls are ignored until
        // stop clears it.
        if (null == proxy) {
            this.config = config;
            startTime = System.currentTimeMillis();
            handlerThread = new HandlerThread("VideoCache-HandlerThread", 6);
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper(), this);
            proxy = new HttpProxyServer(this);
            proxy.start();
            // Message 0 is queued after the server starts, so the remaining setup happens
            // asynchronously on the handler thread.
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public synchronized void stop() {
        if (null != proxy) {
            if (null != bitrateMeter) {
                bitrateMeter.removeEventListener(this);
            }

            // The running thread is captured so that the posted cleanup quits the thread it runs
            // on, even if a later start replaces the field.
            final HandlerThread thread = handlerThread;
            // Posted at the front of the queue, so cleanup runs before messages already queued.
            // Quitting the thread discards any messages still pending.
            handler.postAtFrontOfQueue(() -> {
                for (ProxyTask proxyTask : playingTasks.values()) {
                    proxyTask.stop();
                }
                playingTasks.clear();
                for (ProxyTask proxyTask : preloadTasks.values()) {
                    proxyTask.stop();
                }
                preloadTasks.clear();
                thread.quit();
            });
            proxy.stop();
            proxy = null;
            // Resetting port makes proxyUrl return backup URLs again.
            port = -1;
        }
    }

    // LIFO queue that refuses offers while a new worker thread can still be started
    private static final class StackBlockingDeque<T> extends LinkedBlockingDeque<T> {
        /**
         * Must be set before the pool receives its first task, because offer reads it.
         */
        private ThreadPoolExecutor executor;

        @Override
        public boolean offer(T t) {
            synchronized (this) {
                int poolSize = executor.getPoolSize();
                int active = executor.getActiveCount();
                int maxPoolSize = executor.getMaximumPoolSize();
                // Returning false makes ThreadPoolExecutor try to add a worker. With a max of 1,
                // an empty pool (0 threads, 0 active) starts a thread, while a pool that already
                // has 1 thread goes to offerFirst.
                if (active >= poolSize && poolSize < maxPoolSize) {
                    return false;
                }
            }

            // Queued at the head, so the most recently submitted preload is taken first.
            return offerFirst(t);
        }

        public void setExecutor(ThreadPoolExecutor executor) {
            this.executor = executor;
        }
    }
}
