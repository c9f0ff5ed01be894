/*
 * Shows the current user's QR code page. On create it fills an on-screen card and a second share
 * card with the user's nickname, id and avatar, and sizes both QR image views from the screen
 * width. It then asks a QrCodePresenter for the code URL while a loading dialog is shown. The
 * presenter answers through onGetQrcodeUrlSuccess, which encodes the URL into one square bitmap
 * for both views, or through onGetQrcodeUrlFailed, which reveals the retry label. Saving and
 * sharing both request storage permission, render the share card layout into a bitmap and write it
 * to one fixed file name, then either show a toast or hand the file path to a callback.
 */
package com.ss.android.ugc.live.qrcode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.BitmapUtils;
import com.bytedance.common.utility.UIUtils2;
import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.permission.PermissionsRequest;
import com.ss.android.permission.listener.PermissionListener;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.model.share.IShareItem;
import com.ss.android.ugc.core.model.share.ShareAction;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.rxutils.RxUtil;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.core.utils.FileUtils;
import com.ss.android.ugc.core.utils.ImageLoader;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.core.widget.SpecialIdLayout;
import com.ss.android.ugc.core.widget.loading.LoadingDialogUtil;
import com.ss.android.ugc.live.qrcode.presenter.QrCodePresenter;
import com.ss.android.ugc.live.qrcode.api.QrCodeUrlModel;
import com.ss.android.ugc.live.qrcode.util.QrCodeEncoder;
import com.ss.android.ugc.live.qrcode.view.QrCodeView;
import com.ss.android.ugc.livelite.R;

import io.reactivex.functions.Consumer;

import java.io.File;

public class MyQrcodeActivity extends BaseActivity implements QrCodeView {
    /**
     * Passed to every PatchProxy check in this class; the shown code never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.iq)
    TextView mRetry;
    @BindView(R.id.i5)
    ImageView mBack;
    @BindView(R.id.ik)
    ImageView mShare;
    @BindView(R.id.il)
    HSImageView mAvatar;
    @BindView(R.id.im)
    TextView mUserName;
    @BindView(R.id.in)
    TextView mHotsoonId;
    @BindView(R.id.ip)
    ImageView mQRCode;
    @BindView(R.id.ir)
    RelativeLayout mLayoutSharePic;
    @BindView(R.id.is)
    ImageView mAvatarShare;
    @BindView(R.id.it)
    TextView mUserNameShare;
    @BindView(R.id.iu)
    TextView mHotsoonIdShare;
    @BindView(R.id.ix)
    ImageView mQRCodeShare;
    @BindView(R.id.iy)
    TextView mScanShare;
    @BindView(R.id.io)
    SpecialIdLayout mSpecialIdTv;
    @BindView(R.id.iw)
    TextView mSpecialIdTvShare;

    /**
     * Pixel sizes filled in by the generated binding; only the two margins feed the qrcodeSize
     * arithmetic in bindUserInfo.
     */
    @BindDimen(R.dimen.fv)
    protected int mQrcodeHorizontalMargin;
    @BindDimen(R.dimen.fu)
    protected int mQrcodeLayoutMargin;
    @BindDimen(R.dimen.gn)
    protected int mQrcodeWidth;
    @BindDimen(R.dimen.gm)
    protected int mQrcodeHeight;

