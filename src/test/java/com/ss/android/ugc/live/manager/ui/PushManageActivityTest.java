package com.ss.android.ugc.live.manager.ui;

import android.widget.CheckedTextView;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.live.manager.privacy.PrivacyApi;
import com.ss.android.ugc.live.manager.privacy.PrivacyManagerApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PushManageActivityTest {
    private final User user = new User();
    private final List<Object> updated = new ArrayList<>();

    private PushManageActivity screen(final boolean serverFails) {
        PushManageActivity activity = Robolectric.buildActivity(PushManageActivity.class).get();
        activity.fragmentAdapter = (IUserCenter) Proxy.newProxyInstance(IUserCenter.class.getClassLoader(),
                new Class[]{IUserCenter.class}, (proxy, method, args) -> {
                    if (method.getName().equals("currentUser")) {
                        return user;
                    }
                    if (method.getName().equals("update")) {
                        updated.add(args[0]);
                    }
                    return null;
                });
        activity.privacyRepository = new PrivacyApi(new PrivacyManagerApi() {
            @Override
            public Observable<String> setPrivacy(String key, String value) {
                return serverFails ? Observable.error(new RuntimeException("offline")) : Observable.just("{}");
            }

            @Override
            public Observable<String> allCommentPush(String status) {
                return serverFails ? Observable.error(new RuntimeException("offline")) : Observable.just("{}");
            }
        });
        return activity;
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void savedToggleIsWrittenIntoTheCachedUser() throws Exception {
        PushManageActivity activity = screen(false);
        CheckedTextView toggle = new CheckedTextView(activity);

        activity.onFollowPushClick(toggle);
        settle();

        assertTrue(toggle.isChecked());
        assertTrue(user.isEnableFollowPush());
        assertEquals(1, updated.size());
    }

    @Test
    public void failedSaveTurnsTheToggleBack() throws Exception {
        PushManageActivity activity = screen(true);
        CheckedTextView toggle = new CheckedTextView(activity);

        activity.onCommentPushClick(toggle);
        settle();

        assertFalse(toggle.isChecked());
        assertTrue(updated.isEmpty());
    }
}
