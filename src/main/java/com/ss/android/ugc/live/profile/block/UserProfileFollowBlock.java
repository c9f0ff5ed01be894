/*
 * Drives the follow button on another user's profile: it renders a follow status, starts follows
 * through an IFollowService and reacts to the states that service emits. onViewCreated binds the
 * views, then subscribes to this block's user, user id and EVENT_FOLLOW_STATUS data and to
 * user-center updates for the page's user id. A tap, or the one-time auto-follow extra once a user
 * arrives, lazily creates the service and subscribes a map, filter and consumer pipeline to its
 * states. updateFollowProgress, isFollowFromThisBlock and handleFollowState hold the per-state
 * logic, and showFollow turns a status into the button's text, color and background.
 */
package com.ss.android.ugc.live.profile.block;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.app.error.ExceptionUtils;
import com.ss.android.ugc.core.depend.follow.refactor.FollowAction;
import com.ss.android.ugc.core.depend.follow.refactor.FollowState;
import com.ss.android.ugc.core.depend.follow.refactor.IFollowService;
import com.ss.android.ugc.core.depend.follow.refactor.PageParams;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.detail.moc.guest.BaseGuestMocService;
import com.ss.android.ugc.live.follow.factory.FollowListFactory;
import com.ss.android.ugc.live.params.FollowListParamsBuilder;
import com.ss.android.ugc.live.profile.moc.IMocProfileFollowService;
import com.ss.android.ugc.livelite.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import static com.ss.android.ugc.live.properties.Properties.PRIVACY_PROFILE_FOLLOW_REQUEST;

public class UserProfileFollowBlock extends ViewModelBlock {

    /**
     * Robust patch hook consulted by every PatchProxy.isSupport guard in this class; when a guard
     * matches, the dispatched patch runs instead of the body below it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until the first follow attempt; bindFollowService creates it once and afterwards only
     * rebinds the user.
     */
    IFollowService followService;
    IMocProfileFollowService mocProfileFollowService;
    /**
     * Built lazily on the first progressing state and reused for later ones.
     */
    private AnimatorSet progressAnimator;
    @BindView(R.id.afy)
    TextView mFollowHeader;
    @BindView(R.id.afz)
    View mProgressHeader;

    /**
     * Set by onUserBound; bindFollowService and updateFollowProgress both read it, so a user must
     * be bound before either runs.
     */
    private IUser user;
    /**
     * One-shot flag read from the launch extras and cleared after the first automatic follow.
     */
    private boolean autoFollow;

    IUserCenter userCenter;

