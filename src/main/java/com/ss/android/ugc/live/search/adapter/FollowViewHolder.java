/*
 * Binds one user row of a search or recommend list: the avatar, nickname and description, plus a
 * follow button that is swapped for a spinner while a follow or unfollow request runs. Tracking
 * strings come from the first constructor payload map, and every analytics event the row sends
 * reuses them. A tap on the button passes network and login checks first. The injected follow
 * service then follows at once, or asks for confirmation before unfollowing. The service's
 * callback and a follow-state stream from the user center both write the new status into a user
 * and redraw the button, while row clicks open the user's profile and log enter-profile events.
 */
package com.ss.android.ugc.live.search.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.app.error.ExceptionUtils;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.follow.IFollowService;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.model.follow.FollowPair;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.upgrade.UpgradeGuidance;
import com.ss.android.ugc.core.upgrade.UpgradeSource;
import com.ss.android.ugc.core.utils.V1Utils;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.ImageLoader;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.search.model.SearchUserItem;
import com.ss.android.ugc.live.update.UpdateChecker;
import com.ss.android.ugc.livelite.R;

import java.util.HashMap;
import java.util.Map;

import dagger.MembersInjector;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class FollowViewHolder extends BaseViewHolder<SearchUserItem> {
    /**
     * Redirect slot checked by PatchProxy at the top of most methods here; when isSupport reports
     * a match, accessDispatch runs with the same arguments instead of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These five views are filled by ButterKnife.bind in the constructor and must be set before
     * bind or any follow callback touches them.
     */
    @BindView(2131493352)
    LiveHeadView headerImg;
    @BindView(2131493307)
    TextView title;
    @BindView(2131494122)
    TextView descTv;
    @BindView(2131493304)
    TextView followBtn;
    @BindView(2131493300)
    ProgressBar followProgressBar;

    /**
     * Set by the MembersInjector in the constructor, as are upgradeGuidance, followService and
     * loginService; none of them is usable before that call.
     */
    IUserCenter userCenter;
    /**
     * When this is null, onViewClick skips the living-avatar guidance and opens the profile
     * instead.
     */
    UpgradeGuidance upgradeGuidance;

    /**
     * Tracking strings read from the payload map in parsePayloads; a key absent from the map
     * leaves its field null.
     */
    protected String eventPage;
    protected String enterFrom;
    protected String label;
    protected String source;
    /**
     * Starts from the payload, but bind overwrites it with new_recommend or recommend for each
     * item.
     */
    protected String eventModule;
    protected String logPb;
    protected String requestId;
    protected String categoryId;
    protected String categoryContent;
    /**
     * Last bound item; mocFollow reads its recommend reason when a follow result arrives.
     */
    protected SearchUserItem item;
    /**
     * User of the bound item, null when the item has none; the text, row and avatar listeners are
     * only attached while it is set, and the button is hidden otherwise.
     */
    public User user;
    IFollowService followService;
    ILogin loginService;
    private FragmentActivity activity;
    private Context context;

    /**
     * Order matters: payloads are parsed first, members are injected before followService is used
     * below, and views are bound before the callback can redraw them.
     */
    public FollowViewHolder(View itemView, FragmentActivity activity, MembersInjector<FollowViewHolder> membersInjector, Object... payloads) {
        super(itemView);
        parsePayloads(payloads);
        membersInjector.injectMembers(this);
        context = activity;
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        // One callback per holder; on either outcome showFollow swaps the spinner back for the
        // button.
        followService.setCallback(new IFollowService.FollowCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFollowFailed(Exception exception) {
                if (PatchProxy.isSupport(new Object[]{exception}, this, changeQuickRedirect, false, 13489, new Class[]{Exception.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{exception}, this, changeQuickRedirect, false, 13489, new Class[]{Exception.class}, Void.TYPE);
                } else {
                    FollowViewHolder.this.showFollow();
                    // A failure leaves the user's follow status untouched, so the button keeps its
                    // previous text.
                    ExceptionUtils.handleException(activity, exception);
                }
            }

            @Override
            public void onFollowSuccess(FollowPair pair) {
                if (PatchProxy.isSupport(new Object[]{pair}, this, changeQuickRedirect, false, 13488, new Class[]{FollowPair.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{pair}, this, changeQuickRedirect, false, 13488, new Class[]{FollowPair.class}, Void.TYPE);
                } else {
                    // Analytics go out first, built from the fields of the row as it is bound at
                    // that moment.
                    FollowViewHolder.this.mocFollow(pair);
                    FollowViewHolder.this.showFollow();
                    // user is null when the bound item carried no user; the button stays hidden
                    // then, so neither the status nor the button text is refreshed.
                    if (user != null) {
                        user.setFollowStatus(pair.getFollowStatus());
                        FollowViewHolder.this.updateFollowText(user);
                    }
                }
            }
        });

    }

    // Search pages are reported under a common recommend source.
    private String mapSource(String source) {
        if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, 13482, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, 13482, new Class[]{String.class}, String.class);
        } else {
            // For example, an empty label with eventPage search_discover reports search_recommend;
            // any other value, including null, passes through unchanged.
            return TextUtils.equals(source, "search_result") || TextUtils.equals(source, "search_discover") ? "search_recommend" : source;
        }
    }

    private void checkVerified(User user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, 13471, new Class[]{User.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, 13471, new Class[]{User.class}, Void.TYPE);
        } else {
            user.isVerified();
        }

    }

    /**
     * Checks run in order: with no network a toast is shown, a logged-out user is sent to login,
     * and only then is the follow status acted on.
     */
    private void handleFollow(final User user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, 13474, new Class[]{User.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, 13474, new Class[]{User.class}, Void.TYPE);
        } else if (!NetworkUtils.isNetworkAvailable(this.context)) {
            ToastUtils2.displayToast(this.context, R.string.iy);
        } else if (!this.userCenter.isLogin()) {
            // The login bundle carries eventPage as enter_from and enterFrom as v1_source, so the
            // login flow logs this follow attempt under the row's own tracking values.
            Bundle bundle = new Bundle();
            bundle.putString("enter_from", this.eventPage);
            bundle.putString("source", this.source);
            bundle.putString("v1_source", this.enterFrom);
            bundle.putString("action_type", "follow");
            this.loginService.login(this.activity, (ILogin.Callback) null, R.string.hr, -1, bundle);
        } else {
            final int followStatus = user.getFollowStatus();
            // Status 0 follows at once and shows the spinner; any other status, such as 1 or 2,
            // opens a confirmation dialog and leaves the unfollow to onUnfollowConfirmed.
            if (followStatus == 0) {
                this.followService.follow(user.getId(), this.eventPage);
                this.showLoading(followStatus);
            } else {
                this.followService.showDialog(R.string.e4, (dialog, which) -> onUnfollowConfirmed(user, followStatus, dialog, which), this.context, this.eventPage, user.getId());
            }

        }
    }

    /**
     * Used as the Rx filter predicate, hence the throws clause; it compares ids only, so events
     * for any other id are dropped.
     */
    static final boolean isSameUser(User user, FollowPair pair) throws Exception {
        return user.getId() == pair.getUserId();
    }

    /**
     * Shared handler for the avatar, nickname, description and whole row; the clicked view's id
     * only picks the logged action_type, apart from the avatar case below.
     */
    final void onViewClick(View v) {
        String action = "other";
        switch (v.getId()) {
            case R.id.gf:
                action = "avatar";
                // A living avatar with guidance available shows an upgrade prompt and returns, so
                // no profile opens and only click_avatar_living is logged.
                if (headerImg.isShowLiving() && upgradeGuidance != null && UpdateChecker.canShowUpdate()) {
                    // The upgrade source is livesearch for the search_result and search pages and
                    // liveexprole for any other page.
                    upgradeGuidance.showGuidance(context, R.string.ge, R.string.om, "profile_live_head", true,
                            !"search_result".equals(eventPage) && !"search".equals(eventPage) ? UpgradeSource.liveexprole : UpgradeSource.livesearch);
                    Map<String, String> eventParam = new HashMap<>();
                    eventParam.put("source", eventModule);
                    MobClickCombinerHs.onEventV3("click_avatar_living", eventParam);
                    return;
                }
                break;
            case R.id.lk:
                action = "nickname";
                break;
            case R.id.lm:
                action = "description";
                break;
            default:
                break;
        }

        // user is non-null here because bind clears these listeners on rows without one.
        UserProfileActivity.startActivity(this.context, this.user.getId(), this.eventModule, this.eventPage, this.requestId, this.logPb);
        V3Utils.Submitter event = V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, this.eventPage).putModule(this.eventModule).put("category_id", this.categoryId).put("category_content", this.categoryContent).put("action_type", action).compatibleWithV1();
        event.submit("enter_profile");
        // A non-empty label wins over the page name mapped by mapSource.
        V1Utils.Submitter analyticsEvent = V1Utils.newEvent("other_profile", TextUtils.isEmpty(this.label) ? this.mapSource(this.eventPage) : this.label, this.user.getId()).put("category_id", this.categoryId).put("category_content", this.categoryContent).put("action_type", action);
        analyticsEvent.submit();
    }

    /**
     * dialog and which are ignored; the status captured when the dialog opened is only passed on
     * to showLoading.
     */
    final void onUnfollowConfirmed(final User user, final int followStatus, DialogInterface dialog, int which) {
        this.followService.unfollow(user.getId(), this.eventPage);
        this.showLoading(followStatus);
    }

    final void onFollowBtnClick(View v) {
        this.handleFollow(this.user);
    }

    /**
     * Hides the button while a request runs; the followStatus argument does not change what is
     * shown.
     */
    private void showLoading(int followStatus) {
        if (PatchProxy.isSupport(new Object[]{new Integer(followStatus)}, this, changeQuickRedirect, false, 13475, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(followStatus)}, this, changeQuickRedirect, false, 13475, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            followProgressBar.setVisibility(View.VISIBLE);
            followBtn.setVisibility(View.GONE);
        }
    }


    /**
     * Called from both follow callbacks to end the loading state that showLoading started.
     */
    public void showFollow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13476, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13476, new Class[0], Void.TYPE);
        } else {
            followProgressBar.setVisibility(View.GONE);
            // A row rebound to an item without a user keeps its button hidden.
            followBtn.setVisibility(this.user != null ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Listens for follow changes to this user id, delivered on the main thread, and passes the
     * subscription to register so its lifetime follows this holder.
     */
    public void observeFollowStatus(final User user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, 13477, new Class[]{User.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, 13477, new Class[]{User.class}, Void.TYPE);
        } else {
            this.register(this.userCenter.followStateChanged(user.getId()).observeOn(AndroidSchedulers.mainThread()).filter(pair -> isSameUser(user, pair)).subscribe(pair -> onFollowStateChanged(user, pair)));
        }

    }

    /**
     * Writes into the User captured when the subscription was made, which can differ from the
     * currently bound user if the row was rebound since.
     */
    final void onFollowStateChanged(final User user, FollowPair pair) throws Exception {
        user.setFollowStatus(pair.getFollowStatus());
        this.updateFollowText(user);
    }

    /**
     * Maps status 0, 1 and 2 to their own text, color and background; any other value leaves the
     * button as an earlier bind left it.
     */
    public void updateFollowText(User user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, 13478, new Class[]{User.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, 13478, new Class[]{User.class}, Void.TYPE);
        } else if (user.getFollowStatus() == 0) {
            followBtn.setText(R.string.jn);
            followBtn.setTextColor(ResUtil.getColor(R.color.f6));
            followBtn.setBackgroundResource(R.drawable.nq);
        } else if (user.getFollowStatus() == 1) {
            followBtn.setText(R.string.fj);
            followBtn.setTextColor(ResUtil.getColor(R.color.h3));
            followBtn.setBackgroundResource(R.drawable.nr);
        } else if (user.getFollowStatus() == 2) {
            followBtn.setText(R.string.ey);
            followBtn.setTextColor(ResUtil.getColor(R.color.fn));
            followBtn.setBackgroundResource(R.drawable.nr);
        }

    }

    /**
     * Resets every view for a recycled row: with a user it sets the text, avatar, listeners and
     * button state; without one it hides the button and clears the listeners.
     */
    @Override
    public void bind(SearchUserItem item, int position) {
        if (PatchProxy.isSupport(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 13470, new Class[]{SearchUserItem.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item, new Integer(position)}, this, changeQuickRedirect, false, 13470, new Class[]{SearchUserItem.class, Integer.TYPE}, Void.TYPE);
        } else {
            this.item = item;
            this.user = item.getUser();
            this.eventModule = item.isNewRecommend() ? "new_recommend" : "recommend";
            if (this.user != null) {
                this.title.setText(this.user.getNickName());
                this.title.setOnClickListener(clickListener);
                String desc = item.getDesc();
                // An empty description falls back by page: the contacts page gets one string, the
                // facebook page or the weibo_friends_page source another, and any other page
                // leaves it empty.
                if (TextUtils.isEmpty(desc)) {
                    if (TextUtils.equals(this.eventPage, "contacts")) {
                        desc = ResUtil.getString(R.string.je);
                    } else if (TextUtils.equals(this.eventPage, "facebook") || TextUtils.equals(this.source, "weibo_friends_page")) {
                        desc = ResUtil.getString(R.string.jh);
                    }
                }
                this.descTv.setText(desc);
                this.descTv.setOnClickListener(clickListener);
                ImageLoader.loadAvatar(this.headerImg.getHeadView(), this.user.getAvatarThumb());
                this.itemView.setOnClickListener(clickListener);
                this.headerImg.setOnClickListener(clickListener);
                this.followBtn.setOnClickListener(this::onFollowBtnClick);
                // The signed-in user's own row never shows a follow button.
                if (this.userCenter.currentUserId() == this.user.getId()) {
                    this.followBtn.setVisibility(View.GONE);
                } else {
                    this.followBtn.setVisibility(View.VISIBLE);
                    this.updateFollowText(this.user);
                }
                this.checkVerified(this.user);
            } else {
                // Without a user the button is hidden and the click listeners from a recycled row
                // are removed.
                this.followBtn.setVisibility(View.GONE);
                this.title.setOnClickListener(null);
                this.descTv.setOnClickListener(null);
                this.itemView.setOnClickListener(null);
                this.headerImg.setOnClickListener(null);
            }
            // Each bind with a user adds one more subscription through observeFollowStatus.
            if (this.user != null) {
                this.observeFollowStatus(this.user);
            }
        }

    }

    /**
     * Cancels the pending avatar load so a slow request cannot draw an old image into a reused
     * view.
     */
    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13473, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13473, new Class[0], Void.TYPE);
        } else {
            super.unbind();
            ImageLoader.cancelRequest(headerImg.getHeadView());
        }
    }

    /**
     * Only the first argument is read, and it must be a Map; an empty array or any other type
     * throws IllegalArgumentException, which aborts construction.
     */
    public void parsePayloads(Object... objects) {
        if (PatchProxy.isSupport(new Object[]{objects}, this, changeQuickRedirect, false, 13479, new Class[]{Object[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{objects}, this, changeQuickRedirect, false, 13479, new Class[]{Object[].class}, Void.TYPE);
        } else if (objects.length > 0 && objects[0] instanceof Map) {
            Map<String, String> payloads = (Map<String, String>) objects[0];
            this.eventPage = payloads.get("event_page");
            this.enterFrom = payloads.get("enter_from");
            this.label = payloads.get("label");
            this.source = payloads.get("source");
            this.eventModule = payloads.get("event_module");
            this.logPb = payloads.get("log_pb");
            this.requestId = payloads.get("request_id");
            this.categoryId = payloads.get("category_id");
            this.categoryContent = payloads.get("category_content");
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Sends one V3 and one V1 event per follow result, named follow or unfollow and follow or
     * cancel_follow by isFollowOperation; the V1 label follows the same label-or-mapped-page rule
     * as onViewClick.
     */
    public void mocFollow(FollowPair followPair) {
        if (PatchProxy.isSupport(new Object[]{followPair}, this, changeQuickRedirect, false, 13480, new Class[]{FollowPair.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{followPair}, this, changeQuickRedirect, false, 13480, new Class[]{FollowPair.class}, Void.TYPE);
        } else {
            V3Utils.Submitter event = V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, this.eventPage).putModule(this.eventModule).putEnterFrom(this.enterFrom).putSource(this.source).compatibleWithV1().putLogPB(this.logPb).putRequestId(this.requestId).put("recommend_reason", this.item.getRecommendReason()).putUserId(followPair.getUserId());
            V1Utils.Submitter analyticsEvent = V1Utils.
                    newEvent(
                            followPair.isFollowOperation() ? "follow" : "cancel_follow",
                            TextUtils.isEmpty(this.label) ? this.mapSource(this.eventPage) : this.label,
                            followPair.getUserId()).logPB(this.logPb)
                    .put("enter_from", this.enterFrom)
                    .put("position", this.getMetricsPosition());
            // The category fields are added to both events only when set, whereas onViewClick
            // always puts them.
            if (this.categoryId != null) {
                event.put("category_id", this.categoryId);
                analyticsEvent.put("category_id", this.categoryId);
            }

            if (this.categoryContent != null) {
                event.put("category_content", this.categoryContent);
                analyticsEvent.put("category_content", this.categoryContent);
            }
            event.submit(followPair.isFollowOperation() ? "follow" : "unfollow");
            analyticsEvent.submit();
        }
    }

    public String getMetricsPosition() {
        // Returns eventPage for interest_page and eventModule otherwise; for example, a row on
        // another page bound to a new-recommend item reports new_recommend.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13481, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13481, new Class[0], String.class) : "interest_page".equals(this.eventPage) ? this.eventPage : this.eventModule;
    }

    /**
     * The field initializer runs before the constructor body, so the listener already exists when
     * bind attaches it to four views.
     */
    private final View.OnClickListener clickListener = this::onViewClick;

}
