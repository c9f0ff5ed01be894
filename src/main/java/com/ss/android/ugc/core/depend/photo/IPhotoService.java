/*
 * Starts a gallery or camera screen from an Activity or Fragment with a step value; the camera
 * call also takes fromPage and effectId.
 */
package com.ss.android.ugc.core.depend.photo;

import android.app.Activity;
import android.support.v4.app.Fragment;

public interface IPhotoService {

    void startGalleryActivity(Activity activity, Fragment fragment, int step);

    void startCameraActivity(Activity activity, Fragment fragment, int step, String fromPage, String effectId);
}
