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
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallGuideActivityTest {
    private Application app;
    private HttpServer server;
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
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "not really an apk".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void openGuide(int downloadId) {
        InstallGuideActivity.showInstallGuideView(downloadId, () -> ended[0] = true);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(6, intent.getIntExtra("type", 0));
        Robolectric.buildActivity(InstallGuideActivity.class, intent).create();
    }

    private int download(String name) throws Exception {
        Downloader downloader = DownloaderFactory.getInstance(app);
        String url = "http://localhost:" + server.getAddress().getPort() + "/" + name;
        int id = downloader.download(url, name, app.getCacheDir().getAbsolutePath(), null, null);
        long deadline = System.currentTimeMillis() + 10_000;
        while (downloader.getDownloadInfo(id).getStatus() != DownloadStatus.STATUS_SUCCESSED
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(DownloadStatus.STATUS_SUCCESSED, downloader.getDownloadInfo(id).getStatus());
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