    private QrCodePresenter presenter;
    /**
     * Time in milliseconds of the last accepted retry; it starts at 0, so the first retry click
     * passes the 3000 ms check.
     */
    private long lastRetryTime;
    /**
     * Side length in pixels of the square QR bitmap, set in bindUserInfo before the URL is
     * requested and read by the success callback.
     */
    private int qrcodeSize;
    private Bitmap qrCodeBitmap;
    /**
     * Absolute path of the last saved image, built in doSaveToLocal and passed to the callback.
     */
    private String qrCodePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports a replacement for this method, the call is dispatched there and
        // the body below is skipped; the same guard opens the other methods.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13118, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13118, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.am);
        // The order matters: bind fills the view fields every later step touches, bindUserInfo
        // sets qrcodeSize before any URL can arrive, and the presenter must exist before
        // loadQrcodeUrl calls it.
        ButterKnife.bind(this);
        bindUserInfo();
        initPresenter();
        bindShareUserInfo();
        loadQrcodeUrl();
        V3Utils.newEvent(V3Utils.TYPE.PV, "video", "my_qrcde").submit("my_qrcode");
    }

    @Override
    public int showToastType() {
        return 0;
    }

    private void initPresenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13120, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13120, new Class[0], Void.TYPE);
        } else {
            // The presenter gets this activity as its QrCodeView, so its results come back through
            // onGetQrcodeUrlSuccess or onGetQrcodeUrlFailed.
            presenter = new QrCodePresenter(this);
        }
    }

    private void loadQrcodeUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13122, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13122, new Class[0], Void.TYPE);
            return;
        }
        // The dialog opened here is dismissed only in the two presenter callbacks, and only while
        // the view is still valid.
        showLoadingDialog();
        presenter.getQrcodeUrl();
    }

    private void showLoadingDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13132, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13132, new Class[0], Void.TYPE);
        } else {
            LoadingDialogUtil.show(this, ResUtil.getString(R.string.a1y));
        }
    }

    @OnClick(R.id.i5)
    public void onBackClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13123, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13123, new Class[0], Void.TYPE);
        } else {
            finish();
        }
    }

    @OnClick(R.id.iq)
    public void onRetryClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13125, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13125, new Class[0], Void.TYPE);
        } else {
            long currentTime = System.currentTimeMillis();
            // ignore retries within 3 seconds of the last one
            if (currentTime - lastRetryTime > 3000) {
                // For example, with lastRetryTime at 10000, a click at 12500 is ignored, while one
                // at 13001 is accepted and becomes the new mark.
                lastRetryTime = currentTime;
                // Hiding the label lets onShareClick act again; onGetQrcodeUrlFailed shows it
                // again if this reload fails.
                mRetry.setVisibility(View.GONE);
                loadQrcodeUrl();
            }
        }
    }

    @OnClick(R.id.ik)
    public void onShareClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13124, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13124, new Class[0], Void.TYPE);
        } else if (mRetry.getVisibility() != View.VISIBLE) {
            // The on-screen avatar is copied into the share card through its drawing cache, so the
            // share image carries the loaded avatar instead of the drawable set first in
            // bindUserInfo.
            mAvatar.setDrawingCacheEnabled(true);
            mAvatarShare.setImageBitmap(mAvatar.getDrawingCache());
            showShareDialog();
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "my_qrcode").putModule("top_tab").submit("share_qrcode");
        }
    }

    private void bindUserInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13119, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13119, new Class[0], Void.TYPE);
            return;
        }
        // Both avatars start from the same drawable; only mAvatar is then loaded from the user's
        // avatar, and the share copy is updated at share time.
        mAvatarShare.setImageResource(R.drawable.a00);
        mAvatar.setImageResource(R.drawable.a00);

        IUser user = Graph.combinationGraph().provideIUserCenter().currentUser();
        // Id text is the string resource prefix followed by the user's short id; bindShareUserInfo
        // builds the same text for the share card.
        String hotSoonId = getResources().getString(R.string.a2l) + user.getShortId();
        mHotsoonId.setText(hotSoonId);
        // With a special id, the special-id views replace the short-id text on both cards and the
        // light animation plays; without one, only the on-screen views are toggled and the share
        // card keeps the visibility its layout gives.
        if (!TextUtils.isEmpty(user.getSpecialId())) {
            mSpecialIdTv.setText(user.getSpecialId());
            mSpecialIdTvShare.setText(String.format(ResUtil.getString(R.string.adg), user.getSpecialId()));
            mSpecialIdTvShare.setVisibility(View.VISIBLE);
            mSpecialIdTv.setVisibility(View.VISIBLE);
            mSpecialIdTv.playLightAnim();
            mHotsoonId.setVisibility(View.GONE);
            mHotsoonIdShare.setVisibility(View.GONE);
        } else {
            mSpecialIdTv.setVisibility(View.GONE);
            mHotsoonId.setVisibility(View.VISIBLE);
        }

        mUserName.setText(user.getNickName());
        ImageLoader.bindAvatar(mAvatar, user.getAvatarThumb(), mAvatar.getMeasuredWidth(),
                mAvatar.getMeasuredHeight());

        // For example, a 1080-pixel screen with margins of 40 and 60 gives 1080 - (40 + 60) * 2 =
        // 880 pixels.
        qrcodeSize = UIUtils2.getScreenWidth(this) - (mQrcodeHorizontalMargin + mQrcodeLayoutMargin) * 2;
        // Both image views get the same minimum, so the two cards show the code at one size.
        mQRCode.setMinimumHeight(qrcodeSize);
        mQRCode.setMinimumWidth(qrcodeSize);
        mQRCodeShare.setMinimumHeight(qrcodeSize);
        mQRCodeShare.setMinimumWidth(qrcodeSize);
    }

    private void bindShareUserInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13121, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13121, new Class[0], Void.TYPE);
            return;
        }
        IUser user = Graph.combinationGraph().provideIUserCenter().currentUser();
        String hotSoonId = getResources().getString(R.string.a2l) + user.getShortId();
        mHotsoonIdShare.setText(hotSoonId);
        mUserNameShare.setText(user.getNickName());

        // Characters 2 through 6 of the scan hint take the color R.color.gx, since end index 7 is
        // exclusive; the string resource needs at least seven characters for setSpan to accept
        // this range.
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.ac3));
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gx)),
                2, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mScanShare.setText(spannableString);
    }

    private void showShareDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13129, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13129, new Class[0], Void.TYPE);
        } else {
            // The SAVE action gets its own handler alongside the general event listener, and both
            // are constructed with this activity.
            Graph.combinationGraph().provideIShareDialogHelper().build(this, null)
                    .setShareDialogEventListener(new ShareDialogListener(this))
                    .addAction(ShareAction.SAVE, new SaveShareListener(this))
                    .show();
        }
    }

    /**
     * Saves with a toast and no callback; the event is sent right after the permission request is
     * made, whether or not the save later succeeds.
     */
    final void saveQrcodeToLocal() throws Exception {
        saveWithPermission(true, null);
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "my_qrcode").putModule("toast")
                .put("platform", "").submit("save_my_qrcode");
    }

    /**
     * The toast appears only while the view is still valid, so a late call does nothing.
     */
    final void showSaveTip() throws Exception {
        if (isViewValid()) {
            ToastUtils2.displayToast(this, R.string.a4b);
        }
    }

    final void shareItem(final IShareItem item) throws Exception {
        // A null item or one that cannot share is ignored, and then no share event is reported
        // either.
        if (item != null && item.canShare()) {
            shareItemWithImage(item);
            reportShareTarget(item);
        }
    }

    private void shareItemWithImage(final IShareItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 13130, new Class[]{IShareItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 13130, new Class[]{IShareItem.class}, Void.TYPE);
        } else {
            // Saves without a toast and hands the saved path to ShareToPlatformCallback, which is
            // built with the chosen item.
            saveWithPermission(false, new ShareToPlatformCallback(this, item));
        }
    }

    final void shareImageAndText2(final IShareItem item, final String path) throws Exception {
        // Sends the item's key and the saved image path to the share service, with the other
        // arguments null or false; the outcome goes to ShareResultCallback.
        Graph.combinationGraph().provideShare()
                .shareImageAndText(this, item.getKey(), path, null, false, null, new ShareResultCallback(this));
    }

    @Override
    public void onGetQrcodeUrlSuccess(QrCodeUrlModel result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 13133, new Class[]{QrCodeUrlModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 13133, new Class[]{QrCodeUrlModel.class}, Void.TYPE);
            return;
        }
        // Results that arrive after the view is gone are dropped, and the loading dialog is not
        // dismissed here.
        if (isViewValid()) {
            try {
                // The encoder is asked for a qrcodeSize bitmap, and the result is scaled to
                // exactly qrcodeSize by qrcodeSize with filtering off, so any resize samples
                // nearest pixels.
                Bitmap bitmap = Bitmap.createScaledBitmap(
                        QrCodeEncoder.encodeAsBitmap(result.getQrcodeUrl(), qrcodeSize),
                        qrcodeSize,
                        qrcodeSize,
                        false);

                // One bitmap instance feeds both views, so the share card renders the same code.
                mQRCode.setImageBitmap(bitmap);
                mQRCodeShare.setImageBitmap(bitmap);
            } catch (Exception e) {
                // If encoding or scaling fails, the failure path runs and shows the retry label.
                // The lines below are skipped, so the label stays visible.
                onGetQrcodeUrlFailed(e);
                return;
            }

            // Reached only when encoding succeeded: the retry label is hidden and the dialog
            // opened by loadQrcodeUrl is closed.
            mRetry.setVisibility(View.GONE);
            LoadingDialogUtil.dismiss(this);
        }
    }

    @Override
    public void onGetQrcodeUrlFailed(Exception e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 13134, new Class[]{Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 13134, new Class[]{Exception.class}, Void.TYPE);
            return;
        }
        if (isViewValid()) {
            // The visible label both offers a reload and blocks onShareClick.
            mRetry.setVisibility(View.VISIBLE);
            LoadingDialogUtil.dismiss(this);
        }
    }

    // -----------------------------
    //
    // 保存二维码图片功能
    //
    // -----------------------------

    private Bitmap createBitmap(ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{viewGroup}, this, changeQuickRedirect, false, 13128, new Class[]{ViewGroup.class}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{viewGroup}, this, changeQuickRedirect, false, 13128, new Class[]{ViewGroup.class}, Bitmap.class);
        }

        // UNSPECIFIED specs let the layout take its own wanted size, independent of the screen; it
        // is then laid out at the origin with that size.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        viewGroup.measure(widthMeasureSpec, heightMeasureSpec);
        viewGroup.layout(0, 0, viewGroup.getMeasuredWidth(), viewGroup.getMeasuredHeight());

        // The cache is built after layout so it has the measured size; the returned bitmap is the
        // view's own drawing cache.
        viewGroup.buildDrawingCache();
        return viewGroup.getDrawingCache();
    }

    private void reportShareTarget(IShareItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 13131, new Class[]{IShareItem.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 13131, new Class[]{IShareItem.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(item.getDotName())) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "my_qrcode").putModule("toast")
                    .put("platform", item.getDotName()).submit("share_qrcode_to");
        }
    }

    private void saveWithPermission(final boolean showToast, final Consumer<String> callback) {
        if (PatchProxy.isSupport(new Object[]{new Byte(showToast ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 13126, new Class[]{Boolean.TYPE, Consumer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(showToast ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 13126, new Class[]{Boolean.TYPE, Consumer.class}, Void.TYPE);
        } else {
            // On grant the save runs; the denial handler is empty, so a denied request saves
            // nothing, shows no toast and never calls the callback.
            PermissionsRequest.with(this).request(new PermissionListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPermissionDenied(String... deniedPermissions) {
                }

                @Override
                public void onPermissionsGrant(String... permissions) {
                    if (PatchProxy.isSupport(new Object[]{permissions}, this, changeQuickRedirect, false, 13139, new Class[]{String[].class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{permissions}, this, changeQuickRedirect, false, 13139, new Class[]{String[].class}, Void.TYPE);
                    } else {
                        doSaveToLocal(showToast, callback);
                    }
                }
            }, "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    public void doSaveToLocal(boolean showToast, Consumer<String> callback) {
        if (PatchProxy.isSupport(new Object[]{new Byte(showToast ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 13127, new Class[]{Boolean.TYPE, Consumer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(showToast ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 13127, new Class[]{Boolean.TYPE, Consumer.class}, Void.TYPE);
            return;
        }
        // The share card is rendered again on each save, so the file shows whatever the card holds
        // at that moment.
        qrCodeBitmap = createBitmap(mLayoutSharePic);
        File dir = FileUtils.getExternalQrcodeDir();

        // With no QR directory nothing is written, no toast is shown and the callback is not
        // called.
        if (dir != null) {
            qrCodePath = dir.getAbsolutePath() + File.separator + "hsqrcode.png";
            // Any earlier file with the same name is removed first, so each save replaces one
            // fixed file.
            if (FileUtils.checkFileExists(qrCodePath)) {
                FileUtils.removeFile(qrCodePath);
            }
            boolean saved = BitmapUtils.saveBitmapToSD(qrCodeBitmap, dir.getAbsolutePath(),
                    "hsqrcode.png");
            // Only the toast path adds the file to the gallery, and only if the file exists after
            // saving; the share path skips the gallery.
            if (showToast) {
                ToastUtils2.displayToast(this, saved ?
                        getString(R.string.ac0) : getString(R.string.abz));
                if (FileUtils.checkFileExists(qrCodePath)) {
                    FileUtils.saveImageToGallery(getApplicationContext(),
                            new File(dir, "hsqrcode.png"));
                }
            }

            if (callback != null) {
                // The callback receives the absolute path built above; the save result itself is
                // not passed along.
                RxUtil.accept(callback, qrCodePath);
            }
        }
    }
}
