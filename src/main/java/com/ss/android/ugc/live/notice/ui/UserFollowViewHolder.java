/*
 * Shows one user row with an avatar, a nickname, a signature and a follow button, opens the user's
 * profile from the row or the avatar, and logs profile and follow events. The constructor reads
 * positional labels through parseArgs, and queryLabel, enterFrom, source and module are then
 * reused by every log and navigation call. bind stores the user and wires the follow button, the
 * row listener and the avatar listener. onProfileClick, onHeaderClick and onFollowStateChanged
 * dereference the stored user, so they assume bind received a non-null one. Profile and follow
 * events are each sent through both V3Utils and V1Utils.
 */
package com.ss.android.ugc.live.notice.ui;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.follow.refactor.FollowState;
import com.ss.android.ugc.core.depend.follow.refactor.PageParams;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.upgrade.IAppUpgradeGuidance;
import com.ss.android.ugc.core.upgrade.UpgradeSource;
import com.ss.android.ugc.core.utils.ImageUtil;
import com.ss.android.ugc.core.utils.V1Utils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.follow.factory.FollowListFactory;
import com.ss.android.ugc.live.update.UpdateChecker;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.params.FollowListParamsBuilder;
import com.ss.android.ugc.live.widget.FollowButton;
import com.ss.android.ugc.livelite.R;

import java.util.HashMap;

