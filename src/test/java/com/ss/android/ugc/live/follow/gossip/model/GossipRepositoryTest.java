package com.ss.android.ugc.live.follow.gossip.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.live.follow.gossip.model.api.GossipApi;
import com.ss.android.ugc.live.follow.gossip.model.entity.GossipCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The followings' news: pages follow the server's cursor and a refresh starts over; the page
 * remembers once it was entered with data.
 */
@RunWith(RobolectricTestRunner.class)
public class GossipRepositoryTest {
    private final List<Long> askedMaxTimes = new ArrayList<>();

    private final GossipApi api = (maxTime, minTime, count) -> {
        askedMaxTimes.add(maxTime);
        ListResponse<GossipCell> response = new Gson().fromJson(
                "{\"data\":[{\"type\":1,\"content\":{\"user\":{\"id\":3}}}],\"extra\":{\"max_time\":700}}",
                new TypeToken<ListResponse<GossipCell>>() { }.getType());
        return Observable.just(response);
    };

    @Test
    public void pagesFollowServerCursorAndRefreshStartsOver() {
        GossipRepository repository = new GossipRepository(api, RuntimeEnvironment.application);

        assertEquals(1, repository.createObservable(true, null, 20).blockingFirst().first.size());
        repository.createObservable(false, null, 20).blockingFirst();
        repository.createObservable(true, null, 20).blockingFirst();

        assertEquals(Long.valueOf(0), askedMaxTimes.get(0));
        assertEquals(Long.valueOf(700), askedMaxTimes.get(1));
        assertEquals(Long.valueOf(0), askedMaxTimes.get(2));
    }

    @Test
    public void firstVisitWithDataIsRememberedOnce() {
        GossipRepository repository = new GossipRepository(api, RuntimeEnvironment.application);
        assertTrue(repository.isFirstVisitGossipWithData());

        repository.enterGossipWithData();

        assertFalse(new GossipRepository(api, RuntimeEnvironment.application).isFirstVisitGossipWithData());
    }
}
