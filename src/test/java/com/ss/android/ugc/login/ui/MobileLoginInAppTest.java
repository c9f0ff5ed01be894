package com.ss.android.ugc.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.router.Router;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.live.LaunchRun;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.detail.DetailFragments;
import com.ss.android.ugc.live.detail.api.MediaDetailApi;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.main.fragment.MainFragment;
import com.ss.android.ugc.live.manager.SettingActivity;
import com.ss.android.ugc.livelite.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Phone login in the running app: a signed-out like on the video page opens the login on its
 * platforms; the phone page sends the number to the passport, which knows it, so the code login page
 * opens, sends the login code and counts down the wait before another; the code signs the user in
 * and the like goes through. A number the passport does not know registers with its code and gets an ID.
 * A picture captcha that the passport asks for before it sends a code is
 * shown, and what the user types goes with the number again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class MobileLoginInAppTest {
    private static final String WINDOWS_VISIBLE = "robolectric.areWindowsMarkedVisible";
    // Numbers of their own: a code that another test had sent to one would still be waited for.
    @Rule
    public TestServer server = TestServer.api("{'users':[{'id':1,'short_id':101,'nickname':'Ann','mobile':'13700137000'},{'id':2,'short_id':102,'nickname':'Bob','mobile':'13700137001'}],"
            + "'videos':[{'id':11,'author_id':1,'text':'Sunset','create_time':1700000300,'allow_comment':true,"
            + "'video':{'uri':'v','url_list':['https://media.example/v.mp4'],'width':720,'height':1280,'duration':15}}],"
            + "'tabs':[{'id':5,'name':'Video','url':'https://feed.example/feed/?type=video','event':'video',"
            + "'feed_type':'video','show_default':1,'style':2,'type':1,'source':1002}]}",
            // The stand-in never asks for a picture captcha: here the passport asks for one when Bob's code is asked for without it.
            r -> r.startsWith("/passport/mobile/send_code/") && r.contains("mobile=13700137001&old_mobile=&captcha=&")
                    ? "{'message':'error','data':{'error_code':1102,'captcha':'aGVsbG8=','description':'Type the characters'}}" : null);
    /** What the stand-in prints (the codes it sends, as an SMS would bring them). */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private PrintStream out;

    @Before
    public void setUp() {
        System.setProperty(WINDOWS_VISIBLE, "true");
        out = System.out;
        System.setOut(new PrintStream(output, true));
    }

    @After
    public void tearDown() {
        System.setOut(out);
        System.clearProperty(WINDOWS_VISIBLE);
    }

    @Test
    public void aSignedOutLikeLogsInWithTheCodeSentToARegisteredNumberAndCounts() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FullScreenMobileInputFragment phone = likeAndChoosePhone(activity);
        phone.edit.setText("13700137000");
        phone.nextStep.performClick();
        TestServer.waitFor(() -> page(activity) instanceof FullScreenMobileLoginCaptchaFragment && code("13700137000") != null);

        TextView getCode = page(activity).getView().findViewById(R.id.wu);
        TestServer.waitFor(() -> getCode.getText().toString().matches("Resend in \\d+s"));
        assertFalse(getCode.isEnabled());
        ((TextView) page(activity).getView().findViewById(R.id.wv)).setText(code("13700137000"));
        page(activity).getView().findViewById(R.id.wm).performClick();
        MediaDetailApi api = Graph.depends().retrofit().create(MediaDetailApi.class);
        TestServer.waitFor(() -> api.getMediaDetail(11, "").blockingFirst().data.getItemStats().getDiggCount() == 1);

        assertEquals(1, Graph.combinationGraph().provideIUserCenter().currentUserId());
    }

    @Test
    public void aNewNumberRegistersWithItsCodeAndGetsAnId() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FullScreenMobileInputFragment phone = likeAndChoosePhone(activity);
        phone.edit.setText("13700137002");
        phone.nextStep.performClick();
        TestServer.waitFor(() -> page(activity) instanceof FullScreenMobileRegisterFragment && code("13700137002") != null);

        ((TextView) page(activity).getView().findViewById(R.id.wv)).setText(code("13700137002"));
        page(activity).getView().findViewById(R.id.wm).performClick();
        // Signed in, the user is fetched whole; then the settings' ID row shows the new account's ID, one past the store's highest.
        TestServer.waitFor(() -> Graph.combinationGraph().provideIUserCenter().isLogin()
                && Graph.combinationGraph().provideIUserCenter().currentUser().getShortId() > 0);
        Router.buildRoute(activity, "//settings").open();
        Activity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(Collections.indexOfSubList(TestServer.texts(settings.getWindow().getDecorView()), Arrays.asList("ID", "103")) >= 0);
    }

    @Test
    public void aPictureCaptchaTheServerAsksForIsSentWithTheNumberAgain() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FullScreenMobileInputFragment phone = likeAndChoosePhone(activity);
        phone.edit.setText("13700137001");
        phone.nextStep.performClick();
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog captcha = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Type the characters", ((TextView) captcha.findViewById(R.id.login_captcha_tip)).getText().toString());

        ((EditText) captcha.findViewById(R.id.login_captcha_input)).setText("ab12");
        captcha.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> page(activity) instanceof FullScreenMobileLoginCaptchaFragment);

        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/passport/mobile/send_code/") && r.contains("mobile=13700137001&old_mobile=&captcha=ab12&type=1")));
    }

    /** A like on the video tab's first page, signed out, opens the login; its phone item the phone page. */
    private static FullScreenMobileInputFragment likeAndChoosePhone(MainActivity activity) throws Exception {
        TestServer.waitFor(() -> {
            LaunchRun.drawTextures(activity.getWindow().getDecorView());
            // The page shows before the feed's answer, without its video: the like is on the video's page.
            DetailFragments pager = pager(activity);
            return pager.getView() != null && pager.getView().isShown() && TestServer.texts(pager.getView()).contains("Sunset");
        });
        // Windows marked visible let the video page be made; a dialog drawn that way keeps the looper busy.
        System.clearProperty(WINDOWS_VISIBLE);
        pager(activity).getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.p8).performClick();
        TestServer.waitFor(() -> page(activity) != null);

        ((ViewGroup) page(activity).getView().findViewById(R.id.a2a)).getChildAt(0).performClick();
        TestServer.waitFor(() -> page(activity) instanceof FullScreenMobileInputFragment);
        return (FullScreenMobileInputFragment) page(activity);
    }

    private static DetailFragments pager(MainActivity activity) {
        return ((MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.i2)).getDetailFragments();
    }

    private static Fragment page(MainActivity activity) {
        FullScreenLoginFragment dialog = (FullScreenLoginFragment) activity.getSupportFragmentManager().findFragmentByTag("full_screen_login");
        return dialog == null || dialog.getView() == null ? null : dialog.getChildFragmentManager().findFragmentById(R.id.h_);
    }

    /** The code the stand-in sent to the number. */
    private String code(String mobile) {
        Matcher m = Pattern.compile("the code for " + mobile + " is (\\d+)").matcher(output.toString());
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }
}
