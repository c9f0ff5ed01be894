/*
 * Profile block showing a user's live-record count, latest room times and top gift ranks. Taps
 * lead to the fans rank page or the live-record screen. onViewCreated binds the views and
 * subscribes to non-null IUser values, and bindUser either fills both sections or hides the
 * container. The stored user and remindType are shared with the click handlers. onClickRecord
 * sends them to LiveRecordActivity as user_id and need_remind_type. onClickRank builds the rank
 * URL from the user's id and live room id. Both handlers log a click event.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.config.AppConfig;
import com.ss.android.ugc.core.lightblock.LightBlock;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.CountDisplayUtil;
import com.ss.android.ugc.core.utils.FormatUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.profile.userprofilev2.LiveRecordActivity;
import com.ss.android.ugc.live.profile.userprofilev2.util.LiveProfileHelper;
import com.ss.android.ugc.live.schema.SchemeOpener;
import com.ss.android.ugc.livelite.R;

import java.util.Locale;

public class UserProfileLiveAndRankBlock extends LightBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The placeholders are the user id, the enter_from value and the room id. For example, user
     * 123 in room 456 gives
     * ".../user/123/rank/fans_v3/?hide_nav_bar=1&enter_from=other_profile&room_id=456" after the
     * prefix.
     */
    private static final String rankUrlFormat = (AppConfig.API_URL_PREFIX_I + "/hotsoon/in_app/user/%d/rank/fans_v3/?hide_nav_bar=1&enter_from=%s&room_id=%d");
    @BindView(2131493277)
    HSImageView avatar1;
    @BindView(2131493839)
    HSImageView avatar2;
    @BindView(2131494005)
    HSImageView avatar3;
    @BindView(2131493467)
    ImageView icon1;
    @BindView(2131493468)
    ImageView icon2;
    @BindView(2131493469)
    ImageView icon3;
    /**
     * Null until bindUser runs; both click handlers dereference it.
     */
    private IUser user;
    @BindView(2131493524)
    LinearLayout mContainer;
    @BindView(2131493799)
    RelativeLayout mGiftLayout;
    @BindView(2131494072)
    TextView mLiveCount;
    @BindView(2131493800)
    RelativeLayout mRecordLayout;
    @BindView(2131493513)
    TextView mTimeOne;
    @BindView(2131493514)
    TextView mTimeThree;
    @BindView(2131493515)
    TextView mTimeTwo;
    // 2 when the user has live records, 1 when none, -1 when no remind is needed
    private int remindType = -1;

    /**
     * A null stats object counts as 0 records. The count is formatted with CountDisplayUtil into
     * R.string.ha, and the three time views are passed in order with the latest rooms.
     */
    private void bindLiveRecords(IUser user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, 12606, new Class[]{IUser.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, 12606, new Class[]{IUser.class}, Void.TYPE);
            return;
        }
        int i;
        if (user.getStats() != null) {
            i = user.getStats().getRecordCount();
        } else {
            i = 0;
        }
        this.mLiveCount.setText(ResUtil.getString(R.string.ha, new Object[]{CountDisplayUtil.getDisplayCount(i)}));
        LiveProfileHelper.setLiveRecordIcon(new TextView[]{this.mTimeOne, this.mTimeTwo, this.mTimeThree}, user.getLatestRooms());
    }

    private void bindGiftRanks(IUser user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, 12607, new Class[]{IUser.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, 12607, new Class[]{IUser.class}, Void.TYPE);
        } else {
            // Avatar and icon arrays are paired by index, first to third, with the rank list.
            LiveProfileHelper.setGiftRankIcon(new HSImageView[]{this.avatar1, this.avatar2, this.avatar3}, new ImageView[]{this.icon1, this.icon2, this.icon3}, LiveProfileHelper.getGiftRankList(user));
        }
    }

    /**
     * Stores the user for the click handlers. Only SHOW_LIVE_AND_GIFT makes the block visible and
     * sets remindType; any other type hides it and keeps the previous remindType.
     */
    final void bindUser(IUser user) throws Exception {
        this.user = user;
        if (LiveProfileHelper.getLiveAndGiftShowType(user) == LiveProfileHelper.SHOW_LIVE_AND_GIFT) {
            this.mContainer.setVisibility(View.VISIBLE);
            bindLiveRecords(user);
            bindGiftRanks(user);
            // Not needing a reminder and missing stats both give -1.
            if (!user.isNeedRemind()) {
                this.remindType = -1;
                return;
            } else if (user.getStats() == null) {
                this.remindType = -1;
                return;
            } else {
                // For example, a record count of 5 gives 2, and a count of 0 gives 1.
                this.remindType = user.getStats().getRecordCount() > 0 ? 2 : 1;
                return;
            }
        }
        this.mContainer.setVisibility(View.GONE);
    }

    @OnClick({2131493799})
    public void onClickRank() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12609, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12609, new Class[0], Void.TYPE);
            return;
        }
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "other_profile").putModule("live_fire").submit("contribution_ranklist_click");
        // Locale.US keeps the %d digits ASCII whatever the device locale.
        String format = FormatUtils.format(Locale.US, rankUrlFormat, Long.valueOf(this.user.getId()), "other_profile", Long.valueOf(this.user.getLiveRoomId()));
        // A NullPointerException while opening the scheme is swallowed, so the tap then does
        // nothing more.
        try {
            SchemeOpener.openScheme(this.mContext, format, ResUtil.getString(R.string.h4));
        } catch (NullPointerException e) {
        }
    }

    @OnClick({2131493800})
    public void onClickRecord() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12608, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12608, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent(this.mContext, LiveRecordActivity.class);
        // LiveRecordActivity.initData reads this with getLong and need_remind_type with getInt,
        // matching the long id and int remindType.
        intent.putExtra("user_id", this.user.getId());
        intent.putExtra("need_remind_type", this.remindType);
        // Needed when mContext is not an activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.mContext.startActivity(intent);
        // Logged after the activity is started, tagged with the live_fire module.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "other_profile").put("event_module", "live_fire").put("action_type", "live").submit("profile_tab_click");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup) {
        return PatchProxy.isSupport(new Object[]{inflater, viewGroup}, this, changeQuickRedirect, false, 12604, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{inflater, viewGroup}, this, changeQuickRedirect, false, 12604, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : inflater.inflate(R.layout.kx, viewGroup, false);
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12605, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12605, new Class[0], Void.TYPE);
            return;
        }
        ButterKnife.bind(this, this.mView);
        // Subscribes RankBlockSubscriber and RankBlockErrorHandler to non-null IUser values and
        // hands the subscription to register.
        register(getObservableNotNull(IUser.class).subscribe(new RankBlockSubscriber(this), RankBlockErrorHandler.INSTANCE));
    }
}
