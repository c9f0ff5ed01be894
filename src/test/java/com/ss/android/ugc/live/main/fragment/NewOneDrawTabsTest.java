package com.ss.android.ugc.live.main.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.ugc.core.player.PlayerManager;
import com.ss.android.ugc.core.setting.SettingUtil;
import com.ss.android.ugc.live.LaunchRun;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.detail.DetailFragments;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.polaris.web.PolarisBrowserFragment;
import com.ss.android.ugc.live.redpacket.PersonalFragment;
import com.ss.android.ugc.live.setting.util.ActivityPageUtils;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.login.ui.FullScreenLoginFragment;
import com.ss.android.ugc.login.ui.FullScreenMobileInputFragment;
import com.ss.android.ugc.login.ui.FullScreenMobileLoginCaptchaFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The new one-draw main screen, which the server's settings choose: only the shown feed tab plays,
 * and it pauses on a tab without a feed; the two feed tabs page through one list, each keeping its
 * place and showing each video once, and a play is reported once, from the shown tab; its Me tab is the personal page, which shows the gold, cash
 * and invite code of a user who signs in after it was made, and asks for them again at each visit; its red packet tab is the Polaris task page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class NewOneDrawTabsTest {
    private static final String WINDOWS_VISIBLE = "robolectric.areWindowsMarkedVisible";
    /** The gold that the server gives once the user earned some, else null for the data's. */
    private static volatile Integer gold;
    // A class rule, so that the host is set when the application starts and asks for its settings.
    @ClassRule
    public static TestServer server = TestServer.api("{'settings':{'lite_new_one_draw':true},'users':[{'id':1,'nickname':'Ann','mobile':'13700137009'},{'id':2,'nickname':'Bob'}],"
            + "'videos':[{'id':61,'author_id':1,'create_time':1700000300,'video':{'uri':'v61','url_list':['http://127.0.0.1/v.mp4'],'width':720,'height':1280,'duration':15}},"
            + "{'id':62,'author_id':2,'create_time':1700000200,'video':{'uri':'v62','url_list':['http://127.0.0.1/v.mp4'],'width':720,'height':1280,'duration':15}}],"
            + "'polaris':{'user_info':{'1':{'cash':{'count':1234},'score':{'count':56},'invite_code':'AB12'}}}}",
            request -> gold != null && request.startsWith("/luckycat/hotsoon/v1/user/info") ? "{'err_no':0,'data':{'cash':{'count':1234},'score':{'count':" + gold + "},'invite_code':'AB12'}}" : null);
    /** What the stand-in prints (the codes it sends, as an SMS would bring them). */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private PrintStream out;

    @Before
    public void setUp() throws Exception {
        out = System.out;
        System.setOut(new PrintStream(output, true));
        TestServer.waitFor(ActivityPageUtils::isNewOneDraw);
    }

    @After
    public void tearDown() {
        System.setOut(out);
        gold = null;
        System.clearProperty(WINDOWS_VISIBLE);
        SettingUtil.updateSettings(new JSONObject());
    }

    @Test
    public void onlyTheShownFeedTabPlaysItsVideoOnceAndPausesOnTheRedPacketTab() throws Exception {
        // A device shows the activity's window; Robolectric's window session reports it hidden unless this is set.
        System.setProperty(WINDOWS_VISIBLE, "true");
        long plays = plays();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.waitFor(() -> {
            LaunchRun.drawTextures(activity.getWindow().getDecorView());
            return activity.getDetailFragments() != null && ((PlayerManager) ReflectionHelpers.getField(activity.getDetailFragments(), "playerManager")).isPlaying();
        });
        PlayerManager player = ReflectionHelpers.getField(activity.getDetailFragments(), "playerManager");
        MainFragmentAdapter tabs = (MainFragmentAdapter) pager(activity.getSupportFragmentManager().findFragmentById(R.id.i2).getView()).getAdapter();
        String feedTab = tabs.getPageTitle(0).toString();

        tap(activity, "Red packet");
        TestServer.waitFor(() -> !player.isPlaying());
        tap(activity, feedTab);
        TestServer.waitFor(() -> {
            LaunchRun.drawTextures(activity.getWindow().getDecorView());
            return player.isPlaying();
        });

        // One report, and no second one queued behind it.
        TestServer.waitFor(() -> plays() > plays);
        server.answered();
        assertEquals(plays + 1, plays());

        // On its second video, then the other feed tab: that one starts at the list's first video, each
        // video on one page; back, the first tab is still on its second video. Each play is reported once.
        DetailFragments first = activity.getDetailFragments();
        ((ViewPager) ReflectionHelpers.getField(first, "mViewPager")).setCurrentItem(1);
        play(activity, player, 62, plays + 2);
        tap(activity, tabs.getPageTitle(1).toString());
        play(activity, player, 61, plays + 3);
        assertEquals(Arrays.asList("Ann", "Bob"), names(activity.getDetailFragments()));
        tap(activity, feedTab);
        play(activity, player, 62, plays + 4);
        assertEquals(1, ((ViewPager) ReflectionHelpers.getField(first, "mViewPager")).getCurrentItem());
        assertEquals(Arrays.asList("item_id=62&source=video", "item_id=61&source=recommend", "item_id=62&source=video"),
                server.requests.stream().filter(request -> request.startsWith("/hotsoon/item/reaction/_play/")).skip(plays + 1)
                        .map(request -> request.substring(request.indexOf(' ') + 1)).collect(Collectors.toList()));
    }

    /** Waits until the player plays that video and the server has had that many play reports, and no more are queued. */
    private static void play(MainActivity activity, PlayerManager player, long id, long reports) throws Exception {
        TestServer.waitFor(() -> {
            LaunchRun.drawTextures(activity.getWindow().getDecorView());
            return player.isPlaying() && player.getPlayingMedia().getId() == id && plays() >= reports;
        });
        server.answered();
    }

    /** The authors' names on the pager's pages, in order. */
    private static List<String> names(DetailFragments pager) {
        return pager.getChildFragmentManager().getFragments().stream()
                .map(page -> ((TextView) page.getView().findViewById(R.id.hj)).getText().toString()).collect(Collectors.toList());
    }

    /** The play reports that the server has had (the class's tests share it). */
    private static long plays() {
        return server.requests.stream().filter(request -> request.startsWith("/hotsoon/item/reaction/_play/")).count();
    }

    @Test
    public void theMeTabShowsThePersonalPageWhichFillsInOnceTheUserSignsIn() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Fragment page = tap(activity, "Me");
        assertTrue(String.valueOf(page), page instanceof PersonalFragment);
        assertTrue(page.getView().findViewById(R.id.mm).isShown());
        // Its rows run past the screen: the page scrolls to them.
        assertTrue(page.getView().canScrollVertically(1));

        // Signed out, then signed in with the code the stand-in sends, on the login the app opens over the main screen.
        controller.newIntent(new Intent(activity, MainActivity.class).putExtra("show_login_panel", 1));
        TestServer.waitFor(() -> login(activity) != null);
        // Opened without a prompt, the login shows its default one.
        assertEquals("Log in to see your profile", ((TextView) login(activity).getView().findViewById(R.id.wz)).getText().toString());
        ((ViewGroup) login(activity).getView().findViewById(R.id.a2a)).getChildAt(0).performClick();
        TestServer.waitFor(() -> login(activity) instanceof FullScreenMobileInputFragment);
        ((TextView) login(activity).getView().findViewById(R.id.wo)).setText("13700137009");
        login(activity).getView().findViewById(R.id.wm).performClick();
        TestServer.waitFor(() -> login(activity) instanceof FullScreenMobileLoginCaptchaFragment && code() != null);
        ((TextView) login(activity).getView().findViewById(R.id.wv)).setText(code());
        login(activity).getView().findViewById(R.id.wm).performClick();

        View personal = page.getView();
        TestServer.waitFor(() -> ((TextView) personal.findViewById(R.id.ls)).getText().toString().equals("12.34"));
        assertEquals("56", ((TextView) personal.findViewById(R.id.lu)).getText().toString());
        assertEquals("Invitation code: AB12", ((TextView) personal.findViewById(R.id.mm)).getText().toString());

        // Gold earned on a feed tab: back on Me, the kept page asks again and shows it.
        Fragment main = activity.getSupportFragmentManager().findFragmentById(R.id.i2);
        tap(activity, pager(main.getView()).getAdapter().getPageTitle(0).toString());
        gold = 78;
        assertEquals(page, tap(activity, "Me"));
        TestServer.waitFor(() -> ((TextView) personal.findViewById(R.id.lu)).getText().toString().equals("78"));
    }

    @Test
    public void theRedPacketTabShowsThePolarisTaskPage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment page = tap(activity, "Red packet");
        assertTrue(String.valueOf(page), page instanceof PolarisBrowserFragment);
        String url = page.getArguments().getString("url");
        assertTrue(url, url.contains("/luckycat/hotsoon/page/task?enter_from=task_tab"));
        assertTrue(((PolarisBrowserFragment) page).getWebView().isShown());
    }

    /** Taps the tab of that title in the bottom bar; the page it shows. */
    private static Fragment tap(MainActivity activity, String title) {
        Fragment main = activity.getSupportFragmentManager().findFragmentById(R.id.i2);
        tab(main.getView(), title).performClick();
        return ((MainFragmentAdapter) pager(main.getView()).getAdapter()).getCurrentFragment();
    }

    private static View tab(View view, String title) {
        if (view instanceof TextView && title.equals(((TextView) view).getText().toString()) && view.isClickable()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = tab(((ViewGroup) view).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static ViewPager pager(View view) {
        return view instanceof ViewPager ? (ViewPager) view : pager(((ViewGroup) view).getChildAt(0));
    }

    /** The page of the login that shows over the main screen. */
    private static Fragment login(MainActivity activity) {
        FullScreenLoginFragment dialog = (FullScreenLoginFragment) activity.getSupportFragmentManager().findFragmentByTag("full_screen_login");
        return dialog == null || dialog.getView() == null ? null : dialog.getChildFragmentManager().findFragmentById(R.id.h_);
    }

    /** The code the stand-in sent to the number. */
    private String code() {
        Matcher m = Pattern.compile("the code for 13700137009 is (\\d+)").matcher(output.toString());
        return m.find() ? m.group(1) : null;
    }
}
