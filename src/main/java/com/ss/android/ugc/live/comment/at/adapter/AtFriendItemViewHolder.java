/*
 * Shows one mentionable user in a list row with avatar and nickname. A tap hands that user to the
 * owning AtFriendActivity through onAtResult and then submits a click event that carries the user
 * id. ButterKnife fills the view fields in the constructor, so bind works only on a constructed
 * holder.
 */
package com.ss.android.ugc.live.comment.at.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.core.utils.ImageUtil;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.VHeadView;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.comment.at.AtFriendActivity;
import com.ss.android.ugc.live.comment.at.model.AtUserModel;

public class AtFriendItemViewHolder extends com.ss.android.ugc.core.viewholder.BaseViewHolder<AtUserModel> {
    @BindView(R.id.at_friend_avatar) VHeadView avatar;
    @BindView(R.id.at_friend_nickname) TextView nickname;
    private AtFriendActivity activity;
    @BindDimen(R.dimen.feed_user_head_size) int size;

    private String getModuleName(AtUserModel atUserModel) {
        return null;
    }

    /**
     * The activity is kept for the row's lifetime so the click handler can deliver the chosen user
     * back to it.
     */
    public AtFriendItemViewHolder(View itemView, AtFriendActivity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
    }


    @Override
    public void bind(AtUserModel data, int position) {
        nickname.setText(data.getNickname());
        // A user without an avatar skips loading and the recycled row's image is cleared.
        if (data.getAvatar() != null) {
            ImageUtil.loadAvatar(avatar, data.getAvatar());
        } else {
            avatar.setImageDrawable(null);
        }
        // The listener is replaced on every bind, so a recycled row reports the user it shows now,
        // not one from an earlier position.
        itemView.setOnClickListener(itemView -> {
            activity.onAtResult(data);
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "at_friend_search").putUserId((data.getUserId())).putModule(getModuleName(data)).submit("at_friend_search_select");
        });
    }
}
