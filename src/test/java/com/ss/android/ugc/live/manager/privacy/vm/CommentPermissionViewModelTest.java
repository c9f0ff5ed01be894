package com.ss.android.ugc.live.manager.privacy.vm;

import com.ss.android.ugc.live.manager.privacy.PrivacyApi;
import com.ss.android.ugc.live.manager.privacy.PrivacyManagerApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CommentPermissionViewModelTest {
    /** Records what the server is asked and answers, or fails, as told. */
    private static class FakeApi implements PrivacyManagerApi {
        final List<String> sent = new ArrayList<>();
        boolean fail;

        @Override
        public Observable<String> setPrivacy(String key, String value) {
            sent.add(key + "=" + value);
            return fail ? Observable.error(new RuntimeException("offline")) : Observable.just("{}");
        }

        @Override
        public Observable<String> allCommentPush(String status) {
            return Observable.just("{}");
        }
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void savedPermissionIsSentAndPublished() throws Exception {
        FakeApi api = new FakeApi();
        CommentPermissionViewModel viewModel = new CommentPermissionViewModel(new PrivacyApi(api));

        viewModel.updateCommentPermission(2);
        settle();

        assertEquals("comment_restrict=2", api.sent.get(0));
        assertEquals(2, (int) viewModel.getCheckPermissionResult().getValue());
    }

    @Test
    public void failedSaveLeavesThePermissionUnpublished() throws Exception {
        FakeApi api = new FakeApi();
        api.fail = true;
        CommentPermissionViewModel viewModel = new CommentPermissionViewModel(new PrivacyApi(api));

        viewModel.updateCommentPermission(3);
        settle();

        assertNull(viewModel.getCheckPermissionResult().getValue());
    }
}
