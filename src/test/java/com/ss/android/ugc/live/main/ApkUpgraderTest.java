/*
 * Calls CommonUtils.installApk with the upgrader's full package file and reads back the activity
 * intent it started, checking that the intent has a content scheme, grants read permission and
 * starts a new task.
 */
package com.ss.android.ugc.live.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ss.android.ugc.core.utils.CommonUtils;
import com.ss.android.ugc.live.TestLiteApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's upgrader hands its downloaded package to the system installer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestLiteApplication.class)
public class ApkUpgraderTest {

    @Test
    public void installerStartedFromTheAppMayReadTheDownloadedPackage() {
        Application app = RuntimeEnvironment.getApplication();

        CommonUtils.installApk(app, ApkUpgrader.apkFile(app, ApkUpgrader.FULL_PACKAGE_NAME));

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("content", intent.getData().getScheme());
        // Another app can read a content URI only with a grant, so without this flag the installer
        // could not open the package.
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Starting an activity from an application context, rather than from an activity, needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
