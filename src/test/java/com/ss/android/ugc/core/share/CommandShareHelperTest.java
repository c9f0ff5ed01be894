package com.ss.android.ugc.core.share;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.live.TestLiteApplication;
import com.ss.android.ugc.share.command.CommandRedPacketDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Other popups hold back while a share command's dialog is up on the current screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class CommandShareHelperTest {

    @Test
    public void commandDialogOnTheCurrentScreenIsSeen() {
        ICommandShareHelper helper = Graph.combinationGraph().provideICommandShareHelper();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertFalse(helper.isCommandDialogShow());

        CommandRedPacketDialog dialog = new CommandRedPacketDialog();
        dialog.show(activity.getSupportFragmentManager(), "command");
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(helper.isCommandDialogShow());
        assertTrue(helper.isCommandUgRedPacketDialogShow());

        dialog.close();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertFalse(helper.isCommandDialogShow());
    }
}
