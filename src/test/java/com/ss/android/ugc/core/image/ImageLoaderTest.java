package com.ss.android.ugc.core.image;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * A cached picture is loaded to the loader's bounds: fitting the height, a picture wider than the
 * bounds is cut to their width; fitting the width, a taller one is cut to their height.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String picture(int width, int height) throws Exception {
        File file = folder.newFile(width + "x" + height + ".png");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }

    @Test
    public void picturesAreCutToTheBounds() throws Exception {
        ImageLoader loader = new ImageLoader(RuntimeEnvironment.getApplication(), null, 4, 1, 4,
                null, 300, 200, 0, false);

        Bitmap wide = loader.loadBitmap(false, 300, 200, picture(400, 200));
        assertEquals(300, wide.getWidth());
        assertEquals(200, wide.getHeight());

        Bitmap tall = loader.loadBitmap(true, 100, 200, picture(100, 300));
        assertEquals(100, tall.getWidth());
        assertEquals(200, tall.getHeight());
    }
}
