/*
 * Shows the feedback web page in a browser screen, and shows a header button that leads to past
 * feedback conversations only once stored or fetched feedback exists. onCreate picks the page URL
 * by build region, hides the right button and starts a FeedbackFetchThread for a local query
 * tagged with mRequestId. handleMsg receives the results through the WeakHandler, retries over the
 * network when the local list is empty, and reveals the button when data arrives. The button opens
 * FeedbackConversationActivity for a result, and a RESULT_OK reply closes this screen too. Most
 * methods first ask PatchProxy whether to dispatch the call elsewhere, and in that case they skip
 * their own body.
 */
package com.ss.android.ugc.feedback.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.router.Router;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.browser.live.activity.BrowserActivity;
import com.ss.android.ugc.browser.live.fragment.AbsBrowserFragment;
import com.ss.android.ugc.browser.live.fragment.BrowserFragment;
import com.ss.android.ugc.core.app.AppConstants;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.feedback.FeedbackComponent;
import com.ss.android.ugc.feedback.m.FeedbackRequest2;
import com.ss.android.ugc.livelite.R;

import java.io.File;

public class FeedbackActivity extends BrowserActivity implements WeakHandler.IHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Key put into every FeedbackRequest2 built here, and checked before the source extra is
     * forwarded to the conversation screen.
     */
    public String mFeedbackKey = "live-stream-android-lite";
    /**
     * Created in onCreate before the first fetch starts, so every fetch thread built here gets a
     * non-null handler that routes replies to handleMsg.
     */
    private WeakHandler mHandler;
    /**
     * Tags the local and network requests so handleMsg can tell their replies from others on the
     * same handler, such as sync requests sent with id 0.
     */
    private int mRequestId = 530;
    /**
     * Starts empty, but onCreate overwrites it with the "source" extra, which is null when the
     * intent lacks that extra.
     */
    public String mSource = "";

    /**
     * Finds the newest stored position in the background and starts a TYPE_SYNC fetch from that
     * point.
     */
    private static class FeedbackSyncTask extends AsyncTask<Void, Void, Void> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final Context mContext;
        private final String mFeedbackKey;
        private final WeakHandler mHandler;

        FeedbackSyncTask(Context context, String feedbackKey, WeakHandler handler) {
            // Only the application context is kept, so the task does not hold the calling activity
            // while it runs.
            this.mContext = context.getApplicationContext();
            this.mFeedbackKey = feedbackKey;
            this.mHandler = handler;
        }

        @Override
        public Void doInBackground(Void... voidArr) {
            if (PatchProxy.isSupport(new Object[]{voidArr}, this, changeQuickRedirect, false, 4797, new Class[]{Void[].class}, Void.class)) {
                return (Void) PatchProxy.accessDispatch(new Object[]{voidArr}, this, changeQuickRedirect, false, 4797, new Class[]{Void[].class}, Void.class);
            }
            try {
                // A result of zero or less counts as no stored position and lets the legacy
                // preference value below take its place.
                long maxMinId = FeedbackStore.getInstance(this.mContext).getMaxMinId(true);
                // Fall back to the legacy last-time preference file, then remove it
                if (this.mContext.getFilesDir() != null) {
                    // Checking for the XML file directly tells whether the legacy preferences
                    // exist before they are opened or deleted.
                    File file = new File(this.mContext.getFilesDir().getParent() + "/shared_prefs", "feedback_last_time.xml");
                    if (file != null && file.exists()) {
                        if (maxMinId <= 0) {
                            SharedPreferences sharedPreferences = this.mContext.getSharedPreferences("feedback_last_time", Context.MODE_PRIVATE);
                            if (sharedPreferences.contains("key_last_time")) {
                                // The -1 default cannot apply here, because contains has already
                                // confirmed the key.
                                maxMinId = sharedPreferences.getLong("key_last_time", -1);
                            }
                        }
                        // The file is deleted whether or not its value was used, so once deletion
                        // succeeds later runs skip this fallback.
                        file.delete();
                    }
                }
                // Request id 0 and TYPE_SYNC differ from the 530/TYPE_LOCAL request made in
                // onCreate, so FeedbackActivity.handleMsg ignores this result.
                new FeedbackFetchThread(this.mHandler, this.mContext, new FeedbackRequest2(this.mFeedbackKey, 0, maxMinId, 50, 0, FeedbackRequest2.TYPE_SYNC)).start();
                return null;
            } catch (Exception unused) {
                return null;
            }
        }
    }

    private void bindRightButton() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4789, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4789, new Class[0], Void.TYPE);
        } else {
            // The listener is bound while the button is still invisible. It only becomes reachable
            // after showRightButton runs.
            getRightBtn().setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 4794, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 4794, new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    // The click is tracked before navigation, with the anonymous listener and the
                    // clicked view.
                    FeedbackClickTracker.track(this, view);
                    openConversation(view);
                }

                final void openConversation(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 4795, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 4795, new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    // Request code 1 is the one onActivityResult checks to close this screen after
                    // a submit.
                    Intent intent = new Intent(FeedbackActivity.this, FeedbackConversationActivity.class);
                    if (!TextUtils.isEmpty(FeedbackActivity.this.mFeedbackKey)) {
                        intent.putExtra("source", FeedbackActivity.this.mSource);
                    }
                    FeedbackActivity.this.startActivityForResult(intent, 1);
                }
            });
        }
    }

    private void openFeedbackPage(Intent intent) {
        String url;
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 4787, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 4787, new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        // The build-region flag chooses between two fixed page URLs. In region builds onCreate
        // then routes away and finishes anyway.
        if (AppConstants.IS_I18N) {
            url = "https://intl.feedback.example/in_app/feedback/";
        } else {
            url = "https://feedback.example/falcon/live_inapp/page/feedback/index.html#/";
        }
        // The URL goes to FeedbackNavigator together with the launching intent, which may be null
        // here because onCreate does not check it first.
        FeedbackNavigator.openUrl(intent, Uri.parse(url));
    }

    private void showRightButton() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4792, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4792, new Class[0], Void.TYPE);
            return;
        }
        // The button stays hidden from onCreate until a fetch reports data.
        getRightBtn().setVisibility(View.VISIBLE);
        getRightBtn().setText(getString(R.string.eh));
        getRightBtn().setTextColor(ResUtil.getColor(R.color.ni));
    }

    @Override
    public AbsBrowserFragment getAbsBrowserFragment() {
        // Without a patch this returns a new BrowserFragment on every call.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4788, new Class[0], AbsBrowserFragment.class) ? (AbsBrowserFragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4788, new Class[0], AbsBrowserFragment.class) : new BrowserFragment();
    }

    @Override
    public void handleMsg(Message message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 4791, new Class[]{Message.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 4791, new Class[]{Message.class}, Void.TYPE);
        } else if (isViewValid() && (message.obj instanceof FeedbackRequest2)) {
            FeedbackRequest2 feedbackRequest2 = (FeedbackRequest2) message.obj;
            // Error messages and results for other request ids are ignored.
            if (message.what != FeedbackFetchThread.MSG_ERROR && feedbackRequest2.mReqId == this.mRequestId) {
                if (feedbackRequest2.mType == FeedbackRequest2.TYPE_LOCAL) {
                    // An empty local result triggers one TYPE_NETWORK retry with the same id, and
                    // only when the network is up. A non-empty result shows the button at once.
                    if (feedbackRequest2.data == null || feedbackRequest2.data.size() <= 0) {
                        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                            // The retry reuses the key, the request id and the other arguments of
                            // the local query and changes only the type, so its reply passes the
                            // id check and reaches the TYPE_NETWORK branch.
                            new FeedbackFetchThread(this.mHandler, this, new FeedbackRequest2(this.mFeedbackKey, 0, 0, 50, this.mRequestId, FeedbackRequest2.TYPE_NETWORK)).start();
                        }
                    } else {
                        showRightButton();
                    }
                } else if (feedbackRequest2.mType == FeedbackRequest2.TYPE_NETWORK && feedbackRequest2.data != null && feedbackRequest2.data.size() > 0) {
                    showRightButton();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 4793, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 4793, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        // FeedbackConversationActivity passes RESULT_OK on after a submit, so the whole
        // feedback chain closes.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 4786, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 4786, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // Injection runs first, so anything injected is in place before the page opens and the
        // base class sets up.
        FeedbackComponent.builder().build().inject(this);
        Intent intent = getIntent();
        // The page URL is handed over before super.onCreate runs.
        openFeedbackPage(intent);
        super.onCreate(bundle);
        // Region builds open the submit route and finish at once, so no fetch starts and the
        // button is never bound.
        if (AppConstants.IS_I18N) {
            Router.buildRoute(this, "//feedback/submit").open();
            finish();
            return;
        }
        if (intent != null) {
            this.mSource = intent.getStringExtra("source");
        }
        // The button keeps its layout space but appears only after handleMsg finds feedback.
        getRightBtn().setVisibility(View.INVISIBLE);
        bindRightButton();
        this.mHandler = new WeakHandler(this);
        // Trace: local reply with id 530 and data shows the button. An empty local reply while
        // online sends a network request with id 530, and its non-empty reply shows the button.
        new FeedbackFetchThread(this.mHandler, getApplicationContext(), new FeedbackRequest2(this.mFeedbackKey, 0, 0, 50, (long) this.mRequestId, FeedbackRequest2.TYPE_LOCAL)).start();
    }

    /**
     * Static entry point that runs FeedbackSyncTask for the given key. Results go to handler, not to
     * any activity instance.
     */
    public static void needNotify(Context context, String feedbackKey, WeakHandler handler) {
        if (PatchProxy.isSupport(new Object[]{context, feedbackKey, handler}, null, changeQuickRedirect, true, 4790, new Class[]{Context.class, String.class, WeakHandler.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, feedbackKey, handler}, null, changeQuickRedirect, true, 4790, new Class[]{Context.class, String.class, WeakHandler.class}, Void.TYPE);
        } else {
            // Each call starts a new task on AsyncTask's default executor, and the sync reply is
            // posted to the caller's handler.
            new FeedbackSyncTask(context, feedbackKey, handler).execute(new Void[0]);
        }
    }
}
