/*
 * Offers a way to scan a QR code from a picture in the device gallery instead of the camera. A
 * gallery click starts an image picker. onActivityResult turns the picked content URI into a file
 * path, decodes it to a Bitmap and hands it to decodeBitmapAsync, which shows a loading dialog and
 * runs decodeQrcode on a TaskManager worker. decodeQrcode reads the text with the QrcodeDecoder
 * built in onCreate, then on the UI thread dismisses the dialog and, unless canceled is set,
 * returns the text to the caller and closes. Every method first asks PatchProxy whether a Robust
 * patch replaces it, and if so runs the patch instead of its own body.
 */
package com.ss.android.ugc.live.qrcode;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.util.thread.TaskManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.loading.LoadingDialogUtil;
import com.ss.android.ugc.live.qrcode.decoder.QrcodeDecoder;
import com.ss.android.ugc.livelite.R;

import java.util.concurrent.Callable;

public class NoCameraPermissionActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private QrcodeDecoder decoder;
    /**
     * Read on the UI thread after decoding; while true, the dialog is still dismissed but no
     * result is set and the screen stays open.
     */
    public boolean canceled;
    /**
     * Boxed API level of KitKat (19), which openGallery compares against the running SDK to choose
     * the picker action.
     */
    private static final Integer KITKAT_SDK_INT = Build.VERSION_CODES.KITKAT;

    /**
     * Filled in by NoCameraPermissionActivity_ViewBinding during ButterKnife.bind in onCreate, and
     * set back to null by its unbind.
     */
    @BindView(R.id.i5) ImageView mBtnBack;
    @BindView(R.id.i6) TextView mBtnGallery;

    private void initDecoder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13144, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13144, new Class[0], Void.TYPE);
        } else {
            // Must exist before a picked image arrives, because decodeQrcode calls it from the
            // worker thread.
            this.decoder = new QrcodeDecoder();
        }
    }

    private void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13153, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13153, new Class[0], Void.TYPE);
        } else {
            // The dialog shown here stays up until decodeQrcode's UI-thread callback or the error
            // path in onActivityResult dismisses it.
            LoadingDialogUtil.show(this, ResUtil.getString(R.string.zb));
        }
    }

    @OnClick({R.id.i5})
    public void onBackClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13146, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13146, new Class[0], Void.TYPE);
        } else {
            finish();
        }
    }

    @OnClick({R.id.i6})
    public void onGalleryClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13145, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13145, new Class[0], Void.TYPE);
        } else {
            openGallery();
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "scan_qrcode").putModule("top_tab").submit("gallery_qrcode");
        }
    }

    @OnClick({R.id.i4})
    public void showQrcode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13151, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13151, new Class[0], Void.TYPE);
        } else {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "scan_qrcode").putModule("bottom_tab")
                .submit("show_my_qrcode");
            // Opens MyQrcodeActivity on top of this screen without finishing it, so back returns
            // here.
            startActivity(new Intent(this, MyQrcodeActivity.class));
        }
    }

    private void openGallery() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13147, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13147, new Class[0], Void.TYPE);
        } else {
            Intent intent = new Intent();
            // Below API 19, for example SDK 18, the picker uses ACTION_GET_CONTENT; on 19 and
            // above it uses ACTION_PICK.
            if (Build.VERSION.SDK_INT < KITKAT_SDK_INT.intValue()) {
                intent.setAction(Intent.ACTION_GET_CONTENT);
            } else {
                intent.setAction(Intent.ACTION_PICK);
            }

            intent.setType("image/*");
            // Request code 1 is the only case onActivityResult acts on.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[] { savedInstanceState }, this, changeQuickRedirect, false, 13143, new Class[] { Bundle.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { savedInstanceState }, this, changeQuickRedirect, false, 13143, new Class[] { Bundle.class }, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.ac);
            // Views and click handlers must be bound before any click arrives, and initDecoder
            // must run before a picked image can be decoded.
            ButterKnife.bind(this);
            this.initDecoder();
        }
    }

    private void decodeBitmapAsync(final Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[] { bitmap }, this, changeQuickRedirect, false, 13149, new Class[] { Bitmap.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { bitmap }, this, changeQuickRedirect, false, 13149, new Class[] { Bitmap.class }, Void.TYPE);
        } else {
            // The dialog is shown on the UI thread, while the decode goes to a TaskManager worker
            // so scanning the bitmap does not block the UI.
            this.showLoading();
            TaskManager.inst().commit(new Callable<Object>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Object call() throws Exception {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13154, new Class[0], Object.class)) {
                        return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13154, new Class[0], Object.class);
                    } else {
                        // The Callable returns nothing useful; the outcome reaches the UI through
                        // runOnUiThread inside decodeQrcode.
                        NoCameraPermissionActivity.this.decodeQrcode(bitmap);
                        return null;
                    }
                }
            });
        }
    }

    public static void enterNoCameraPermissionActivity(FragmentActivity activity) {
        if (PatchProxy.isSupport(new Object[] { activity }, null, changeQuickRedirect, true, 13152, new Class[] { FragmentActivity.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { activity }, null, changeQuickRedirect, true, 13152, new Class[] { FragmentActivity.class }, Void.TYPE);
        } else if (Graph.combinationGraph().provideIUserCenter().isLogin()) {
            activity.startActivityForResult(new Intent(activity, NoCameraPermissionActivity.class), 2);
        } else {
            Graph.combinationGraph().provideILogin().login(activity, null, R.string.ho, -1, null);
        }
    }

    public void decodeQrcode(final Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[] { bitmap }, this, changeQuickRedirect, false, 13150, new Class[] { Bitmap.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { bitmap }, this, changeQuickRedirect, false, 13150, new Class[] { Bitmap.class }, Void.TYPE);
        } else {
            // Runs on the worker thread started by decodeBitmapAsync, so the decoder work stays
            // off the UI thread.
            final String result = this.decoder.decodeQrcode(bitmap);
            // When the view is no longer valid nothing is posted, so the loading dialog is not
            // dismissed here and no result is set.
            if (this.isViewValid()) {
                this.runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13155, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13155, new Class[0], Void.TYPE);
                        } else {
                            LoadingDialogUtil.dismiss(NoCameraPermissionActivity.this);
                            if (!NoCameraPermissionActivity.this.canceled) {
                                Intent intent = new Intent();
                                // SCAN_RESULT carries the decoded text and enter_from marks the
                                // gallery source, for the activity that started this one with
                                // request code 2.
                                intent.putExtra("SCAN_RESULT", result);
                                intent.putExtra("enter_from", "gallery_qrcode");
                                NoCameraPermissionActivity.this.setResult(RESULT_OK, intent);
                                NoCameraPermissionActivity.this.finish();
                            }

                        }
                    }
                });
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[] { requestCode, resultCode, data }, this, changeQuickRedirect, false, 13148, new Class[] { Integer.TYPE, Integer.TYPE, Intent.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { requestCode, resultCode, data }, this, changeQuickRedirect, false, 13148, new Class[] { Integer.TYPE, Integer.TYPE, Intent.class }, Void.TYPE);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            switch(requestCode) {
            case 1:
                // Only a confirmed pick (RESULT_OK) is handled; a cancelled picker leaves this
                // screen open.
                if (resultCode == RESULT_OK) {
                    try {
                        // Resolve the file path of the picked image
                        Uri uri = data.getData();
                        // The _data column of MediaStore holds the file path of the image behind
                        // the content URI.
                        String[] proj = new String[]{"_data"};
                        Cursor cursor = ContentResolverHelper.query(this.getContentResolver(), uri, proj, null, null, null);
                        String path;
                        try {
                            // Only the first row is read. The finally block closes the cursor even
                            // when reading the column throws.
                            cursor.moveToFirst();
                            int columnIndex = cursor.getColumnIndex(proj[0]);
                            path = cursor.getString(columnIndex);
                        } finally {
                            cursor.close();
                        }
                        // Decodes the image at full stored size; the Bitmap is then passed to the
                        // worker thread for QR scanning.
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        this.decodeBitmapAsync(bitmap);
                    } catch (Exception e) {
                        LoadingDialogUtil.dismiss(this);
                        this.finish();
                    }
                }
            default:
            }
        }
    }
}
