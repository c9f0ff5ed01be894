/*
 * Tests the blocking of user 42 by signed-in user 7 in two ways: through the toolbar block's
 * injected service, and through the share sheet and its confirm dialog. Both tests open ann's
 * profile through openAnnsProfileSignedIn. Both read the profile back from the server with
 * stored(), so the server's block status is checked and not only the returned user. await turns an
 * RxJava Single into its value or a thrown AssertionError, and find walks a view tree for a text.
 */
package com.ss.android.ugc.live.profile.block;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.di.activity.DiFragment;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.user.center.UserApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile toolbar's block and unblock go to the blacklist, and the user comes back with the server's block status. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class UserProfileBlockUserTest {
    /**
     * User 7 signs in with mobile 1 and password p; user 42 is the profile that is shown and
     * blocked.
     */
    @Rule
    public TestServer server = TestServer.api("{'users':[{'id':7,'mobile':'1','password':'p'},{'id':42,'nickname':'ann'}]}");

    @Test
    public void blockThenUnblock() throws Exception {
        UserProfileActivity activity = openAnnsProfileSignedIn();
        DiFragment page = (DiFragment) activity.getSupportFragmentManager().getFragments().get(0);
        UserProfileToolBarBlock toolBar = new UserProfileToolBarBlock();
        // The block is created here instead of being taken from the page, so its members are
        // injected from the page's own injector map to set blockService.
        page.blockInjectors.get(UserProfileToolBarBlock.class).get().injectMembers(toolBar);

        IUser blocked = await(toolBar.blockService.block(42L, "enc"));
        assertEquals(42L, blocked.getId());
        assertTrue(blocked.isCurrentUserBlockUser());
        // The status is read fresh from the server: 1 after the block, 0 after the unblock below.
        assertEquals(1, stored().getBlockStatus());

        assertFalse(await(toolBar.blockService.unBlock(42L, "enc")).isCurrentUserBlockUser());
        assertEquals(0, stored().getBlockStatus());
    }

    /** The share sheet's block asks first, in the app's language; the confirm blocks the user. */
    @Test
    public void shareSheetBlockAsksThenBlocks() throws Exception {
        UserProfileActivity activity = openAnnsProfileSignedIn();
        TextView name = activity.findViewById(R.id.hj);
        // Waits for the name, so the profile has its user before the share sheet is opened.
        TestServer.waitFor(() -> name.getText().length() > 0);
        activity.findViewById(R.id.np).performClick();
        // Runs the main looper so that the sheet shown by the click exists before it is searched.
        ShadowLooper.idleMainLooper();
        View block = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.acp));
        ((View) block.getParent()).performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The title comes from resources, while the message is compared as English text.
        assertEquals(Arrays.asList(activity.getString(R.string.y2), "Block this user?"),
                Arrays.asList(shadowOf(dialog).getTitle().toString(), shadowOf(dialog).getMessage().toString()));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The block after the confirm is asynchronous, so the server is polled until the status
        // reads 1.
        TestServer.waitFor(() -> stored().getBlockStatus() == 1);
    }

    /**
     * Signs in as user 7 before starting the profile, so the page loads for a signed-in viewer.
     * The recorded intent is built through create, start and resume by setup().
     */
    private static UserProfileActivity openAnnsProfileSignedIn() throws Exception {
        TestServer.logIn("1", "p");
        Application app = RuntimeEnvironment.getApplication();
        UserProfileActivity.startActivity(app, 42L, "video", false, false);
        return Robolectric.buildActivity(UserProfileActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /**
     * A depth-first search that returns the first TextView, in child order, whose text equals
     * text, or null when none matches. The loop condition checks the ViewGroup type on every pass,
     * so leaf views never enter the loop.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The user as the server's next read gives it. */
    private static User stored() {
        // Builds UserApi from the app's Retrofit and blocks on the first emission, so a failed
        // call throws here instead of returning.
        return Graph.depends().retrofit().create(UserApi.class).queryProfile(42).blockingFirst().data;
    }

    /**
     * Success and error both land in one reference, so the wait stops on either. An error is
     * rethrown inside an AssertionError, so the test fails with its cause.
     */
    private static IUser await(io.reactivex.Single<IUser> single) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        single.subscribe(result::set, result::set);
        TestServer.waitFor(() -> result.get() != null);
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        return (IUser) result.get();
    }
}
