package com.ss.android.ad.lynx.components.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.zenlafen.tasm.behavior.LynxContext;
import com.zenlafen.tasm.behavior.StylesDiffMap;
import com.zenlafen.tasm.behavior.ui.LynxUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The "image" element of a Lynx ad template: a Fresco view that takes its src from the template. */
@RunWith(RobolectricTestRunner.class)
public class LynxFrescoImageComponentTest {

    @Test
    public void srcAttributeReachesFrescoView() {
        // SoLoader (run by Fresco) needs a native library folder; the test app has none.
        RuntimeEnvironment.application.getApplicationInfo().nativeLibraryDir =
                RuntimeEnvironment.application.getCacheDir().getAbsolutePath();
        Fresco.initialize(RuntimeEnvironment.application);
        LynxFrescoImageComponent component = new LynxFrescoImageComponent();
        LynxUI ui = component.createUI(new LynxContext(RuntimeEnvironment.application, null));

        ui.updateProperties(new StylesDiffMap(Collections.<String, Object>singletonMap("src", "https://example.com/a.png")));

        assertEquals("image", component.getName());
        assertTrue(ui.getView() instanceof LynxFrescoImageView);
        assertEquals("https://example.com/a.png", ((LynxFrescoImageView) ui.getView()).getSrc());
    }
}
