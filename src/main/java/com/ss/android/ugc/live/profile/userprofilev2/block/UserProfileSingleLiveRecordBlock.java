/*
 * Fills a profile section showing a user's live-record count and recent rooms, and opens
 * LiveRecordActivity when it is tapped. onCreateView inflates the layout and onViewCreated binds
 * the views, then subscribes to the IUser observable. Each user that arrives goes to
 * bindLiveRecord, which either fills and shows the record row or hides it. bindLiveRecord also
 * stores the user and a remind type, which onClickRecord later reads to build the launch intent.
 */
package com.ss.android.ugc.live.profile.userprofilev2.block;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lightblock.LightBlock;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.CountDisplayUtil;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.profile.userprofilev2.LiveRecordActivity;
import com.ss.android.ugc.live.profile.userprofilev2.util.LiveProfileHelper;
import com.ss.android.ugc.livelite.R;

public class UserProfileSingleLiveRecordBlock extends LightBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(2131493530)
    LinearLayout mRecordLayout;
    @BindView(2131494072)
    TextView mLiveCount;
    @BindView(2131493513)
    TextView mTimeOne;
    @BindView(2131493515)
    TextView mTimeTwo;
    @BindView(2131493514)
    TextView mTimeThree;
    private IUser user;
    /**
     * Starts at -1. bindLiveRecord sets it only on the shown branch, so a later hidden bind keeps
     * the earlier value.
     */
    private int needRemindType = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // When PatchProxy reports support for this method, the call goes through accessDispatch
        // and returns its result instead of running the body below.
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, 12657, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View)PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, 12657, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        } else {
            // Passing false returns the inflated view without attaching it to container here.
            return inflater.inflate(R.layout.la, container, false);
        }
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12658, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12658, new Class[0], Void.TYPE);
        } else {
            // Binding must come before the subscription, because bindLiveRecord writes into these
            // view fields.
            ButterKnife.bind(this, this.mView);
            // Each emitted user rebinds the row, and the empty error handler drops any stream
            // error without changing the views.
            this.register(this.getObservableNotNull(IUser.class).subscribe(this::bindLiveRecord, throwable -> { }));
        }
    }

    final void bindLiveRecord(IUser user) throws Exception {
        this.user = user;
        // Only SHOW_LIVE_RECORD shows the record row; any other type hides it.
        if (LiveProfileHelper.getLiveAndGiftShowType(user) == LiveProfileHelper.SHOW_LIVE_RECORD) {
            // The count defaults to 0 when stats are null, so the text shows the display form of 0
            // instead of failing.
            int count = 0;
            if (user.getStats() != null) {
                count = user.getStats().getRecordCount();
            }

            this.mLiveCount.setText(ResUtil.getString(R.string.ha, new Object[]{CountDisplayUtil.getDisplayCount(count)}));
            this.mRecordLayout.setVisibility(View.VISIBLE);
            // The three time views are passed in on-screen order, together with the user's latest
            // rooms.
            LiveProfileHelper.setLiveRecordIcon(new TextView[]{this.mTimeOne, this.mTimeTwo, this.mTimeThree}, user.getLatestRooms());
            // For example, a user whose isNeedRemind() is true yields 2, and any other user yields
            // -1.
            this.needRemindType = this.user.isNeedRemind() ? 2 : -1;
        } else {
            this.mRecordLayout.setVisibility(View.GONE);
        }

    }

    @OnClick({2131493530})
    public void onClickRecord() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12659, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12659, new Class[0], Void.TYPE);
        } else {
            Intent intent = new Intent(this.mContext, LiveRecordActivity.class);
            // Uses the user stored by the most recent bindLiveRecord call.
            intent.putExtra("user_id", this.user.getId());
            intent.putExtra("need_remind_type", this.needRemindType);
            // FLAG_ACTIVITY_NEW_TASK lets the start work from a context that
            // is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.mContext.startActivity(intent);
            // Records a profile-tab click event after the activity start is requested.
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "other_profile")
                    .put("event_module", "live_fire").put("action_type", "live").submit("profile_tab_click");
        }
    }
}
