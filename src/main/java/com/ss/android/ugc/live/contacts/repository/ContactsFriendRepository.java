/*
 * Turns a contacts-friend search into a Listing of ContactsFriendItem rows. queryFriends wraps a
 * FriendListCallback, bound to one invite source and query, in a ListingBuilder. Each load calls
 * FindFriendApi.queryContactsFriend, and parseFriendList flattens the response into titled
 * sections, unfollowed friends first and followed friends after, returned with the response's
 * Extra. On international builds, parsing also stores the server's invite text in a
 * ShareTextSetting chosen by the invite source.
 */
package com.ss.android.ugc.live.contacts.repository;

import android.arch.paging.PagedList;
import android.text.TextUtils;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.config.AppConfig;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.paging.Listing;
import com.ss.android.ugc.core.paging.builder.ListingBuilder;
import com.ss.android.ugc.core.paging.callback.LoadMoreCallback;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.contacts.api.FindFriendApi;
import com.ss.android.ugc.live.contacts.model.ContactFriend;
import com.ss.android.ugc.live.contacts.model.ContactsFriendItem;
import com.ss.android.ugc.live.contacts.model.ItemTitle;
import com.ss.android.ugc.live.setting.ShareTextSetting;
import com.ss.android.ugc.livelite.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ContactsFriendRepository implements android.arch.lifecycle.LifecycleObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    FindFriendApi findFriendApi;
    IUserCenter userCenter;

    public ContactsFriendRepository(FindFriendApi findFriendApi, IUserCenter userCenter) {
        this.findFriendApi = findFriendApi;
        this.userCenter = userCenter;
    }

    /**
     * A page size of Integer.MAX_VALUE asks the paging layer for everything in one page, since the
     * callback ignores its cursor and count.
     */
    public Listing<ContactsFriendItem> queryFriends(int inviteSource, String query) {
        if (PatchProxy.isSupport(new Object[]{new Integer(inviteSource), query}, this, changeQuickRedirect, false, 6046, new Class[]{Integer.TYPE, String.class}, Listing.class)) {
            return (Listing) PatchProxy.accessDispatch(new Object[]{new Integer(inviteSource), query}, this, changeQuickRedirect, false, 6046, new Class[]{Integer.TYPE, String.class}, Listing.class);
        }
        return new ListingBuilder().loadMoreCallback(new FriendListCallback(inviteSource, this.findFriendApi, this.userCenter, query)).pageConfig(new PagedList.Config.Builder().setPageSize(Integer.MAX_VALUE).setEnablePlaceholders(false).build()).build();
    }

    class FriendListCallback implements LoadMoreCallback<ContactsFriendItem> {
        public static ChangeQuickRedirect changeQuickRedirect;
        FindFriendApi findFriendApi;
        private int inviteSource;
        /**
         * Set on each parse: the unfollowed list size when that list opens with a new user,
         * otherwise 0, and after a run of new users the index just past its last member.
         */
        private int newUserCount;
        String preQuery;
        IUserCenter userCenter;

        FriendListCallback(int inviteSource, FindFriendApi findFriendApi, IUserCenter userCenter, String preQuery) {
            this.findFriendApi = findFriendApi;
            this.userCenter = userCenter;
            this.preQuery = preQuery;
            this.inviteSource = inviteSource;
        }

        @Override
        public Observable<Pair<List<ContactsFriendItem>, Extra>> createObservable(boolean loadMore, Long cursor, int count) {
            if (PatchProxy.isSupport(new Object[]{new Byte(loadMore ? (byte) 1 : (byte) 0), cursor, new Integer(count)}, this, changeQuickRedirect, false, 6047, new Class[]{Boolean.TYPE, Long.class, Integer.TYPE}, Observable.class)) {
                return (Observable) PatchProxy.accessDispatch(new Object[]{new Byte(loadMore ? (byte) 1 : (byte) 0), cursor, new Integer(count)}, this, changeQuickRedirect, false, 6047, new Class[]{Boolean.TYPE, Long.class, Integer.TYPE}, Observable.class);
            }
            // loadMore, cursor and count are not passed on, so every call sends the same stored
            // query string.
            return this.findFriendApi.queryContactsFriend(this.preQuery).map(this::parseFriendList);
        }

        final Pair<List<ContactsFriendItem>, Extra> parseFriendList(Response response) throws Exception {
            Extra extra = response.extra;
            ContactFriend data = (ContactFriend) response.data;
            // VIGO builds take the vigo invite text. Other international builds take the fg text
            // instead.
            if (AppConfig.IS_I18N) {
                String vigoInviteText = data.getVigoInviteText();
                String fgInviteText = data.getFgInviteText();
                if (!AppConfig.IS_VIGO) {
                    vigoInviteText = fgInviteText;
                }
                if (!TextUtils.isEmpty(vigoInviteText)) {
                    // Source 3 stores the text as the Facebook invite text and source 1 as the SMS
                    // invite text. Other sources, and empty text, change no setting.
                    if (this.inviteSource == 3) {
                        ShareTextSetting.FACEBOOK_INVITE_TEXT.setValue(vigoInviteText);
                    } else if (this.inviteSource == 1) {
                        ShareTextSetting.SMS_INVITE_TEXT.setValue(vigoInviteText);
                    }
                }
            }
            List<User> unFollowedFriends = data.getUnFollowedFriends();
            List<User> followedFriends = data.getFollowedFriends();
            List<ContactsFriendItem> list = new ArrayList<>();
            // Rows of type 2 carry ItemTitle headers and rows of type 3 carry users.
            if (!com.bytedance.common.utility.Lists.isEmpty(unFollowedFriends)) {
                int lastNewUserIndex = -1;
                ContactsFriendItem unFollowedHeader;
                // If the list opens with a new user, the header is a fixed string. Otherwise it is
                // a plural string counting every unfollowed user.
                if (unFollowedFriends.get(0).isNewUser()) {
                    unFollowedHeader = new ContactsFriendItem(2, new ItemTitle(ResUtil.getString(R.string.iz)));
                    this.newUserCount = unFollowedFriends.size();
                } else {
                    this.newUserCount = 0;
                    unFollowedHeader = new ContactsFriendItem(2,
                            new ItemTitle(ResUtil.getQuantityString(R.plurals.o, unFollowedFriends.size(),
                            Integer.valueOf(unFollowedFriends.size()))));
                }
                list.add(unFollowedHeader);
                // Example: with five unfollowed users [new, new, old, old, old], the rows are
                // header, new, new, a title counting 5 - 1 - 1 = 3, then the three old users, and
                // newUserCount ends at 2.
                for (int index = 0; index < unFollowedFriends.size(); index++) {
                    User user = unFollowedFriends.get(index);
                    if (user.isNewUser()) {
                        lastNewUserIndex = index;
                    } else if (lastNewUserIndex != -1) {
                        // First existing user after the new users: title with the count of the remaining users
                        ContactsFriendItem remainingTitle = new ContactsFriendItem(2,
                                new ItemTitle(ResUtil.getQuantityString(R.plurals.o, unFollowedFriends.size() - lastNewUserIndex - 1,
                                Integer.valueOf(unFollowedFriends.size() - lastNewUserIndex - 1))));
                        // Moving one past the last new user's index gives the number of new users
                        // when they start at index 0, so index 1 becomes 2.
                        lastNewUserIndex++;
                        this.newUserCount = lastNewUserIndex;
                        list.add(remainingTitle);
                        // Resetting to -1 means only the first existing user after a run of new
                        // users gets a title.
                        lastNewUserIndex = -1;
                    }
                    ContactsFriendItem userItem = new ContactsFriendItem(3, user);
                    // Unfollowed rows are tagged "not_follow". Followed rows below get no position
                    // of their own.
                    userItem.setPosition("not_follow");
                    list.add(userItem);
                }
            }
            if (!com.bytedance.common.utility.Lists.isEmpty(followedFriends)) {
                String quantityString = ResUtil.getQuantityString(R.plurals.c, followedFriends.size(),
                        followedFriends.size());
                ContactsFriendItem followedHeader;
                // The two-argument ItemTitle is used only when an unfollowed section comes before
                // this header.
                if (com.bytedance.common.utility.Lists.isEmpty(unFollowedFriends)) {
                    followedHeader = new ContactsFriendItem(2, new ItemTitle(quantityString));
                } else {
                    followedHeader = new ContactsFriendItem(2, new ItemTitle(quantityString, 8));
                }
                followedHeader.setPosition("");
                list.add(followedHeader);
                // fromIterable with no scheduler emits on the calling thread before subscribe
                // returns, so every followed row is in the list before the Pair is built.
                Observable.fromIterable(followedFriends).subscribe(user -> addFollowingUser(followedHeader, list, user));
            }
            return Pair.create(list, extra);
        }

        /**
         * Each call sets the header's position to the same value, so the header ends up as
         * "following" once any followed user is added.
         */
        static final void addFollowingUser(ContactsFriendItem followedHeader, List<ContactsFriendItem> list, User user) throws Exception {
            followedHeader.setPosition("following");
            list.add(new ContactsFriendItem(3, user));
        }
    }
}
