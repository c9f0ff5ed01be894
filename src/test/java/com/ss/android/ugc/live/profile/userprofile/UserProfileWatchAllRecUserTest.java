package com.ss.android.ugc.live.profile.userprofile;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.setting.SettingKeys;
import com.ss.android.ugc.livelite.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On another user's profile, the suggestion bar's arrow asks the server for users to suggest beside that user, and
 * "watch all" opens the full list of them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class UserProfileWatchAllRecUserTest {
    // A class rule, so that the host is set when the application starts and asks for its settings (which show the bar).
    @ClassRule
    public static TestServer server = TestServer.api("{'users':[{'id':42,'nickname':'cy'},{'id':7,'nickname':'ann',"
            + "'avatar_thumb':{'uri':'a7','url_list':['https://media.example/a7.png']}},"
            + "{'id':8,'nickname':'bo'}],'settings':{'enable_profile_recommend_user':1}}");

    /** A suggested user with a thumbnail but no medium avatar gets the thumbnail loaded on the card. */
    @Test
    public void aSuggestedUserWithOnlyAThumbnailShowsIt() throws Exception {
        UserProfileActivity activity = openWithSuggestionBar();
        RecyclerView bar = activity.findViewById(R.id.afn);
        bar.measure(1080, 1920);
        bar.layout(0, 0, 1080, 1920);
        View ann = null;
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (TestServer.texts(bar.getChildAt(i)).contains("ann")) {
                ann = bar.getChildAt(i);
            }
        }
        // Picasso puts the placeholder up while it loads the thumbnail.
        assertEquals(R.drawable.avatar_placeholder, shadowOf(((LiveHeadView) ann.findViewById(R.id.aie)).getHeadView().getDrawable()).getCreatedFromResId());
    }

    @Test
    public void watchAllShowsEverySuggestedUser() throws Exception {
        UserProfileActivity activity = openWithSuggestionBar();
        assertTrue(((TextView) activity.findViewById(R.id.afm)).getText().length() > 0);
        activity.findViewById(R.id.afm).performClick();
        ShadowLooper.idleMainLooper();

        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        Fragment dialog = page.getChildFragmentManager().findFragmentByTag("DIALOG_BLOCK");
        assertNotNull("the full list opens", dialog);
        RecyclerView list = dialog.getView().findViewById(R.id.h4);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // The profile's own user is no suggestion beside itself.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(TestServer.texts(list).containsAll(Arrays.asList("ann", "bo")));
    }

    /** Opens user 42's profile and taps the arrow, waiting until the suggestion bar holds users. */
    private static UserProfileActivity openWithSuggestionBar() throws Exception {
        TestServer.waitFor(() -> SettingKeys.ENABLE_PROFILE_RECOMMEND_USER.getValue() == 1);
        Application app = RuntimeEnvironment.getApplication();
        UserProfileActivity.startActivity(app, 42L, "video", false, false);
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible().get();

        activity.findViewById(R.id.aff).performClick();
        RecyclerView bar = activity.findViewById(R.id.afn);
        TestServer.waitFor(() -> bar.getAdapter() != null && bar.getAdapter().getItemCount() > 0);
        return activity;
    }
}
