package com.ss.android.ugc.live.contacts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.live.contacts.model.FriendAuthInfo;
import com.ss.android.ugc.live.contacts.viewmodel.FindFriendViewModel;
import com.ss.android.ugc.livelite.R;

/**
 * The friend sources on top of the find-friends page: phone contacts, Weibo and Facebook, each
 * with its friend count, or an ask to allow or bind it. A tap on an allowed source opens its friend
 * list; on another one it asks for the permission or the binding first.
 */
public class ContactAuthViewHolder extends BaseViewHolder<FriendAuthInfo> {
    static final String PLATFORM_WEIBO = "sina_weibo";
    static final String PLATFORM_FACEBOOK = "facebook";

    TextView mContactAuth;
    ImageView mPhoneIcon;
    TextView mWeiboAuth;
    TextView mContactNewCount;
    TextView mWeiboNewCount;
    View mContactLayout;
    View mWeiboLayout;
    ImageView mWeiboIcon;
    TextView mFacebookAuth;
    View mFacebookLayout;
    ImageView mFacebookIcon;

    private final FindFriendViewModel viewModel;
    private final String source;
    private FriendAuthInfo friendAuthInfo;

    public ContactAuthViewHolder(View view, FindFriendViewModel viewModel, String source) {
        super(view);
        this.viewModel = viewModel;
        this.source = source;
        ButterKnife.bind(this, view);
    }

    public View getView() {
        return itemView;
    }

    @Override
    public void bind(FriendAuthInfo info, int position) {
        bind(info);
    }

    public FriendAuthInfo getFriendAuthInfo() {
        return friendAuthInfo;
    }

    public void bind(FriendAuthInfo info) {
        this.friendAuthInfo = info;
        if (info == null) {
            return;
        }
        bindSource(mContactAuth, mContactNewCount, R.string.contacts_platform_contacts, info.isNativeContactAuth(), info.getContactUserCount());
        bindSource(mWeiboAuth, mWeiboNewCount, R.string.contacts_platform_weibo, info.isWeiboAccessAuth(), info.getWeiboUserCount());
        bindSource(mFacebookAuth, null, R.string.contacts_platform_facebook, info.isFacebookAccessAuth(), info.getFacebookUserCount());
    }

    /**
     * Each row names its source (the layout's text until the info comes) and asks for access, or
     * tells its friend count: in the count view beside the name where the row has one.
     */
    private void bindSource(TextView authView, TextView countView, int nameRes, boolean allowed, int count) {
        String name = itemView.getResources().getString(nameRes);
        authView.setText(!allowed ? itemView.getResources().getString(R.string.contacts_allow, name)
                : countView != null ? name : itemView.getResources().getQuantityString(R.plurals.contacts_friend_count, count, count, name));
        if (countView != null) {
            countView.setVisibility(allowed && count > 0 ? View.VISIBLE : View.GONE);
            countView.setText(String.valueOf(count));
        }
    }

    void onContactClick() {
        if (friendAuthInfo != null && friendAuthInfo.isNativeContactAuth()) {
            viewModel.goContactsFriendActivity(1, viewModel.getContactsFriendCount(), source);
        } else {
            viewModel.goContactsFriendActivityWithAuth(1, viewModel.getContactsFriendCount(), source);
        }
    }

    void onWeiboClick() {
        if (friendAuthInfo != null && friendAuthInfo.isWeiboAccessAuth()) {
            viewModel.goContactsFriendActivity(2, viewModel.getWeiboFriendCount(), source);
        } else {
            viewModel.callBind(PLATFORM_WEIBO, 2);
        }
    }

    void onFacebookClick() {
        if (friendAuthInfo != null && friendAuthInfo.isFacebookAccessAuth()) {
            viewModel.goContactsFriendActivity(3, viewModel.getFacebookFriendCount(), source);
        } else {
            viewModel.callBind(PLATFORM_FACEBOOK, 3);
        }
    }
}