public class UserFollowViewHolder extends BaseViewHolder<User> {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.hf)
    LiveHeadView headerImg;
    @BindView(R.id.nx)
    TextView title;
    @BindView(R.id.nz)
    TextView desc;
    @BindView(R.id.v7)
    FollowButton followButton;
    private User user;
    private String enterFrom;

    private FragmentActivity activity;
    private Context context;
    private IUserCenter userCenter;
    private IAppUpgradeGuidance upgradeGuidance;
    private String queryLabel;
    private String source;
    /**
     * Fixed follow source that bind passes to the follow button through PageParams.
     */
    private String followSource = "followViewHolder";
    private String module;
    /**
     * logPb and requestId are attached to follow events, but nothing in this class reassigns them.
     */
    private String logPb = "";
    private String requestId = "";

    /**
     * After the base unbind, cancels any image request ImageUtil still has open for the avatar
     * view.
     */
    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11459, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11459, new Class[0], Void.TYPE);
            return;
        }
        super.unbind();
        ImageUtil.cancelRequest(this.headerImg.getHeadView());
    }

    /**
     * Logs the V3 enter_profile click with enterFrom, module and the user id, then the V1
     * other_profile event. It reads this.user, so bind must have stored a user first.
     */
    private void trackProfileClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11461, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11461, new Class[0], Void.TYPE);
            return;
        }
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, this.queryLabel).putEnterFrom(this.enterFrom).putModule(this.module).compatibleWithV1().putUserId(this.user.getId()).submit("enter_profile");
        V1Utils.newEvent("other_profile", this.queryLabel, this.user.getId()).submit();
    }

    private void bindUser(User user) {
    }

    /**
     * Logs only at the start of a follow action; the action's isFollow value decides between a
     * follow and an unfollow event.
     */
    final void onFollowStateChanged(FollowState followState) {
        if (followState.isStart()) {
            trackFollow(this.user.getId(), followState.getAction().isFollow());
        }
    }

    /**
     * Row tap: logs the profile click, then opens the bound user's profile with source and
     * queryLabel.
     */
    final void onProfileClick(View view) {
        trackProfileClick();
        UserProfileActivity.startActivity(this.context, this.user.getId(), this.source, this.queryLabel, "", "");
    }

    /**
     * Reads positional String arguments: index 0 is queryLabel, 1 is enterFrom, 2 is source and an
     * optional 3 is module. Fewer than three elements makes indexing throw, and a non-String
     * element throws ClassCastException. For example, ("a", "b", "c") leaves module null.
     */
    private void parseArgs(Object... objArr) {
        this.queryLabel = (String) objArr[0];
        this.enterFrom = (String) objArr[1];
        this.source = (String) objArr[2];
        if (objArr.length >= 4) {
            this.module = (String) objArr[3];
        }
    }

    final void onHeaderClick(View view) {
        // The tap shows upgrade guidance instead of opening the profile only when the avatar shows
        // a live state, an upgrade guidance object exists and UpdateChecker allows it. It then
        // logs click_avatar_living with module as the source, which is null when only three
        // arguments were given.
        if (this.headerImg.isShowLiving() && this.upgradeGuidance != null && UpdateChecker.canShowUpdate()) {
            this.upgradeGuidance.showGuidance(this.context, R.string.g4, R.string.oa, "profile_live_head", true, UpgradeSource.livefollowpeople);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("source", this.module);
            MobClickCombinerHs.onEventV3("click_avatar_living", hashMap);
            return;
        }
        // In every other case, an avatar tap behaves exactly like a row tap.
        trackProfileClick();
        UserProfileActivity.startActivity(this.context, this.user.getId(), this.source, this.queryLabel, "", "");
    }

    /**
     * Sends a V3 event named follow or unfollow and a V1 event named follow or cancel_follow for
     * the same action, with recommend_reason taken from the bound user's signature.
     */
    private void trackFollow(long userId, boolean follow) {
        if (PatchProxy.isSupport(new Object[]{new Long(userId), Byte.valueOf(follow ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 11460, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(userId), Byte.valueOf(follow ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 11460, new Class[]{Long.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, this.queryLabel).putModule(this.module).putEnterFrom(this.enterFrom).putSource(this.source)
                .putLogPB(this.logPb).putRequestId(this.requestId).put("recommend_reason", this.user.getSignature()).compatibleWithV1().putUserId(userId).submit(follow ? "follow" : "unfollow");
        V1Utils.newEvent(follow ? "follow" : "cancel_follow", this.queryLabel, userId).logPB(this.logPb).submit();
    }

    @Override
    public void bind(User user, int position) {
        if (PatchProxy.isSupport(new Object[]{user, new Integer(position)}, this, changeQuickRedirect, false, 11457, new Class[]{User.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user, new Integer(position)}, this, changeQuickRedirect, false, 11457, new Class[]{User.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The stored user is read again later by the click and follow callbacks.
        this.user = user;
        if (this.user != null) {
            // Casts the item view's context to FragmentActivity, so the row must be inflated in
            // one. The follow lists are built for this user's id and encrypted id, and the page
            // params carry followSource, queryLabel and enterFrom.
            this.followButton.bind(this.user, FollowListFactory.INSTANCE.createGenericLists((FragmentActivity) this.itemView.getContext(), this.user, new FollowListParamsBuilder().encryptUid(this.user.getEncryptedId()).uid(this.user.getId())), new PageParams.Builder().followSource(this.followSource).queryLabel(this.queryLabel).enterfrom(this.enterFrom).build(), new FollowActionListener(this));
            this.title.setText(this.user.getNickName());
            this.desc.setText(user.getSignature());
            ImageUtil.loadAvatar(this.headerImg.getHeadView(), this.user.getAvatarThumb());
            this.itemView.setOnClickListener(new ItemClickListener(this));
            this.headerImg.setOnClickListener(new HeaderClickListener(this));
            bindUser(this.user);
            return;
        }
        // A null user only hides the follow button; the title, description and avatar keep
        // whatever the previous bind left there.
        this.followButton.setVisibility(View.GONE);
    }

    /**
     * parseArgs runs before the views are bound, and the same activity is kept as both context and
     * activity. upgradeGuidance may be null, and onHeaderClick checks for that.
     */
    public UserFollowViewHolder(View view, IUserCenter iUserCenter, FragmentActivity fragmentActivity, IAppUpgradeGuidance iAppUpgradeGuidance, Object... objArr) {
        super(view);
        this.upgradeGuidance = iAppUpgradeGuidance;
        parseArgs(objArr);
        this.context = fragmentActivity;
        ButterKnife.bind(this, view);
        this.userCenter = iUserCenter;
        this.activity = fragmentActivity;
    }
}
