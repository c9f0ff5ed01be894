/*
 * One page of blocked users as Gson reads it, with the Extra paging data next to the list. Both
 * values stay as parsed.
 */
package com.ss.android.ugc.core.model.block;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.user.User;
import java.util.List;

/**
 * A page of the users the current user has blocked.
 */
public class BlockListData {
    @SerializedName("data")
    private List<User> blockList;
    @SerializedName("extra")
    private Extra extra;

    public List<User> getBlockList() {
        return this.blockList;
    }

    public Extra getExtra() {
        return this.extra;
    }

}
