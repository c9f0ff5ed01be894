package com.ss.android.ugc.core.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.RandomAccessFile;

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
}
