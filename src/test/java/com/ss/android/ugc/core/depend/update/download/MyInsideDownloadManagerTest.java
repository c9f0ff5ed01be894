/*
 * Calls addDownloadTask twice on a fresh MyInsideDownloadManager. The two-argument form must show
 * no toast. The seven-argument form, with its last flag true, must show exactly one toast whose
 * text is the string resource R.string.nz. ShadowToast's count spans the whole test, so the second
 * check expects 1, not 2.
 */
package com.ss.android.ugc.core.depend.update.download;

import android.content.Context;

import com.ss.android.ugc.livelite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The app's download manager telling the user, with a toast, that a download started. */
@RunWith(RobolectricTestRunner.class)
public class MyInsideDownloadManagerTest {

    @Test
    public void startingADownloadShowsTheToastOnlyWhenAsked() {
        Context context = RuntimeEnvironment.getApplication();
        MyInsideDownloadManager manager = new MyInsideDownloadManager();

        manager.addDownloadTask("https://cdn.example/app.apk", context);
        assertEquals(0, ShadowToast.shownToastCount());

        manager.addDownloadTask("https://cdn.example/app.apk", "app.apk", true, context, null, null, true);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(context.getString(R.string.nz), ShadowToast.getTextOfLatestToast());
    }
}
