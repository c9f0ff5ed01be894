/*
 * Shows one recommended user in a follow-recommendation list and handles following from that row.
 * bind passes interested-user items to bindInterestedUser. That method fills in the name,
 * signature, avatar and follow button, logs a live_show event for users with a live room, and
 * subscribes to follow-state changes from IUserCenter. onClick routes taps: the row opens the
 * profile, the follow button follows at once or asks for confirmation before unfollowing, and the
 * avatar of a live user may show upgrade guidance. The follow service reports back through
 * onFollowSuccess and onFollowFailed, which swap the progress bar back for the button.
 */
package com.ss.android.ugc.live.follow.recommend.adapter;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.depend.follow.IFollowService;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.app.error.ExceptionUtils;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.model.follow.FollowPair;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.upgrade.IAppUpgradeGuidance;
import com.ss.android.ugc.core.upgrade.UpgradeSource;
import com.ss.android.ugc.core.utils.V1Utils;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.ImageLoader;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.follow.recommend.model.entity.RecommendItem;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.update.UpdateChecker;
import com.ss.android.ugc.livelite.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class FollowRecUserViewHolder extends BaseViewHolder<RecommendItem> implements View.OnClickListener, IFollowService.FollowCallback {
  public static ChangeQuickRedirect changeQuickRedirect;
  @BindView(R.id.wg) TextView mFollow;
  @BindView(R.id.avatar) LiveHeadView mAvatarView;
  @BindView(R.id.gj) TextView mNickName;
  @BindView(R.id.wj) TextView mSignatureOrNick;
  @BindView(R.id.lo) ProgressBar mProgressBar;
  @BindView(R.id.wi) ImageView mPlatFormIcom;
  /**
   * Starts empty and is overwritten from extraEventMap in the constructor. If the map lacks the
   * key, the field becomes null.
   */
  private String eventPage = "";
  private String eventBundle = "";
  /**
   * Recomputed from the user's follow status. Inside clickFollow it instead holds the action to
   * take, where true means follow.
   */
  private boolean followed;
  private IUserCenter userCenter;
  /**
   * The user currently shown. bindInterestedUser sets it to null when given a null user, and every
   * handler that checks it then does nothing.
   */
  private User user;
  private IFollowService followPresenter;
  private IAppUpgradeGuidance upgradeHelper;
  public FollowRecUserViewHolder(View itemView, IFollowService followPresenter,
      IUserCenter userCenter, Map<String, String> extraEventMap, IAppUpgradeGuidance upgradeHelper) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    mFollow.setOnClickListener(this);
    itemView.setOnClickListener(this);
    this.mAvatarView.setOnClickListener(this);
    this.followPresenter = followPresenter;
    this.userCenter = userCenter;
    // Registers this holder with the follow service, so the results of its follow and unfollow
    // requests come back through onFollowSuccess and onFollowFailed.
    followPresenter.setCallback(this);
    // Without a map, both event strings stay empty.
    if (extraEventMap != null) {
      eventPage = extraEventMap.get("event_page");
      eventBundle = extraEventMap.get("event_bundle");
    }
    this.upgradeHelper = upgradeHelper;
  }

  @Override public void bind(RecommendItem item, int position) {
    if (PatchProxy.isSupport(
        new Object[] { item, Integer.valueOf(position) }, this, changeQuickRedirect, false, 9497,
        new Class[] { RecommendItem.class, int.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { item, Integer.valueOf(position) }, this,
          changeQuickRedirect, false, 9497, new Class[] { RecommendItem.class, int.class },
          Void.TYPE);
      return;
    }

    // A null item, or any type other than TYPE_INTERESTED_USER, leaves the previously bound
    // content in place.
    if (item == null) {
      return;
    }

    if (item.getType() == RecommendItem.TYPE_INTERESTED_USER) {
      bindInterestedUser((User) item.getObject());
    }
  }

  public void bindInterestedUser(User user) {
    if (PatchProxy.isSupport(new Object[] { user }, this, changeQuickRedirect, false, 9498,
        new Class[] { User.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { user }, this, changeQuickRedirect, false, 9498,
          new Class[] { User.class }, Void.TYPE);
      return;
    }

    this.user = user;
    if (this.user == null) {
      return;
    }
    updateFollowedState();
    String name = user.getNickName();
    // An empty nickname leaves whatever text the view already shows.
    if (!TextUtils.isEmpty(name)) {
      mNickName.setText(name);
    }

    String signature = user.getSignature();
    // The platform icon is always hidden and the signature's left margin is reset to 0. This
    // overwrites values left by an earlier bind on the same views.
    mPlatFormIcom.setVisibility(View.GONE);
    LinearLayout.LayoutParams params =
            (LinearLayout.LayoutParams) mSignatureOrNick.getLayoutParams();
    params.leftMargin = 0;
    mSignatureOrNick.setLayoutParams(params);
    if (TextUtils.isEmpty(signature)) {
      mSignatureOrNick.setVisibility(View.GONE);
    } else {
      mSignatureOrNick.setVisibility(View.VISIBLE);
      mSignatureOrNick.setText(signature);
    }
    ResUtil.dp2Px(34.0f);
    ImageLoader.loadAvatar(mAvatarView.getHeadView(), user.getAvatarThumb());
    // Paints the button from the status the user object carries now. observeFollowState then keeps
    // it in step with later changes.
    updateFollowButton(this.user.getFollowStatus());
    observeFollowState(user);

    // Only users with a non-zero live room id produce a live_show event, sent once for each bind.
    if (this.user.getLiveRoomId() != 0) {
      Map<String, String> logMap = new HashMap<>();
      logMap.put("event_belong", "live_view");
      logMap.put("event_type", "core");
      logMap.put("event_module", "recommend_pulldown");
      logMap.put("log_pb", this.user.getLogPb());
      logMap.put("request_id", this.user.getRequestId());
      logMap.put("anchor_id", String.valueOf(this.user.getId()));
      logMap.put("event_page", "other_profile");
      logMap.put("room_id", String.valueOf(this.user.getLiveRoomId()));
      logMap.put("action_type","click");
      MobClickCombinerHs.onEventV3("live_show", logMap);
    }
  }

  /**
   * Listens for follow changes to this user id made anywhere in the app and applies them on the
   * main thread, because the subscriber updates views. register() ties the subscription to this
   * holder.
   */
  private void observeFollowState(User user) {
    if (PatchProxy.isSupport(new Object[] { user }, this, changeQuickRedirect, false, 9499,
        new Class[] { User.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { user }, this, changeQuickRedirect, false, 9499,
          new Class[] { User.class }, Void.TYPE);
      return;
    }

    register(userCenter.followStateChanged(user.getId())
        .observeOn(AndroidSchedulers.mainThread())
        .filter(followPair -> this.user != null && followPair.getUserId() == this.user.getId())
        .subscribe(followPair -> {
          // Writes to the user captured when the subscription was made. The filter above ensures
          // that user is still the one bound.
          user.setFollowStatus(followPair.getFollowStatus());
          updateFollowButton(followPair.getFollowStatus());
        }));
  }

  /**
   * Logs one follow or unfollow action in two formats: a V1 event keyed by eventBundle and a V3
   * click on eventPage in the recommend module. Both carry request_id and log_pb. It reads user
   * without a null check and is reached only after clickFollow has found a bound user.
   */
  private void sendFollowEvent(boolean isFollow) {
    if (PatchProxy.isSupport(
        new Object[] { isFollow ? (byte) 1 : (byte) 0 }, this, changeQuickRedirect, false, 9502,
        new Class[] { boolean.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { isFollow ? (byte) 1 : (byte) 0 }, this,
          changeQuickRedirect, false, 9502, new Class[] { boolean.class }, Void.TYPE);
      return;
    }

    V1Utils.newEvent(isFollow ? "follow" : "unfollow", eventBundle, user.getId())
        .put("request_id", user.getRequestId())
        .put("log_pb", user.getLogPb())
        .submit();

    V3Utils.newEvent(V3Utils.TYPE.CLICK, "relation", eventPage)
        .putModule("recommend")
        .put("request_id", user.getRequestId())
        .put("log_pb", user.getLogPb())
        .put("user_id", user.getId())
        .compatibleWithV1()
        .submit(isFollow ? "follow" : "unfollow");
  }

  /**
   * Status 0 gets the not-followed style with the nq background. Statuses 1 and 2 get separate
   * text and colours but share the nr background. Any other value leaves the button as it was.
   */
  private void updateFollowButton(int followStatus) {
    if (PatchProxy.isSupport(new Object[] { followStatus }, this, changeQuickRedirect, false, 9500,
        new Class[] { int.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { followStatus }, this, changeQuickRedirect, false,
          9500, new Class[] { int.class }, Void.TYPE);
      return;
    }

    final Resources resources = itemView.getContext().getResources();
    switch (followStatus) {
      case 1:
        mFollow.setText(R.string.fj);
        mFollow.setTextColor(resources.getColor(R.color.h3));
        mFollow.setBackgroundResource(R.drawable.nr);
        break;
      case 2:
        mFollow.setText(R.string.fr);
        mFollow.setTextColor(resources.getColor(R.color.ky));
        mFollow.setBackgroundResource(R.drawable.nr);
        break;
      case 0:
        mFollow.setText(R.string.jn);
        mFollow.setTextColor(resources.getColor(R.color.f6));
        mFollow.setBackgroundResource(R.drawable.nq);
        break;
      default:
        break;
    }
  }

  private void updateFollowedState() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9501, new Class[0],
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9501, new Class[0],
          Void.TYPE);
      return;
    }

    if (user == null) {
      return;
    }

    // Any non-zero status counts as followed, so both 1 and 2 give true.
    followed = user.getFollowStatus() != 0;
  }

  private void clickFollow() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9503, new Class[0],
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9503, new Class[0],
          Void.TYPE);
      return;
    }

    if (user == null) {
      return;
    }
    // Holds the action to take, not the current state. Status 0 gives true, meaning follow now,
    // and statuses 1 or 2 give false, meaning confirm an unfollow.
    followed = user.getFollowStatus() == 0;
    if (user == null) {
      return;
    }

    // A follow hides the button behind the progress bar until the service calls back. An unfollow
    // changes nothing until the dialog's listener runs.
    if (followed) {
      mFollow.setVisibility(View.GONE);
      mProgressBar.setVisibility(View.VISIBLE);
      followPresenter.follow(user.getId(), eventBundle);
      sendFollowEvent(true);
    } else {
      // onUnfollowConfirmed is passed as the dialog's listener, together with this user's id and
      // the event bundle.
      followPresenter.showDialog(R.string.e4, this::onUnfollowConfirmed,
          itemView.getContext(), eventBundle, eventBundle, user.getId());
    }
  }

  private void openProfile() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9505, new Class[0],
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9505, new Class[0],
          Void.TYPE);
      return;
    }

    if (user == null) {
      return;
    }
    // Passes the user id plus the event and request fields, so the profile screen can attribute
    // its own logging to this list.
    UserProfileActivity.startActivity(itemView.getContext(), user.getId(), eventBundle, eventPage,
        user.getRequestId(), user.getLogPb());
  }

  /**
   * Dispatches on the id of the clicked view. The row opens the profile. The follow button needs
   * network and shows a toast otherwise. The avatar opens the profile unless the user is in a live
   * room.
   */
  @Override public void onClick(View v) {
    if (PatchProxy.isSupport(new Object[] { v }, this, changeQuickRedirect, false, 9504,
        new Class[] { View.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { v }, this, changeQuickRedirect, false, 9504,
          new Class[] { View.class }, Void.TYPE);
      return;
    }

    int id = v.getId();
    // The row is matched by itemView's own id, so it is checked before the two child ids.
    if (id == itemView.getId()) {
      openProfile();
    } else if (id == R.id.wg) {
      if (!NetworkUtils.isNetworkAvailable(itemView.getContext())) {
        ToastUtils2.displayToast(itemView.getContext(), R.string.iy);
        return;
      }
      clickFollow();
    } else if (id == mAvatarView.getId()) {
      if (user == null) {
        return;
      }
      // For a live user the avatar shows upgrade guidance only when a context and helper exist and
      // UpdateChecker allows it. Otherwise the click does nothing and the profile is not opened.
      if (user.getLiveRoomId() != 0) {
        if (itemView.getContext() != null && this.upgradeHelper != null && UpdateChecker
            .canShowUpdate()) {
          upgradeHelper.showGuidance(itemView.getContext(), R.string.ge, R.string.om,
              "follow_recommend_user", true, UpgradeSource.livefollow);
        }
      } else {
        openProfile();
      }
    }
  }

  /**
   * Runs when the unfollow dialog reports a choice. It swaps in the progress bar exactly as a
   * follow does, and onFollowSuccess or onFollowFailed restores the button.
   */
  final void onUnfollowConfirmed(DialogInterface dialog, int which) {
    mFollow.setVisibility(View.GONE);
    mProgressBar.setVisibility(View.VISIBLE);
    followPresenter.unfollow(user.getId(), eventBundle);
    sendFollowEvent(false);
  }

  /**
   * Stores the returned status on the bound user, then recomputes followed and repaints the
   * button. With no item view, no pair or no bound user, it returns before touching any view.
   */
  @Override public void onFollowSuccess(final FollowPair followPair) {
    if (PatchProxy.isSupport(new Object[] { followPair }, this, changeQuickRedirect, false, 9506,
        new Class[] { FollowPair.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { followPair }, this, changeQuickRedirect, false, 9506,
          new Class[] { FollowPair.class }, Void.TYPE);
      return;
    }

    if (itemView == null) {
      return;
    }
    if (followPair == null) {
      return;
    }
    if (user == null) {
      return;
    }
    mProgressBar.setVisibility(View.GONE);
    mFollow.setVisibility(View.VISIBLE);
    final int followStatus = followPair.getFollowStatus();
    user.setFollowStatus(followStatus);
    updateFollowedState();
    updateFollowButton(followStatus);
  }

  /**
   * Restores the button without changing any follow status and passes the error to ExceptionUtils
   * to report in this context.
   */
  @Override public void onFollowFailed(Exception e) {
    if (PatchProxy.isSupport(new Object[] { e }, this, changeQuickRedirect, false, 9507,
        new Class[] { Exception.class }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { e }, this, changeQuickRedirect, false, 9507,
          new Class[] { Exception.class }, Void.TYPE);
      return;
    }

    if (itemView != null) {
      mProgressBar.setVisibility(View.GONE);
      mFollow.setVisibility(View.VISIBLE);
      ExceptionUtils.handleException(itemView.getContext(), e);
    }
  }
}
