/*
 * Click handler that opens the feedback page through the app's Router. onClick hands the clicked
 * view to FeedBackClickProxy. openFeedback builds the "//feedback" route with its parameters and a
 * title taken from string resources, then starts it.
 */
package com.ss.android.ugc.live.main.feedback;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bytedance.router.Router;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.livelite.R;

public class FeedBackClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The same context both builds the route and starts the activity.
     */
    final Context context;

    FeedBackClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9782, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9782, new Class[]{View.class}, Void.TYPE);
        } else {
            FeedBackClickProxy.onClick(this, v);
        }
    }

    final void openFeedback(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 9783, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 9783, new Class[]{View.class}, Void.TYPE);
            return;
        }
        Intent i = Router.buildRoute(context, "//feedback").withParam("key_appkey", "YOUR_FEEDBACK_APP_KEY").withParam("bundle_user_webview_title", true).withParam("title", ResUtil.getString(R.string.nu)).buildIntent();
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity.
        // Android rejects such a start without the flag.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
