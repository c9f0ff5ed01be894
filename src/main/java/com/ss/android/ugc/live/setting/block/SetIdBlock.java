/*
 * A settings row that shows the current user's short id and opens the profile editor when the desc
 * view is clicked. The id is read only in onViewCreated, so the row shows a new id only after the
 * view is created again.
 */
package com.ss.android.ugc.live.setting.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.lightblock.BlockContext;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.profile.edit.EditProfileActivity;

public class SetIdBlock extends BlockContext {
    @BindView(R.id.text_desc) FrameLayout desc;
    @BindView(R.id.text_one) TextView textView;
    @BindView(R.id.text_two) TextView textViewTwo;
    IUserCenter userCenter;

    public SetIdBlock(IUserCenter userCenter) {
        this.userCenter = userCenter;
    }

    @OnClick({2131755600})
    protected void onClickDesc() {
        EditProfileActivity.newInstance(this.getActivity());
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.setting_layout_text_arrow_block, container, false);
    }

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, this.mView);
        this.textView.setText(R.string.head_card_numb);
        // currentUser() has to return a user at this point, because its result is used directly.
        // String.valueOf turns the short id into its text.
        this.textViewTwo.setText(String.valueOf(this.userCenter.currentUser().getShortId()));
    }
}
