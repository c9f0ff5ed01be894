package com.ss.android.downloadlib.guide.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.ss.android.download.api.config.InstallGuideViewListener;
import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.socialbase.appdownloader.callback.InstallGuideCallback;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.downloader.DownloaderFactory;
import com.ss.android.ugc.live.TestServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallGuideActivityTest {
    @Rule
    public TestServer server = TestServer.answering(r -> "not really an apk");
    private Application app;
    private final List<String> shownApps = new ArrayList<>();
    private final boolean[] ended = {false};

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        DownloadGlobals.setContext(app);
        DownloadGlobals.setInstallGuideViewListener(new InstallGuideViewListener() {
            @Override
            public void showGuide(Activity activity, int id, String appName, Drawable icon, String lottieUrl,
                    long showTime, InstallGuideCallback callback) {
                shownApps.add(appName);
            }

            @Override
            public void dismissDialog() {
            }
        });
    }

    private void openGuide(int downloadId) {
        InstallGuideActivity.showInstallGuideView(downloadId, () -> ended[0] = true);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(6, intent.getIntExtra("type", 0));
        Robolectric.buildActivity(InstallGuideActivity.class, intent).create();
    }

    private int download(String name) throws Exception {
        Downloader downloader = DownloaderFactory.getInstance(app);
        String url = "http://127.0.0.1:" + server.port() + "/" + name;
        int id = downloader.download(url, name, app.getCacheDir().getAbsolutePath(), null, null);
        TestServer.waitFor(() -> downloader.getDownloadInfo(id).getStatus() == DownloadStatus.STATUS_SUCCESSED);
        shadowOf(Looper.getMainLooper()).idle();
        return id;
    }

    @Test
    public void unknownDownloadEndsTheGuide() {
        openGuide(404);
        assertTrue(ended[0]);
        assertTrue(shownApps.isEmpty());
    }

    @Test
    public void downloadedFileThatIsNoApkEndsTheGuide() throws Exception {
        int id = download("broken.apk");
        openGuide(id);
        assertTrue(ended[0]);
        assertTrue(shownApps.isEmpty());
    }

    @Test
    public void guideIsShownWithTheDownloadsName() throws Exception {
        int id = download("moved.apk");
        new File(app.getCacheDir(), "moved.apk").delete();
        openGuide(id);
        assertEquals(1, shownApps.size());
        assertEquals("moved.apk", shownApps.get(0));
    }
}
