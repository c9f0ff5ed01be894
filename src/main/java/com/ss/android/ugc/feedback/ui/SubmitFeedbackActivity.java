/*
 * A feedback form: the user types a message and a contact, may attach a gallery or camera picture,
 * and sends them. sendFeedback checks the network and a minimum text length, shows a progress
 * dialog with a cancel button, and then either builds a FeedbackRequest at once or first
 * re-encodes the picture on a BackgroundThread. That thread posts the request to handleMsg as
 * message 10007, tagged with a send number. submitRequest runs each request in a RequestTask held
 * only through a weak reference. Any other message reaching handleMsg ends the send: on
 * FeedbackFetchThread.MSG_OK it shows a conversation fragment, otherwise an error toast.
 * mIsSending and sendSeq keep one send in flight and let the cancel button and onPause discard
 * stale results.
 */
package com.ss.android.ugc.feedback.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.BitmapUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils2;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.common.utility.concurrent.BackgroundThread;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.router.Router;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.core.app.AppConstants;
import com.ss.android.ugc.core.utils.AppUtil;
import com.ss.android.ugc.core.utils.InputMethodUtil;
import com.ss.android.ugc.core.widget.loading.CustomProgressDialog;
import com.ss.android.ugc.feedback.FeedbackComponent;
import com.ss.android.ugc.feedback.manager.FeedbackErrors;
import com.ss.android.ugc.feedback.manager.FeedbackManager;
import com.ss.android.ugc.feedback.m.FeedbackRequest;
import com.ss.android.ugc.livelite.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Implements WeakHandler.IHandler so mHandler can hand both the prepared request (10007) and the
 * messages that end a send to handleMsg.
 */
public class SubmitFeedbackActivity extends BaseFeedbackActivity implements WeakHandler.IHandler {

    /**
     * Passed to every PatchProxy.isSupport check below; when a check succeeds, the method's own
     * body is skipped and PatchProxy.accessDispatch runs instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set in the constructor and copied into every FeedbackRequest as appkey.
     */
    public String mAppKey;
    /**
     * File name the camera is told to write into mUploadDir; onActivityResult joins the same pair
     * for request code 1002.
     */
    public String mCameraName;
    /**
     * Path of the picture to attach; empty means no picture. It is reset to empty when a preview
     * cannot be decoded, and rewritten to the upload file after re-encoding.
     */
    public String mImagePath;
    /**
     * Built in init from the external storage directory and the package name; holds both the
     * camera file and the upload file.
     */
    public String mUploadDir;
    public String mUploadName;
    private EditText contactEdit;
    private TextView contactHint;
    private EditText contentEdit;
    /**
     * Assigned in init before initViews, which reads the saved contact from it; onPause writes the
     * contact back through it.
     */
    private FeedbackManager feedbackManager;
    private InputMethodManager inputMethodManager;
    private View submitContainer;

    /**
     * Sets defaults before init runs: the fixed app key, the handler all results pass through, day
     * mode, and an empty conversation key that is later handed to ConversationFragment.inst.
     */
    public SubmitFeedbackActivity() {
        this.mAppKey = "live-stream-android-lite";
        this.mHandler = new WeakHandler(this);
        this.isDayMode = true;
        this.mIsSending = false;
        this.conversationKey = "";
    }

    /**
     * Created by the first send and reused by later ones; onPause and handleMsg dismiss it and set
     * it to null, so the next send builds a new one.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds only a weak reference to the running RequestTask, so cancelSumbit can cancel the task
     * only while something else still holds it.
     */
    private WeakReference<RequestTask> requestTask;
    private ColorFilter nightColorFilter;
    private View helpButton;
    /**
     * Starts true and is refreshed by getThemeMode from a boolean resource.
     */
    private boolean isDayMode;

    @Override
    public int getDayBackgroundRes() {
        return R.color.my;
    }

    @Override
    public int getLayout() {
        return R.layout.m6;
    }

    private ImageView imagePreview;
    public WeakHandler mHandler;
    /**
     * True from a passed validation until the cancel button, onPause or a result message clears
     * it; blocks a second sendFeedback and makes handleMsg drop any late 10007.
     */
    public boolean mIsSending;
    /**
     * Incremented once per accepted send and compared with the message's arg1 in handleMsg.
     */
    private int sendSeq;

