/*
 * Drives the profile's tab header: three count labels, their selected styling, and the list of
 * pages the pager shows. onViewCreated shows zero counts, selects the publish page, and subscribes
 * to three streams. The user id leads through onUserIdLoaded to setupPages; the selected page
 * class goes to a PageSelectConsumer; and users that pass StatsFilter update the counts. Tab
 * clicks put a page class, or null for live, under EVENT_SELECT_PAGE. setupPages puts the page
 * array under EVENT_PAGES, and isFragmentClassSame compares two such arrays by class.
 */
package com.ss.android.ugc.live.profile.block;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.CountDisplayUtil;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.profile.ProfileHintFragment;
import com.ss.android.ugc.live.profile.like.LikeFragment;
import com.ss.android.ugc.live.profile.publish.PublishFragment;
import com.ss.android.ugc.live.tools.utils.FollowUtils;
import com.ss.android.ugc.livelite.R;

import java.util.ArrayList;
import java.util.List;

public class UserProfileViewpagerHeaderBlock extends ViewModelBlock {
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(2131493237)
    View diggContainer;

    @BindView(2131493584)
    View liveContainer;

    @BindView(2131493240)
    TextView mLikeCount;

    @BindView(2131493585)
    TextView mLiveCount;

    @BindView(2131493866)
    ImageView mLivingRedPoint;

    @BindView(2131493819)
    TextView mPublishCount;

    IUserCenter userCenter;
    /**
     * Fixed at construction; decides whether the like page is added and whether its tab stays
     * visible.
     */
    private boolean showDigg;

    public UserProfileViewpagerHeaderBlock(boolean showDigg) {
        this.showDigg = showDigg;
    }

