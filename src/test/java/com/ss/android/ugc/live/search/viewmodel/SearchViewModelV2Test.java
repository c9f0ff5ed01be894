/*
 * Checks that SearchViewModelV2, built over a SearchRepository fed by a hand-written SearchApi,
 * turns the discover answer into tabs and banners and passes a failed load to its error stream.
 * Each test sets the answer field before building the view model, and only getDiscover reads it.
 * Before each test the Rx io and main-thread schedulers are replaced with trampoline. Work sent to
 * those threads then runs on the test thread at once, so results can be read right after
 * fetchPageData returns.
 */
package com.ss.android.ugc.live.search.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.core.app.AppConstants;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.live.search.api.SearchApi;
import com.ss.android.ugc.live.search.model.DiscoverTag;
import com.ss.android.ugc.live.search.model.HotWord;
import com.ss.android.ugc.live.search.model.SearchItem;
import com.ss.android.ugc.live.search.model.SearchTag;
import com.ss.android.ugc.live.search.repository.SearchRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The discover page: its tabs come from the discover tags and its banners from the answer's
 * extra; a failed load is passed on as an error.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchViewModelV2Test {
    /**
     * Returned as is by getDiscover, so it must be set before fetchPageData; left unset it is
     * null.
     */
    private Observable<ListResponse<DiscoverTag>> answer;

    /**
     * Only getDiscover carries data; the other calls return Observable.empty(), which completes
     * with no items and adds nothing to the view model.
     */
    private final SearchApi api = new SearchApi() {
        @Override
        public Observable<ListResponse<DiscoverTag>> getDiscover() {
            return answer;
        }

        @Override
        public Observable<ListResponse<HotWord>> getHotWords(String type) {
            return Observable.empty();
        }

        @Override
        public Observable<ListResponse<SearchItem>> getTagListItems(int tagId, int offset, int count, boolean isRefresh) {
            return Observable.empty();
        }

        @Override
        public Observable<ListResponse<Object>> recommend(int offset, int count, String type) {
            return Observable.empty();
        }
    };

    @Before
    public void runOnTheTestThread() {
        // Trampoline runs each task on the calling thread in order, so nothing is left pending
        // when the call under test returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        // Puts the default scheduler handlers back, so later test classes do not inherit the
        // trampoline.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void tabsAndBannersComeFromTheDiscoverAnswer() {
        // Two tags, ids 7 and 8, and one empty banner object under extra.banner.banners. The
        // TypeToken carries the generic type that Gson cannot infer from the class alone.
        answer = Observable.just(new Gson().<ListResponse<DiscoverTag>>fromJson(
                "{\"data\":[{\"id\":7,\"name\":\"Music\"},{\"id\":8,\"name\":\"Hashtags\"}],"
                        + "\"extra\":{\"banner\":{\"banners\":[{}]}}}",
                new TypeToken<ListResponse<DiscoverTag>>() { }.getType()));
        SearchViewModelV2 viewModel = new SearchViewModelV2(new SearchRepository(api));

        viewModel.fetchPageData();

        List<SearchTag> tags = viewModel.tags().getValue();
        // The expected count follows the build's IS_I18N flag: one tab when it is set, both tags
        // otherwise. Either way the first tab is tag 7.
        assertEquals(AppConstants.IS_I18N ? 1 : 2, tags.size());
        assertEquals(7, tags.get(0).getId());
        assertEquals("Music", tags.get(0).getName());
        // One banner, from the single empty object in the answer's extra.
        assertEquals(1, viewModel.banners().getValue().size());
    }

    @Test
    public void failedLoadIsPassedOnAsError() {
        answer = Observable.error(new RuntimeException("offline"));
        SearchViewModelV2 viewModel = new SearchViewModelV2(new SearchRepository(api));
        // A one-element array, because a lambda can only capture effectively final locals but may
        // write into an array.
        final Throwable[] seen = new Throwable[1];
        // Subscribed before fetchPageData, so an error emitted during that call is seen.
        viewModel.getError().subscribe(throwable -> seen[0] = throwable);

        viewModel.fetchPageData();

        // instanceof is false for null, so this also fails when no error reached the subscriber.
        assertTrue(seen[0] instanceof RuntimeException);
    }
}
