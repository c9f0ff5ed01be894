/*
 * Shows a dialog that lists recommended users, each with avatar, nickname, optional signature and
 * a follow button. onCreateView inflates the layout, then onViewCreated binds the views, sets up
 * the dialog and listens for "SHOW_WATCHALLRECUSER"; each such event opens the dialog and builds a
 * new adapter from the list stored under "WATCHALLRECUSER_LIST". Taps on a row open the user's
 * profile, taps on the avatar open the profile or an upgrade guidance, and follow actions are
 * reported through mocFollowService, using the "request_id", "log_pb" and "enter_from" strings
 * held by the block. The three service fields are not assigned here, so they must be set before
 * any row is bound or tapped.
 */
package com.ss.android.ugc.live.profile.block;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.follow.refactor.FollowState;
import com.ss.android.ugc.core.depend.follow.refactor.PageParams;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager;
import com.ss.android.ugc.core.lightblock.ViewModelDialogBlock;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.upgrade.IAppUpgradeGuidance;
import com.ss.android.ugc.core.upgrade.UpgradeSource;
import com.ss.android.ugc.core.utils.ImageUtil;
import com.ss.android.ugc.core.utils.V1Utils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.core.widget.SimpleRecycleAdapter;
import com.ss.android.ugc.core.widget.simple.SimpleViewHolder;
import com.ss.android.ugc.live.detail.moc.guest.BaseGuestMocService;
import com.ss.android.ugc.live.follow.factory.FollowListFactory;
import com.ss.android.ugc.live.update.UpdateChecker;
import com.ss.android.ugc.live.profile.moc.IMocProfileFollowService;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.profile.userprofile.model.RecUser;
import com.ss.android.ugc.live.params.FollowListParamsBuilder;
import com.ss.android.ugc.live.widget.FollowButton;
import com.ss.android.ugc.livelite.R;

import java.util.List;

public class UserProfileWatchAllRecUserBlock extends ViewModelDialogBlock {
    /**
     * Read by every PatchProxy check in this class; while it allows no redirect, each method runs
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled in by ButterKnife.bind in onViewCreated; until then both view fields are null.
     */
    @BindView(2131493863)
    RecyclerView mRecyclerView;
    @BindView(2131494156)
    TextView titleText;
    IMocProfileFollowService mocFollowService;
    IAppUpgradeGuidance upgradeGuidance;
    IUserCenter userCenter;

