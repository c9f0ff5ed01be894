package com.bytedance.polaris.depend;

/**
 * Result of sending an invitation code.
 */
public interface IUploadInvitationCodeCallback {
    void onUploadInvitationCodeSuccess();

    void onUploadInvitationCodeError();
}
