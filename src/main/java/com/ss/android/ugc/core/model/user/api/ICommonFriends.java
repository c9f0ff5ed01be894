package com.ss.android.ugc.core.model.user.api;

import java.util.List;

/**
 * Friends the current user shares with another user: some of their names and the total.
 */
public interface ICommonFriends {
    List<String> getFriendsList();

    int getTotal();
}
