package com.ss.android.ugc.live.feed.prefeed;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.core.executor.TaskExecutor;
import android.arch.paging.PagedList;

import com.google.gson.Gson;
import com.ss.android.ugc.core.cache.MemoryCache;
import com.ss.android.ugc.core.cache.MemoryListCache;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.live.feed.api.FeedApi;
import com.ss.android.ugc.live.feed.cache.FeedCacheHelper;
import com.ss.android.ugc.live.feed.repository.FeedRepository;
import com.ss.android.ugc.live.feed.repository.IFeedRepository;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.main.tab.repository.TabRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;

/**
 * The launch pre-feed asks FeedApi for the main tab's first page with the cold start reason, and
 * the main tab's feed list then shows that page from the feed cache without asking again.
 */
@RunWith(RobolectricTestRunner.class)
public class PreFeedServiceImplTest {
    private static final String URL = "https://feed.example/feed/?type=video";

    private final List<String> requests = new ArrayList<>();
    private final FeedApi api = new FeedApi() {
        @Override
        public Observable<ListResponse<FeedItem>> feedInitial(String url, long minTime, long offset, long count, String reqFrom,
                                                              String hbInfo, String gaid, String userAgent, String cachedItemIds, int feedMode) {
            requests.add(url + " " + reqFrom);
            ListResponse<FeedItem> response = new ListResponse<>();
            response.data = new ArrayList<>();
            for (long id = 1; id <= 2; id++) {
                Media media = new Media();
                media.setId(id);
                media.setMixId(id + "_0");
                FeedItem item = new FeedItem();
                item.item = media;
                response.data.add(item);
            }
            response.extra = new Extra();
            return Observable.just(response);
        }

        @Override
        public Observable<ListResponse<FeedItem>> feedAfter(String url, long maxTime, long offset, long count, String reqFrom,
                                                            String hbInfo, String gaid, String userAgent) {
            requests.add(url + " " + reqFrom);
            return Observable.error(new IllegalStateException("no more pages here"));
        }
    };

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                return true;
            }
        });
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    @Test
    public void theMainTabListShowsThePageFetchedAtLaunch() {
        TabItem video = new TabItem();
        video.setId(5);
        video.setEvent("video");
        video.setUrl(URL);
        TabRepository tabs = new TabRepository(RuntimeEnvironment.getApplication(), null,
                () -> Collections.singletonList(video), new Gson());
        MemoryListCache<FeedDataKey, FeedItem> feedCache = new MemoryListCache<>();
        MemoryCache<FeedDataKey, Extra> extraCache = new MemoryCache<>();

        new PreFeedServiceImpl(() -> api, tabs, feedCache, extraCache).doPreFeed(0L, false);

        assertEquals(Collections.singletonList(URL + " cold_start"), requests);
        FeedDataKey key = FeedDataKey.buildKey("video", URL, 5);
        FeedRepository repository = new FeedRepository(new FeedCacheHelper(), () -> api, null, extraCache, feedCache,
                null, null, null, null, null, null, null, null);
        repository.init(new IFeedRepository.FeedConfig() {
            @Override
            public FeedDataKey getFeedDataKey() {
                return key;
            }

            @Override
            public int pageSize() {
                return 20;
            }

            @Override
            public int prefetchSize() {
                return 10;
            }

            @Override
            public String eventType() {
                return "video";
            }
        });
        List<PagedList<FeedItem>> shown = new ArrayList<>();
        repository.feeds(URL).data.getPageList().observeForever(shown::add);

        PagedList<FeedItem> list = shown.get(shown.size() - 1);
        assertEquals(2, list.size());
        assertEquals("1_0", list.get(0).item.getMixId());
        assertEquals(1, requests.size());
    }
}
