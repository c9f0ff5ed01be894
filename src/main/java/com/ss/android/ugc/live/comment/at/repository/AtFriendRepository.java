/*
 * Loads the following and history-at user lists and flattens them into one list of section headers
 * and user rows. Keyword searches are answered from the cached following list. Until
 * getAtFriendsList has emitted, items is empty and followingUsers has nothing to search, so build
 * returns an empty listing. observeOn comes before map, so both caches are written on the main
 * thread.
 */
package com.ss.android.ugc.live.comment.at.repository;

import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.model.WrapItem;
import com.ss.android.ugc.core.paging.builder.ListingBuilder;
import com.ss.android.ugc.core.paging.Listing;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.comment.at.api.AtFriendApi;
import com.ss.android.ugc.live.comment.at.model.AtUserModel;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class AtFriendRepository implements IAtFriendRepository {
    /**
     * Replaced rather than cleared on each load, so a Listing built from the old list keeps its
     * old contents.
     */
    private List<WrapItem> items = new ArrayList<>();
    /**
     * Cleared and refilled in place; only following users can be searched, and history users never
     * appear in search results.
     */
    private final List<AtUserModel> followingUsers = new ArrayList<>();
    private AtFriendApi api;

    public AtFriendRepository(AtFriendApi api) {
        this.api = api;
    }

    @Override
    public void observe(android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    /**
     * A null or empty keyword returns the shared items list itself, with its section headers. Any
     * other keyword returns a new list of matching following users with no headers. For example,
     * the keyword "an" with the nicknames "Anna" and "Bob" yields one item, Anna.
     */
    private List<WrapItem> filterByKeyword(String keyword) {
        List<WrapItem> retItems;
        if (TextUtils.isEmpty(keyword)) {
            //no keyword, show all items
            retItems = items;
        } else {
            //keyword present, filter the items
            retItems = new ArrayList<>();
            for (AtUserModel user : followingUsers) {
                if (user != null && matchesNickname(user.getNickname(), keyword)) {
                    retItems.add(new WrapItem(4, user));
                }
            }
        }
        return retItems;
    }

    private boolean matchesNickname(String nickname, String keyword) {
        // Case-insensitive substring match; a null or empty nickname never matches.
        return !TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(keyword) && nickname.toLowerCase().contains(keyword.toLowerCase());
    }

    @Override
    public Listing<WrapItem> build(String keyword) {
        return new ListingBuilder<WrapItem>()
                .setList(filterByKeyword(keyword))
                .build();
    }

    @Override
    public Observable<List<WrapItem>> getAtFriendsList() {
        return api.getAtFriendsList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(response -> {
                    // Item type codes used here are 1 for the following header, 0 for the history
                    // header and 4 for a user row; search results reuse 4.
                    items = new ArrayList<>();
                    List<AtUserModel> historyAtUsers;
                    followingUsers.clear();
                    // The response's following list must not be null: addAll throws on null, and
                    // the stream then ends in error.
                    followingUsers.addAll(response.getData().getFollowingList());
                    historyAtUsers = response.getData().getHistoryAtList();
                    // A header is added only when its list has users, so an empty list shows
                    // neither a header nor rows; the following section always comes before the
                    // history section.
                    if (!Lists.isEmpty(followingUsers)){
                        items.add(new WrapItem(1, ResUtil.getString(R.string.at_following_title)));
                        for (AtUserModel user : followingUsers) {
                                items.add(new WrapItem(4, user));
                            }
                        }
                    if (!Lists.isEmpty(historyAtUsers)){
                        items.add(new WrapItem(0, ResUtil.getString(R.string.at_history_title)));
                        for (AtUserModel user : historyAtUsers) {
                            items.add(new WrapItem(4, user));
                        }
                    }
                    return items;
                });
    }
}
