/*
 * Carries the user fixed when the listener is made. Each pick in the social media menu reaches the
 * block's onMenuItemSelected with that user, plus the position and item the dialog reports.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.live.widget.SocialMediaMenuDialog;
import com.ss.android.ugc.live.widget.menu.MenuItem;

/** A pick in the social media menu, see {@link UserProfileAccountBlock#onMenuItemSelected}. */
final class MenuItemClickListener implements SocialMediaMenuDialog.OnItemClickListener {
    private final UserProfileAccountBlock block;
    private final IUser user;

    MenuItemClickListener(UserProfileAccountBlock block, IUser user) {
        this.block = block;
        this.user = user;
    }

    @Override
    public void onItemClick(int position, MenuItem item) {
        block.onMenuItemSelected(user, position, item);
    }
}