    @OnClick(R.id.afy)
    public void onFollow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12618, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12618, new Class[0], Void.TYPE);
        } else {
            // A tap is routed here, through the debounced listener attached in the view binding.
            doFollow();
        }
    }

    private void bindFollowService() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12616, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12616, new Class[0], Void.TYPE);
            return;
        }

        // An existing service is only pointed at the latest user, so the state subscription below
        // is made once per block.
        if (followService != null)
            followService.updateBindUser(user);
        else {
            //懒加载
            followService = Graph.combinationGraph().provideIFollowServiceCreateFactory().createService(getActivity(), user);
            // The subscription is passed to register together with the service's creation, so
            // repeated follows never stack duplicate pipelines.
            register(followService.observeFollowState()
                    .map(new FollowStateMapper(this))
                    .filter(new FollowStateFilter(this))
                    .subscribe(new FollowStateConsumer(this)));
        }
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12615, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12615, new Class[0], Void.TYPE);
            return;
        }

        // Views are bound before any subscription because the consumers write to mFollowHeader and
        // mProgressHeader.
        ButterKnife.bind(this, this.mView);

        autoFollow = getBoolean("com.ss.android.ugc.live.intent.extra.DETAIL_AUTO_FOLLOW");
        getObservableNotNull("EVENT_FOLLOW_STATUS", Integer.class)
                .subscribe(new FollowStatusConsumer2(this));
        getObservableNotNull("user_id", Long.class)
                .subscribe(new UserIdConsumer3(this));
        getObservableNotNull(IUser.class)
                .subscribe(new UserConsumer(this));

        // The user id is read once here, so a later change to user_id does not resubscribe this
        // stream; updates are moved to the main thread before the consumer runs.
        register(userCenter.observerUser(getLong("user_id"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserObserverConsumer(this)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 12614, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 12614, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }

        // The view is inflated without attaching it to the parent (attachToRoot is false).
        return inflater.inflate(R.layout.nw, parent, false);
    }

    private void doFollow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12619, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12619, new Class[0], Void.TYPE);
            return;
        }

        // When offline, only a toast is shown and no follow request is made.
        if (!NetworkUtils.isNetworkAvailable(mContext))
            ToastUtils2.displayToast(mContext, R.string.in);
        else {
            // Uses the user stored in block data, not the user field; when none is stored, the tap
            // does nothing.
            IUser follower = getData(IUser.class);
            if (follower != null) {
                bindFollowService();
                // The hashCode string passed last tags the request, which lets
                // isFollowFromThisBlock recognise the states this block caused.
                followService.act(FollowListFactory.INSTANCE.createProfileLists(getActivity(), follower,
                        new FollowListParamsBuilder().uid(follower.getId()).encryptUid(follower.getEncryptedId()).source("personal_info").v1source("follow").enterfrom(getString("event_page"))),
                        new PageParams.Builder().followSource("other_profile").enterfrom(getString("enter_from")).queryLabel("other_profile").build(), String.valueOf(hashCode())
                );
            }
        }
    }

    final void onFollowStatusChanged(Integer integer) throws Exception {
        showFollow(integer);
    }

    final void onUserLoaded(IUser user) throws Exception {
        // Publishes the loaded user's status under the key observed in onViewCreated, so the
        // button is redrawn through that stream.
        putData("EVENT_FOLLOW_STATUS", user.getFollowStatus());
    }

    final void hideHeadersIfSelf(Long userId) throws Exception {
        // On the viewer's own profile, both the button and the spinner are hidden.
        if (userCenter.currentUserId() == userId) {
            mFollowHeader.setVisibility(View.GONE);
            mProgressHeader.setVisibility(View.GONE);
        }
    }

    final boolean isFollowFromThisBlock(FollowState followState) throws Exception {
        // True only for states carrying the same hashCode tag this block passes to act.
        return followState.equalsFrom(String.valueOf(hashCode()));
    }

    final void onUserBound(IUser user) throws Exception {
        this.user = user;
        // Fires at most once, and only for a logged-in user; after that, the flag stays false for
        // every later user update.
        if (autoFollow && userCenter.isLogin()) {
            bindFollowService();
            followService.act(null,
                    new PageParams.Builder().queryLabel("other_profile").enterfrom(getString("enter_from")).query("action_backtrace", "other_profile").build(),
                    String.valueOf(hashCode()));
            autoFollow = false;
        }
        // The button is redrawn from the new user's status, whether or not an auto-follow was
        // started.
        showFollow(user.getFollowStatus());
    }

    final void handleFollowState(FollowState followState) throws Exception {
        // The start of a follow is logged with LOGIN or GUEST depending on the current session; a
        // follow resumed after login is logged as GUEST_LOGIN.
        if (followState.isStart()) {
            if (userCenter.isLogin()) {
                mocProfileFollowService.mocProfileFollow(this, BaseGuestMocService.UserStatus.LOGIN, IMocProfileFollowService.Pos.OTHER_PROFILE);
            } else {
                mocProfileFollowService.mocProfileFollow(this, BaseGuestMocService.UserStatus.GUEST, IMocProfileFollowService.Pos.OTHER_PROFILE);
            }
        } else if (followState.isResumeFromLogin()) {
            mocProfileFollowService.mocProfileFollow(this, BaseGuestMocService.UserStatus.GUEST_LOGIN, IMocProfileFollowService.Pos.OTHER_PROFILE);
        } else if (followState.isSuccess()) {
            // A counted hint runs only when the resulting status is 4 and the action was not
            // CANCEL_REQUEST. The counter starts the dialog at 0, shows the toast at 1, 2 and 3,
            // and shows nothing from 4 on; it is incremented on every such success.
            if (followState.getUserStatus() == 4 && followState.getAction() != FollowAction.CANCEL_REQUEST) {
                Context context = getContext();
                if (PRIVACY_PROFILE_FOLLOW_REQUEST.getValue() < 1) {
                    new AlertDialog.Builder(context)
                            .setTitle(context.getString(R.string.a5v))
                            .setPositiveButton(context.getString(R.string.vs), FollowDialogClickListener.listener)
                            .create().show();

                } else if (PRIVACY_PROFILE_FOLLOW_REQUEST.getValue() < 4) {
                    ToastUtils2.displayToast(context, context.getString(R.string.a5w));
                }
                PRIVACY_PROFILE_FOLLOW_REQUEST.setValue(PRIVACY_PROFILE_FOLLOW_REQUEST.getValue() + 1);
            }
        } else if (followState.isFail()) {
            // A failed state's throwable is handed to the shared exception handler.
            ExceptionUtils.handleException(mContext, followState.getThrowable());
        }
    }

    /**
     * The state is returned unchanged so the following pipeline stages still receive it.
     */
    final FollowState updateFollowProgress(FollowState followState) throws Exception {
        if (followState.isProgressing()) {
            mProgressHeader.setVisibility(View.VISIBLE);
            // The label is set to blank spaces while the spinner is visible; showFollow restores
            // it only for statuses 0, 1, 2 and 4.
            mFollowHeader.setText("  ");
            if (progressAnimator == null) {
                progressAnimator = new AnimatorSet();
                ObjectAnimator animator = ObjectAnimator.ofFloat(mProgressHeader, "rotation", 0, 360f);
                // One full turn per 1000 ms, repeated without end until the set is stopped
                // elsewhere.
                animator.setRepeatCount(Animation.INFINITE);
                progressAnimator.play(animator);
                progressAnimator.setDuration(1000);
            }
            progressAnimator.start();
        } else if (followState.isResume() || followState.isSuccess()) {
            // Both resume and success write the new status into the user and republish the user
            // and the status, which redraws the button through the subscribed streams.
            user.setFollowStatus(followState.getUserStatus());
            putData(user);
            putData("EVENT_FOLLOW_STATUS", followState.getUserStatus());
        } else if (followState.isFail()) {
            // On failure, only the status is republished, leaving the stored user untouched.
            putData("EVENT_FOLLOW_STATUS", followState.getUserStatus());
        }
        return followState;
    }

    public void showFollow(int followStatus) {
        if (PatchProxy.isSupport(new Object[]{followStatus}, this, changeQuickRedirect, false, 12617, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{followStatus}, this, changeQuickRedirect, false, 12617, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }

        // The spinner is hidden for every status, including ones that match no case.
        mProgressHeader.setVisibility(View.GONE);
        switch (followStatus) {
            case 0:
                mFollowHeader.setText(R.string.jc);
                mFollowHeader.setTextColor(ResUtil.getColor(R.color.df));
                mFollowHeader.setBackgroundResource(R.drawable.es);
                break;
            case 1:
                mFollowHeader.setText(R.string.f9);
                mFollowHeader.setTextColor(ResUtil.getColor(R.color.h2));
                mFollowHeader.setBackgroundResource(R.drawable.qo);
                break;
            case 2:
                mFollowHeader.setText(R.string.fg);
                mFollowHeader.setTextColor(ResUtil.getColor(R.color.h2));
                mFollowHeader.setBackgroundResource(R.drawable.qo);
                break;
            // Statuses 1 and 2 share a color and background, while 0 and 4 each get their own.
            case 4:
                mFollowHeader.setText(R.string.a1r);
                mFollowHeader.setTextColor(ResUtil.getColor(R.color.h2));
                mFollowHeader.setBackgroundResource(R.drawable.cq);
                break;
            // Any other status leaves the previous label in place, for example the blank text set
            // while a follow was in progress.
            default:
                break;
        }
    }

    static final void onDialogPositiveClick(DialogInterface dialog, int which) {}
}
