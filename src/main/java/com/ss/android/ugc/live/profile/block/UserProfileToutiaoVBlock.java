/*
 * Profile block that shows a Toutiao verification row for a user. After binding its views, it
 * takes each User from getObservableNotNull, skips users without Toutiao info, and sets the label
 * to the verified text plus an optional description. Tapping the row opens the scheme URL from the
 * Toutiao info through SchemeOpener.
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
import com.ss.android.ugc.live.schema.SchemeOpener;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public class UserProfileToutiaoVBlock extends BlockContext {

    @BindView(R.id.rl_toutiao_v)
    View mToutiaoVLayout;

    @BindView(R.id.tv_toutiao_info)
    TextView mToutiaoVInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.user_profile_toutiao_v, parent, false);
    }

    @Override
    protected void onViewCreated() {
        // Binding must run before the subscription, because the consumer writes to the bound
        // views.
        ButterKnife.bind(this, mView);
        getObservableNotNull(User.class).filter(new Predicate<User>() {
            @Override
            public boolean test(User user) {
                // Dropping users with null info lets the consumer and the click handler call
                // getToutiaoInfo without a null check.
                return user.getToutiaoInfo() != null;
            }
        }).subscribe(new Consumer<User>() {
            @Override
            public void accept(final User user) {
                String description = user.getToutiaoInfo().getDescription();
                // With a description, the text is the verified string, a colon and the
                // description; otherwise it is the verified string alone. Both branches show the
                // row, and nothing here hides it again.
                if (!TextUtils.isEmpty(description)) {
                    mToutiaoVLayout.setVisibility(View.VISIBLE);
                    mToutiaoVInfo.setText(ResUtil.getString(R.string.toutiao_verified) + ": " + description);
                } else {
                    mToutiaoVLayout.setVisibility(View.VISIBLE);
                    mToutiaoVInfo.setText(R.string.toutiao_verified);
                }

                mToutiaoVLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URL is read at tap time, from the User captured by this emission.
                        String schemaUrl = user.getToutiaoInfo().getSchemaUrl();
                        SchemeOpener.openScheme(mContext, schemaUrl, "");
                    }
                });
            }
        });
    }


}
