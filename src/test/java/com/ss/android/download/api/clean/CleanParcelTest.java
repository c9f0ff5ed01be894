/*
 * Each test fills an object through its setters and writes it into a Parcel. It then rewinds the
 * parcel and rebuilds the object through the class's CREATOR, comparing the fields read back. The
 * second test nests a file in a folder, the folder in an app cache and the cache in a CleanType's
 * map, so the round trip covers the nested writes and reads. A Parcel is read in the order it was
 * written, so a field written without a matching read in CREATOR shows up here as shifted or wrong
 * values.
 */
package com.ss.android.download.api.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Clean entries handed from one component to another through a Parcel come back with everything
 * the clean screen shows: path, size, name, check state and children.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanParcelTest {

    @Test
    public void cleanFileKeepsPathSizeNameAndCheck() {
        CleanFile file = new CleanFile();
        file.setAbsolutePath("/sdcard/a/b.log");
        file.setSize(1536);
        file.setName("b.log");
        file.setCheck(true);
        file.setFolderName("a");

        Parcel parcel = Parcel.obtain();
        file.writeToParcel(parcel, 0);
        // Without rewinding, reading would start after the written data and find nothing.
        parcel.setDataPosition(0);
        CleanFile read = CleanFile.CREATOR.createFromParcel(parcel);

        assertEquals("/sdcard/a/b.log", read.getAbsolutePath());
        assertEquals(1536, read.getSize());
        assertEquals("b.log", read.getName());
        assertTrue(read.isCheck());
        assertEquals("a", read.getFolderName());
    }

    @Test
    public void appCacheInACleanTypeKeepsItsFieldsAndFolders() {
        CleanFile file = new CleanFile();
        file.setAbsolutePath("/sdcard/Android/data/com.example/cache/x");
        file.setSize(2048);
        CleanFolder folder = new CleanFolder();
        folder.setAbsolutePath("/sdcard/Android/data/com.example/cache");
        // No size is set on the folder, yet 2048 is expected back for it, so the check relies on
        // this 2048-byte file counting toward the folder.
        folder.addCleanFile(file);
        CleanAppCache cache = new CleanAppCache();
        cache.setPackageName("com.example");
        cache.setName("Example");
        cache.setSize(2048);
        cache.setCheck(true);
        cache.getCleanFolders().add(folder);
        CleanType type = new CleanType();
        type.setType(-3);
        // The cache is keyed by its package name, the same key used to fetch it after the round
        // trip.
        type.getAppCacheItems().put("com.example", cache);

        Parcel parcel = Parcel.obtain();
        type.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        CleanAppCache read = CleanType.CREATOR.createFromParcel(parcel).getAppCacheItems().get("com.example");

        assertEquals("com.example", read.getPackageName());
        assertEquals("Example", read.getName());
        assertEquals(2048, read.getSize());
        assertTrue(read.isCheck());
        assertEquals(1, read.getCleanFolders().size());
        CleanFolder readFolder = read.getCleanFolders().get(0);
        assertEquals("/sdcard/Android/data/com.example/cache", readFolder.getAbsolutePath());
        assertEquals(2048, readFolder.getSize());
        assertEquals("/sdcard/Android/data/com.example/cache/x", readFolder.getCleanFiles().get(0).getAbsolutePath());
    }
}
