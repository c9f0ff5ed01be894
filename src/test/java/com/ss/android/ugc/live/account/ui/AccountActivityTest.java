package com.ss.android.ugc.live.account.ui;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.JsonUtil;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.livelite.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account screen shows the rows that the signed-in user's data says are bound (a verified
 * phone, a Toutiao binding), and they lead on: the phone to changing the number, the password row
 * to its reset, Toutiao to its unbinding.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class AccountActivityTest {
    // The API server stand-in answers no platform unbinding.
    @Rule
    public TestServer server = TestServer.answering(r -> r.startsWith("/2/auth/logout/") ? "{'message':'success','data':{}}" : null);

    @Test
    public void boundRowsShowAndLeadToTheirFlows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        User user = JsonUtil.parse("{\"id\":42,\"verified_mobile\":true,\"toutaio_bind_info\":{\"is_bind\":true}}", User.class);
        Graph.combinationGraph().provideIUserCenter().notifyUserLogin(user);
        AccountActivity.startActivity(app);
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        assertEquals(activity.getString(R.string.sv), activity.mPlatformViews[0].getText().toString());
        assertEquals(activity.getString(R.string.sw), activity.mPlatformViews[2].getText().toString());
        assertEquals(activity.getString(R.string.sw), activity.mPlatformViews[3].getText().toString());
        assertEquals(View.VISIBLE, activity.changePasswordTv.getVisibility());

        activity.changePasswordTv.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, shadowOf(activity).getNextStartedActivity().getIntExtra("flow_type", 0));
        confirm(activity, 3);
        assertEquals(8, shadowOf(activity).getNextStartedActivity().getIntExtra("flow_type", 0));

        confirm(activity, 2);
        String bind = activity.getString(R.string.sv);
        TestServer.waitFor(() -> bind.contentEquals(activity.mPlatformViews[2].getText()));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/2/auth/logout/?platform=toutiao&")));
    }

    /** Taps the row and the confirming button of the dialog it opens. */
    private static void confirm(AccountActivity activity, int row) {
        ((View) activity.mPlatformViews[row].getParent()).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }
}
