/*
 * Empty-state holder: it shows only fixed layout content, so bind does nothing. Its one action is
 * a click on view a8o, wired by the matching view binding, which logs a "moment_empty" click event
 * and then opens the find-friend route.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.livelite.R;

public class FollowEmptyViewHolder extends BaseViewHolder<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FollowEmptyViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Nothing to bind because the content is static, so item and position are ignored whatever
     * their values.
     */
    @Override
    public void bind(Object item, int position) {
    }

    @OnClick(R.id.a8o)
    public void onRecommendClick() {
        // When a redirect object is installed and PatchProxy reports that it handles this method,
        // the call goes to it and the body below is skipped; the same guard recurs throughout
        // these files.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8738, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8738, new Class[0], Void.TYPE);
        } else {
            // The event is sent before the route opens, and both use the item view's context.
            MobClickCombinerHs.onEvent(itemView.getContext(), "moment_empty", "click_interest");
            com.bytedance.router.Router.buildRoute(itemView.getContext(), "//find_friend?source=moment&enter_from=moment_empty&is_find_friend=false").open();
        }
    }
}
