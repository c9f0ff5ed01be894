package com.ss.android.ugc.live;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.ttcjpaysdk.ttcjpayapi.TTCJPayUtils;
import com.bytedance.ttnet.client.NetworkClient;
import com.ss.android.ugc.live.main.MainActivity;
import com.ss.android.ugc.livelite.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command: Robolectric creates the app's Application (LiteApplication), this starts the
 * launcher activity and writes a PNG of its window to target/launch.png. With an API server (-Dttnet.host),
 * the pay SDK's server setting points there too, and the PNG waits (at most ten seconds) for the video tab's
 * first video. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = LiteApplication.class)
public class LaunchRun {
    /**
     * What a device's renderer does on a TextureView's first frame and Robolectric does not (it gives a
     * TextureView no layer): the view gets a SurfaceTexture and its listener hears that it is available.
     */
    public static void drawTextures(View view) {
        if (view instanceof TextureView) {
            TextureView texture = (TextureView) view;
            if (!texture.isAvailable() && texture.getSurfaceTextureListener() != null) {
                SurfaceTexture surface = new SurfaceTexture(false);
                texture.setSurfaceTexture(surface);
                texture.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, texture.getWidth(), texture.getHeight());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                drawTextures(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** A video page's author name shows. */
    private static boolean showsAuthor(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsAuthor(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return view.getId() == R.id.hj && view.isShown() && ((TextView) view).getText().length() > 0;
    }

    @Test
    public void start() throws Exception {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        String host = System.getProperty(NetworkClient.HOST_PROPERTY);
        if (host != null) {
            TTCJPayUtils.getInstance().setServerDomain(host);
        }
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        for (long end = System.currentTimeMillis() + 10000; host != null && !showsAuthor(decor) && System.currentTimeMillis() < end; ) {
            drawTextures(decor);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        drawTextures(decor);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/launch.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + activity.getClass().getName() + "; screenshot: " + png.getAbsolutePath());
    }
}
