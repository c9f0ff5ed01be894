/*
 * Drives DetailFragmentViewModel.dislikeMedia against a fake DislikeApi that records each call. A
 * media that allows dislike must be sent once with source "detail" and published on
 * getDislikeResult. One that does not must send nothing and leave the result unset. The io and
 * main-thread schedulers are swapped for trampoline in setUp and restored in tearDown, so the
 * dislike runs to the end before the asserts.
 */
package com.ss.android.ugc.live.detail.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ss.android.lightblock.BlockContext;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.live.detail.vm.model.DetailService;
import com.ss.android.ugc.live.dislike.api.DislikeApi;
import com.ss.android.ugc.live.dislike.service.DislikeService;
import com.ss.android.ugc.live.feed.cache.FeedCacheHelper;
import com.ss.android.ugc.live.feed.cache.FeedItemCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * "Not interested" on the detail page: the video is sent to the dislike api and the page is told.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailFragmentViewModelTest {
    /**
     * Holds "id/source" for each media call and "ad id" for each ad call, so the tests can count
     * calls and read their arguments.
     */
    private final List<String> sent = new ArrayList<>();
    private DetailFragmentViewModel viewModel;

    /**
     * Both methods answer at once with an empty Response through Observable.just, so no network is
     * involved.
     */
    private final DislikeApi api = new DislikeApi() {
        @Override
        public Observable<Response<Object>> dislikeMedia(long itemId, String source) {
            sent.add(itemId + "/" + source);
            return Observable.just(new Response<Object>());
        }

        @Override
        public Observable<Response<Object>> dislikeAd(long adId, String source, String label, String logExtra) {
            sent.add("ad " + adId);
            return Observable.just(new Response<Object>());
        }
    };

    @Before
    public void setUp() {
        // Trampoline runs work on the calling thread, so dislikeMedia completes inside the call
        // and the asserts can read its effects straight away.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Only the dislike service gets the fake api, while the other collaborators are built
        // plainly or passed as null.
        viewModel = new DetailFragmentViewModel(new DetailService(null, null), new DislikeService(api), null,
                new FeedCacheHelper(), new FeedItemCache(), null);
    }

    @After
    public void tearDown() {
        // Restores the default schedulers so the trampoline handlers do not carry over into other
        // tests.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private static BlockContext pageWith(Media media) {
        BlockContext block = new BlockContext();
        // The media is stored under the Media class name as its key.
        block.putData(Media.class.getName(), media);
        return block;
    }

    @Test
    public void dislikingAVideoSendsItAndTellsThePage() {
        Media media = new Media();
        media.setId(42L);
        media.setAllowDislike(true);

        viewModel.dislikeMedia(pageWith(media));

        assertEquals(1, sent.size());
        // Id 42 and source "detail" join into "42/detail".
        assertEquals("42/detail", sent.get(0));
        assertEquals(42L, viewModel.getDislikeResult().getValue().getId());
    }

    @Test
    public void aVideoThatCannotBeDislikedIsNotSent() {
        Media media = new Media();
        media.setId(7L);
        media.setAllowDislike(false);

        viewModel.dislikeMedia(pageWith(media));

        assertEquals(0, sent.size());
        // Null because the refused video never reached the api, so no result was posted.
        assertNull(viewModel.getDislikeResult().getValue());
    }
}
