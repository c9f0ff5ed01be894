package com.bytedance.frameworks.plugin.pm;

import com.bytedance.frameworks.plugin.AppContextHolder;
import com.bytedance.frameworks.plugin.dependency.PluginAttribute;
import com.bytedance.frameworks.plugin.refactor.PluginAttributeStore;
import com.bytedance.frameworks.plugin.util.PluginPathUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PluginPackageManagerTest {

    private static void record(String packageName, int version) {
        PluginAttribute attribute = new PluginAttribute();
        attribute.mPackageName = packageName;
        attribute.mVersionCode = version;
        attribute.mLifeCycle = PluginAttribute.LifeCycle.INSTALLED;
        PluginAttributeStore.getInstance().put(attribute);
    }

    @Test
    public void installedPluginWhoseApkIsGoneIsDropped() throws Exception {
        AppContextHolder.setAppContext(RuntimeEnvironment.application);
        record("com.example.kept", 3);
        File apk = new File(PluginPathUtils.getSourceFile("com.example.kept", 3));
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(1);
        }
        record("com.example.broken", 5);

        assertEquals(Collections.singletonList("com.example.kept"), PluginPackageManager.getInstalledPackageNames());
        assertEquals(3, PluginPackageManager.getInstalledPluginVersion("com.example.kept"));
        assertTrue(PluginPackageManager.checkPluginInstalled("com.example.kept"));
        assertFalse(PluginPackageManager.checkPluginInstalled("com.example.broken"));
        assertNull(PluginAttributeStore.getInstance().get("com.example.broken"));
    }
}
