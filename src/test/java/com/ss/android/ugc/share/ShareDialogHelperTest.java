package com.ss.android.ugc.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.ss.android.ugc.core.model.share.IShareItem;
import com.ss.android.ugc.core.model.share.ShareAction;
import com.ss.android.ugc.core.share.IShareDialog;
import com.ss.android.ugc.core.utils.GlobalContext;
import com.ss.android.ugc.livelite.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The share panel: the platforms of the share service and the actions the opener adds; a pick
 * closes the panel and goes to the platform listener or runs the action.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogHelperTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ShareDialogHelper helper = new ShareDialogHelper(new ShareService());

    @Before
    public void setUp() {
        GlobalContext.setContext(activity.getApplicationContext());
    }

    private RecyclerView list(int id) {
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 2000, 300);
        return list;
    }

    @Test
    public void pickedPlatformGoesToTheListenerAndIsRemembered() {
        List<IShareItem> picked = new ArrayList<>();
        IShareDialog dialog = helper.build(activity, null).setShareDialogEventListener(picked::add);
        dialog.show();
        ShadowLooper.idleMainLooper();

        RecyclerView platforms = list(R.id.sz);
        assertEquals(5, platforms.getAdapter().getItemCount());
        platforms.getChildAt(0).performClick();

        assertEquals("weixin", picked.get(0).getKey());
        assertSame(picked.get(0), helper.getLastSharePlatform());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void actionOnlyPanelRunsTheAction() {
        boolean[] saved = new boolean[1];
        IShareDialog dialog = helper.build(activity, null).addAction(ShareAction.SAVE, () -> saved[0] = true);
        dialog.showOnlyAction();
        ShadowLooper.idleMainLooper();

        assertEquals(0, list(R.id.sz).getAdapter().getItemCount());
        list(R.id.t1).getChildAt(0).performClick();

        assertTrue(saved[0]);
        assertFalse(dialog.isShowing());
    }
}
