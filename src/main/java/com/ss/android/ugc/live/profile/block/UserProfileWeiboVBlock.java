/*
 * Profile block that shows a Weibo verification row for verified users. After binding its views,
 * it takes each User from getObservableNotNull and drops unverified ones. It then sets the label
 * to the verified string, followed by a colon and the verified reason when one is present.
 */
package com.ss.android.ugc.live.profile.block;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.lightblock.BlockContext;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.R;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public class UserProfileWeiboVBlock extends BlockContext {

    @BindView(R.id.rl_weibo_v)
    View mWeiboVLyout;

    @BindView(R.id.tv_weibo_info)
    TextView mWeiboVInfo;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.user_profile_weibo_v, parent, false);
    }

    @Override
    protected void onViewCreated() {
        // Binding comes first, because the consumer writes to the bound views.
        ButterKnife.bind(this, mView);
        getObservableNotNull(User.class).filter(new Predicate<User>() {
            @Override public boolean test(User user) {
                return user.isVerified();
            }
        }).subscribe(new Consumer<User>() {
            @Override public void accept(User user) {
                String description = user.getVerifiedReason();
                // Both branches show the row and nothing here hides it, so a later unverified
                // user, being filtered out, leaves the row as it was.
                if (! TextUtils.isEmpty(description)) {
                    mWeiboVLyout.setVisibility(View.VISIBLE);
                    mWeiboVInfo.setText(ResUtil.getString(R.string.weibo_verified) + ": " + description);
                } else {
                    mWeiboVLyout.setVisibility(View.VISIBLE);
                    mWeiboVInfo.setText(R.string.weibo_verified);
                }
            }
        });
    }
}