    /**
     * Reached through SendClickListener.onSendClick; validates the form, shows progress and starts
     * either the direct submit or the background re-encode.
     */
    public void sendFeedback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4869, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4869, new Class[0], Void.TYPE);
        } else {
            // A second tap while a send is running does nothing.
            if (mIsSending) {
                return;
            }
            // Without a network only a toast appears and mIsSending stays false, so the user can
            // retry.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                UIUtils2.displayToastWithIcon(this, R.drawable.s8, R.string.mw);
            } else {
                String content = contentEdit.getText().toString();
                String contact = contactEdit.getText().toString();
                // Text shorter than two characters is rejected: "a" fails and "ok" passes. Focus
                // goes back to the content field and no send state changes.
                if (StringUtils.isEmpty(content) || content.length() < 2) {
                    UIUtils2.displayToastWithIcon(this, R.drawable.s8, R.string.ft);
                    contentEdit.requestFocus();
                    return;
                }
                mIsSending = true;
                // Each send gets its own number, so a 10007 left from a cancelled send is dropped.
                final int seq = ++sendSeq;
                if (progressDialog == null) {
                    progressDialog = CustomProgressDialog.show(this, getString(R.string.nx));
                    // Not cancelable, so the back key cannot close the dialog; it ends only
                    // through its own button, onPause or a result message.
                    progressDialog.setCancelable(false);
                    // The negative button (-2) clears mIsSending and cancels the task. A 10007
                    // still on its way then fails the mIsSending check in handleMsg.
                    progressDialog.setButton(-2, getString(R.string.g7), new DialogInterface.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 4886, new Class[]{DialogInterface.class, int.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 4886, new Class[]{DialogInterface.class, int.class}, Void.TYPE);
                                return;
                            }
                            mIsSending = false;
                            cancelSumbit();
                        }
                    });
                }
                // The kept dialog may have been dismissed by its button, so it is shown again for
                // each send.
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
                if (!StringUtils.isEmpty(mImagePath)) {
                    // Target of re-encoding, for example <mUploadDir>/upload.data. When mImagePath
                    // already equals it because an earlier send re-encoded the picture, the bitmap
                    // work is skipped and the file is sent as is. A camera path ends in
                    // camera.data, so a camera photo is always re-encoded.
                    String path = (new StringBuilder()).
                            append(mUploadDir).
                            append("/").
                            append(mUploadName).
                            toString();
                    if (!path.equals(mImagePath)) {
                        // Re-encode the picked image into the upload file off the main thread
                        (new BackgroundThread() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4887, new Class[0], Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4887, new Class[0], Void.TYPE);
                                } else {
                                    // Decodes the picture (passing 1000 to getBitmapFromSD),
                                    // writes it as a quality-100 JPEG into the upload file and
                                    // points mImagePath at that file. If decoding fails, the
                                    // request carries the original path unchanged.
                                    Bitmap b = BitmapUtils.getBitmapFromSD(mImagePath, 1000);
                                    if (b != null) {
                                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                                        b.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, output);
                                        BitmapUtils.saveImageData(output.toByteArray(), mUploadDir, mUploadName);
                                        mImagePath = (new StringBuilder()).append(mUploadDir).append("/").append(mUploadName).toString();
                                    }
                                    FeedbackRequest request = new FeedbackRequest();
                                    request.appkey = mAppKey;
                                    request.content = content;
                                    request.contact = contact;
                                    request.image_uri = mImagePath;
                                    try {
                                        request.image_width = b.getWidth();
                                        request.image_height = b.getHeight();
                                    } catch (Exception exc) {
                                        // no image size when the bitmap could not be decoded
                                    }
                                    // The request is not submitted from this thread. It is posted
                                    // as 10007 with this send's number in arg1, so handleMsg can
                                    // check that it is still wanted.
                                    Message message = mHandler.obtainMessage(10007);
                                    message.obj = request;
                                    message.arg1 = seq;
                                    mHandler.sendMessage(message);
                                }
                            }

                        }).start();
                        // Returning here keeps the direct submit below from also running;
                        // submitRequest is called later from handleMsg.
                        return;
                    }
                }
                // No picture, or a picture already re-encoded: the request is built and submitted
                // at once, without image width or height.
                FeedbackRequest request = new FeedbackRequest();
                request.appkey = mAppKey;
                request.content = content;
                request.contact = contact;
                request.image_uri = mImagePath;
                submitRequest(request);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4860, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4860, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Builds a FeedbackComponent and injects this activity once the base class's onCreate has
        // run.
        FeedbackComponent.builder().build().inject(this);
    }

    /**
     * Asks the running RequestTask to cancel if the weak reference still yields it, then drops the
     * reference; does nothing when no task was started. mIsSending is left to the callers, which
     * clear it themselves.
     */
    public void cancelSumbit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4871, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4871, new Class[0], Void.TYPE);
            return;
        }
        if (requestTask != null) {
            RequestTask requestThread = requestTask.get();
            if (requestThread != null) {
                requestThread.cancelRequest();
            }
            requestTask.clear();
            requestTask = null;
        }
    }

    /**
     * Re-reads the boolean resource on every call and stores it in isDayMode; returns 0 when it is
     * true and 2 when it is false.
     */
    @Override
    public int getThemeMode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4861, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4861, new Class[0], Integer.TYPE);
        }
        isDayMode = getResources().getBoolean(R.bool.v);
        return !isDayMode ? 2 : 0;
    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden whichever field has focus;
     * does nothing while inputMethodManager is still null.
     */
    public void hideSoftInput() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4867, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4867, new Class[0], Void.TYPE);
        } else if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onDayNightThemeChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4862, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4862, new Class[0], Void.TYPE);
        } else {
            super.onDayNightThemeChanged();
            return;
        }
    }

    /**
     * Offers the items of a string array. Index 0 opens the gallery with request code 1003 and
     * index 1 the camera with 1002, matching the branches in onActivityResult; any other index
     * does nothing. The keyboard is hidden first.
     */
    public void onImageBtnClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4866, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4866, new Class[0], Void.TYPE);
        } else {
            String items[] = getResources().getStringArray(R.array.a);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setItems(items, new DialogInterface.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 4885, new Class[]{DialogInterface.class, int.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 4885, new Class[]{DialogInterface.class, int.class}, Void.TYPE);
                        return;
                    }
                    hideSoftInput();
                    switch (which) {
                        case 0:
                            imageSelector.startGalleryActivity(SubmitFeedbackActivity.this, null, 1003);
                            break;

                        case 1:
                            // The camera is given mUploadDir and mCameraName, the same pair
                            // onActivityResult joins to find the photo.
                            imageSelector.startCameraActivity(SubmitFeedbackActivity.this, null, 1002, SubmitFeedbackActivity.this.mUploadDir, SubmitFeedbackActivity.this.mCameraName);
                            break;

                        default:
                            break;
                    }
                }
            });
            builder.show();
        }
    }

    /**
     * Shows the keyboard for the content field after every resume, paired with hideImm in onPause.
     */
    @Override
    public void onPostResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4865, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4865, new Class[0], Void.TYPE);
        } else {
            super.onPostResume();
            InputMethodUtil.showImm(contentEdit);
        }
    }

    /**
     * Reports RESULT_OK to the caller and closes the screen.
     */
    public void onSubmitSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4875, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4875, new Class[0], Void.TYPE);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Sets up the managers and paths before initViews, which needs feedbackManager to fill the
     * contact field. Example: with upload dir <external>/Android/data/<package>/cache/feedback,
     * the camera writes <...>/camera.data and re-encoded pictures go to <...>/upload.data.
     */
    @Override
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4859, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4859, new Class[0], Void.TYPE);
        } else {
            super.init();
            getIntent();
            feedbackManager = FeedbackManager.inst();
            nightColorFilter = FeedbackManager.getNightColorFilter();
            inputMethodManager = (InputMethodManager)getSystemService("input_method");
            mUploadDir = (new StringBuilder()).
                    append(ExternalStorage.getDirectory().getPath()).
                    append("/Android/data/").
                    append(getPackageName()).
                    append("/cache/feedback").
                    toString();
            mCameraName = "camera.data";
            mUploadName = "upload.data";
            initViews();
        }
    }

    /**
     * When this activity is the task root and the package has a launch intent, it finishes and
     * starts that intent. Otherwise it finishes with RESULT_CANCELED. The isFinishing check stops
     * a repeated press from acting twice.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4872, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4872, new Class[0], Void.TYPE);
        } else if (!isFinishing()) {
            Intent intent = null;
            if (isTaskRoot()) {
                intent = ToolUtils.getLaunchIntentForPackage(this, getPackageName());
            }
            if (intent != null) {
                finish();
                startActivity(intent);
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    /**
     * Leaving the screen ends any send. The dialog is dismissed and dropped, the contact text is
     * saved for initViews to restore, the task is cancelled and mIsSending is cleared, so
     * handleMsg ignores a 10007 posted by a BackgroundThread that is still running.
     */
    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4873, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4873, new Class[0], Void.TYPE);
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            super.onPause();
            InputMethodUtil.hideImm(contentEdit);
            if (contactEdit != null) {
                feedbackManager.saveContactInfo(contactEdit.getText().toString(), this);
            }
            cancelSumbit();
            mIsSending = false;
        }
    }

    /**
     * Wires the right title-bar button to sending and the preview image to the picture chooser,
     * and restores the saved contact. The help button is shown only when AppConstants.IS_I18N is
     * set, yet it gets its click listener either way.
     */
    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4863, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4863, new Class[0], Void.TYPE);
        } else {
            titleView.setText(R.string.nu);
            rightButton.setText(R.string.gf);
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setOnClickListener(new SendClickListener(this));
            imagePreview = (ImageView) findViewById(R.id.a9u);
            imagePreview.setOnClickListener(new ImageClickListener(this));
            contentEdit = (EditText) findViewById(R.id.hc);
            contactEdit = (EditText) findViewById(R.id.a9v);
            submitContainer = findViewById(R.id.kq);
            contactHint = (TextView) findViewById(R.id.a9w);

            contactEdit.setText(feedbackManager.getContactInfo());
            helpButton = findViewById(R.id.a9x);
            if (AppConstants.IS_I18N) {
                helpButton.setVisibility(View.VISIBLE);
            } else {
                helpButton.setVisibility(View.GONE);
            }
            helpButton.setOnClickListener(new HelpClickListener(this));
        }
    }


    /**
     * Click target that opens the feedback conversation screen through openConversation.
     */
    final void onConversationClick(View view) {
        openConversation();
    }

    private void openConversation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4864, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4864, new Class[0], Void.TYPE);
        } else {
            // Opens the route //feedback/conversation with from_submit_feedback_activity set to
            // true.
            Router.buildRoute(this, "//feedback/conversation").withParam("from_submit_feedback_activity", true).open();
        }
    }

    /**
     * Starts a RequestTask built with mHandler, this activity and the request, then replaces any
     * earlier weak reference with one to the new task. The earlier task itself is not cancelled
     * here.
     */
    private void submitRequest(FeedbackRequest request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, 4870, new Class[]{FeedbackRequest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, 4870, new Class[]{FeedbackRequest.class}, Void.TYPE);
            return;
        }
        RequestTask requestThread = new RequestTask(mHandler, this, request);
        requestThread.start();
        if (requestTask != null) {
            requestTask.clear();
            requestTask = null;
        }
        requestTask = new WeakReference<>(requestThread);
    }

    private String conversationKey;
    private ConversationFragment conversationFragment;

    /**
     * Two kinds of message arrive. 10007 carries a prepared request from the BackgroundThread in
     * sendFeedback; any other code ends the send. Trace: send 1 (seq 1) is cancelled and send 2
     * starts (sendSeq 2). A late 10007 with arg1 1 fails the check and is dropped, while one with
     * arg1 2 is submitted.
     */
    @Override
    public void handleMsg(Message msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 4874, new Class[]{Message.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 4874, new Class[]{Message.class}, Void.TYPE);
            return;
        }
        // Messages are ignored when isViewValid() is false.
        if (!isViewValid()) {
            return;
        }
        if (msg.what == 10007) {
            // All three must hold: a send is still running, the number matches the latest send,
            // and the payload is a FeedbackRequest.
            if (mIsSending && msg.arg1 == sendSeq && msg.obj instanceof FeedbackRequest) {
                submitRequest((FeedbackRequest) msg.obj);
            }
        } else {
            // Clearing the flag and dropping the dialog here lets the next send start fresh and
            // build a new dialog.
            mIsSending = false;
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            // On MSG_OK, RESULT_OK is set and the conversation fragment covers the form. The send
            // button is hidden, so no further sends are possible from this screen.
            if (msg.what == FeedbackFetchThread.MSG_OK) {
                setResult(RESULT_OK);
                conversationFragment = ConversationFragment.inst(conversationKey);
                FrameLayout fl = (FrameLayout) findViewById(R.id.a9y);
                fl.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction().replace(R.id.a9y, conversationFragment).commit();
                getRightBtn().setVisibility(View.INVISIBLE);
                hideSoftInput();
            } else {
                // On failure arg1 is treated as an API error code and turned into a message by
                // FeedbackErrors.getApiErrorStringRes; mIsSending is already false, so the user
                // can send again.
                UIUtils2.displayToast(this, R.drawable.st, getString(FeedbackErrors.getApiErrorStringRes(msg.arg1)));
            }
        }
    }

    /**
     * Handles the two picture sources started by onImageBtnClick; other request codes go to the
     * base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 4868, new Class[]{int.class, int.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 4868, new Class[]{int.class, int.class, Intent.class}, Void.TYPE);
        } else {
            if (requestCode == 1003) {
                // Gallery: the returned URI is turned into a file path. An empty path or a missing
                // file shows a toast and leaves mImagePath as it was. If the small preview cannot
                // be decoded, mImagePath is reset to empty, so no picture is attached.
                if (resultCode != RESULT_CANCELED && data != null) {
                    String imagePath = AppUtil.convertUriToPath(this, data.getData());
                    if (StringUtils.isEmpty(imagePath)) {
                        UIUtils2.displayToastWithIcon(this, R.drawable.s8, R.string.ka);
                    } else if (!(new File(imagePath)).exists()) {
                        UIUtils2.displayToastWithIcon(this, R.drawable.s8, R.string.ka);
                    } else {
                        mImagePath = imagePath;
                        Bitmap b = BitmapUtils.getBitmapFromSD(mImagePath, 50, 50);
                        if (b != null) {
                            imagePreview.setImageBitmap(b);
                        } else {
                            mImagePath = "";
                        }
                    }
                }
            } else if (requestCode == 1002) {
                // Camera: the photo is expected at mUploadDir/mCameraName, the location given to
                // startCameraActivity. The preview is rotated by the degree read from the file,
                // and a failed decode resets mImagePath to empty.
                if (resultCode != RESULT_CANCELED) {
                    mImagePath = (new StringBuilder()).
                            append(mUploadDir).append("/").
                            append(mCameraName).
                            toString();
                    Bitmap b = BitmapUtils.getBitmapFromSD(mImagePath, 50, 50);
                    b = BitmapUtils.rotateBitmap(b, BitmapUtils.readPictureDegree(mImagePath));
                    if (b != null) {
                        imagePreview.setImageBitmap(b);
                    } else {
                        mImagePath = "";
                    }
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Returns Environment.getExternalStorageDirectory() unchanged.
     */
    static File getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * Listener for the send button; holds a strong reference to the activity. onClick passes this
     * listener and the view to ClickTracker.performClick, and onSendClick forwards to
     * activity.sendFeedback.
     */
    static class SendClickListener implements View.OnClickListener {

        final SubmitFeedbackActivity activity;

        SendClickListener(SubmitFeedbackActivity activity) {
            this.activity = activity;
        }

        final void onSendClick(View view) {
            if (PatchProxy.isSupport(new Object[]{
                    view
            }, this, changeQuickRedirect, false, 4880, new Class[] {
                    View.class
            }, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[] {
                        view
                }, this, changeQuickRedirect, false, 4880, new Class[] {
                        View.class
                }, Void.TYPE);
            } else {
                activity.sendFeedback();
            }
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{
                    view
            }, this, changeQuickRedirect, false, 4879, new Class[] {
                    View.class
            }, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[] {
                        view
                }, this, changeQuickRedirect, false, 4879, new Class[] {
                        View.class
                }, Void.TYPE);
            } else {
                ClickTracker.performClick(this, view);
            }
        }

        /**
         * Patch hook for this listener's own PatchProxy checks, separate from the activity's
         * field.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

    }

    /**
     * Listener for the preview image, shaped like SendClickListener: onClick goes through
     * ClickTracker2.performClick, and onImageClick opens the picture chooser through
     * activity.onImageBtnClick.
     */
    static class ImageClickListener implements View.OnClickListener {

        final SubmitFeedbackActivity activity;

        ImageClickListener(SubmitFeedbackActivity activity) {
            this.activity = activity;
        }

        final void onImageClick(View view) {
            if (PatchProxy.isSupport(new Object[]{
                    view
            }, this, changeQuickRedirect, false, 4883, new Class[] {
                    View.class
            }, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[] {
                        view
                }, this, changeQuickRedirect, false, 4883, new Class[] {
                        View.class
                }, Void.TYPE);
            } else {
                activity.onImageBtnClick();
            }
        }

        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{
                    view
            }, this, changeQuickRedirect, false, 4882, new Class[] {
                    View.class
            }, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[] {
                        view
                }, this, changeQuickRedirect, false, 4882, new Class[] {
                        View.class
                }, Void.TYPE);
            } else {
                ClickTracker2.performClick(this, view);
            }
        }

        /**
         * Patch hook for this listener's own PatchProxy checks.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

    }

}
