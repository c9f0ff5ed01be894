/*
 * Sends a comment-permission choice to the privacy API and, when the request succeeds, publishes
 * that same choice through checkPermissionResult; a failed request publishes nothing.
 */
package com.ss.android.ugc.live.manager.privacy.vm;

import android.arch.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.live.manager.privacy.PrivacyApi;

public class CommentPermissionViewModel extends RxViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    private PrivacyApi privacyRepository;
    /**
     * Holds the last permission value the server accepted and stays empty until the first
     * successful update.
     */
    private MutableLiveData<Integer> checkPermissionResult = new MutableLiveData<>();

    public MutableLiveData<Integer> getCheckPermissionResult() {
        return this.checkPermissionResult;
    }

    public CommentPermissionViewModel(PrivacyApi privacyRepository) {
        this.privacyRepository = privacyRepository;
    }

    /**
     * The value goes out as its decimal string under the key "comment_restrict", and the
     * subscription is handed to register; the error handler is empty, so a failure leaves
     * checkPermissionResult as it was.
     */
    public void updateCommentPermission(final int permission) {
        if (PatchProxy.isSupport(new Object[]{new Integer(permission)}, this, changeQuickRedirect, false, 10562, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(permission)}, this, changeQuickRedirect, false, 10562, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            register(privacyRepository.setPrivacy("comment_restrict", String.valueOf(permission)).subscribe(
                    response -> postPermissionResult(permission, response),
                    throwable -> {
                    }));
        }
    }

    /**
     * Publishes the int that was requested, not anything read from the response, so observers see
     * exactly what updateCommentPermission was given.
     */
    final void postPermissionResult(int permission, String response) throws Exception {
        this.checkPermissionResult.setValue(permission);
    }
}
