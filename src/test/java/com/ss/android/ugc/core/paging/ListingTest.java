/*
 * Builds Listing objects with LiveDataBuilder or LiveDataWithCacheBuilder. Each draws on a
 * loadMoreCallback returning an Observable of items paired with an Extra. Tests observe the paged
 * list forever and check items, hasMore, network and refresh states. setUp makes the arch
 * executors and the Rx io and main schedulers run synchronously, so a load completes inside the
 * call that triggers it; tearDown restores them. The page token handed to the callback is null for
 * the first page, then the previous page's Extra maxTime.
 */
package com.ss.android.ugc.core.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.arch.core.executor.ArchTaskExecutor;
import android.arch.core.executor.TaskExecutor;
import android.arch.paging.PagedList;
import android.util.Pair;

import com.ss.android.ugc.core.cache.MemoryCache;
import com.ss.android.ugc.core.cache.MemoryListCache;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.paging.builder.LiveDataBuilder;
import com.ss.android.ugc.core.paging.builder.LiveDataWithCacheBuilder;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ListingTest {
    /**
     * The latest list the observer received; each test reads it right after the call that should
     * have changed it.
     */
    private PagedList<String> current;

    @Before
    public void setUp() {
        // Loads, deliveries and LiveData posts all run at once on the test thread.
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
        // trampoline runs work on the calling thread, so subscribing on io and observing on main
        // never switch threads.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // A null delegate restores the default executor, and the Rx plugin resets drop the
        // trampoline handlers.
        ArchTaskExecutor.getInstance().setDelegate(null);
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private static Extra extra(boolean hasMore, long cursor) {
        Extra extra = new Extra();
        extra.hasMore = hasMore;
        // The cursor travels in maxTime; the request for the next page gets it back as its page
        // token.
        extra.maxTime = cursor;
        return extra;
    }

    @Test
    public void nextPageLoadsWhenTheEndIsReadWithTheCursorOfTheLastPage() {
        List<Long> tokens = new ArrayList<>();
        Listing<String> listing = new LiveDataBuilder<String>()
                .loadMoreCallback((isRefresh, pageToken, pageSize) -> {
                    tokens.add(pageToken);
                    // The initial load, with a null token, returns a and b with more and cursor 7;
                    // any later request returns c with no more.
                    return pageToken == null
                            ? Observable.just(Pair.create(Arrays.asList("a", "b"), extra(true, 7)))
                            : Observable.just(Pair.create(Arrays.asList("c"), extra(false, 0)));
                })
                .pageConfig(new PagedList.Config.Builder().setPageSize(2).setPrefetchDistance(1)
                        .setInitialLoadSizeHint(2).setEnablePlaceholders(false).build())
                .build();
        listing.getPageList().observeForever(list -> current = list);

        assertEquals(Arrays.asList("a", "b"), new ArrayList<>(current));
        assertEquals(Boolean.TRUE, listing.hasMore().getValue());

        current.loadAround(1);

        assertEquals(Arrays.asList("a", "b", "c"), new ArrayList<>(current));
        // Tokens in request order: null for the initial load, then 7 from the first page's Extra.
        assertEquals(Arrays.asList(null, 7L), tokens);
        assertFalse(listing.hasMore().getValue());
        assertEquals(NetworkStat.LOADED, listing.getNetworkStat().getValue());
    }

    @Test
    public void failedPageReportsItsErrorAndRetryLoadsItAgain() {
        boolean[] fail = {true};
        Listing<String> listing = new LiveDataBuilder<String>()
                .loadMoreCallback((isRefresh, pageToken, pageSize) -> fail[0]
                        ? Observable.<Pair<List<String>, Extra>>error(new IllegalStateException("down"))
                        : Observable.just(Pair.create(Arrays.asList("a"), extra(false, 0))))
                .build();
        listing.getPageList().observeForever(list -> current = list);

        // The failed initial load still delivers a list, an empty one, and the error sits on the
        // refresh state.
        assertEquals(0, current.size());
        assertEquals("down", listing.getRefreshStat().getValue().throwable.getMessage());

        fail[0] = false;
        // retry runs the failed load again; with fail now false it returns a, and the refresh
        // error clears.
        listing.retry();

        assertEquals(Arrays.asList("a"), new ArrayList<>(current));
        assertNull(listing.getRefreshStat().getValue().throwable);
    }

    @Test
    public void retryAfterAFailedRefreshOfACachedListLoadsItAnew() {
        // Each response copies the server list, so changing it later affects only later requests.
        List<String> server = new ArrayList<>(Arrays.asList("old"));
        boolean[] down = {false};
        int[] requests = {0};
        Listing<String> listing = new LiveDataWithCacheBuilder<String, String>()
                .loadMoreCallback((isRefresh, pageToken, pageSize) -> {
                    requests[0]++;
                    return down[0]
                            ? Observable.<Pair<List<String>, Extra>>error(new IllegalStateException("down"))
                            : Observable.just(Pair.create(new ArrayList<>(server), extra(false, 0)));
                })
                .cacheKey("feed").cache(new MemoryListCache<>(), new MemoryCache<>())
                .build();
        listing.getPageList().observeForever(list -> current = list);
        // The first request has already returned "old"; the server content changes to "new" and
        // then goes down before the refresh.
        server.set(0, "new");
        down[0] = true;

        listing.refresh();

        // The cached list stays shown with the error, and retry asks the server again.
        assertEquals(Arrays.asList("old"), new ArrayList<>(current));
        assertEquals("down", listing.getRefreshStat().getValue().throwable.getMessage());
        down[0] = false;
        listing.retry();

        assertEquals(Arrays.asList("new"), new ArrayList<>(current));
        // Three requests: the initial load, the failed refresh and the retry.
        assertEquals(3, requests[0]);
        assertEquals(NetworkStat.LOADED, listing.getRefreshStat().getValue());
    }

    @Test
    public void eachUpdatedItemReachesTheViewModelObservers() {
        Listing<String> listing = new LiveDataBuilder<String>()
                .loadMoreCallback((isRefresh, pageToken, pageSize) -> Observable.just(Pair.create(Arrays.asList("a", "b", "c"), extra(false, 0))))
                .build();
        PagingViewModel<String> viewModel = new PagingViewModel<>();
        // After register, the view model's updateAdapterItem LiveData carries the listing's item
        // updates.
        viewModel.register(listing);
        List<Integer> updated = new ArrayList<>();
        viewModel.updateAdapterItem().observeForever(updated::add);
        // Posts wait for the main looper, as on a device.
        ArchTaskExecutor.getInstance().setDelegate(null);

        // Both updates are queued before the looper runs, and the expected [0, 2] requires each to
        // reach the observer separately instead of only the last.
        listing.updateAdapterItem(0);
        listing.updateAdapterItem(2);
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList(0, 2), updated);
    }
}
