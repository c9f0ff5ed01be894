/*
 * Shows a profile block with up to three top-fan avatars, and opens the fans ranking page when its
 * top area is tapped. After onViewCreated binds the views, each IUser this block receives goes
 * through onTopFansLoaded into displayRank(List). That method trims the fans to three slots and
 * passes their avatars to the six-argument displayRank, which lays them out. The tap handler reads
 * the same IUser data to build the ranking URL, so a tap before any user arrives does nothing.
 */
package com.ss.android.ugc.live.profile.block;

import android.content.res.Resources;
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
import com.ss.android.ugc.core.config.AppConfig;
import com.ss.android.ugc.core.app.AppConstants;
import com.ss.android.ugc.core.lightblock.LightBlock;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.ImageLoader;
import com.ss.android.ugc.core.utils.FormatUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.schema.SchemeOpener;
import com.ss.android.ugc.livelite.R;

import java.util.List;
import java.util.Locale;

public class UserProfileRankBlock extends LightBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String FANS_RANK_URL = AppConfig.API_URL_PREFIX_I + "/hotsoon/in_app/user/%d/rank/fans/";
    public static final String ROOM_FANS_LIST_V2 = AppConfig.API_URL_PREFIX_I + "/hotsoon/in_app/user/%d/rank/fans_v2/?enter_from=%s&room_id=%d";
    /**
     * Filled in onTopClick: the user id goes into the first %d, the entry source into %s and the
     * live room id into the last %d.
     */
    public static final String ROOM_FANS_LIST_V3 = AppConfig.API_URL_PREFIX_I + "/hotsoon/in_app/user/%d/rank/fans_v3/?hide_nav_bar=1&enter_from=%s&room_id=%d";
    @BindView(2131494035)
    ImageView mHeaderRankFirst;
    @BindView(2131494036)
    ImageView mHeaderRankSecond;
    @BindView(2131494037)
    ImageView mHeaderRankThird;
    @BindView(2131494040)
    View mTopLayout;
    /**
     * Fixed at construction; onCreateView uses it to choose between two title strings.
     */
    private boolean useAltTitle;

    public UserProfileRankBlock(boolean useAltTitle) {
        this.useAltTitle = useAltTitle;
    }

    /**
     * Called for every non-null IUser emitted; a null top-fans list hides the whole block.
     */
    final void onTopFansLoaded(IUser userDetail) throws Exception {
        displayRank(userDetail.getTopFans());
    }

    /**
     * Lays the avatars out from right to left. The third slot sits at the right edge. Each shown
     * slot pushes the slots to its left further in by one avatar width (R.dimen.ht) plus one
     * border (R.dimen.jk). Hidden slots add no offset, so the visible avatars stay packed against
     * the right edge.
     */
    public void displayRank(ImageModel first, boolean firstVerified, ImageModel second, boolean secondVerified, ImageModel third, boolean thirdVerified) {
        // When PatchProxy reports a patch for this method, the call is handed to it and none of
        // the body below runs. The same guard recurs at the top of other methods here.
        if (PatchProxy.isSupport(new Object[]{first, new Byte(firstVerified ? (byte) 1 : (byte) 0), second, new Byte(secondVerified ? (byte) 1 : (byte) 0), third, new Byte(thirdVerified ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12054, new Class[]{ImageModel.class, Boolean.TYPE, ImageModel.class, Boolean.TYPE, ImageModel.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{first, new Byte(firstVerified ? (byte) 1 : (byte) 0), second, new Byte(secondVerified ? (byte) 1 : (byte) 0), third, new Byte(thirdVerified ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12054, new Class[]{ImageModel.class, Boolean.TYPE, ImageModel.class, Boolean.TYPE, ImageModel.class, Boolean.TYPE}, Void.TYPE);
        } else if (AppConstants.IS_I18N || (first == null && second == null && third == null)) {
            this.mTopLayout.setVisibility(View.GONE);
        } else {
            this.mTopLayout.setVisibility(View.VISIBLE);
            Resources res = this.mContext.getResources();
            int topImageBorderSize = res.getDimensionPixelOffset(R.dimen.jk);
            int rightMargin = 0;
            if (third != null) {
                this.mHeaderRankThird.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(this.mHeaderRankThird, third);
                // Worked example with ht = 40px, jk = 2px and all three avatars: second gets
                // rightMargin 42 and first gets 84. With the third missing, second gets 0 and
                // first gets 42.
                rightMargin += res.getDimensionPixelOffset(R.dimen.ht) + topImageBorderSize;
            } else {
                this.mHeaderRankThird.setVisibility(View.GONE);
            }
            ViewGroup.MarginLayoutParams secondLayoutParams = (ViewGroup.MarginLayoutParams) this.mHeaderRankSecond.getLayoutParams();
            if (second != null) {
                // The margin is rewritten on every call because these are the view's existing
                // layout params. Otherwise a value left from an earlier call with more fans would
                // still shift the avatar.
                secondLayoutParams.rightMargin = rightMargin;
                this.mHeaderRankSecond.setLayoutParams(secondLayoutParams);
                this.mHeaderRankSecond.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(this.mHeaderRankSecond, second);
                rightMargin += res.getDimensionPixelOffset(R.dimen.ht) + topImageBorderSize;
            } else {
                this.mHeaderRankSecond.setVisibility(View.GONE);
            }
            ViewGroup.MarginLayoutParams firstLayoutParams = (ViewGroup.MarginLayoutParams) this.mHeaderRankFirst.getLayoutParams();
            if (first != null) {
                firstLayoutParams.rightMargin = rightMargin;
                this.mHeaderRankFirst.setLayoutParams(firstLayoutParams);
                this.mHeaderRankFirst.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(this.mHeaderRankFirst, first);
                // First is the last slot laid out, so returning here only skips the GONE branch
                // below.
                return;
            }
            this.mHeaderRankFirst.setVisibility(View.GONE);
        }
    }

    /**
     * An empty list is treated like null and hides getView(). The six-argument form, by contrast,
     * hides only mTopLayout.
     */
    public void displayRank(List<User> topFans) {
        if (PatchProxy.isSupport(new Object[]{topFans}, this, changeQuickRedirect, false, 12053, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{topFans}, this, changeQuickRedirect, false, 12053, new Class[]{List.class}, Void.TYPE);
        } else if (topFans == null || topFans.isEmpty()) {
            getView().setVisibility(View.GONE);
        } else {
            getView().setVisibility(View.VISIBLE);
            // toArray fills a length-3 array from at most the first three fans and leaves missing
            // slots null.
            User[] topUserArray = new User[3];
            topFans.subList(0, Math.min(3, topFans.size())).toArray(topUserArray);
            // Example: two fans [A, B] give the array [A, B, null]. The third avatar is then null
            // and its view is hidden, and the second avatar sits at the right edge with margin 0.
            displayRank(topUserArray[0] == null ? null : topUserArray[0].getAvatarThumb(), topUserArray[0] != null && topUserArray[0].isVerified(), topUserArray[1] == null ? null : topUserArray[1].getAvatarThumb(), topUserArray[1] != null && topUserArray[1].isVerified(), topUserArray[2] == null ? null : topUserArray[2].getAvatarThumb(), topUserArray[2] != null && topUserArray[2].isVerified());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 12050, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, parent}, this, changeQuickRedirect, false, 12050, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }
        // Inflated without attaching to parent; the title view is set from useAltTitle before the
        // view is returned.
        View view = inflater.inflate(R.layout.ld, parent, false);
        ((TextView) view.findViewById(R.id.a8d)).setText(this.useAltTitle ? R.string.hb : R.string.kv);
        return view;
    }

    @OnClick({2131494040})
    public void onTopClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12052, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12052, new Class[0], Void.TYPE);
        } else if (getData(IUser.class) != null) {
            IUser userDetail = getData(IUser.class);
            // Locale.US is passed so the formatted URL does not depend on the device locale. The
            // entry source is fixed to other_profile.
            String url = FormatUtils.format(Locale.US, ROOM_FANS_LIST_V3, new Object[]{Long.valueOf(userDetail.getId()), "other_profile", Long.valueOf(userDetail.getLiveRoomId())});
            try {
                // A NullPointerException thrown while opening the page is swallowed, so the click
                // event below is still submitted.
                SchemeOpener.openScheme(this.mContext, url, ResUtil.getString(R.string.h4));
            } catch (NullPointerException e) {
            }
            // Submitted after every open attempt, whether or not the page actually opened.
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "other_profile").putModule("live_fire").submit("contribution_ranklist_click");
        }
    }

    @Override
    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12051, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12051, new Class[0], Void.TYPE);
            return;
        }
        // Binding must come first. The IUser subscription can call displayRank, which writes the
        // bound image views and mTopLayout; those fields are only set once binding has run.
        ButterKnife.bind(this, this.mView);
        getObservableNotNull(IUser.class).subscribe(this::onTopFansLoaded);
    }
}
