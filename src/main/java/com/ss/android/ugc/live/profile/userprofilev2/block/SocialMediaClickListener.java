/*
 * Binds one user and one of its social media accounts when it is made. A tap on the row hands
 * both, with the tapped view, to the block's onSocialMediaClick, so each account's row needs its
 * own listener.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.view.View;

import com.ss.android.ugc.core.model.user.SocialMedia;
import com.ss.android.ugc.core.model.user.api.IUser;

/** A tap on the social media row, see {@link UserProfileAccountBlock#onSocialMediaClick}. */
final class SocialMediaClickListener implements View.OnClickListener {
    private final UserProfileAccountBlock block;
    private final IUser user;
    private final SocialMedia account;

    SocialMediaClickListener(UserProfileAccountBlock block, IUser user, SocialMedia account) {
        this.block = block;
        this.user = user;
        this.account = account;
    }

    @Override
    public void onClick(View view) {
        block.onSocialMediaClick(user, account, view);
    }
}
