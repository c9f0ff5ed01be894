/*
 * Drives the toolbar of a user profile page: it inflates and binds the bar, then switches between
 * a resting and a floating top-right layout as the page scrolls, fading in a header once the
 * scroll passes 50. The profiled user arrives through the block's shared data, which sets the
 * nickname and follow button and binds one lazily created follow service. That service's state
 * stream shows progress, publishes "EVENT_FOLLOW_STATUS" back into shared data and, for actions
 * tagged with this block's hash code, logs follows and shows follow-request notices. The share
 * button builds a dialog whose copy-link, report, block and unblock actions pass through login
 * checks, confirmation dialogs and the block service, whose returned user is written back into
 * shared data.
 */
package com.ss.android.ugc.live.profile.block;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.UIUtils2;
import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.app.AppConstants;
import com.ss.android.ugc.core.app.error.ExceptionUtils;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.block.BlockService;
import com.ss.android.ugc.core.depend.follow.refactor.FollowAction;
import com.ss.android.ugc.core.depend.follow.refactor.FollowState;
import com.ss.android.ugc.core.depend.follow.refactor.IFollowService;
import com.ss.android.ugc.core.depend.follow.refactor.PageParams;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.lightblock.CoordinatorBlockGroup;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.model.share.ShareAction;
import com.ss.android.ugc.core.model.share.SharePermission;
import com.ss.android.ugc.core.model.share.ShareableUser;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.share.IShareDialog;
import com.ss.android.ugc.core.share.IShareDialogHelper;
import com.ss.android.ugc.core.upgrade.IAppUpgradeGuidance;
import com.ss.android.ugc.core.upgrade.UpgradeSource;
import com.ss.android.ugc.core.utils.ClipPrimaryUtil;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.V1Utils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.detail.moc.guest.BaseGuestMocService;
import com.ss.android.ugc.live.follow.factory.FollowListFactory;
import com.ss.android.ugc.live.params.FollowListParamsBuilder;
import com.ss.android.ugc.live.profile.moc.IMocProfileFollowService;
import com.ss.android.ugc.live.properties.Properties;
import com.ss.android.ugc.live.report.ReportActivity;
import com.ss.android.ugc.live.setting.SettingKeys;
import com.ss.android.ugc.live.share.vm.ShareToCopyLinkViewModel;
import com.ss.android.ugc.live.tools.utils.FollowUtils;
import com.ss.android.ugc.live.update.UpdateChecker;
import com.ss.android.ugc.livelite.R;

/**
 * Implements View.OnClickListener by forwarding to onBackOrTopClick, so both click routes share
 * the same back and scroll-to-top handling.
 */
public class UserProfileToolBarBlock extends ViewModelBlock implements View.OnClickListener {
    /**
     * Static hook read by every PatchProxy.isSupport check in this class; when that check reports
     * support, accessDispatch runs and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 58 dp converted to pixels once, when the class loads.
     */
    private static final int toolBarHeight = ResUtil.dp2Px(58.0f);
    @BindView(2131494189)
    View mTopRightLy;
    @BindView(2131493343)
    View mFloatTopRightLy;
    @BindView(2131493362)
    View mFollowTitleLayout;
    @BindView(2131493804)
    View mHeader;
    @BindView(2131493414)
    View mHeadDivider;
    @BindView(2131493026)
    ImageView mBack;
    @BindView(2131493696)
    TextView mUserNickName;
    @BindView(2131493361)
    TextView mFollowTitle;
    @BindView(2131493064)
    ImageView mShare;
    @BindView(2131493342)
    TextView mCreateChat;
    @BindView(2131493363)
    View mProgressTitle;
    /**
     * These services are used without null checks (except followService), so they must be
     * populated before any click handler or subscription fires.
     */
    IUserCenter userCenter;
    IShareDialogHelper shareDialogHelper;
    BlockService blockService;
    IMocProfileFollowService mocProfileFollowService;
    /**
     * Null until the first bindFollowService call creates it; later calls reuse it and only rebind
     * the user.
     */
    IFollowService followService;
    IAppUpgradeGuidance appUpgradeGuidance;
    /**
     * Assigned in onViewCreated; queryCopyLink relies on it being set.
     */
    private ShareToCopyLinkViewModel copyLinkViewModel;
    /**
     * Computed once in onViewCreated by comparing the "user_id" argument with the logged-in user's
     * id; it decides the share dialog's title and report entries and the page name copyLink logs.
     */
    private boolean isCurrentUser;