    /**
     * Bound to both the like count text and its container, so tapping either selects the like
     * page.
     */
    @OnClick({2131493240, 2131493237})
    public void selectDiggVideo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12725, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12725, new Class[0], void.class);
        } else {
            this.putData("EVENT_SELECT_PAGE", LikeFragment.class);
        }
    }

    @OnClick({2131493585, 2131493584})
    public void selectLive() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12724, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12724, new Class[0], void.class);
        } else {
            // Puts null rather than a page class. updateTabSelection leaves every tab in its plain
            // style for any value that is neither the publish class nor the like class.
            this.putData("EVENT_SELECT_PAGE", null);
        }
    }

    /**
     * The second id is not among this block's bound fields; tapping either view selects the
     * publish page.
     */
    @OnClick({2131493819, 2131493818})
    public void selectPublish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12723, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12723, new Class[0], void.class);
        } else {
            this.putData("EVENT_SELECT_PAGE", PublishFragment.class);
        }
    }

    /**
     * displayStats calls getStats() without a null check, so users should pass this test first.
     */
    static final boolean hasStats(IUser user) throws Exception {
        return user.getStats() != null;
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12718, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12718, new Class[0], void.class);
        } else {
            ButterKnife.bind(this, this.mView);
            this.getObservableNotNull("user_id", Long.class).subscribe(new UserIdConsumer(this));
            // Counts start at 0 so the tabs show a number before any user with stats arrives.
            this.displayLives(0);
            this.displayPublishCount(0);
            this.displayUserLikeList(0);
            // Publish is the default page; it is put before the page stream is subscribed.
            this.putData("EVENT_SELECT_PAGE", PublishFragment.class);
            this.getObservableNotNull("EVENT_SELECT_PAGE", Class.class).subscribe(new PageSelectConsumer(this));
            this.getObservableNotNull(IUser.class).filter(StatsFilter.INSTANCE).subscribe(new UserStatsConsumer(this));
        }
    }

    final void onUserIdLoaded(Long userId) throws Exception {
        // The cached user may be null; setupPages then takes its last branch and uses the publish
        // page.
        IUser user = this.userCenter.getCacheUser((long) userId);
        this.setupPages(user);
    }

    final void displayStats(IUser user) throws Exception {
        // The record count feeds the live tab and the favorite item count feeds the like tab.
        this.displayPublishCount(user.getStats().getPublishCount());
        this.displayLives(user.getStats().getRecordCount());
        this.displayUserLikeList(user.getStats().getFavoriteItemCount());
    }

    final void updateTabSelection(Class selectedPage) throws Exception {
        // All three tabs are first reset to the plain color and icon, then only the selected one
        // is restyled. For example, LikeFragment.class leaves publish and live plain and
        // highlights like.
        this.mPublishCount.setTextColor(ResUtil.getColor(R.color.gt));
        this.mLiveCount.setTextColor(ResUtil.getColor(R.color.gt));
        this.mLikeCount.setTextColor(ResUtil.getColor(R.color.gt));
        this.mPublishCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.z4, 0, 0, 0);
        this.mLiveCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.z2, 0, 0, 0);
        this.mLikeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.yz, 0, 0, 0);
        if (selectedPage == PublishFragment.class) {
            this.mPublishCount.setTextColor(ResUtil.getColor(R.color.k5));
            this.mPublishCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.z3, 0, 0, 0);
            // The red point is hidden only when publish or like is selected; for any other value
            // its visibility is left unchanged.
            this.mLivingRedPoint.setVisibility(View.INVISIBLE);
        } else if (selectedPage == LikeFragment.class) {
            this.mLivingRedPoint.setVisibility(View.INVISIBLE);
            this.mLikeCount.setTextColor(ResUtil.getColor(R.color.k5));
            this.mLikeCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.z0, 0, 0, 0);
        }
    }

    public void displayLives(int count) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 12721,
                new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 12721,
                    new Class[]{int.class}, void.class);
            // When a patch handles the call, the body is skipped.
            return;
        }
        // Negative counts are clamped, so -1 displays the same as 0.
        if (count < 0) {
            count = 0;
        }

        this.mLiveCount.setText(CountDisplayUtil.getDisplayCount(count));
    }

    public void displayPublishCount(int count) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 12720,
                new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 12720,
                    new Class[]{int.class}, void.class);
            return;
        }
        if (count < 0) {
            count = 0;
        }

        this.mPublishCount.setText(CountDisplayUtil.getDisplayCount(count));
    }

    public void displayUserLikeList(int count) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 12722,
                new Class[]{int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 12722,
                    new Class[]{int.class}, void.class);
            return;
        }
        if (count < 0) {
            count = 0;
        }

        this.mLikeCount.setText(CountDisplayUtil.getDisplayCount(count));
    }

    private void setupPages(IUser user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, 12719, new Class[]{IUser.class},
                void.class)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, 12719,
                    new Class[]{IUser.class}, void.class);
            return;
        }
        // The capacity is 3, but at most two pages are added: one first page, plus the like page
        // when showDigg is set.
        List pages = new ArrayList<>(3);
        // Private or blocked profiles get a hint page instead of the published videos
        if (user != null && FollowUtils.isPrivate2Me(user)) {
            pages.add(ProfileHintFragment.inst(ResUtil.getString(R.string.a60), ResUtil.getString(R.string.a5q)));
        } else if (user != null && user.isCurrentUserBlockUser()) {
            // This is checked after privacy, so a private profile shows the private hint even when
            // a block also applies.
            pages.add(ProfileHintFragment.instBlock());
        } else if (user != null && user.isCurrentUserBlockedByUser()) {
            pages.add(ProfileHintFragment.instBlockByUser());
        } else {
            // user_id and enter_from come from the block's shared data, not from user, so this
            // branch also covers a null cached user.
            pages.add(PublishFragment.inst(this.getLong("user_id"), this.getString("enter_from")));
        }

        // The live tab is hidden in every case.
        this.liveContainer.setVisibility(View.GONE);

        if (!this.showDigg) {
            this.diggContainer.setVisibility(View.GONE);
        } else {
            // The like page always follows the first page, at index 1.
            pages.add(LikeFragment.inst(this.getLong("user_id")));
        }

        this.putData("EVENT_PAGES", pages.toArray(new Fragment[pages.size()]));
    }

    // Hint pages never count as the same, so they are always rebuilt
    public static boolean isFragmentClassSame(Fragment[] fragments, Fragment[] otherFragments) {
        // The null receiver and the true flag mark this as a static call for the patch check.
        if (PatchProxy.isSupport(new Object[]{fragments, otherFragments}, null, changeQuickRedirect, true, 12726,
                new Class[]{Fragment[].class, Fragment[].class}, boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{fragments, otherFragments}, null,
                    changeQuickRedirect, true, 12726, new Class[]{Fragment[].class, Fragment[].class}, boolean.class);
        } else if (fragments == otherFragments) {
            return true;
        } else if (fragments != null && otherFragments != null && fragments.length == otherFragments.length) {
            for(int i = 0; i < fragments.length; ++i) {
                // Compares runtime classes index by index. For example, [Publish, Like] against a
                // new [Publish, Like] gives true, while [Hint] against [Hint] gives false.
                if (fragments[i].getClass() != otherFragments[i].getClass()
                        || fragments[i].getClass() == ProfileHintFragment.class) {
                    return false;
                }
            }

            return true;
        } else {
            // A single null array or arrays of different lengths give false.
            return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group) {
        // Inflates the header layout without attaching it; the caller adds it to group.
        return PatchProxy.isSupport(new Object[]{inflater, group}, this, changeQuickRedirect, false, 12717,
                new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)
                ? (View) PatchProxy.accessDispatch(new Object[]{inflater, group}, this, changeQuickRedirect, false,
                12717, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)
                : inflater.inflate(R.layout.oe, group, false);
    }
}
