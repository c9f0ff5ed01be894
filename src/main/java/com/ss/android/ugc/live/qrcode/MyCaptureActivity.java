/*
 * Runs a QR scanning screen that reads a code either from the live camera view or from an image
 * picked in the gallery, and hands the decoded text back to its caller as an activity result. The
 * camera side is delegated to a CaptureHandler built in onCreate over the DecoratedBarcodeView,
 * and the pause, resume, destroy, state-saving and key callbacks are all forwarded to it. The
 * gallery side runs selectFromGallery, then onActivityResult, decodeInBackground and decodeQrcode,
 * then back on the UI thread, which returns SCAN_RESULT with enter_from set to gallery_qrcode.
 * Nearly every method opens with a PatchProxy guard that can route the call elsewhere and skip the
 * body.
 */
package com.ss.android.ugc.live.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.util.thread.TaskManager;
import com.google.zxing.integration.android.IntentIntegrator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.permission.PermissionsRequest;
import com.ss.android.permission.listener.PermissionListener;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.loading.LoadingDialogUtil;
import com.ss.android.ugc.live.qrcode.decoder.QrcodeDecoder;
import com.ss.android.ugc.live.qrcode.view.CaptureHandler;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.ss.android.ugc.livelite.R;

import java.io.InputStream;
import java.util.concurrent.Callable;

public class MyCaptureActivity extends BaseActivity {
    /**
     * Shared hook passed to every PatchProxy.isSupport check in this class; the anonymous classes
     * below each declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.i5) ImageView mBtnBack;
    @BindView(R.id.i6) TextView mBtnGallery;
    /**
     * Created in onCreate; onPause, onResume, onDestroy, onSaveInstanceState and onKeyDown
     * dereference it, so they rely on onCreate having run first.
     */
    private CaptureHandler captureManager;
    private DecoratedBarcodeView barcodeView;
    /**
     * Set by initDecoder at the end of onCreate and used only by decodeQrcode for gallery images.
     */
    private QrcodeDecoder decoder;
    /**
     * Read on the UI thread after a gallery decode: while true, the loading dialog is dismissed
     * but no result is set and the activity stays open.
     */
    public boolean canceled;

    private void initViews() {

    }

