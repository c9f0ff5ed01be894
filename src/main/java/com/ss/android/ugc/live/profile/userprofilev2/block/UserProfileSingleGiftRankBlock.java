/*
 * Shows three gift-rank avatar and icon slots on a user profile and opens the fans rank page when
 * they are tapped. Unless AppConstants.IS_FG is set, the block subscribes to the IUser stream.
 * Each user is stored in the user field, and when LiveProfileHelper reports the gift-rank show
 * type, the slots are filled from that user's gift rank list. A tap logs a click event and builds
 * the rank URL from the stored user's id and live room id.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.config.AppConfig;
import com.ss.android.ugc.core.app.AppConstants;
import com.ss.android.ugc.core.lightblock.LightBlock;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.FormatUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.profile.userprofilev2.util.LiveProfileHelper;
import com.ss.android.ugc.live.schema.SchemeOpener;
import com.ss.android.ugc.livelite.R;

import java.util.Locale;

public class UserProfileSingleGiftRankBlock extends LightBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The placeholders, in order, are the user id (%d), enter_from (%s) and the live room id (%d).
     * For user 42 in room 7 the tail reads
     * user/42/rank/fans_v3/?hide_nav_bar=1&enter_from=other_profile&room_id=7.
     */
    private static final String rankUrlFormat = AppConfig.API_URL_PREFIX_I + "/hotsoon/in_app/user/%d/rank/fans_v3/?hide_nav_bar=1&enter_from=%s&room_id=%d";
    @BindView(2131493277) HSImageView avatar1;
    @BindView(2131493839) HSImageView avatar2;
    @BindView(2131494005) HSImageView avatar3;
    @BindView(2131493467) ImageView icon1;
    @BindView(2131493468) ImageView icon2;
    @BindView(2131493469) ImageView icon3;
    @BindView(2131493529) LinearLayout mGiftLayout;
    /**
     * Set by updateGiftRank and read by onClickRank; it stays null until the first user arrives.
     */
    private IUser user;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return PatchProxy.isSupport(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 12651, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 12651, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : inflater.inflate(R.layout.l_, parent, false);
    }

    @Override public  void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12652, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12652, new Class[0], Void.TYPE);
        } else {
            ButterKnife.bind(this, mView);
            // With the flag set, the layout stays hidden and the block never subscribes, so
            // updateGiftRank is never called.
            if (AppConstants.IS_FG) {
                this.mGiftLayout.setVisibility(View.GONE);
            } else {
                register(this.getObservableNotNull(IUser.class).subscribe(this::updateGiftRank, throwable -> { }));
            }
        }
    }

    final void updateGiftRank(IUser user) throws Exception {
        this.user = user;
        // Only SHOW_GIFT_RANK displays the rank. Any other value hides the layout.
        if (LiveProfileHelper.getLiveAndGiftShowType(user) == LiveProfileHelper.SHOW_GIFT_RANK) {
            mGiftLayout.setVisibility(View.VISIBLE);
            // Both arrays list the three slots in the same order, so index i in one matches index
            // i in the other.
            ImageView[] icons = new ImageView[] {icon1, icon2, icon3};
            LiveProfileHelper.setGiftRankIcon(new HSImageView[] {avatar1, avatar2, avatar3}, icons, LiveProfileHelper.getGiftRankList(user));
        } else {
            mGiftLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(2131493529) public void onClickRank() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12653, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12653, new Class[0], Void.TYPE);
        } else {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "other_profile").putModule("live_fire").submit("contribution_ranklist_click");
            // Locale.US keeps the %d values in ASCII digits whatever the device locale is.
            String rankUrl = FormatUtils.format(Locale.US, rankUrlFormat, user.getId(), "other_profile", user.getLiveRoomId());
            // A NullPointerException thrown while opening the scheme is caught and dropped; by
            // then the click event above has already been sent.
            try {
                SchemeOpener.openScheme(mContext, rankUrl, ResUtil.getString(R.string.h4));
            } catch (NullPointerException ignored) {
            }
        }
    }
}