    /**
     * Bound to the back view by ButterKnife; it only closes the dialog.
     */
    @OnClick({2131493026})
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12739, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12739, new Class[0], Void.TYPE);
        } else {
            this.dissmissDialog();
        }
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12738, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12738, new Class[0], Void.TYPE);
        } else {
            // Binding has to come first, because the next lines use titleText and mRecyclerView.
            ButterKnife.bind(this, this.mView);
            this.titleText.setText(R.string.ox);
            this.setFullScreen(false);
            this.setInAnimation(R.anim.b2);
            this.setOutAnimation(R.anim.b8);
            this.mRecyclerView.setLayoutManager(new SSLinearLayoutManager(this.mContext));
            // The dialog is not shown here; it stays hidden until an event arrives, and each event
            // reopens it with a freshly built adapter.
            this.getObservable("SHOW_WATCHALLRECUSER").subscribe(event -> showRecUserList(event));
        }
    }

    final void showRecUserList(Object event) throws Exception {
        // The list is read on every event rather than cached, so each showing reflects the data
        // stored at that moment.
        this.showDialog();
        List recUsers = (List) this.getData("WATCHALLRECUSER_LIST");
        this.mRecyclerView.setAdapter(new SimpleRecycleAdapter<RecUser>(this.mContext, recUsers) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getLayoutResId(int viewType) {
                return R.layout.nx;
            }

            // Reports a follow from the full list, by the viewer's login state.
            final void mocFollow(RecUser recUser, FollowState state) {
                // Only two follow states are reported: a started follow is tagged LOGIN or GUEST
                // by the current login, a follow resumed after logging in is tagged GUEST_LOGIN,
                // and any other state sends nothing.
                if (state.isStart()) {
                    if (UserProfileWatchAllRecUserBlock.this.userCenter.isLogin()) {
                        UserProfileWatchAllRecUserBlock.this.mocFollowService.mocRecFollowAll(UserProfileWatchAllRecUserBlock.this, BaseGuestMocService.UserStatus.LOGIN, recUser);
                    } else {
                        UserProfileWatchAllRecUserBlock.this.mocFollowService.mocRecFollowAll(UserProfileWatchAllRecUserBlock.this, BaseGuestMocService.UserStatus.GUEST, recUser);
                    }
                } else if (state.isResumeFromLogin()) {
                    UserProfileWatchAllRecUserBlock.this.mocFollowService.mocRecFollowAll(UserProfileWatchAllRecUserBlock.this, BaseGuestMocService.UserStatus.GUEST_LOGIN, recUser);
                }

            }

            @Override
            public void onItemClick(SimpleViewHolder holder, RecUser recUser, int position) {
                if (PatchProxy.isSupport(new Object[]{holder, recUser, position}, this, changeQuickRedirect, false, 12742, new Class[]{SimpleViewHolder.class, RecUser.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{holder, recUser, position}, this, changeQuickRedirect, false, 12742, new Class[]{SimpleViewHolder.class, RecUser.class, Integer.TYPE}, Void.TYPE);
                } else {
                    // A row tap passes empty strings where the avatar tap passes
                    // "recommend_pulldown" and "other_profile", so the two entry points differ in
                    // what the profile receives.
                    UserProfileActivity.startActivity(this.context, recUser.getUser().getId(), "", "", UserProfileWatchAllRecUserBlock.this.getString("request_id"), UserProfileWatchAllRecUserBlock.this.getString("log_pb"));
                }

            }

            // A live user may show the upgrade guidance instead of the profile.
            final void openProfileOrGuidance(User user, RecUser recUser, View view) {
                // For example, a user whose live room id is nonzero, while an update can be shown,
                // gets the guidance and no profile or events; a user with live room id 0 always
                // goes to the profile branch.
                if (user.getLiveRoomId() != 0L && UpdateChecker.canShowUpdate()) {
                    UserProfileWatchAllRecUserBlock.this.upgradeGuidance.showGuidance(this.context, "profile_flame", false, UpgradeSource.livefollow);
                } else {
                    UserProfileActivity.startActivity(this.context, recUser.getUser().getId(), "recommend_pulldown", "other_profile", UserProfileWatchAllRecUserBlock.this.getString("request_id"), UserProfileWatchAllRecUserBlock.this.getString("log_pb"));
                    // The click is logged twice, once as a V3 "enter_profile" event and once as a
                    // V1 event, both carrying the same user id, request id and log_pb.
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "recomment_people").putModule("recomment_list").putUserId(recUser.getUser().getId()).putRequestId(UserProfileWatchAllRecUserBlock.this.getString("request_id")).putLogPB(UserProfileWatchAllRecUserBlock.this.getString("log_pb")).compatibleWithV1().submit("enter_profile");
                    V1Utils.newEvent("other_profile", "recommend_bar_showall_click", recUser.getUser().getId()).logPB(UserProfileWatchAllRecUserBlock.this.getString("log_pb")).requestId(UserProfileWatchAllRecUserBlock.this.getString("request_id")).submit();
                }

            }

            @Override
            public void convert(SimpleViewHolder holder, RecUser recUser, int position) {
                if (PatchProxy.isSupport(new Object[]{holder, recUser, position}, this, changeQuickRedirect, false, 12741, new Class[]{SimpleViewHolder.class, RecUser.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{holder, recUser, position}, this, changeQuickRedirect, false, 12741, new Class[]{SimpleViewHolder.class, RecUser.class, Integer.TYPE}, Void.TYPE);
                } else {
                    // A row whose RecUser or user is null is left as it is, with no text, listener
                    // or follow binding set.
                    if (recUser != null && recUser.getUser() != null) {
                        User user = recUser.getUser();
                        LiveHeadView headView = (LiveHeadView) holder.getView(R.id.hf);
                        // A user without an avatar thumbnail gets a fixed drawable, so a recycled
                        // holder does not keep another user's image.
                        if (user.getAvatarThumb() != null) {
                            ImageUtil.loadAvatar(headView.getHeadView(), user.getAvatarThumb());
                        } else {
                            headView.getHeadView().setImageResource(R.drawable.ub);
                        }

                        // The listener is set on every bind, replacing the one from the user this
                        // holder showed before.
                        headView.setOnClickListener(view -> openProfileOrGuidance(user, recUser, view));
                        holder.setText(R.id.nx, user.getNickName());
                        // Both hide and show are called because holders are reused, and a view
                        // hidden for an empty signature must reappear for the next user.
                        if (TextUtils.isEmpty(user.getSignature())) {
                            holder.hide(R.id.nz);
                        } else {
                            holder.show(R.id.nz);
                            holder.setText(R.id.nz, user.getSignature());
                        }

                        FollowButton followButton = (FollowButton) holder.itemView.findViewById(R.id.v7);
                        // The follow button gets the user, a follow list built for this user's
                        // plain and encrypted ids, page parameters tagged "rec_user_list", and a
                        // callback that passes each follow state to mocFollow.
                        followButton.bind(user, FollowListFactory.INSTANCE.createGenericLists((FragmentActivity) holder.itemView.getContext(), user, (new FollowListParamsBuilder()).uid(user.getId()).encryptUid(user.getEncryptedId())), (new PageParams.Builder()).followSource("rec_user_list").enterfrom(UserProfileWatchAllRecUserBlock.this.getString("enter_from")).queryLabel("rec_user_list").build(), state -> mocFollow(recUser, state));
                        // Every bound user is put into the user center's cache.
                        UserProfileWatchAllRecUserBlock.this.userCenter.cache(user);
                    }

                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        // Without a patch redirect this inflates the layout without attaching it to parent,
        // leaving the parent to add it.
        return PatchProxy.isSupport(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 12737, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 12737, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : inflater.inflate(R.layout.nt, parent, false);
    }
}
