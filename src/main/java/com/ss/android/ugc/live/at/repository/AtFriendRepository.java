/*
 * Turns the at-users response into one flat list of wrapped rows, then serves it as a Listing,
 * either whole or filtered by nickname. getAtFriendsList fetches on the io scheduler and maps
 * through LoadItemsFunction into loadItems, which rebuilds wrapItems and followingUsers. build and
 * filterByKeyword only read that state, so they return empty results until a load has finished.
 * Most methods first ask PatchProxy whether the call is taken over.
 */
package com.ss.android.ugc.live.at.repository;

import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.WrapItem;
import com.ss.android.ugc.core.paging.Listing;
import com.ss.android.ugc.core.paging.builder.ListDataSourceBuilder;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.at.api.AtFriendApi;
import com.ss.android.ugc.live.at.model.AtFriendListResponse;
import com.ss.android.ugc.live.at.model.AtUserModel;
import com.ss.android.ugc.livelite.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class AtFriendRepository implements IAtFriendRepository {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AtFriendApi api;
    /**
     * Reassigned to a new list on every load rather than cleared, so a list already passed to
     * build is not altered by later loads.
     */
    private List<WrapItem> wrapItems = new ArrayList<>();
    /**
     * Holds the following users only, kept for keyword search. Because it is final, loadItems
     * clears and refills it in place.
     */
    private final List<AtUserModel> followingUsers = new ArrayList<>();

    @Override
    public Observable<List<WrapItem>> getAtFriendsList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6628, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6628, new Class[0], Observable.class);
        }
        // The request runs on an io thread, while the map step runs on the main thread, and with
        // it loadItems and its writes to the shared lists.
        return api.getAtFriendsList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new LoadItemsFunction(this));

    }

    public AtFriendRepository(AtFriendApi api) {
        this.api = api;
    }

    private List<WrapItem> filterByKeyword(String keyword) {
        if (PatchProxy.isSupport(new Object[]{keyword}, this, changeQuickRedirect, false, 6630, new Class[]{String.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{keyword}, this, changeQuickRedirect, false, 6630, new Class[]{String.class}, List.class);
        }
        // An empty or null keyword returns the full sectioned list with its headers. A non-empty
        // keyword searches following users only, with no headers and no history entries, and wraps
        // each match as type 4.
        if (TextUtils.isEmpty(keyword)) {
            return wrapItems;
        } else {
            List<WrapItem> followers = new ArrayList<>();
            for (AtUserModel userModel : followingUsers) {
                if (userModel == null) continue;
                if (matchesKeyword(userModel.getNickname(), keyword)) {
                    WrapItem item = new WrapItem(4, userModel);
                    followers.add(item);
                }
            }
            return followers;
        }
    }

    @Override
    public Listing<WrapItem> build(String keyword) {
        if (PatchProxy.isSupport(new Object[]{keyword}, this, changeQuickRedirect, false, 6629, new Class[]{String.class}, Listing.class)) {
            return (Listing) PatchProxy.accessDispatch(new Object[]{keyword}, this, changeQuickRedirect, false, 6629, new Class[]{String.class}, Listing.class);
        }
        return new ListDataSourceBuilder<WrapItem>()
                .setList(filterByKeyword(keyword)).build();
    }

    /**
     * Builds rows in a fixed order: a history header (type 0) and its users (type 2), then a
     * following header (type 1) and its users (type 4, model type 3). An empty section is skipped.
     * For example, 2 history and 3 following users give 7 rows.
     */
    final List loadItems(AtFriendListResponse response) throws Exception {


        wrapItems = new ArrayList<>();
        followingUsers.clear();
        followingUsers.addAll( response.getData().getFollowingList());
        // setup history friends part
        List<AtUserModel> historyFriends = response.getData().getHistoryAtList();
        if (!Lists.isEmpty(historyFriends)) {
            WrapItem historyItem = new WrapItem(0, ResUtil.getString(R.string.ba));
            wrapItems.add(historyItem);
            for (AtUserModel friend : historyFriends) {
                friend.type = 2;
                WrapItem item = new WrapItem(2, friend);
                wrapItems.add(item);
            }
        }
        // setup following user model part
        if (!Lists.isEmpty( followingUsers)) {
            WrapItem followingItem = new WrapItem(1, ResUtil.getString(R.string.b9));
            wrapItems.add(followingItem);
            for (AtUserModel followingUser : followingUsers) {
                followingUser.type = 3;
                WrapItem item = new WrapItem(4, followingUser);
                wrapItems.add(item);
            }
        }
        return wrapItems;
    }

    private boolean matchesKeyword(String nickname, String keyword) {
        if (PatchProxy.isSupport(new Object[]{nickname, keyword}, this, changeQuickRedirect, false, 6631, new Class[]{String.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{nickname, keyword}, this, changeQuickRedirect, false, 6631, new Class[]{String.class, String.class}, Boolean.TYPE)).booleanValue();
        } else if (!TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(keyword)) {
            // Case-insensitive substring match using the default locale. For example, nickname
            // Alice matches keyword LI, and a null or empty value on either side never matches.
            return nickname.toLowerCase().contains(keyword.toLowerCase());
        } else {
            return false;
        }
    }
}