    private void refreshTitles() {
    }

    @OnClick({2131493342})
    public void createChat() {
        // PatchProxy pattern used throughout: if isSupport returns true, accessDispatch handles
        // the call and the local logic is not run.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12662, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12662, new Class[0], Void.TYPE);
        } else if (UpdateChecker.canShowUpdate()) {
            this.appUpgradeGuidance.showGuidance(this.mContext, "userprofile", false, UpgradeSource.xiaobaoothers);
        }
    }

    @OnClick({2131493361})
    public void onFollow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12665, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12665, new Class[0], Void.TYPE);
        } else {
            doFollow();
        }
    }

    /**
     * Sends a follow action for the user held in shared data; its outcome comes back
     * asynchronously through the follow-state stream wired in bindFollowService.
     */
    private void doFollow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12666, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12666, new Class[0], Void.TYPE);
        } else if (!NetworkUtils.isNetworkAvailable(this.mContext)) {
            ToastUtils2.displayToast(this.mContext, R.string.in);
        } else {
            IUser user = getData(IUser.class);
            // If no user has been stored yet the tap is ignored.
            if (user != null) {
                // Rebinds the service first so the action targets the user currently in shared
                // data rather than an earlier one.
                bindFollowService(user);
                // The last argument tags the action with this block's hash code; isSameSource
                // compares against the same string, so only results of actions sent from this
                // block reach handleFollowResult.
                this.followService.act(FollowListFactory.INSTANCE.createProfileLists(getActivity(), user, new FollowListParamsBuilder().uid(user.getId()).encryptUid(user.getEncryptedId()).enterfrom(getString("event_page")).source("recommend").v1source("search")), new PageParams.Builder().followSource("other_profile").queryLabel("other_profile").enterfrom(getString("enter_from")).query("action_backtrace", "other_profile").build(), String.valueOf(hashCode()));
            }
        }
    }

    @OnClick({2131493064})
    public void handleSharing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12663, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12663, new Class[0], Void.TYPE);
        } else {
            IUser user = getData(IUser.class);
            if (user != null) {
                // A user whose videos are private to everyone gets share permission GONE and no
                // copy-link action.
                boolean isVideoPrivate = FollowUtils.isPrivate2All(user);
                // The short-id title and the report action are added only when viewing someone
                // else's profile.
                IShareDialog dialogBuilder = this.shareDialogHelper.build(getActivity(), new ShareableUser(this.mContext, user)).addIf(!this.isCurrentUser, dialog -> setShareTitle(user, dialog)).setSource(getString("source")).setSharePermission(isVideoPrivate ? SharePermission.GONE : SharePermission.NORMAL).addIf(!isVideoPrivate, ShareAction.COPY_LINK, () -> queryCopyLink(user)).addIf(!this.isCurrentUser, ShareAction.REPORT, () -> reportUser(user));
                // Exactly one of unblock or block is offered: a user the viewer already blocks
                // gets UNBLOCK, any other user gets BLOCK.
                if (user.isCurrentUserBlockUser()) {
                    dialogBuilder.addAction(ShareAction.UNBLOCK, () -> confirmUnblock(user));
                } else {
                    dialogBuilder.addAction(ShareAction.BLOCK, () -> confirmBlock(user));
                }
                dialogBuilder.show();
            }
        }
    }

    @Override
    public void onViewCreated() {
        boolean isCurrentUser = false;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12659, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12659, new Class[0], Void.TYPE);
            return;
        }
        // Binding must come before the subscriptions below, because their callbacks write to the
        // bound views.
        ButterKnife.bind(this, this.mView);
        if (getLong("user_id") == this.userCenter.currentUserId()) {
            isCurrentUser = true;
        }
        this.isCurrentUser = isCurrentUser;
        // Scroll offsets from the coordinator group drive the toolbar layout and header fade.
        CoordinatorBlockGroup.EVENT_SCROLL_Y.getObservableNotNull(this).subscribe(this::onScrollChanged);
        // Each IUser placed in shared data, including users returned by block or unblock, runs
        // bindUserInfo again.
        getObservableNotNull(IUser.class).subscribe(this::bindUserInfo);
        // Status values published by updateFollowProgress restyle the follow button; stream errors
        // are only printed.
        getObservableNotNull("EVENT_FOLLOW_STATUS", Integer.class).subscribe(this::updateFollowButton, Throwable::printStackTrace);
        this.copyLinkViewModel = getViewModel(ShareToCopyLinkViewModel.class);
        // The copy-link text computed by the view model is delivered to copyLink, tied to the
        // block's lifecycle owner.
        this.copyLinkViewModel.getLinkCommand().observe(getLifeCyclerOwner(), this::copyLink);
    }

    /**
     * Success handler for blockConfirmed: puts the returned user into shared data, the store whose
     * IUser stream onViewCreated subscribes to.
     */
    final void storeUser(IUser user) throws Exception {
        putData(user);
    }

    /**
     * Map step of the follow pipeline; it runs before the source filter, so progress and status
     * updates apply to every follow state the service emits, not only this block's.
     */
    final FollowState updateFollowProgress(FollowState state) throws Exception {
        if (state.isProgressing()) {
            this.mProgressTitle.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the button's space while the progress view shows.
            this.mFollowTitle.setVisibility(View.INVISIBLE);
            refreshTitles();
        }
        // Success, failure and cancel all publish the resulting user status, which
        // updateFollowButton picks up through the "EVENT_FOLLOW_STATUS" subscription.
        if (state.isSuccess() || state.isFail() || state.isCancel()) {
            putData("EVENT_FOLLOW_STATUS", Integer.valueOf(state.getUserStatus()));
            refreshTitles();
        }
        // Returns the state unchanged so the filter and handleFollowResult still see it.
        return state;
    }

    /**
     * A logged-in viewer goes straight to the unblock dialog; otherwise login is requested first
     * and the dialog shown only on login success for the same captured user, while a cancelled
     * login does nothing.
     */
    final void confirmUnblock(IUser user) throws Exception {
        if (this.userCenter.isLogin()) {
            showUnblockDialog(this.mContext, user.getId(), user.getEncryptedId());
        } else {
            Graph.combinationGraph().provideILogin().login(getActivity(), new ILogin.Callback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(IUser iUser) {
                    if (PatchProxy.isSupport(new Object[]{iUser}, this, changeQuickRedirect, false, 12692, new Class[]{IUser.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{iUser}, this, changeQuickRedirect, false, 12692, new Class[]{IUser.class}, Void.TYPE);
                        return;
                    }
                    UserProfileToolBarBlock.this.showUnblockDialog(UserProfileToolBarBlock.this.mContext, user.getId(), user.getEncryptedId());
                }

                @Override
                public void onCancel() {
                }
            }, ILogin.LoginInfo.builder(0).build());
        }
    }

    /**
     * Builds a template from share title plus description with a literal "%s" appended and asks
     * the view model for the link; the result comes back through getLinkCommand to copyLink.
     */
    final void queryCopyLink(IUser user) throws Exception {
        this.copyLinkViewModel.queryLinkCommand(user.getShareTitle() + user.getShareDesc() + "%s", new ShareableUser(this.mContext, user));
    }

    final void bindUserInfo(IUser user) throws Exception {
        this.mUserNickName.setText(user.getNickName());
        // On one's own profile the follow button, its progress view and the chat entry are hidden.
        if (user.getId() == this.userCenter.currentUserId()) {
            this.mFollowTitle.setVisibility(View.GONE);
            this.mProgressTitle.setVisibility(View.GONE);
            this.mCreateChat.setVisibility(View.GONE);
        }
        this.mUserNickName.setText(user.getNickName());
        // Status is applied through showFollow, then the follow service is pointed at this user so
        // later follow taps act on it.
        showFollow(user.getFollowStatus());
        bindFollowService(user);
    }

    /**
     * Creates the follow service on first use and registers its state pipeline (map through
     * updateFollowProgress, filter by isSameSource, handle with handleFollowResult) exactly once;
     * later calls only swap the bound user.
     */
    private void bindFollowService(IUser user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, 12667, new Class[]{IUser.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, 12667, new Class[]{IUser.class}, Void.TYPE);
        } else if (this.followService != null) {
            this.followService.updateBindUser(user);
        } else {
            this.followService = Graph.combinationGraph().provideIFollowServiceCreateFactory().createService(getActivity(), user);
            register(this.followService.observeFollowState().map(this::updateFollowProgress).filter(this::isSameSource).subscribe(this::handleFollowResult));
        }
    }

    @OnClick({2131493026, 2131493804})
    final void onBackOrTopClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 12661, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 12661, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // One bound id finishes the activity, the other publishes EVENT_SCROLL_TO_TOP; any other
        // view id is ignored.
        int id = view.getId();
        if (id == R.id.jr) {
            getActivity().finish();
        } else if (id == R.id.a5e) {
            CoordinatorBlockGroup.EVENT_SCROLL_TO_TOP.notifyData(this);
        }
    }

    /**
     * Success handler for unblockConfirmed: stores the returned user in shared data.
     */
    final void cacheUser(IUser user) throws Exception {
        putData(user);
    }

    /**
     * True only for states whose origin tag equals this block's hash code as a string, the tag
     * doFollow passes to act.
     */
    final boolean isSameSource(FollowState state) throws Exception {
        return state.equalsFrom(String.valueOf(hashCode()));
    }

    /**
     * Same flow as confirmUnblock, except the login request carries a bundle describing the
     * blacklisting entry point and uses a different login type.
     */
    final void confirmBlock(IUser user) throws Exception {
        if (this.userCenter.isLogin()) {
            showBlockDialog(this.mContext, user.getId(), user.getEncryptedId());
        } else {
            final Bundle bundle = new Bundle();
            bundle.putString("enter_from", "other_profile");
            bundle.putString("source", "share");
            bundle.putString("action_type", "blacklisting");
            Graph.combinationGraph().provideILogin().login(getActivity(), new ILogin.Callback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(IUser iUser) {
                    if (PatchProxy.isSupport(new Object[]{iUser}, this, changeQuickRedirect, false, 12693, new Class[]{IUser.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{iUser}, this, changeQuickRedirect, false, 12693, new Class[]{IUser.class}, Void.TYPE);
                        return;
                    }
                    UserProfileToolBarBlock.this.showBlockDialog(UserProfileToolBarBlock.this.mContext, user.getId(), user.getEncryptedId());
                }

                @Override
                public void onCancel() {
                }
            }, ILogin.LoginInfo.builder(11).extraInfo(bundle).build());
        }
    }

    /**
     * A logged-in viewer opens the report screen with entry details and the block's "log_pb" and
     * "request_id" values; a guest only gets the login prompt, and the report is not opened after
     * logging in.
     */
    final void reportUser(IUser user) throws Exception {
        if (this.userCenter.isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("enter_from", "other_profile");
            bundle.putString("source", "share");
            bundle.putString("log_pb", getString("log_pb"));
            bundle.putString("request_id", getString("request_id"));
            ReportActivity.reportUser(this.mContext, user.getId(), bundle);
            return;
        }
        this.userCenter.login(getActivity(), null, CoreSettingKeys.getLoginPromptDefault(), CoreSettingKeys.getLoginImageDefault());
    }

    /**
     * Chooses the top-right layout and header visibility from the scroll offset, with 50 as the
     * threshold.
     */
    final void onScrollChanged(Integer scroll) throws Exception {
        // At or above the top region (offset 50 or less) the resting layout shows and the header
        // is fully transparent.
        if (scroll.intValue() <= 50) {
            this.mFloatTopRightLy.setVisibility(View.INVISIBLE);
            this.mTopRightLy.setVisibility(View.VISIBLE);
            this.mHeader.setAlpha(0.0f);
            this.mHeadDivider.setVisibility(View.INVISIBLE);
            return;
        }
        this.mTopRightLy.setVisibility(View.GONE);
        // Past the threshold on someone else's profile the floating layout appears; on one's own
        // profile it stays hidden.
        if (getLong("user_id") != this.userCenter.currentUserId()) {
            IUser user = getData(IUser.class);
            this.mFloatTopRightLy.setVisibility(View.VISIBLE);
            // With no stored user or follow status 0, the follow button is shown and the chat
            // entry hidden.
            if (user == null || user.getFollowStatus() == 0) {
                this.mCreateChat.setVisibility(View.GONE);
                this.mFollowTitleLayout.setVisibility(View.VISIBLE);
            } else {
                this.mFollowTitleLayout.setVisibility(View.GONE);
                // For other statuses the follow button hides, and in non-international builds
                // where an update can be shown the resting layout with the chat entry returns
                // instead of the floating one.
                if (!AppConstants.IS_I18N && UpdateChecker.canShowUpdate()) {
                    this.mCreateChat.setVisibility(View.VISIBLE);
                    this.mFloatTopRightLy.setVisibility(View.INVISIBLE);
                    this.mTopRightLy.setVisibility(View.VISIBLE);
                }
            }
        } else {
            this.mFloatTopRightLy.setVisibility(View.GONE);
        }
        // Alpha grows from 0 and caps at 1 once the scroll is half of 44 dp past the threshold;
        // e.g. with 44 dp as 132 px, a scroll of 83 gives (33 / 132) * 2 = 0.5 and 116 gives 1.0.
        this.mHeader.setAlpha(Math.min(1.0f, (scroll.intValue() - 50) / UIUtils2.dip2Px(getActivity(), 44.0f) * 2.0f));
        this.mHeadDivider.setVisibility(View.VISIBLE);
    }

    /**
     * Styles the follow button for a user status; the progress view is always hidden first, and
     * unlisted statuses change nothing else.
     */
    public void showFollow(int status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 12664, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 12664, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.mProgressTitle.setVisibility(View.GONE);
        switch (status) {
            case 0:
                this.mCreateChat.setVisibility(View.GONE);
                this.mFollowTitleLayout.setVisibility(View.VISIBLE);
                this.mFollowTitle.setText(R.string.jc);
                this.mFollowTitle.setTextColor(ResUtil.getColor(R.color.df));
                this.mFollowTitle.setBackgroundResource(R.drawable.es);
                return;
            case 1:
            // Statuses 1 and 2 share a branch: the follow button hides and the chat entry appears
            // only in non-international builds when an update can be shown.
            case 2:
                this.mFollowTitleLayout.setVisibility(View.GONE);
                if (!AppConstants.IS_I18N && UpdateChecker.canShowUpdate()) {
                    this.mCreateChat.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 4:
                this.mFollowTitle.setVisibility(View.VISIBLE);
                this.mCreateChat.setVisibility(View.GONE);
                this.mFollowTitleLayout.setVisibility(View.VISIBLE);
                this.mFollowTitle.setText(ResUtil.getString(R.string.a1r));
                this.mFollowTitle.setTextColor(ResUtil.getColor(R.color.h2));
                this.mFollowTitle.setBackground(ResUtil.getDrawable(R.drawable.e8));
                return;
            default:
                return;
        }
    }

    /**
     * Receives only states from this block's own follow actions, as filtered by isSameSource.
     */
    final void handleFollowResult(FollowState state) throws Exception {
        // A started follow is logged as a login or guest follow depending on login state at that
        // moment.
        if (state.isStart()) {
            if (this.userCenter.isLogin()) {
                this.mocProfileFollowService.mocProfileFollow(this, BaseGuestMocService.UserStatus.LOGIN, IMocProfileFollowService.Pos.OTHER_PROFILE_TOP);
            } else {
                this.mocProfileFollowService.mocProfileFollow(this, BaseGuestMocService.UserStatus.GUEST, IMocProfileFollowService.Pos.OTHER_PROFILE_TOP);
            }
        } else if (state.isResumeFromLogin()) {
            this.mocProfileFollowService.mocProfileFollow(this, BaseGuestMocService.UserStatus.GUEST_LOGIN, IMocProfileFollowService.Pos.OTHER_PROFILE_TOP);
        } else if (state.isSuccess()) {
            // A success ending in status 4, other than cancelling a request, shows a notice whose
            // form depends on a persisted counter.
            if (state.getUserStatus() == 4 && state.getAction() != FollowAction.CANCEL_REQUEST) {
                Context context = getContext();
                // Counter 0 shows a dialog, counters 1 to 3 a toast, and 4 or more nothing; the
                // counter grows on each such success, so the fifth one onward is silent.
                if (Properties.PRIVACY_PROFILE_FOLLOW_REQUEST.getValue().intValue() < 1) {
                    new AlertDialog.Builder(context).setTitle(context.getString(R.string.a5v)).setPositiveButton(context.getString(R.string.vs), UserProfileToolBarBlock::onIgnoreClick).create().show();
                } else if (Properties.PRIVACY_PROFILE_FOLLOW_REQUEST.getValue().intValue() < 4) {
                    ToastUtils2.displayToast(context, context.getString(R.string.a5w));
                }
                Properties.PRIVACY_PROFILE_FOLLOW_REQUEST.setValue(Integer.valueOf(Properties.PRIVACY_PROFILE_FOLLOW_REQUEST.getValue().intValue() + 1));
            }
        } else if (state.isFail()) {
            // Failures from the follow service are passed to the common exception handler.
            ExceptionUtils.handleException(this.mContext, state.getThrowable());
        }
    }

    /**
     * Applies showFollow and then restyles the button for statuses 0 and 4, hiding it for any
     * other status.
     */
    final void updateFollowButton(Integer userStatus) throws Exception {
        showFollow(userStatus.intValue());
        this.mProgressTitle.setVisibility(View.INVISIBLE);
        if (userStatus.intValue() == 0) {
            this.mFollowTitle.setVisibility(View.VISIBLE);
            // For status 0 the label comes from FollowUtils for the stored user rather than the
            // fixed string showFollow sets.
            this.mFollowTitle.setText(FollowUtils.getFollowTips(getData(IUser.class)));
            this.mFollowTitle.setTextColor(ResUtil.getColor(R.color.df));
            this.mFollowTitle.setBackground(ResUtil.getDrawable(R.drawable.es));
        } else if (userStatus.intValue() == 4) {
            this.mFollowTitle.setVisibility(View.VISIBLE);
            this.mFollowTitle.setText(ResUtil.getString(R.string.a1r));
            this.mFollowTitle.setTextColor(ResUtil.getColor(R.color.h2));
            this.mFollowTitle.setBackground(ResUtil.getDrawable(R.drawable.e8));
        } else {
            this.mProgressTitle.setVisibility(View.INVISIBLE);
            this.mFollowTitle.setVisibility(View.INVISIBLE);
        }
        // Notifies EVENT_SCROLL_Y, the stream onScrollChanged listens to, so the layout choice
        // that depends on follow status can be recomputed.
        CoordinatorBlockGroup.EVENT_SCROLL_Y.notifyData(this);
    }

    /**
     * Puts the link text on the clipboard, confirms with a toast and logs the share; a missing
     * stored user is logged with user id 0 in the first event.
     */
    final void copyLink(String text) {
        IUser user = getData(IUser.class);
        try {
            ClipPrimaryUtil.setPrimaryText(text);
            ToastUtils2.displayToast(getActivity(), R.string.b4);
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, this.isCurrentUser ? "my_profile" : "other_profile").putModule("top_tab").put("platform", "copy_link").putUserId(user == null ? 0L : user.getId())
                    .putEnterFrom(getString("enter_from")).putSource(getString("source")).submit("profile_share");
            if (!this.isCurrentUser) {
                // The second share event is sent only for someone else's profile.
                V1Utils.newEvent("share_profile", "copy_link", user.getId()).source(getString("source")).submit();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Failure handler for unblock requests.
     */
    static final void handleError(Context context, Throwable throwable) throws Exception {
        ExceptionUtils.handleException(context, throwable);
    }

    /**
     * Button handler for the follow-request dialog; the dialog dismisses itself after a button
     * click.
     */
    static final void onIgnoreClick(DialogInterface dialog, int which) {
    }

    /**
     * Cancel handler of the unblock dialog.
     */
    static final void onDismissClick(DialogInterface dialog, int which) {
    }

    /**
     * Failure handler for block requests.
     */
    static final void reportError(Context context, Throwable throwable) throws Exception {
        ExceptionUtils.handleException(context, throwable);
    }

    static final void setShareTitle(IUser target, IShareDialog dialog) throws Exception {
        // Formats the share title with the target's short id.
        dialog.setTitle(ResUtil.getString(R.string.o8, Long.valueOf(target.getShortId())));
    }

    /**
     * Records the "no" answer of the block confirmation, paired with the "yes" event in
     * blockConfirmed.
     */
    static final void trackBlacklistCancel(DialogInterface dialog, int which) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "").putEnterFrom("other_profile").putActionType("no").submit("blacklist_toast_click");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, 12658, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, 12658, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }
        // Inflates without attaching; the container only supplies layout parameters.
        return inflater.inflate(R.layout.ob, container, false);
    }

    /**
     * Logs the block click, then asks for confirmation with a title resource and a message from
     * settings; confirming calls blockConfirmed with the captured ids.
     */
    public void showBlockDialog(Context activity, long toDeleteID, String encryptId) {
        if (PatchProxy.isSupport(new Object[]{activity, new Long(toDeleteID), encryptId}, this, changeQuickRedirect, false, 12669, new Class[]{Context.class, Long.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Long(toDeleteID), encryptId}, this, changeQuickRedirect, false, 12669, new Class[]{Context.class, Long.TYPE, String.class}, Void.TYPE);
            return;
        }
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "other_profile").submit("blacklist_click");
        com.bytedance.ies.uikit.dialog.AlertDialog.Builder builder = new com.bytedance.ies.uikit.dialog.AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.y2));
        builder.setMessage(SettingKeys.BLOCK_LIST_TEXT().getBlockUserConfirmTitle());
        builder.setPositiveButton(activity.getString(R.string.a3r), (dialog, which) -> blockConfirmed(toDeleteID, encryptId, activity, dialog, which)).setNegativeButton(activity.getString(R.string.bq), UserProfileToolBarBlock::trackBlacklistCancel);
        builder.create().show();
    }

    /**
     * Asks for unblock confirmation with a title only and no logging; confirming calls
     * unblockConfirmed with the captured ids.
     */
    public void showUnblockDialog(Context activity, long toDeleteID, String encryptId) {
        if (PatchProxy.isSupport(new Object[]{activity, new Long(toDeleteID), encryptId}, this, changeQuickRedirect, false, 12670, new Class[]{Context.class, Long.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Long(toDeleteID), encryptId}, this, changeQuickRedirect, false, 12670, new Class[]{Context.class, Long.TYPE, String.class}, Void.TYPE);
            return;
        }
        com.bytedance.ies.uikit.dialog.AlertDialog.Builder builder = new com.bytedance.ies.uikit.dialog.AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.y6));
        builder.setPositiveButton(activity.getString(R.string.a3r), (dialog, which) -> unblockConfirmed(toDeleteID, encryptId, activity, dialog, which)).setNegativeButton(activity.getString(R.string.bq), UserProfileToolBarBlock::onDismissClick);
        builder.create().show();
    }

    final void unblockConfirmed(long toDeleteID, String encryptId, Context activity, DialogInterface dialog, int which) {
        // The request is handed to register; success stores the returned user through cacheUser
        // and failure goes to handleError.
        register(this.blockService.unBlock(toDeleteID, encryptId).subscribe(this::cacheUser, throwable -> handleError(activity, throwable)));
    }

    /**
     * Sends the block request and logs the "yes" answer at once, without waiting for the result;
     * success stores the returned user through storeUser.
     */
    final void blockConfirmed(long toDeleteID, String encryptId, Context activity, DialogInterface dialog, int which) {
        register(this.blockService.block(toDeleteID, encryptId).subscribe(this::storeUser, throwable -> reportError(activity, throwable)));
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "").putEnterFrom("other_profile").putActionType("yes").submit("blacklist_toast_click");
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 12660, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 12660, new Class[]{View.class}, Void.TYPE);
        } else {
            onBackOrTopClick(v);
        }
    }
}
