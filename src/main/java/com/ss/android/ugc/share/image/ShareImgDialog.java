/*
 * Loads a web page in a child browser fragment, captures the rendered page as a bitmap, saves it
 * as a JPEG after a storage-permission check, and hands the file to the share service for a chosen
 * platform. A static share() factory fills the fields and adds the dialog, and onViewCreated
 * builds the platform row and the browser fragment. onPageFinished waits one second, then runs
 * getViewBitmap, createImageWithPermissionCheck, createImage and doShare in that order. State is
 * shared through mWebViewBitmap, imagePath, shareletType and successShare, and the main-thread
 * handler holds the delayed padding and timeout tasks that onStop clears. tryCancel is the path
 * for every abort and reports is_success 0, while onResume after a pending share dismisses and
 * reports is_success 1.
 */
package com.ss.android.ugc.share.image;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.permission.PermissionsHelper;
import com.ss.android.permission.PermissionsRequest;
import com.ss.android.permission.listener.PermissionListener;
import com.ss.android.ugc.browser.live.fragment.AbsBrowserFragment;
import com.ss.android.ugc.browser.live.fragment.BrowserFragment;
import com.ss.android.ugc.browser.live.observer.TaskStatusObserver;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.dialog.SSDialogFragment;
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager;
import com.ss.android.ugc.core.model.share.IShareAble;
import com.ss.android.ugc.core.model.share.IShareItem;
import com.ss.android.ugc.core.model.share.IShareScreenShotDialog;
import com.ss.android.ugc.core.network.legacyclient.Logger;
import com.ss.android.ugc.core.utils.DigHoleScreenUtil;
import com.ss.android.ugc.core.utils.FileUtils;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.StatusBarUtil;
import com.ss.android.ugc.core.utils.ToastUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.InterceptionFrameLayout;
import com.ss.android.ugc.core.widget.SimpleRecycleAdapter;
import com.ss.android.ugc.core.widget.simple.SimpleViewHolder;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.share.model.ShareParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements IShareScreenShotDialog so a caller of share(FragmentManager, ...) can chain
 * weiXinDegrade and weiXinMomentDegrade on the returned instance before a share runs.
 */
public class ShareImgDialog extends SSDialogFragment implements IShareScreenShotDialog {
    /**
     * Passed to each PatchProxy.isSupport check in this class; a method body runs only when that
     * check returns false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Counts PaddingAdjuster runs. It is static, so every instance shares it, and it is reset to 0
     * only after padding has been applied, not on the early return for non-positive sizes.
     */
    public static int count;
    /**
     * Absolute path of the saved JPEG. createImage sets it, it is null before that or after a
     * failed save, and doShare will not share while it is null.
     */
    private String imagePath;
    /**
     * Target page size, used only for its ratio in PaddingAdjuster; if either value is 0 or less,
     * no padding is applied.
     */
    public int realHeight;
    public int realWidth;
    /**
     * Run from onResume once a pending share completes, after the dialog has been dismissed.
     */
    private Runnable successCallback;
    /**
     * Platform to share to: preset by share(Activity, ShareParams) or set by a click in the
     * platform row. While it is null, doShare does nothing.
     */
    public IShareItem shareletType;
    @BindView(2131493074)
    View loading;
    @BindView(2131493149)
    ViewGroup mRootView;
    /**
     * Captured page. createImage recycles it after writing the file and then drops the reference.
     */
    public Bitmap mWebViewBitmap;
    @BindView(2131493148)
    View powerShare;
    @BindView(2131493151)
    View progress;
    @BindView(2131493233)
    RecyclerView shareThird;
    @BindView(2131493234)
    TextView shareTitle;
    /**
     * Page address passed to the BrowserFragment as its "url" argument.
     */
    public String url;
    @BindView(2131493360)
    InterceptionFrameLayout webContainer;

    private String shareType;
    private String enterFrom;
    private String source;
    private String title;
    private IShareAble shareAble;
    /**
     * Read only in doShare to pick degraded sharing for the "weixin" and "weixin_timeline" keys
     * respectively.
     */
    private boolean weixinDegrade;
    private boolean weixinMomentDegrade;
    private Runnable cancelCallback;

