package com.ss.android.download.api.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CleanTreeTest {

    @Test
    public void groupIsCheckedOnlyWhileAllChildrenAre() throws Exception {
        JSONObject json = new JSONObject("{\"clean_folders\":[{\"name\":\"a\"},{\"name\":\"b\"}]}");
        BaseCleanGroup group = new BaseCleanGroup();
        group.parse(json);
        CleanFolder a = group.getCleanFolders().get(0);
        CleanFolder b = group.getCleanFolders().get(1);

        a.setCheck(true);
        assertFalse(group.isCheck());
        b.setCheck(true);
        assertTrue(group.isCheck());
        a.setCheck(false);
        assertFalse(group.isCheck());

        group.setCheck(true);
        assertTrue(a.isCheck() && b.isCheck());
    }

    @Test
    public void fileThatIsNotAnApkIsLeftOut() throws Exception {
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.apk");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[] {1, 2, 3});
        }
        CleanFile item = new CleanFile();
        item.setAbsolutePath(junk.getAbsolutePath());
        item.setName("junk.apk");
        item.setSize(3);

        CleanApkType apkType = new CleanApkType();
        apkType.addCleanItem(RuntimeEnvironment.getApplication(), item);

        assertEquals(0, apkType.getCleanFolders().size());
        assertEquals(0, apkType.getSize());
    }
}
