/*
 * A start method stores the callback, a string and the user manager as the one pending pick, then
 * launches the image picker with a request code for an avatar or a photo. hookActivityResult is
 * called with activity results: it claims only its two codes while a pick is pending, clears the
 * pending pick, and either reports a cancel or starts uploadAvatar with the picked uri, relaying
 * its fail, success and cancel to the saved callback.
 */
package com.ss.android.ugc.live.app.service;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.ies.uikit.base.AbsFragment;
import com.ss.android.ugc.core.avatarupload.IAvatarUploadService;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.model.user.AvatarUri;

/**
 * Picks an image with the system picker and hands it to the user manager's avatar upload; the
 * caller hears the upload's outcome, or a cancel when the picker comes back empty. One pick at a
 * time: a new start replaces the pending one.
 */
public class AvatarUploadService implements IAvatarUploadService {
    /**
     * The two codes tell a returning result which upload type to use: REQUEST_PICK_AVATAR maps to
     * TYPE_AVATAR and REQUEST_PICK_PHOTO to TYPE_PHOTO.
     */
    static final int REQUEST_PICK_AVATAR = 0x4156;
    static final int REQUEST_PICK_PHOTO = 0x4157;
    /** Upload types of IUserManager.uploadAvatar: an avatar, or a plain photo. */
    private static final int TYPE_AVATAR = 0;
    private static final int TYPE_PHOTO = 1;

    private AvatarCallBack callBack;
    private IUserManager userManager;
    private String extra;

    @Override
    public void startChooseAvatar(Activity activity, AvatarCallBack callBack, String imageUri, IUserManager userManager) {
        pending(callBack, imageUri, userManager);
        activity.startActivityForResult(pickIntent(), REQUEST_PICK_AVATAR);
    }

    @Override
    public void startChoosePhoto(Activity activity, AvatarCallBack callBack, String imageUri, IUserManager userManager) {
        pending(callBack, imageUri, userManager);
        activity.startActivityForResult(pickIntent(), REQUEST_PICK_PHOTO);
    }

    @Override
    public void startChooseAvatar(AbsFragment fragment, AvatarCallBack callBack, String imageUri, IUserManager userManager) {
        pending(callBack, imageUri, userManager);
        fragment.startActivityForResult(pickIntent(), REQUEST_PICK_AVATAR);
    }

    @Override
    public void startChooseAvatar(AbsFragment fragment, AvatarCallBack callBack, String scene, String imageUri, IUserManager userManager) {
        // Here the scene, not imageUri, is stored as the string that becomes the last argument of
        // uploadAvatar.
        pending(callBack, scene, userManager);
        fragment.startActivityForResult(pickIntent(), REQUEST_PICK_AVATAR);
    }

    @Override
    public void startChoosePhoto(AbsFragment fragment, AvatarCallBack callBack, String imageUri, IUserManager userManager) {
        pending(callBack, imageUri, userManager);
        fragment.startActivityForResult(pickIntent(), REQUEST_PICK_PHOTO);
    }

    @Override
    public void onDestroy() {
        // Clearing the pending pick makes a later result for either code return false.
        pending(null, null, null);
    }

    @Override
    public boolean hookActivityResult(int requestCode, int resultCode, Intent data) {
        // False leaves other results, and results with nothing pending, to the caller.
        if ((requestCode != REQUEST_PICK_AVATAR && requestCode != REQUEST_PICK_PHOTO) || callBack == null) {
            return false;
        }
        final AvatarCallBack target = callBack;
        IUserManager manager = userManager;
        String scene = extra;
        // Cleared before any callback runs, so a second result for the same pick is ignored and a
        // callback may start a new pick without losing it.
        pending(null, null, null);
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            target.onCancel();
            return true;
        }
        manager.uploadAvatar(new IUserManager.UploadAvatarTaskCallback() {
            @Override
            public void onUploadAvatarFail(Throwable throwable) {
                // onFail takes an Exception, so a throwable that is not one, such as an Error, is
                // wrapped.
                target.onFail(throwable instanceof Exception ? (Exception) throwable : new Exception(throwable));
            }

            @Override
            public void onUploadAvatarSuccess(AvatarUri avatarUri) {
                target.onSuccess(avatarUri);
            }

            @Override
            public void onCancel() {
                target.onCancel();
            }
        }, requestCode == REQUEST_PICK_AVATAR ? TYPE_AVATAR : TYPE_PHOTO, data.getData().toString(), scene);
        return true;
    }

    private void pending(AvatarCallBack callBack, String extra, IUserManager userManager) {
        this.callBack = callBack;
        this.extra = extra;
        this.userManager = userManager;
    }

    private static Intent pickIntent() {
        // The type limits the picker to images.
        return new Intent(Intent.ACTION_PICK).setType("image/*");
    }
}
