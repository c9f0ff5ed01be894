package com.ss.android.ugc.live.detail;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.utils.JsonUtil;
import com.ss.android.ugc.core.widget.VerticalViewPager;
import com.ss.android.ugc.live.LaunchRun;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.live.detail.api.MediaDetailApi;
import com.ss.android.ugc.live.detail.comment.adapter.CommentItemViewHolder;
import com.ss.android.ugc.live.detail.comment.api.CommentApi;
import com.ss.android.ugc.live.detail.ui.DetailVideoFragment;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.schema.SchemaActivity;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.user.center.UserApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A video opened on the detail page from a list that has no feed repository of its own (a notice,
 * a search result): its page shows and plays it, a mention in its text opens that user's profile, a like reaches the server, the
 * comment list shows the server's comments, a comment is published, a comment's replies open from
 * its row, a long press on one opens its options and no reply, and one's own comment is deleted. Each video tab page shows and moves its own video's comment count, and
 * deletes on its own video, by its owner too. A follow of a video tab's author, signed out, signs in and reaches the
 * server, and holds on the author's pages. A video opened by a link shows its author, its text and
 * whether the user follows the author once fetched (though a video tab's page loaded signed out showed the author
 * after the sign-in), as the tab's videos loaded after the sign-in do, and plays it, or only the server's word
 * when the server does not know it. The tab's playing video, opened again from its author's profile, shows the
 * player's controls, which pause it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class DetailPageTest {
    private static final String MEDIA = "{'id':42,'id_str':'42','text':'a video','allow_comment':true,"
            + "'video':{'uri':'v42','url_list':['http://127.0.0.1/v42.mp4'],'width':720,'height':1280,'duration':15},"
            + "'author':{'id':9,'nickname':'Ann'},'stats':{'digg_count':3,'comment_count':1}}";
    /**
     * The video, a comment of the user 77 (who signs in with "1" and "p") with two replies, 5 (who signs in with "2")
     * following 9 and 8 (who signs in with "3" and "p"), 6 (who signs in with "13700137006" and "p"), and the video
     * tab's feed of 9's and 8's videos.
     */
    @Rule
    public TestServer server = TestServer.api("{'users':[{'id':9,'nickname':'Ann'},{'id':77,'nickname':'Eve','mobile':'1','password':'p'},{'id':8,'nickname':'Bo','mobile':'3','password':'p'},"
            + "{'id':4,'nickname':'Cy'},{'id':5,'nickname':'Dan','mobile':'2','password':'p'},{'id':6,'nickname':'Fay','mobile':'13700137006','password':'p'}],'follows':[[5,9],[5,8]],'videos':[{'id':42,'author_id':9,'text':'a video','video':{'url_list':['http://127.0.0.1/v42.mp4']}}" + tabVideos() + "],'comments':[{'id':501,'item_id':42,'user_id':77,'text':'nice','create_time':1},"
            + "{'id':601,'item_id':42,'user_id':4,'text':'thanks','reply_to_comment_id':501},{'id':602,'item_id':42,'user_id':4,'text':'agreed','reply_to_comment_id':501},"
            + "{'id':701,'item_id':1,'user_id':4,'text':'one'},{'id':702,'item_id':1,'user_id':4,'text':'two'},{'id':703,'item_id':2,'user_id':4,'text':'three'}],"
            + "'tabs':[{'id':5,'name':'Video','url':'https://feed.example/feed/?type=video','event':'video','feed_type':'video','show_default':1,'style':2,'type':1,'source':1002}]}");

    /** The video tab's 31 newest videos, "v1" to "v31", of 8 (odd, and v2) and 9 (the other even): the tab loads 30 at first, then the rest with 42. */
    private static String tabVideos() {
        StringBuilder videos = new StringBuilder();
        for (int i = 1; i <= 31; i++) {
            videos.append(",{'id':").append(i).append(",'author_id':").append(i == 2 ? 8 : 9 - i % 2).append(",'create_time':").append(1700000100 - i)
                    .append(",'text':'v").append(i).append("','video':{'url_list':['http://127.0.0.1/v.mp4']}}");
        }
        return videos.toString();
    }

    /** The video as the server's next read gives it. */
    private static Media stored() {
        return Graph.depends().retrofit().create(MediaDetailApi.class).getMediaDetail(42, "").blockingFirst().data;
    }

    /** The video's comments as the server's next read gives them. */
    private static List<ItemComment> comments() {
        return Graph.depends().retrofit().create(CommentApi.class).queryComment(42, 0, 20, null, "").blockingFirst().data.comments;
    }

    private static void idle() throws Exception {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    private DetailFragments open() throws Exception {
        return open(MEDIA);
    }

    private DetailFragments open(String media) throws Exception {
        FeedItem item = new FeedItem();
        item.item = JsonUtil.parse(media.replace('\'', '"'), Media.class);
        item.type = 3;
        FeedDataKey key = FeedDataKey.buildKey("notice_test");
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, new DetailNavigator()
                .withStore(RuntimeEnvironment.application, Collections.singletonList(item), item.item, key, "notice", "notice")
                .buildIntent()).setup().get();
        idle();
        return (DetailFragments) activity.getSupportFragmentManager().findFragmentById(R.id.h_);
    }

    /** Opens the link to the video with this id as the system hands it to the app, and gives its pager. */
    private static DetailFragments openLink(long id) throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("snssdk1350://item?id=" + id)).setClass(RuntimeEnvironment.getApplication(), SchemaActivity.class);
        Intent started = shadowOf(Robolectric.buildActivity(SchemaActivity.class, link).setup().get()).getNextStartedActivity();
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, started).setup().get();
        // The video's surface comes as a device gives it.
        LaunchRun.drawTextures(activity.getWindow().getDecorView());
        idle();
        return (DetailFragments) activity.getSupportFragmentManager().findFragmentById(R.id.h_);
    }

    /** The video tab's pager. */
    private static VerticalViewPager tab(MainActivity main) {
        return main.getDetailFragments().mViewPager;
    }

    /** Waits for the video tab's page of the video with this text, once it shows its author, and gives it. */
    private static View tabPage(MainActivity main, String text, String author) throws Exception {
        View[] found = new View[1];
        TestServer.waitFor(() -> main.getDetailFragments().getChildFragmentManager().getFragments().stream().anyMatch(page -> page.getView() != null
                && TestServer.texts(found[0] = page.getView()).containsAll(Arrays.asList(text, author))));
        return found[0];
    }

    private static View page(DetailFragments pager) {
        List<Fragment> pages = pager.getChildFragmentManager().getFragments();
        assertEquals(1, pages.size());
        assertTrue(pages.get(0) instanceof DetailVideoFragment);
        return pages.get(0).getView();
    }

    @Test
    public void theStoredVideoShowsAndPlays() throws Exception {
        DetailFragments pager = open();

        page(pager);
        assertTrue(pager.playerManager.isPlaying());
        assertEquals(42L, pager.playerManager.getPlayingMedia().getId());
        TestServer.waitFor(() -> stored().getItemStats().getPlayCount() == 1);
    }

    @Test
    public void aLoggedInLikeIsSentAndLogged() throws Exception {
        TestServer.logIn("1", "p");
        View page = page(open());
        // The action row has room on the page, so the like can be tapped.
        assertTrue(page.findViewById(R.id.p8).getHeight() > 0);

        page.findViewById(R.id.p8).performClick();

        TestServer.waitFor(() -> stored().getItemStats().getDiggCount() == 1);
        TestServer.waitFor(() -> logged("video_like"));
    }

    @Test
    public void theCommentListShowsTheCommentsAndPublishesOne() throws Exception {
        TestServer.logIn("1", "p");
        View page = page(open());

        page.findViewById(R.id.p4).performClick();
        idle();
        Dialog comments = ShadowDialog.getLatestDialog();
        assertTrue(comments.isShowing());
        RecyclerView list = comments.getWindow().getDecorView().findViewById(R.id.h6);
        int shown = list.getAdapter().getItemCount();
        assertTrue(shown > 0);
        // The list has room in the sheet and lays its rows out.
        assertTrue(list.getChildCount() > 0);

        EditText input = comments.getWindow().getDecorView().findViewById(R.id.comment_input_edit);
        View send = comments.getWindow().getDecorView().findViewById(R.id.comment_input_send);
        input.setText("hello");
        send.performClick();

        TestServer.waitFor(() -> list.getAdapter().getItemCount() == shown + 1);
        // The sent comment leaves the input empty, so a second tap cannot send it again.
        assertEquals("", input.getText().toString());
        assertFalse(send.isEnabled());
        assertEquals(Arrays.asList("hello", "nice"), comments().stream().map(ItemComment::getText).collect(Collectors.toList()));
        // The comment api of the graph times each send.
        TestServer.waitFor(() -> logged("rd_detail_comment_send"));
    }

    @Test
    public void eachTabPageShowsAndMovesItsOwnCommentCount() throws Exception {
        TestServer.logIn("3", "p");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View first = tabPage(main, "v1", "Bo");
        TestServer.waitFor(() -> "2".equals(commentCount(first)));
        // The next page, made beside it, and then shown, keeps its own count, and the first page its own.
        assertEquals("1", commentCount(tabPage(main, "v2", "Bo")));
        tab(main).setCurrentItem(1, false);
        TestServer.waitFor(() -> server.requests.stream().anyMatch(request -> request.startsWith("/hotsoon/item/2/comments/")));
        idle();
        assertEquals("2", commentCount(first));

        // Back on the first video, a sent comment counts; after a swipe away and back, its delete goes to its video.
        tab(main).setCurrentItem(0, false);
        View sheet = openSheet(first);
        ((EditText) sheet.findViewById(R.id.comment_input_edit)).setText("hello");
        sheet.findViewById(R.id.comment_input_send).performClick();
        TestServer.waitFor(() -> "3".equals(commentCount(first)));
        tab(main).setCurrentItem(1, false);
        tab(main).setCurrentItem(0, false);
        RecyclerView list = openSheet(first).findViewById(R.id.h6);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        confirmDelete();
        TestServer.waitFor(() -> "2".equals(commentCount(first)));
        assertTrue(server.requests.stream().anyMatch(request -> request.startsWith("/hotsoon/item/comment/1/_delete/")));
        // Bo, the video's owner, deletes another user's comment as well: the server's count drops.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        confirmDelete();
        TestServer.waitFor(() -> "1".equals(commentCount(first)));
        assertEquals(1, Graph.depends().retrofit().create(MediaDetailApi.class).getMediaDetail(1, "").blockingFirst().data.getItemStats().getCommentCount());
    }

    private static String commentCount(View page) {
        return ((TextView) page.findViewById(R.id.p6)).getText().toString();
    }

    /** Taps the page's comment button and gives the sheet it opens. */
    private static View openSheet(View page) throws Exception {
        page.findViewById(R.id.p4).performClick();
        idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Opens the page's comment list and gives the row of the server's comment. */
    private CommentItemViewHolder openComments() throws Exception {
        page(open()).findViewById(R.id.p4).performClick();
        idle();
        RecyclerView list = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.h6);
        return (CommentItemViewHolder) list.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void aMentionInTheVideosTextOpensTheMentionedProfile() throws Exception {
        DetailFragments pager = open(MEDIA.replace("'text':'a video',", "'text':'a video','description':'@Cy a video','text_extra':[{'start':0,'end':3,'user_id':4}],"));
        TextView text = page(pager).findViewById(R.id.py);
        ViewGroup row = (ViewGroup) text.getParent();

        // A tap on the mention, as the page hands it down to the text.
        float x = text.getLeft() + text.getTotalPaddingLeft() + 1;
        float y = text.getTop() + text.getTotalPaddingTop() + 1;
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

        Intent profile = shadowOf(pager.getActivity()).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(4L, profile.getLongExtra("user_id", 0));
    }

    @Test
    public void aCommentsRepliesOpenFromItsRow() throws Exception {
        CommentItemViewHolder row = openComments();

        // The row shows the reply under it and the link to the rest.
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.qy).getVisibility());
        row.itemView.findViewById(R.id.qy).performClick();
        idle();

        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(TestServer.texts(sheet).contains("thanks"));
        // The comment the replies answer heads the sheet with its report link.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.r4).getVisibility());
    }

    @Test
    public void oneOwnCommentIsDeletedFromItsOptions() throws Exception {
        TestServer.logIn("1", "p");
        CommentItemViewHolder row = openComments();

        row.itemView.performLongClick();
        confirmDelete();

        TestServer.waitFor(() -> comments().isEmpty());
    }

    @Test
    public void aLongPressOnACommentOpensItsOptionsAndNoReply() throws Exception {
        CommentItemViewHolder row = openComments();
        EditText input = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.comment_input_edit);
        CharSequence hint = input.getHint();

        long now = SystemClock.uptimeMillis();
        row.itemView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        row.itemView.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        idle();

        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The release ends the long press: it does not also make the comment the one replied to.
        assertEquals(hint, input.getHint());
    }

    /** Chooses delete in the long-pressed comment's options and confirms it. */
    private static void confirmDelete() throws Exception {
        idle();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = options.getListView();
        int delete = 2;
        assertEquals(options.getContext().getString(R.string.comment_option_delete), choices.getAdapter().getItem(delete));
        choices.performItemClick(choices.getAdapter().getView(delete, null, choices), delete, delete);
        idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void followingTheAuthorIsSentAndLogged() throws Exception {
        // Signed out, the user taps Follow on the video tab's first video (v1 of Bo) and signs in on the login the app
        // opens: its phone item, the phone page, then the code page's menu to the password page.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = tabPage(main, "v1", "Bo");
        // The pager has made the page of Bo's next video (v2) beside it.
        View next = tabPage(main, "v2", "Bo");
        page.findViewById(R.id.po).performClick();
        TestServer.signInOnLoginPage(main, "13700137006", "p");

        TestServer.waitFor(() -> Graph.depends().retrofit().create(UserApi.class).queryProfile(8).blockingFirst().data.getFollowStatus() == 1);
        TestServer.waitFor(() -> logged("follow"));
        // The button hides and the toast tells of the follow, once the app has the server's answer.
        TestServer.waitFor(() -> page.findViewById(R.id.po).getVisibility() == View.GONE);
        assertEquals("Followed", ShadowToast.getTextOfLatestToast());
        // Bo's next video, its page made before the follow and kept, then v3, loaded signed out, and the first one, made
        // again, show Bo as followed (each swipe settles).
        tab(main).setCurrentItem(1, false);
        assertSame(next, tabPage(main, "v2", "Bo"));
        TestServer.waitFor(() -> next.findViewById(R.id.po).getVisibility() == View.GONE);
        tab(main).setCurrentItem(2, false);
        assertEquals(View.GONE, tabPage(main, "v3", "Bo").findViewById(R.id.po).getVisibility());
        tab(main).setCurrentItem(0, false);
        assertEquals(View.GONE, tabPage(main, "v1", "Bo").findViewById(R.id.po).getVisibility());
    }

    @Test
    public void aLinkedVideoShowsItsAuthorTextAndFollowAndPlaysOnceFetched() throws Exception {
        // The video tab loads its authors' videos signed out; the user who follows them signs in and swipes to
        // pages loaded before (v3 of 8, v4 of 9), which show the authors as loaded.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.waitFor(() -> tab(main.get()).getAdapter().getCount() == 30);
        TestServer.logIn("2", "p");
        tab(main.get()).setCurrentItem(2);
        tabPage(main.get(), "v4", "Ann");
        // The user leaves the tab before its video starts (the shared player is still preparing it), and opens the link.
        main.pause().stop();
        DetailFragments pager = openLink(42);
        View page = page(pager);

        TestServer.waitFor(() -> "Ann".contentEquals(((TextView) page.findViewById(R.id.hj)).getText()));
        assertTrue(TestServer.texts(page).contains("a video"));
        // The user follows the author already: no button to follow.
        assertEquals(View.GONE, page.findViewById(R.id.po).getVisibility());
        // The fetched video is prepared and its play reaches the server; the id-only page before it is not called gone.
        TestServer.waitFor(() -> stored().getItemStats().getPlayCount() == 1);
        assertEquals("http://127.0.0.1/v42.mp4", pager.playerManager.getPlayUrl());
        assertFalse(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.video_expired)));

        // Back on the tab, the videos that it loads after the sign-in show that the user follows their author.
        main.start().resume();
        tab(main.get()).setCurrentItem(29);
        TestServer.waitFor(() -> tab(main.get()).getAdapter().getCount() == 32);
        tab(main.get()).setCurrentItem(30);
        assertEquals(View.GONE, tabPage(main.get(), "v31", "Bo").findViewById(R.id.po).getVisibility());
    }

    @Test
    public void thePlayingVideoOpenedFromItsAuthorsProfileShowsTheControlsThatPauseIt() throws Exception {
        // The video tab plays v1 of Bo; the user taps Bo's name, then the same video's cover on his profile.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.waitFor(() -> TestServer.showsPlaying(main.get(), 1, "v1", "Bo"));
        tabPage(main.get(), "v1", "Bo").findViewById(R.id.hj).performClick();
        TestServer.waitFor(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        main.pause().stop();
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        TestServer.waitFor(() -> profile.findViewById(R.id.rg) != null);
        profile.findViewById(R.id.rg).performClick();
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();

        // The page takes over the video that the player holds, on its own surface: its controls show, and pause it.
        DetailFragments pager = activity.getDetailFragments();
        TestServer.waitFor(() -> {
            LaunchRun.drawTextures(activity.getWindow().getDecorView());
            return pager.fragmentAdapter.currentFragment != null && pager.fragmentAdapter.currentFragment.getView().findViewById(R.id.a2k).isShown();
        });
        View page = pager.fragmentAdapter.currentFragment.getView();
        assertEquals(1L, pager.playerManager.getPlayingMedia().getId());
        page.findViewById(R.id.a2k).performClick();
        ShadowLooper.idleMainLooper();
        page.findViewById(com.ss.android.ugc.live.R.id.icon).performClick();
        assertFalse(pager.playerManager.isPlaying());
    }

    @Test
    public void aLinkToAVideoTheServerDoesNotKnowTellsTheServersWord() throws Exception {
        openLink(43);

        TestServer.waitFor(() -> "This video is gone".equals(ShadowToast.getTextOfLatestToast()));
        // The page, with no video to play, adds no word of its own.
        idle();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    private static boolean logged(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains("] " + event + " ")) {
                return true;
            }
        }
        return false;
    }
}