    private void initDecoder() {
        // The guard shape repeats throughout: isSupport is given this method's argument values,
        // argument types, return type and its own constant, and a true answer sends the call
        // through accessDispatch instead of running the body.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13095, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13095, new Class[0], Void.TYPE);
            return;
        }
        decoder = new QrcodeDecoder();
    }

    private void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13110, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13110, new Class[0], Void.TYPE);
            return;
        }
        // Dismissed either by decodeQrcode's UI callback or by the error path in onActivityResult.
        LoadingDialogUtil.show(this, ResUtil.getString(R.string.zb));
    }

    public DecoratedBarcodeView initializeContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13096, new Class[0], DecoratedBarcodeView.class)) {
            return (DecoratedBarcodeView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13096, new Class[0], DecoratedBarcodeView.class);
        }
        // The content view must be set before the lookup so findViewById can find the barcode
        // view; the returned view is what CaptureHandler drives.
        setContentView(R.layout.iz);
        return (DecoratedBarcodeView)findViewById(R.id.a5k);
    }

    @OnClick({R.id.i5})
    public void onBackClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13104, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13104, new Class[0], Void.TYPE);
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13099, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13099, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // The superclass runs first, then the scanner is torn down; onPause and onResume below use
        // the same order.
        this.captureManager.onDestroy();
    }

    @OnClick({R.id.i6})
    public void onGalleryClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13103, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13103, new Class[0], Void.TYPE);
        } else {
            // The gallery opens only after READ_EXTERNAL_STORAGE is granted; a denial does nothing
            // and the camera scanner stays open.
            PermissionsRequest.with(this).request(new PermissionListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPermissionDenied(String... permissions) {
                }

                @Override
                public void onPermissionsGrant(String... permissions) {
                    if (PatchProxy.isSupport(new Object[]{permissions}, this, changeQuickRedirect, false, 13111, new Class[]{String[].class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{permissions}, this, changeQuickRedirect, false, 13111, new Class[]{String[].class}, Void.TYPE);
                    } else {
                        MyCaptureActivity.this.selectFromGallery();
                        // The click event is logged after the picker has been started.
                        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "scan_qrcode").putModule("top_tab").submit("gallery_qrcode");
                    }
                }
            }, "android.permission.READ_EXTERNAL_STORAGE");
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13098, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13098, new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        this.captureManager.onPause();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13097, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13097, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        this.captureManager.onResume();
    }

    public void selectFromGallery() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13105, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13105, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent.setAction("android.intent.action.GET_CONTENT");
        } else {
            intent.setAction("android.intent.action.PICK");
        }
        intent.setType("image/*");
        startActivityForResult(intent, 1);
    }

    @OnClick({R.id.i4})
    public void showQrcode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13109, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13109, new Class[0], Void.TYPE);
            return;
        }
        // Logged before MyQrcodeActivity is started; this activity stays on the back stack behind
        // it.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "scan_qrcode").putModule("bottom_tab").submit("show_my_qrcode");
        startActivity(new Intent(this, MyQrcodeActivity.class));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, 13100, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, 13100, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(outState);
        // Lets CaptureHandler store its own state next to the activity's, which
        // initializeFromIntent reads back in onCreate.
        this.captureManager.onSaveInstanceState(outState);
    }

    private void decodeInBackground(final Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, 13107, new Class[]{Bitmap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, 13107, new Class[]{Bitmap.class}, Void.TYPE);
            return;
        }
        // The dialog is shown before the task is committed so it covers the whole decode;
        // decodeQrcode's UI runnable dismisses it.
        showLoading();
        TaskManager.inst().commit(new Callable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object call() throws Exception {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13112, new Class[0], Object.class)) {
                    return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13112, new Class[0], Object.class);
                }
                // The Callable returns null; the decoded text is delivered through decodeQrcode's
                // runOnUiThread callback, not through this return value.
                MyCaptureActivity.this.decodeQrcode(bitmap);

                return null;
            }
        });
    }

    public static void enterCaptureActivity(FragmentActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 13102, new Class[]{FragmentActivity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 13102, new Class[]{FragmentActivity.class}, Void.TYPE);
            return;
        }

        // Scanning starts only for a logged-in user; otherwise the login flow is opened and no
        // scan happens.
        if (Graph.combinationGraph().provideIUserCenter().isLogin()){
            IntentIntegrator integrator = new IntentIntegrator(activity);
            // Makes the scan open this activity with the beep off; the scan result comes back to
            // the caller's onActivityResult.
            integrator.setCaptureActivity(MyCaptureActivity.class);
            integrator.setBeepEnabled(false);
            integrator.initiateScan();
        } else {
            Graph.combinationGraph().provideILogin().login(activity, null, R.string.ho, -1, null);
        }
    }

    public void decodeQrcode(final Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, 13108, new Class[]{Bitmap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, 13108, new Class[]{Bitmap.class}, Void.TYPE);
            return;
        }
        // Runs on whichever thread calls it, which is the TaskManager task when reached through
        // decodeInBackground.
        final String result = this.decoder.decodeQrcode(bitmap);
        // If the view is no longer valid nothing is posted, so the loading dialog is not dismissed
        // from here.
        if (isViewValid()) {
            runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {

                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13113, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13113, new Class[0], Void.TYPE);
                        return;
                    }
                    LoadingDialogUtil.dismiss(MyCaptureActivity.this);
                    // The result carries the decoder's output as SCAN_RESULT, tagged
                    // gallery_qrcode, and closing the activity returns it to the caller.
                    if (!canceled) {
                        Intent intent = new Intent();
                        intent.putExtra("SCAN_RESULT", result);
                        intent.putExtra("enter_from", "gallery_qrcode");
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13094, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13094, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Order matters: the layout must exist before CaptureHandler wraps the barcode view, and
        // initializeFromIntent must run before decode starts scanning.
        this.barcodeView = initializeContent();
        this.captureManager = new CaptureHandler(this, this.barcodeView);
        this.captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        this.captureManager.decode();
        // Bound after setContentView so the back, gallery and show-code views exist and get their
        // click handlers.
        ButterKnife.bind(this);
        initViews();
        // The decoder is created last; it is first needed only after a user picks an image, which
        // cannot happen before onCreate returns.
        initDecoder();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(keyCode), event}, this, changeQuickRedirect, false, 13101, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(keyCode), event}, this, changeQuickRedirect, false, 13101, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // CaptureHandler gets the key first; the superclass sees it only if CaptureHandler returns
        // false.
        if (this.captureManager.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)) {
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent}, this, changeQuickRedirect, false, 13106, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent}, this, changeQuickRedirect, false, 13106, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        Uri data;
        Intent resultIntent;
        switch (requestCode) {
            case 1:
                // A cancelled pick just returns and leaves the scanner open.
                if (resultCode == RESULT_OK) {
                    try {
                        String str = "_data";
                        // A null intent throws here, which lands in the outer catch that dismisses
                        // the dialog and finishes.
                        data = intent.getData();
                        try {
                            // First attempt: read the picked URI as a stream; the finally closes
                            // it even when decodeStream throws.
                            InputStream inputStream = getContentResolver().openInputStream(data);
                            Bitmap bitmap;
                            try {
                                bitmap = BitmapFactory.decodeStream(inputStream);
                            } finally {
                                if (inputStream != null) {
                                    inputStream.close();
                                }
                            }
                            decodeInBackground(bitmap);
                            return;
                        } catch (Exception e) {
                            // Fall back to reading the file path from the media store
                            String[] proj = new String[]{str};
                            // Fallback when the stream route throws: look up the URI's _data
                            // column and decode the file at that path; any exception here, such as
                            // a missing column, reaches the outer catch.
                            Cursor cursor = ContentResolverHelper.query(getContentResolver(), data, proj, null, null, null);
                            try {
                                cursor.moveToFirst();
                                str = cursor.getString(cursor.getColumnIndex(str));
                            } finally {
                                cursor.close();
                            }
                            decodeInBackground(BitmapFactory.decodeFile(str));
                            return;
                        }
                    } catch (Exception e2) {
                        // Closes the screen without setting a result, so the caller gets no
                        // SCAN_RESULT.
                        LoadingDialogUtil.dismiss(this);
                        finish();
                        return;
                    }
                }
                return;
            case 2:
                // Copies SCAN_RESULT from the returned intent and tags it gallery_qrcode, the same
                // keys decodeQrcode sets.
                if (intent != null) {
                    resultIntent = new Intent();
                    resultIntent.putExtra("SCAN_RESULT", intent.getStringExtra("SCAN_RESULT"));
                    resultIntent.putExtra("enter_from", "gallery_qrcode");
                    setResult(RESULT_OK, resultIntent);
                }
                // Finishes even when the returned intent is null, in which case no result is set.
                finish();
                return;
            default:
                return;
        }
    }
}
