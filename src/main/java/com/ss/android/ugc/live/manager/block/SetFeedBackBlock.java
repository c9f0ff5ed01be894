/*
 * Settings row for feedback, with a red dot driven by the default_feedback_reddot_is_show
 * preference. onViewCreated sets the label, shows the dot according to the flag, and positions it
 * relative to the screen width. When the flag is set, onClickDesc clears the dot and the flag and
 * opens the feedback conversation route. Otherwise it starts the feedback screen with app key,
 * title and source parameters.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.bytedance.router.RouteBuilder;
import com.bytedance.router.Router;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.widget.RedDotTextView;
import com.ss.android.ugc.livelite.R;

public class SetFeedBackBlock extends ViewModelBlock {
    /**
     * Computed once when the class loads from ResUtil.dp2Px(30) and subtracted from the screen
     * width to place the dot. For example, if that call yields 60 on a 1080 px wide screen, the
     * dot's center is set to 1020.
     */
    private static final int centerXOffset;
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(2131494134)
    RedDotTextView textView;

    static {
        centerXOffset = ResUtil.dp2Px(30.0F);
    }

    public SetFeedBackBlock() {
    }

    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10328, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10328, new Class[0], Void.TYPE);
        } else {
            ButterKnife.bind(this, this.mView);
            this.textView.setText(R.string.ee);
            boolean isShow = SharedPrefHelper.from(this.getContext()).getBoolean("default_feedback_reddot_is_show", false);
            // The dot gets 0 when the flag is true and 8 otherwise. The click handler passes 8
            // again when it clears the flag.
            this.textView.setRedDotVisibility(!isShow ? 8 : 0);
            this.textView.setCenterX(ResUtil.getScreenWidth() - centerXOffset);
        }
    }

    @OnClick({2131494130})
    public void onClickDesc() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10329, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10329, new Class[0], Void.TYPE);
        } else {
            SharedPrefHelper helper = SharedPrefHelper.from(this.getContext());
            if (helper.getBoolean("default_feedback_reddot_is_show", false)) {
                this.textView.setRedDotVisibility(8);
                // The flag is cleared before routing, so the next click takes the else branch to
                // the regular feedback screen.
                helper.putEnd("default_feedback_reddot_is_show", false);
                Router.buildRoute(this.getContext(), "//feedback/conversation").open();
            } else {
                String source = this.getString("source");
                RouteBuilder routeBuilder = Router.buildRoute(this.mContext, "//feedback").withParam("key_appkey", "YOUR_FEEDBACK_APP_KEY").withParam("bundle_user_webview_title", true).withParam("source", source).withParam("title", ResUtil.getString(R.string.nu));
                // source is always passed as the source parameter, even when it is null.
                // utm_source is added only when source is non-null.
                if (source != null) {
                    routeBuilder.withParam("utm_source", source);
                }

                this.startActivity(routeBuilder.buildIntent());
            }
        }

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, 10327, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, 10327, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : inflater.inflate(R.layout.lj, container, false);
    }
}
