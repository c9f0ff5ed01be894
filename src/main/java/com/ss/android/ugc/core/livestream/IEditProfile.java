/*
 * Declares a lookup for the Activity class that edits a profile.
 */
package com.ss.android.ugc.core.livestream;

import android.app.Activity;

public interface IEditProfile {
    Class<? extends Activity> getEditProfileActivity();

}
