package com.ss.android.ugc.live.comment.at;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.ss.android.ugc.core.model.WrapItem;
import com.ss.android.ugc.core.utils.GlobalContext;
import com.ss.android.ugc.live.comment.at.model.AtFriendListResponse;
import com.ss.android.ugc.live.comment.at.model.AtUserModel;
import com.ss.android.ugc.live.comment.at.repository.AtFriendRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import rx.Observable;
import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.schedulers.AndroidSchedulers;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * The mention screen's list: the people followed under their title, then the recently mentioned
 * under theirs.
 */
@RunWith(RobolectricTestRunner.class)
public class AtFriendRepositoryTest {
    @Before
    public void runOnTheTestThread() {
        GlobalContext.setContext(RuntimeEnvironment.application);
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        // An earlier test's main-thread scheduler may have fixed the default hook already.
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
    }

    @After
    public void reset() {
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }

    @Test
    public void followedComeFirstThenRecentlyMentioned() {
        AtFriendListResponse response = new Gson().fromJson("{\"data\":{"
                + "\"following_list\":[{\"id\":1,\"nickname\":\"Ann\"},{\"id\":2,\"nickname\":\"Bob\"}],"
                + "\"history_at_list\":[{\"id\":3,\"nickname\":\"Cid\"}]}}", AtFriendListResponse.class);
        AtFriendRepository repository = new AtFriendRepository(() -> Observable.just(response));

        List<WrapItem> items = repository.getAtFriendsList().toBlocking().single();

        assertEquals(5, items.size());
        assertEquals(1, items.get(0).getType());
        assertEquals("Following", items.get(0).getObject());
        assertEquals(1L, ((AtUserModel) items.get(1).getObject()).getUserId());
        assertEquals(0, items.get(3).getType());
        assertEquals("Cid", ((AtUserModel) items.get(4).getObject()).getNickname());
    }
}
