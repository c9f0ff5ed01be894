package com.ss.android.ugc.live.profile.userprofile;

import com.google.gson.Gson;
import com.ss.android.ugc.core.model.ListResponse;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.utils.GlobalContext;
import com.ss.android.ugc.live.profile.userprofile.api.UserProfileApi;
import com.ss.android.ugc.live.profile.userprofile.model.RecUser;
import com.ss.android.ugc.live.profile.userprofile.repository.ProfileRepository;
import com.ss.android.ugc.user.center.UserCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ProfileViewModelTest {
    /** Answers the recommendation request with the given JSON. */
    private static class FakeApi implements UserProfileApi {
        final String json;
        long askedFor;

        FakeApi(String json) {
            this.json = json;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Observable<ListResponse<RecUser>> getRecommendUser(long id) {
            askedFor = id;
            ListResponse<RecUser> response = new Gson().fromJson(json, new com.google.gson.reflect.TypeToken<ListResponse<RecUser>>() { }.getType());
            return Observable.just(response);
        }

        @Override
        public Observable<Response<Object>> dislikeUser(long fromUserId, long toUserId) {
            return Observable.just(new Response<>());
        }
    }

    @Test
    public void recommendedUsersOfAProfileArePublished() throws Exception {
        GlobalContext.setContext(RuntimeEnvironment.application);
        FakeApi api = new FakeApi("{\"data\":[{\"user\":{\"id\":7,\"nickname\":\"Ann\"},\"recommend_reason\":\"Friend of Bo\",\"rid\":\"r1\"}]}");
        ProfileViewModel viewModel = new ProfileViewModel(new UserCenter(RuntimeEnvironment.application, null), new ProfileRepository(api));

        viewModel.queryRecUser(42);
        for (int i = 0; i < 50 && viewModel.getRecUsers().getValue() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        List<RecUser> users = viewModel.getRecUsers().getValue();
        assertEquals(42, api.askedFor);
        assertEquals(1, users.size());
        assertEquals(7, users.get(0).getUser().getId());
        assertEquals("Friend of Bo", users.get(0).getRecommendReason());
    }
}
