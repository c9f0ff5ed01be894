/*
 * Binds a notification item's content into a banner row: avatar, name, join text, tag, title and
 * an optional image. A click on the avatar or the name opens the user's profile through
 * NoticeNavigator, and a click on the third registered view opens the content's schema URL. bind
 * stores the item that the click handlers read, so it must run before any click.
 */
package com.ss.android.ugc.live.notice.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.ImageUtil;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.notice.model.NotificationContent;
import com.ss.android.ugc.live.notice.model.NotificationItem;
import com.ss.android.ugc.live.notice.util.NoticeNavigator;
import com.ss.android.ugc.live.schema.SchemeOpener;

public class NotificationBannerActivityViewHolder extends BaseNoticeViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(2131493410)
    VHeadView mAvatar;
    @BindView(2131493680)
    TextView mName;
    @BindView(2131493543)
    TextView mJoin;
    @BindView(2131492903)
    TextView mActivity;
    @BindView(2131493458)
    ImageView mImage;
    @BindView(2131494156)
    TextView mTitle;
    private NotificationItem item;

    public NotificationBannerActivityViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @OnClick({2131493410, 2131493680, 2131493923})
    void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 11310, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 11310, new Class[]{View.class}, Void.TYPE);
        } else {
            switch(view.getId()) {
                case 2131493410:
                case 2131493680:
                    this.openProfile();
                    break;
                default:
                    SchemeOpener.openScheme(itemView.getContext(), this.item.getContent().getSchemaUrl(), "");
            }
        }
    }

    /**
     * Returns false and does nothing when the content has no user; onClick ignores the returned
     * value.
     */
    private boolean openProfile() {
        boolean result = false;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11311, new Class[0], Boolean.TYPE)) {
            result = (Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11311, new Class[0], Boolean.TYPE);
        } else {
            User user = this.item.getContent().getUser();
            if (user != null) {
                NoticeNavigator.goToProfile(this.itemView.getContext(), user);
                result = true;
            }
        }

        return result;
    }

    @Override
    public void bind(NotificationItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 11309, new Class[]{NotificationItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 11309, new Class[]{NotificationItem.class}, Void.TYPE);
        } else {
            this.item = item;
            NotificationContent content = item.getContent();
            NoticeNavigator.bindHead(this.mAvatar, content.getUser());
            this.mName.setText(content.getNickName());
            this.mJoin.setText(content.getJoinText());
            this.mActivity.setText(content.getTag());
            this.mTitle.setText(content.getTitle());
            // The image shows only when a height is given and the URL list is non-empty, so a zero
            // height hides it even when URLs are present.
            if (content.getHeight() != 0 && !com.bytedance.common.utility.Lists.isEmpty(content.getImageUrl())) {
                this.mImage.setVisibility(View.VISIBLE);
                // A fresh ImageModel carries the URLs and the content's width and height to
                // ImageUtil.loadImage.
                ImageModel imageModel = new ImageModel();
                imageModel.setUrls(content.getImageUrl());
                imageModel.setHeight(content.getHeight());
                imageModel.setWidth(content.getWidth());
                ImageUtil.loadImage(this.mImage, imageModel);
            } else {
                // Both branches set visibility explicitly, so a holder rebound to another item
                // does not keep the earlier item's image visible.
                this.mImage.setVisibility(View.GONE);
            }

        }
    }
}
