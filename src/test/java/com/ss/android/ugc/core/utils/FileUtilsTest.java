package com.ss.android.ugc.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A 3 GB file, such as a long downloaded video, is measured whole (made sparse, so it takes no disk). */
    @Test
    public void fileSizeIsTheWholeLengthOfALargeFile() throws Exception {
        File video = folder.newFile("video.mp4");
        try (RandomAccessFile file = new RandomAccessFile(video, "rw")) {
            file.setLength(3L << 30);
        }

        assertEquals(3L << 30, FileUtils.getFileSize(video.getPath()));
    }

    /** Clearing the cache after the SD card is unmounted returns quietly and deletes nothing. */
    @Test
    public void clearCacheWithStorageUnmountedDeletesNothing() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File cached = new File(FileUtils.getExternalCacheDir(RuntimeEnvironment.application), "cached.tmp");
        assertTrue(cached.createNewFile());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);

        FileUtils.clearCache(RuntimeEnvironment.application);

        assertTrue(cached.exists());
    }
}
