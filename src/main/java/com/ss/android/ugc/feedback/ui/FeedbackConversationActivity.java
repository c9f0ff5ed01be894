/*
 * Shows a feedback conversation through a ConversationFragment, leads on to
 * SubmitFeedbackActivity, and opens a large preview of an image on request. onCreate sets up the
 * views, reads the upload id, source and from-submit flag from the intent, adds the fragment on a
 * fresh start, and creates the task info and image manager. showLargeImage later shares those with
 * its preview dialog and loader. The submit button either finishes or starts the submit screen for
 * a result, and a RESULT_OK reply is passed upward. onStop pauses the loader, and onDestroy
 * dismisses the dialog, stops the loader and cancels the task info.
 */
package com.ss.android.ugc.feedback.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.TaskInfo;
import com.ss.android.ugc.core.app.AppConstants;
import com.ss.android.ugc.core.image.BaseImageManager;
import com.ss.android.ugc.feedback.image.ImagePreviewDialog;
import com.ss.android.ugc.feedback.image.ImagePreviewLoader;
import com.ss.android.ugc.livelite.R;

public class FeedbackConversationActivity extends BaseFeedbackActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True when the submit screen launched this one. The submit button then finishes instead of
     * stacking another submit screen.
     */
    boolean mFromSubmit;
    /**
     * The dialog and loader stay null until the first showLargeImage call creates them together.
     */
    private ImagePreviewDialog mImageDialog;
    private ImagePreviewLoader mImageLoader;
    private BaseImageManager mImageManager;
    private View mSubmitButton;
    /**
     * Shared with the image loader and cancelled in onDestroy.
     */
    private TaskInfo mTaskInfo;
    /**
     * Stays -1 when the intent has no "upload_para_id" extra, and is forwarded unchanged to the
     * submit screen.
     */
    public int uploadId;
    public String mSource;

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4802, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4802, new Class[0], Void.TYPE);
            return;
        }
        // The button has to be found before the listener below is attached to it.
        this.mSubmitButton = findViewById(R.id.i1);
        getTitleView().setText(getString(R.string.eh));
        // Region builds replace the title with R.string.ij; other builds keep R.string.eh.
        if (!AppConstants.IS_I18N) {
            getTitleView().setText(getString(R.string.eh));
        } else {
            getTitleView().setText(R.string.ij);
        }
        this.mSubmitButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 4807, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 4807, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                FeedbackClickTracker.track(this, view);
                openSubmit(view);
            }

            final void openSubmit(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 4808, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 4808, new Class[]{View.class}, Void.TYPE);
                } else if (FeedbackConversationActivity.this.mFromSubmit) {
                    FeedbackConversationActivity.this.finish();
                } else {
                    Intent intent = new Intent(FeedbackConversationActivity.this, SubmitFeedbackActivity.class);
                    intent.putExtra("upload_para_id", FeedbackConversationActivity.this.uploadId);
                    intent.putExtra("source", FeedbackConversationActivity.this.mSource);
                    // Request code 1 is the one onActivityResult checks before passing RESULT_OK
                    // upward.
                    FeedbackConversationActivity.this.startActivityForResult(intent, 1);
                }
            }
        });
    }

    private void readIntentExtras() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4801, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4801, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            this.uploadId = intent.getIntExtra("upload_para_id", -1);
            this.mSource = intent.getStringExtra("source");
        }
        // The flag defaults to false when the extra is absent.
        this.mFromSubmit = intent.getBooleanExtra("from_submit_feedback_activity", false);
    }

    /**
     * Starts the screen with no extras. Trace: uploadId becomes -1, mSource null and mFromSubmit
     * false, so the button opens the submit screen.
     */
    public static void start(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 4799, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 4799, new Class[]{Context.class}, Void.TYPE);
        } else {
            context.startActivity(new Intent(context, FeedbackConversationActivity.class));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 4806, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 4806, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        // Passing RESULT_OK upward lets FeedbackActivity close too, so one submit unwinds the
        // whole chain.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 4800, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 4800, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        initViews();
        readIntentExtras();
        // commitAllowingStateLoss does not throw if state was already saved. A new fragment is
        // added only on a fresh start; a restored one is kept as it is.
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.i2, new ConversationFragment()).commitAllowingStateLoss();
        }
        // Both must exist before showLargeImage builds the preview pair, which receives them as
        // arguments.
        this.mTaskInfo = new TaskInfo();
        this.mImageManager = new BaseImageManager(this);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4804, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4804, new Class[0], Void.TYPE);
            return;
        }
        // The dialog is dismissed before super.onDestroy, so its window does not outlive the
        // activity.
        if (this.mImageDialog != null) {
            this.mImageDialog.dismiss();
            this.mImageDialog = null;
        }
        super.onDestroy();
        // Each cleanup step is guarded, because the loader exists only after a preview was opened.
        if (this.mImageLoader != null) {
            this.mImageLoader.stop();
        }
        if (this.mTaskInfo != null) {
            // Marking the shared task info as cancelled lets work started with it see that the
            // screen is gone.
            this.mTaskInfo.setCanceled();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4803, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4803, new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        if (this.mImageLoader != null) {
            // The loader is paused while the screen is hidden. Nothing here resumes it.
            this.mImageLoader.pause();
        }
    }

    public void showLargeImage(String url, String key, Bitmap thumb) {
        if (PatchProxy.isSupport(new Object[]{url, key, thumb}, this, changeQuickRedirect, false, 4805, new Class[]{String.class, String.class, Bitmap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, key, thumb}, this, changeQuickRedirect, false, 4805, new Class[]{String.class, String.class, Bitmap.class}, Void.TYPE);
        } else if (isViewValid() && !StringUtils.isEmpty(url)) {
            if (this.mImageDialog == null) {
                this.mImageDialog = new ImagePreviewDialog(this, this.mImageManager, true);
                // The dialog fills two of the loader's parameters, and then gets the loader back,
                // so the two refer to each other.
                this.mImageLoader = new ImagePreviewLoader(this, this.mTaskInfo, this.mImageManager, this.mImageDialog, this.mImageDialog);
                this.mImageDialog.setImageLoader(this.mImageLoader);
            }
            // While a preview is showing, further calls are ignored and do not replace its image.
            if (!this.mImageDialog.isShowing()) {
                this.mImageDialog.setImage(url, key, thumb);
                this.mImageDialog.show();
                // The reload is called after show, on the image just set.
                this.mImageDialog.reload();
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.aa;
    }
}
