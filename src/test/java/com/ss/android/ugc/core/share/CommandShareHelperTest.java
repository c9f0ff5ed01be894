package com.ss.android.ugc.core.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.live.TestServer;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.share.command.CommandRedPacketDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A share command in the clipboard is looked up when a screen of the app comes to the front (once
 * the user accepted the privacy policy); its dialog shows over that screen (other popups hold back
 * meanwhile) and its button opens the command's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class CommandShareHelperTest {
    // The API server stand-in has no share commands.
    @Rule
    public TestServer server = TestServer.answering(r -> r.startsWith("/ug_token/info/v1/") ? "{'status_code':0,'data':{'title':'A red packet',"
            + "'button_text':'Open','pics':[{'url':'http://127.0.0.1:1/p.png'}],'schema_url':'snssdk1350://item?id=42'}}" : null);

    @Test
    public void clipboardCommandShowsItsDialogWhoseButtonOpensItsPage() throws Exception {
        Graph.combinationGraph().provideIPrivacyPolicyManager().allowPrivacy();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("command", "#abc123#"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ICommandShareHelper helper = Graph.combinationGraph().provideICommandShareHelper();
        TestServer.waitFor(helper::isCommandDialogShow);
        assertTrue(helper.isCommandUgRedPacketDialogShow());
        CommandRedPacketDialog dialog = (CommandRedPacketDialog) activity.getSupportFragmentManager().findFragmentByTag("CommandRedPacketDialog");
        TextView button = dialog.getView().findViewById(R.id.te);
        assertEquals("Open", button.getText().toString());

        button.performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertFalse(helper.isCommandDialogShow());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.ss.android.ugc.live.detail.DetailActivity", opened.getComponent().getClassName());
        assertEquals("42", opened.getStringExtra("id"));
    }
}