    /**
     * Main-looper handler for the padding retries and the success timeout; onStop removes all of
     * its tasks.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True from startSuccessTimeout until onResume consumes it or the 5-second task clears it.
     */
    public boolean successShare = false;
    /**
     * Set by onPageReceivedError so that a later onPageFinished neither captures nor shares.
     */
    public boolean isError = false;
    /**
     * Set only by share(Activity, ShareParams). It hides the root view instead of showing the
     * preview, so capture, save and share run without the user picking a platform.
     */
    public boolean isOnlyShowLoading = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // When PatchProxy.isSupport reports a redirect for this method, the call goes to
        // accessDispatch and the body below is skipped; the same guard opens every method here.
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 15964, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 15964, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The image is written under external storage, so without mounted media the dialog toasts
        // and cancels before building any views.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastUtils.centerToast(getContext(), R.string.aha);
            tryCancel();
            return;
        }

        // Outside touches and the default back handling are disabled so that every close goes
        // through tryCancel, which runs cancelCallback and logs the failed event.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (PatchProxy.isSupport(new Object[]{dialog, new Integer(keyCode), event}, this, changeQuickRedirect, false, 15974, new Class[]{DialogInterface.class, int.class, KeyEvent.class}, Boolean.TYPE)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{dialog, new Integer(keyCode), event}, this, changeQuickRedirect, false, 15974, new Class[]{DialogInterface.class, int.class, KeyEvent.class}, Boolean.TYPE);
                }
                // Only the key-up calls tryCancel, so one press cancels once; the dialog is not
                // cancelable, so the key-down needs no handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    tryCancel();
                    return true;
                }
                return false;
            }
        });

        // The title row is touched only for a non-empty title; share(Activity, ShareParams) passes
        // "" and leaves it as the layout defines it.
        if (!TextUtils.isEmpty(title)) {
            shareTitle.setText(title);
            shareTitle.setVisibility(View.VISIBLE);
        }
        shareThird.setLayoutManager(new SSLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The row lists the "other" platforms from getOtherShareList in a horizontal layout.
        shareThird.setAdapter(new SimpleRecycleAdapter<IShareItem>(getContext(), getOtherShareList()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getLayoutResId(int itemType) {
                return R.layout.go;
            }

            @Override
            public void convert(SimpleViewHolder holder, IShareItem shareletType, int position) {
                if (PatchProxy.isSupport(new Object[]{holder, shareletType, new Integer(position)}, this, changeQuickRedirect, false, 15975, new Class[]{SimpleViewHolder.class, IShareItem.class, int.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{holder, shareletType, new Integer(position)}, this, changeQuickRedirect, false, 15975, new Class[]{SimpleViewHolder.class, IShareItem.class, int.class}, Void.TYPE);
                    return;
                }

                // Null items are left unbound, and the icon is set only for a positive resource
                // id.
                if (shareletType != null) {
                    if (shareletType.getResId() > 0) {
                        holder.setImageResource(R.id.a01, shareletType.getResId());
                    }
                    holder.setText(R.id.a03, shareletType.getDisplayName());
                    // Margins: the first item gets 24dp left, the last gets 16dp left and 24dp
                    // right, and the others 16dp left. With a single item, position 0 is also the
                    // last, but only the first-item branch applies.
                    if (position == 0) {
                        ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams()).setMargins(ResUtil.dp2Px(24f), 0, 0, 0);
                    } else if (position == getItemCount() - 1) {
                        ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams()).setMargins(ResUtil.dp2Px(16f), 0, ResUtil.dp2Px(24f), 0);
                    } else {
                        ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams()).setMargins(ResUtil.dp2Px(16f), 0, 0, 0);
                    }
                }
            }

            @Override
            public void onItemClick(SimpleViewHolder holder, IShareItem shareletType, int position) {
                if (PatchProxy.isSupport(new Object[]{holder, shareletType, new Integer(position)}, this, changeQuickRedirect, false, 15976, new Class[]{SimpleViewHolder.class, IShareItem.class, int.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{holder, shareletType, new Integer(position)}, this, changeQuickRedirect, false, 15976, new Class[]{SimpleViewHolder.class, IShareItem.class, int.class}, Void.TYPE);
                    return;
                }

                // The choice is stored on the dialog. If the image is not yet saved, doShare only
                // toasts, and createImage's own doShare call later shares to this stored platform.
                ShareImgDialog.this.shareletType = shareletType;
                doShare();
            }
        });

        // The browser loads url inside this dialog's child fragment manager;
        // commitAllowingStateLoss avoids the exception a plain commit throws after state is saved.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        final BrowserFragment browserFragment = new BrowserFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        browserFragment.setArguments(bundle);
        transaction.replace(R.id.t4, browserFragment);
        transaction.commitAllowingStateLoss();

        browserFragment.setOnPageLoadListener(new AbsBrowserFragment.JsBridgeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageFinished() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15977, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15977, new Class[0], Void.TYPE);
                    return;
                }

                // view is the onViewCreated argument. A page that already reported an error is not
                // captured.
                if (view == null || isError) {
                    return;
                }
                progress.setVisibility(View.GONE);
                Logger.d("share_dialog_log", url);
                // The preview case shows the share panel and page with their animations; the
                // loading-only case hides the root so only the capture runs.
                if (!isOnlyShowLoading) {
                    powerShare.setVisibility(View.VISIBLE);
                    webContainer.setVisibility(View.VISIBLE);
                    webContainer.setAnimation(AnimationUtils.loadAnimation(ResUtil.getContext(), R.anim.b4));
                    powerShare.setAnimation(AnimationUtils.loadAnimation(ResUtil.getContext(), R.anim.az));
                } else {
                    mRootView.setVisibility(View.INVISIBLE);
                }

                // Give the page a moment to render before capturing it
                view.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15979, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15979, new Class[0], Void.TYPE);
                            return;
                        }

                        // Any failure in capture or the permission request ends the dialog. For
                        // example, Bitmap.createBitmap throws when the page width or height is 0.
                        try {
                            mWebViewBitmap = getViewBitmap(browserFragment.getWebView());
                            createImageWithPermissionCheck();
                        } catch (Exception ex) {
                            ToastUtils.centerToast(getContext(), R.string.a4b);
                            tryCancel();
                        }
                    }
                }, 1000);
            }


            @Override
            public void onPageStarted() {

            }

            @Override
            public void onPageReceivedError(int errorCode) {
                if (PatchProxy.isSupport(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, 15978, new Class[]{int.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, 15978, new Class[]{int.class}, Void.TYPE);
                    return;
                }

                // tryCancel runs before isError is set; both happen on the main thread, so a later
                // onPageFinished still sees the flag.
                ToastUtils.centerToast(getContext(), R.string.mu);
                tryCancel();
                isError = true;
            }
        });

        // The padding pass is delayed so the container has had a chance to be laid out; the show
        // event is logged once per view creation.
        scheduleLayoutAdjust();
        V3Utils.newEvent(V3Utils.TYPE.SHOW, getEventType(), "img_share")
                .putModule("share")
                .putEnterFrom(enterFrom)
                .put("source", source)
                .submit("universal_img_share_show");
    }

    /**
     * Falls back to "video" when shareType is null or empty; share(Activity, ShareParams) always
     * passes "relation".
     */
    private String getEventType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15958, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15958, new Class[0], String.class);
        }

        return TextUtils.isEmpty(shareType) ? "video" : shareType;
    }

    /**
     * Copies the provider's list into a new ArrayList, so the adapter holds its own list.
     */
    private List<IShareItem> getOtherShareList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15965, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15965, new Class[0], List.class);
        }

        List<IShareItem> items = Graph.combinationGraph().provideShare().getShareList("other");
        List<IShareItem> toReturn = new ArrayList<>();
        toReturn.addAll(items);
        return toReturn;
    }

    /**
     * The first padding attempt runs 300 ms later; PaddingAdjuster then retries itself every 100
     * ms while the container has no height.
     */
    private void scheduleLayoutAdjust() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15968, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15968, new Class[0], Void.TYPE);
            return;
        }

        handler.postDelayed(new PaddingAdjuster(), 300);
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15960, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15960, new Class[0], Void.TYPE);
            return;
        }

        // Only for the "weibo" platform are pending handler tasks, including any success timeout,
        // dropped as soon as the dialog pauses.
        if (shareletType != null && "weibo".equals(shareletType.getKey())) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onPause();
    }


    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15961, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15961, new Class[0], Void.TYPE);
            return;
        }

        // Removes the padding retries and the success timeout, so neither fires while the dialog
        // is stopped.
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    /**
     * Drops pending handler tasks, clears the pending-share flag and logs an attempt with
     * is_success 0 and the platform's dot name, or "" when none is set.
     */
    final void reportShareAttempt() throws Exception {
        handler.removeCallbacksAndMessages(null);
        successShare = false;
        V3Utils.newEvent(V3Utils.TYPE.SHOW, getEventType(), "img_share")
                .putModule("share")
                .putEnterFrom(enterFrom)
                .put("source", source)
                .put("share_platform", shareletType != null ? shareletType.getDotName() : "")
                .put("is_success", 0)
                .submit("universal_img_share");
    }

    // Marks the share as pending; if the dialog is not resumed within 5 seconds, it is reset and a toast is shown
    final void startSuccessTimeout() throws Exception {
        // onResume checks this flag, so once the 5000 ms task has cleared it, a later resume
        // neither dismisses nor reports success.
        successShare = true;
        handler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15984, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15984, new Class[0], Void.TYPE);
                    return;
                }

                successShare = false;
                ToastUtils.centerToast(getContext(), R.string.a4b);
            }
        }, 5000);
    }

    /**
     * Requests storage write permission and calls createImage only when it is granted; a denial
     * toasts and cancels.
     */
    public void createImageWithPermissionCheck() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15966, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15966, new Class[0], Void.TYPE);
            return;
        }

        // Both runnables only report permission events: a show event, then a granted click.
        PermissionsRequest.with(getActivity()).noPermissionBefore(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15983, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15983, new Class[0], Void.TYPE);
                    return;
                }

                TaskStatusObserver.onEventV3Show(Manifest.permission.WRITE_EXTERNAL_STORAGE, null);
            }
        }).grantPermissionNow(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15982, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15982, new Class[0], Void.TYPE);
                    return;
                }

                TaskStatusObserver.onEventV3Click(Manifest.permission.WRITE_EXTERNAL_STORAGE, true, null);
            }
        }).request(new PermissionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPermissionsGrant(String... permission) {
                if (PatchProxy.isSupport(new Object[]{permission}, this, changeQuickRedirect, false, 15980, new Class[]{String[].class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{permission}, this, changeQuickRedirect, false, 15980, new Class[]{String[].class}, Void.TYPE);
                    return;
                }

                // Granted: the bitmap captured in onPageFinished is written and shared.
                createImage();
            }

            @Override
            public void onPermissionDenied(String... permission) {
                if (PatchProxy.isSupport(new Object[]{permission}, this, changeQuickRedirect, false, 15981, new Class[]{String[].class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{permission}, this, changeQuickRedirect, false, 15981, new Class[]{String[].class}, Void.TYPE);
                    return;
                }

                // Denied: the dialog closes through tryCancel, and the denial is reported as a
                // click with false.
                ToastUtils.centerToast(getContext(), R.string.a4b);
                tryCancel();
                TaskStatusObserver.onEventV3Click(Manifest.permission.WRITE_EXTERNAL_STORAGE, false, null);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15959, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15959, new Class[0], Void.TYPE);
            return;
        }

        super.onResume();
        // A resume while a share is pending with a platform set counts as success: the flag is
        // cleared first so it fires once, then the dialog is dismissed, successCallback runs and
        // is_success 1 is logged.
        if (successShare && shareletType != null) {
            successShare = false;
            dismiss();

            if (successCallback != null) {
                successCallback.run();
            }

            V3Utils.newEvent(V3Utils.TYPE.SHOW, getEventType(), "img_share")
                    .putModule("share")
                    .putEnterFrom(enterFrom)
                    .put("source", source)
                    .put("share_platform", shareletType != null ? shareletType.getDotName() : "")
                    .put("is_success", 1)
                    .submit("universal_img_share");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 15963, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 15963, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }

        // Inflated with no parent, and ButterKnife binds the fields before loading is used on the
        // next line.
        View result = LayoutInflater.from(getContext()).inflate(R.layout.dz, null);
        ButterKnife.bind(this, result);
        loading.setAnimation(AnimationUtils.loadAnimation(ResUtil.getContext(), R.anim.a8));
        return result;
    }

    /**
     * Bound to a click and used by every abort path. It dismisses, runs cancelCallback and logs
     * is_success 0, and it can run more than once, for example on a page error followed by a
     * failed save.
     */
    @OnClick(2131493225)
    public void tryCancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15967, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15967, new Class[0], Void.TYPE);
            return;
        }

        dismiss();
        if (cancelCallback != null) {
            cancelCallback.run();
        }
        V3Utils.newEvent(V3Utils.TYPE.SHOW, getEventType(), "img_share")
                .putModule("share")
                .putEnterFrom(enterFrom)
                .put("source", source)
                .put("share_platform", shareletType != null ? shareletType.getDotName() : "")
                .put("is_success", 0)
                .submit("universal_img_share");
    }

    /**
     * Does nothing unless permission is held and a bitmap is waiting. It is synchronized, so two
     * calls cannot write the same bitmap at once.
     */
    public synchronized void createImage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15969, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15969, new Class[0], Void.TYPE);
            return;
        }

        if (PermissionsHelper.hasPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) && mWebViewBitmap != null) {
            try {
                // The file is named by the current millisecond. If getExternalPictureDir returns
                // null, the path becomes File.separator followed by the millis and ".jpg", at the
                // filesystem root.
                File outputDir = FileUtils.getExternalPictureDir();
                String outputDirPath = "";
                if (outputDir != null) {
                    outputDirPath = outputDir.getAbsolutePath();
                }
                outputDirPath += File.separator + String.valueOf(System.currentTimeMillis()) + ".jpg";
                File file = new File(outputDirPath);
                OutputStream out = (OutputStream) new FileOutputStream(file);
                // JPEG quality is 85, and the finally block closes the stream even when compress
                // or flush throws.
                try {
                    mWebViewBitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
                    out.flush();
                } finally {
                    out.close();
                }
                // imagePath is set only after the write completed, and the file is added to the
                // gallery only if it exists.
                mWebViewBitmap.recycle();
                imagePath = file.getAbsolutePath();
                if (FileUtils.checkFileExists(outputDirPath)) {
                    FileUtils.saveImageToGallery(ResUtil.getContext(), new File(outputDirPath));
                }
            } catch (Exception ex) {
                imagePath = null;
                ToastUtils.centerToast(getContext(), R.string.a4b);
                tryCancel();
            }
            // Runs after both success and failure: the bitmap reference is dropped, and doShare
            // shares only if a platform is already set.
            mWebViewBitmap = null;
            doShare();
        }
    }

    public void doShare() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15970, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15970, new Class[0], Void.TYPE);
            return;
        }

        // No platform chosen means no action; a missing file gives a toast instead of a share.
        if (shareletType != null) {
            if (imagePath == null) {
                ToastUtils.centerToast(getContext(), R.string.aaq);
            } else {
                // Degrading applies only to the matching key and flag; for example,
                // "weixin_timeline" degrades only when weiXinMomentDegrade(true) was called.
                boolean weiXinDegrade = shareletType.getKey().equals("weixin") && this.weixinDegrade;
                boolean weiXinMomentDegrade = shareletType.getKey().equals("weixin_timeline") && this.weixinMomentDegrade;
                boolean shouldDegrade = weiXinDegrade || weiXinMomentDegrade;
                // The success and error callbacks receive this dialog; a click event with the
                // platform's dot name follows each share call.
                Graph.combinationGraph().provideShare().shareImageAndText(getActivity(), shareletType.getKey(), imagePath, shareAble, shouldDegrade, new ShareCallback(this), new ShareErrorCallback(this));
                V3Utils.newEvent(V3Utils.TYPE.CLICK, getEventType(), "img_share")
                        .putModule("popup")
                        .putEnterFrom(enterFrom)
                        .put("source", source)
                        .put("platform", shareletType != null ? shareletType.getDotName() : "")
                        .submit("universal_img_share_click");
            }
        }
    }

    public void setShareAble(IShareAble shareAble) {
        this.shareAble = shareAble;
    }

    @Override
    public IShareScreenShotDialog weiXinDegrade(boolean degrade) {
        this.weixinDegrade = degrade;
        return this;
    }

    @Override
    public IShareScreenShotDialog weiXinMomentDegrade(boolean degrade) {
        this.weixinMomentDegrade = degrade;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15962, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15962, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }

        super.onCreate(savedInstanceState);
        // The frameless style must be set here, before the dialog is created. On recreation from
        // saved state, the fields filled by share() are plain fields that are not restored, so the
        // dialog cancels itself.
        setStyle(STYLE_NO_FRAME, R.style.f2);
        if (savedInstanceState != null) {
            tryCancel();
        }
    }

    /**
     * Renders the whole scrollable page, not just the visible part, then scales it down to about
     * 500,000 pixels at most.
     */
    public Bitmap getViewBitmap(WebView v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 15971, new Class[]{WebView.class}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 15971, new Class[]{WebView.class}, Bitmap.class);
        }

        // Content height is in CSS pixels, so it is multiplied by the scale. For example, 2000 at
        // scale 2.0 gives a 4000 px tall bitmap.
        int height = (int) (v.getContentHeight() * v.getScale());
        int width = v.getWidth();

        int screenHeight = v.getHeight();

        int total = height;
        // RGB_565 uses 2 bytes per pixel and has no alpha channel.
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmp);
        // Draw the whole page one screen at a time, from the bottom up
        while (total > 0) {
            // Each strip is one view height. With height 2500 and screenHeight 1000, strips start
            // at 1500, 500 and then 0; the last strip overlaps 500 to 1000, which is redrawn with
            // the same content.
            if (total < screenHeight) {
                total = 0;
            } else {
                total -= screenHeight;
            }

            // Save and restore confine each clip to its own strip; scrollTo leaves the WebView
            // scrolled to the top when the loop ends.
            canvas.save();
            canvas.clipRect(0, total, width, total + screenHeight);
            v.scrollTo(0, total);
            v.draw(canvas);
            canvas.restore();
        }

        //压缩 MAX_SIZE 50W
        int MAX_SIZE = 500000;
        // Scaling both sides by sqrt(MAX_SIZE / area) keeps the aspect. For example, 1080 × 4000 =
        // 4,320,000 gives a ratio of about 0.340 and a result of about 367 × 1361, roughly 499,500
        // pixels.
        float imageSize = width * height;
        if (imageSize > MAX_SIZE) {
            float ratio = (float) Math.sqrt(MAX_SIZE / imageSize);
            Matrix matrix = new Matrix();
            matrix.postScale(ratio, ratio);
            // Filtered scaling; the full-size bitmap is recycled once the copy exists.
            Bitmap compressBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
            bmp.recycle();
            bmp = compressBitmap;
        }
        return bmp;
    }

    /**
     * Fills the fields directly and adds the dialog under the tag "share_dialog". An exception
     * while adding is swallowed, and the unattached dialog is still returned.
     */
    public static IShareScreenShotDialog share(FragmentManager fm, String title, String url, int realWidth, int realHeight, String enterFrom, String source, String shareType, Runnable successCallback, Runnable cancelCallback) {
        if (PatchProxy.isSupport(new Object[]{fm, title, url, new Integer(realWidth), new Integer(realHeight), enterFrom, source, shareType, successCallback, cancelCallback}, null, changeQuickRedirect, true, 15957, new Class[]{FragmentManager.class, String.class, String.class, int.class, int.class, String.class, String.class, String.class, Runnable.class, Runnable.class}, IShareScreenShotDialog.class)) {
            return (IShareScreenShotDialog) PatchProxy.accessDispatch(new Object[]{fm, title, url, new Integer(realWidth), new Integer(realHeight), enterFrom, source, shareType, successCallback, cancelCallback}, null, changeQuickRedirect, true, 15957, new Class[]{FragmentManager.class, String.class, String.class, int.class, int.class, String.class, String.class, String.class, Runnable.class, Runnable.class}, IShareScreenShotDialog.class);
        }

        ShareImgDialog dialog = new ShareImgDialog();
        dialog.cancelCallback = cancelCallback;
        dialog.successCallback = successCallback;
        dialog.title = title;
        dialog.url = url;
        dialog.enterFrom = enterFrom;
        dialog.source = source;
        dialog.shareType = shareType;
        dialog.realWidth = realWidth;
        dialog.realHeight = realHeight;
        try {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(dialog, "share_dialog");
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
        }
        return dialog;
    }

    /**
     * Share path with a preset platform and loading only: the page at the H5 picture URL is
     * captured, saved and shared with no platform row shown, using a fixed 750:1334 ratio.
     */
    public static void share(Activity activity, ShareParams params) {
        if (PatchProxy.isSupport(new Object[]{activity, params}, null, changeQuickRedirect, true, 15956, new Class[]{Activity.class, ShareParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, params}, null, changeQuickRedirect, true, 15956, new Class[]{Activity.class, ShareParams.class}, Void.TYPE);
            return;
        }

        try {
            ShareImgDialog dialog = new ShareImgDialog();
            dialog.shareletType = params.getSharePlatform();
            dialog.title = "";
            dialog.url = params.getShareInfo().getH5PicUrl();
            dialog.enterFrom = params.getEnterFrom();
            dialog.source = params.getSource();
            dialog.shareType = "relation";
            dialog.realWidth = 750;
            dialog.realHeight = 1334;
            dialog.isOnlyShowLoading = true;
            dialog.shareAble = params.getShareAble();

            // The activity must be a FragmentActivity; a failed cast or any other exception is
            // swallowed, and nothing is shown.
            FragmentTransaction ft = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
            ft.add(dialog, "share_dialog");
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }


    // Pads the web container so its content keeps the realWidth:realHeight aspect ratio,
    // retrying until the container has been laid out
    class PaddingAdjuster implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15985, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15985, new Class[0], Void.TYPE);
                return;
            }

            // A non-positive size returns right after the increment, so the count carries over to
            // later runs.
            count++;
            if (realWidth <= 0 || realHeight <= 0) {
                return;
            }

            // Retries every 100 ms while the container has no height. The run that raises the
            // count to 10 proceeds anyway, even with a height of 0.
            if (webContainer.getHeight() <= 0 && count < 10) {
                handler.postDelayed(new PaddingAdjuster(), 100);
                return;
            }

            // For example, 1334 / 750 gives about 1.779. On screens with a cutout, the status bar
            // height is reserved at the top.
            final float ratio = realHeight * 1f / realWidth;
            int top = 0;
            if (DigHoleScreenUtil.isDigHole(ResUtil.getContext())) {
                int statusBarHeight = StatusBarUtil.getStatusBarHeight(ResUtil.getContext());
                top = statusBarHeight;
            }

            // Pages taller than 1.8:1 only get the top offset plus 20dp and stop the container's
            // interception.
            if (ratio > 1.8f) {
                webContainer.setPadding(0, top + ResUtil.dp2Px(20), 0, 0);
                webContainer.setInterception(false);
                return;
            }

            int maxHeight = webContainer.getHeight() - top;
            int maxWidth = webContainer.getWidth();

            // If the space is taller than the page ratio, the surplus is split top and bottom; for
            // example, 1080 × 2000 at ratio 1.779 gives 39 px each. Otherwise 20dp top and bottom
            // is kept and the sides are padded: 1080 × 1800 with 20dp = 60 px gives a width of
            // (1800 - 120) / 1.779 ≈ 944 and 67 px per side.
            if (maxHeight > ratio * maxWidth) {
                int supPadding = (int) ((maxHeight - ratio * maxWidth) / 2);
                webContainer.setPadding(0, top + supPadding, 0, supPadding);
            } else {
                int vertical = ResUtil.dp2Px(20) * 2;
                float showX = (maxHeight - vertical) / ratio;
                float supWidth = maxWidth - showX;
                int horPadding = (int) (supWidth / 2f);
                webContainer.setPadding(horPadding, top + ResUtil.dp2Px(20), horPadding, ResUtil.dp2Px(20));
            }
            // Reset only after padding is applied, so the next scheduled pass gets a fresh set of
            // retries.
            count = 0;
        }
    }

}
