package com.ss.android.ugc.feedback.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;

/**
 * Picks the picture attached to a feedback: from the gallery, or taken with the camera into the
 * given file. The answer comes back to onActivityResult with the request code.
 */
public class FeedbackImageSelector {
    public void startGalleryActivity(Activity activity, Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        start(activity, fragment, intent, requestCode);
    }

    public void startCameraActivity(Activity activity, Fragment fragment, int requestCode, String dir, String fileName) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(folder, fileName)));
        start(activity, fragment, intent, requestCode);
    }

    private static void start(Activity activity, Fragment fragment, Intent intent, int requestCode) {
        try {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (Exception ignored) {
            // no gallery or camera on the device
        }
    }
}
