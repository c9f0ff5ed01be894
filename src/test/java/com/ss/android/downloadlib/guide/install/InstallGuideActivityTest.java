package com.ss.android.downloadlib.guide.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.downloadlib.TTDownloader;
import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.ugc.live.ad.download.AdDownloadListener;
import com.ss.android.ugc.live.ad.utils.AdActionTracker;
import com.ss.android.ugc.live.TestServer;

import java.io.File;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * With the host's install guide settings, tapping an ad's finished download opens the install guide
 * before the system installer.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallGuideActivityTest {
    private Application app;
    @Rule
    public TestServer server = TestServer.answering(r -> "not really an apk");
    private ActivityController<InstallGuideActivity> guide;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The downloader is made once per process: an earlier test's would start activities in its own
        // application, and this test's would keep its downloads for later tests.
        ReflectionHelpers.setStaticField(TTDownloader.class, "sInstance", null);
        DownloadGlobals.setDownloadSettings(new JSONObject("{\"install_guide\":{\"show_time\":3000}}"));
    }

    @After
    public void tearDown() {
        if (guide != null) {
            guide.destroy();
        }
        DownloadGlobals.setDownloadSettings(null);
        ReflectionHelpers.setStaticField(TTDownloader.class, "sInstance", null);
    }

    /** Taps the ad's download button, as the ad views do, until its download has finished, then once more. */
    private File downloadThenTapInstall(long adId, String name, boolean moveTheFile) throws Exception {
        TTDownloader downloader = TTDownloader.inst(app);
        String url = "http://127.0.0.1:" + server.port() + "/" + name;
        DownloadModel model = new DownloadModel.Builder().setId(adId).setDownloadUrl(url).setFileName(name).build();
        downloader.bind(1, new AdDownloadListener(adId, (AdDownloadListener.StatusCallback) (id, info, percent) -> { }), model);
        AdActionTracker.handleDownload(app, url, 2, model, null, null);
        TestServer.waitFor(() -> downloader.getFinishedBindings().stream().anyMatch(b -> b.model == model));
        TTDownloader.Binding finished = downloader.getFinishedBindings().stream().filter(b -> b.model == model).findFirst().get();
        File apk = new File(downloader.getTask(finished).getTargetFilePath());
        if (moveTheFile) {
            assertTrue(apk.delete());
        }
        AdActionTracker.handleDownload(app, url, 2, model, null, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(InstallGuideActivity.class.getName(), intent.getComponent().getClassName());
        guide = Robolectric.buildActivity(InstallGuideActivity.class, intent).create();
        return apk;
    }

    private void assertInstallerStartedFor(File apk) {
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals(Uri.fromFile(apk), installer.getData());
    }

    @Test
    public void guideNamesTheDownloadAndItsEndStartsTheInstaller() throws Exception {
        File apk = downloadThenTapInstall(81, "moved.apk", true);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("moved.apk", shadowOf(dialog).getTitle().toString());
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertInstallerStartedFor(apk);
    }

    @Test
    public void aDownloadThatIsNoApkEndsTheGuideAtOnce() throws Exception {
        File apk = downloadThenTapInstall(82, "broken.apk", false);

        assertNull(ShadowDialog.getLatestDialog());
        assertInstallerStartedFor(apk);
    }
}
