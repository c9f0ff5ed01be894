package com.ss.android.ugc.core.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseImageManagerTest {

    @Test
    public void keepsAnImageUnderItsUriKeyAndSavesItToPictures() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BaseImageManager manager = new BaseImageManager(context);
        String key = "9f2c4e1ab07d5c3e8f6a1b2c3d4e5f60";
        String uri = "tos-cn-i-0000/abc";

        String path = manager.getImagePath(key);
        assertEquals(manager.getImageDir(key) + File.separator + manager.getImageName(key), path);
        assertFalse("nothing cached yet", manager.saveCacheToSdcard(context, key, uri, false));

        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[]{1, 2, 3});
        }
        assertTrue(manager.saveCacheToSdcard(context, key, uri, false));

        File saved = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "LiveLite"), key + ".jpg");
        assertEquals(3, Files.readAllBytes(saved.toPath()).length);
    }
}
