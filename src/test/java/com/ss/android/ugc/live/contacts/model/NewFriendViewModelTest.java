package com.ss.android.ugc.live.contacts.model;

import static org.junit.Assert.assertEquals;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.contacts.api.FindFriendApi;
import com.ss.android.ugc.live.contacts.repository.NewFriendRepository;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The new-friend count is asked from the server (an RxJava 1 API on the app's retrofit) and handed
 * on to whoever watches the view model's count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class NewFriendViewModelTest {
    // The API server stand-in does not count new friends.
    @Rule
    public TestServer server = TestServer.answering(r -> r.startsWith("/hotsoon/user/relation/new_user_count/")
            ? "{'status_code':0,'data':{'count':3}}" : null);

    @Test
    public void theServersCountReachesTheWatchers() throws Exception {
        NewFriendViewModel viewModel = new NewFriendViewModel(
                new NewFriendRepository(Graph.depends().retrofit().create(FindFriendApi.class)));

        List<NewFriendCount> counts = new ArrayList<>();
        viewModel.newFriendCount().subscribe(counts::add);
        viewModel.fetchNewFriendCount();
        // The answer is handed on on the main thread.
        TestServer.waitFor(() -> !counts.isEmpty());

        assertEquals(1, counts.size());
        assertEquals(3, counts.get(0).getCount());
    }
}
