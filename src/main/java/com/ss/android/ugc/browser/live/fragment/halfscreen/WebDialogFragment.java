/*
 * Shows a web page inside a dialog window whose size, corners, gravity and dimming come from its
 * arguments. The factory methods pack the url, the size in dp, the corner radii, the gravity and
 * the mask flags into a Bundle. onCreate reads and clamps those values, onViewCreated embeds a
 * BrowserFragment child and wires up the buttons, and onActivityCreated sizes and positions the
 * window. When width and height are both 0 the dialog enters a hidden preload mode: it is created
 * but hidden and lets touches through, until setProp shows it and resizes it for the loaded url.
 * Page-load callbacks from the child toggle the close and retry views and are passed on to an
 * optional listener, and page script can reach this dialog through the methods registered on the
 * JS bridge.
 */
package com.ss.android.ugc.browser.live.fragment.halfscreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bytedance.common.utility.UIUtils2;
import com.bytedance.ies.web.jsbridge2.SupportBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.browser.live.fragment.AbsBrowserFragment;
import com.ss.android.ugc.browser.live.fragment.AbsBrowserFragment.JsBridgeListener;
import com.ss.android.ugc.browser.live.fragment.BrowserFragment;
import com.ss.android.ugc.browser.live.view.RoundRectWebView;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.dialog.BaseDialogFragment;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.UriUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.livelite.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class WebDialogFragment extends BaseDialogFragment implements JsBridgeListener, BrowserFragment.OnPageLoadListener {
    /**
     * Read by the PatchProxy.isSupport checks at the top of most methods below. When such a check
     * accepts the call, accessDispatch handles it and the method's own body after the else is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Requested width and height in dp, clamped to the screen in onCreate. Both being 0 marks the
     * hidden preload mode that isSizeUnset tests.
     */
    private int width;
    private int height;
    /**
     * Gravity flags for the window. BOTTOM also gives square bottom corners in applyRoundRadius
     * and a bottom window animation in onViewCreated.
     */
    private int gravity;
    /**
     * Offset passed unconverted to the window's x or y by setDialogOffset. A value of 0 skips the
     * offset altogether.
     */
    private int margin;
    /**
     * Single corner radius in dp. When it is non-zero it takes priority over the four per-corner
     * values in applyCornerRadius. onCreate raises negative values to 0.
     */
    private int radius;
    private int radiusTopLeft;
    private int radiusTopRight;
    private int radiusBottomRight;
    private int radiusBottomLeft;
    /**
     * 0 removes the dim behind the dialog and 1 dims it to 0.6; other values leave the theme's
     * dim. Factories that do not store this key leave it reading as 0.
     */
    private int withMask;
    /**
     * 0 or 1 turns cancelling by an outside touch off or on. It is applied in onViewCreated after
     * setCusCancelable, so it overrides that call's outside-touch setting.
     */
    private int maskCloseable;
    /**
     * A value of 1 asks the child browser for a transparent background; any other value keeps the
     * browser's default.
     */
    private int transparent;
    private long createTime;
    private long pageStartTime;
    private String url;
    private Unbinder unbinder;
    /**
     * Child browser created in onViewCreated and null before then, which is why the web-view
     * helpers check it first.
     */
    private AbsBrowserFragment webFragment;
    /**
     * Set by onPageReceivedError and cleared by onPageStarted. onPageFinished reads it to decide
     * whether the close and retry views appear.
     */
    private boolean hasPageError;
    /**
     * When true, 48 dp is added to the height in onCreate and in the portrait branch of the
     * five-argument setProp, and the bottom close view is made visible.
     */
    private boolean showBottomClose;
    /**
     * When true, onViewCreated installs a key listener that routes the back key through the web
     * history.
     */
    private boolean isHalfWebview = false;
    /**
     * Holds the timers started by setProp so that onDestroyView can dispose them.
     */
    private List<Disposable> disposables = new ArrayList<>();
    /**
     * Label sent with the close report. Bundle.getString with a default turns a null or missing
     * value into an empty string.
     */
    private String from;

    /**
     * Resized by setContainerSize to the same dp size as the window.
     */
    @BindView(2131493295)
    View mContainer;
    @BindView(2131493046)
    View mBottomClose;
    @BindView(2131492946)
    ImageView mCloseBtn;
    @BindView(2131493068)
    View mLoading;
    /**
     * Shown by onPageFinished after a failed load and hidden again when a new page starts.
     */
    @BindView(2131493156)
    View mRetry;
    private CancelListener cancelListener;
    /**
     * Receives the start, finish and error callbacks forwarded from this fragment's own callbacks;
     * it may be null.
     */
    private JsBridgeListener pageLoadListener;

    /**
     * Stores a margin and no with_mask or mask_closeable keys, so onCreate reads both as 0.
     * Dialogs built this way have no dim and are not cancelled by an outside touch.
     */
    public static BaseDialogFragment newInstance(String url, int width, int height, int radius, int margin, int gravity, int transparent, @Nullable String from) {
        if (PatchProxy.isSupport(new Object[]{url, new Integer(width), new Integer(height), new Integer(radius), new Integer(margin), new Integer(gravity), new Integer(transparent), from}, null, changeQuickRedirect, true, 1515, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class}, BaseDialogFragment.class)) {
            return (BaseDialogFragment) PatchProxy.accessDispatch(new Object[]{url, new Integer(width), new Integer(height), new Integer(radius), new Integer(margin), new Integer(gravity), new Integer(transparent), from}, null, changeQuickRedirect, true, 1515, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class}, BaseDialogFragment.class);
        } else {
            Bundle args = new Bundle();
            args.putString("url", url);
            args.putInt("width", width);
            args.putInt("height", height);
            args.putInt("radius", radius);
            args.putInt("margin", margin);
            args.putInt("gravity", gravity);
            args.putString("from", from);
            args.putInt("transparent", transparent);
            WebDialogFragment fragment = new WebDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Uses the window's current gravity rather than the gravity field, and compares it for exact
     * equality. TOP or BOTTOM moves the window along y; LEFT, START, RIGHT or END move it along x.
     * CENTER, 0 or combined gravities get no offset. For example, BOTTOM with an offset of 20 sets
     * y to 20, lifting the window 20 px off the bottom edge.
     */
    private void setDialogOffset(Dialog dialog, int offset) {
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(offset)}, this, changeQuickRedirect, false, 1533, new Class[]{Dialog.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(offset)}, this, changeQuickRedirect, false, 1533, new Class[]{Dialog.class, Integer.TYPE}, Void.TYPE);
        } else if (dialog != null) {
            Window win = dialog.getWindow();
            if (win != null) {
                WindowManager.LayoutParams attr = win.getAttributes();
                if (attr.gravity != Gravity.BOTTOM && attr.gravity != Gravity.TOP) {
                    if (attr.gravity == Gravity.LEFT || attr.gravity == Gravity.START || attr.gravity == Gravity.RIGHT || attr.gravity == Gravity.END) {
                        attr.x = offset;
                    }
                } else {
                    attr.y = offset;
                }
                // The changed offset takes effect only once the attributes are written back to the
                // window.
                win.setAttributes(attr);
            }
        }
    }

    /**
     * Clamps both sizes to the screen again and converts them to pixels for the window. It then
     * gives the content container the same dp size so the web content fills the window. For
     * example, 400 dp wide on a 360 dp screen becomes 360 dp for both. It needs mContainer to be
     * bound, so it must run after onCreateView.
     */
    private void applyDialogSize(Dialog dialog, int width, int height, int gravity, boolean landscape) {
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(width), new Integer(height), new Integer(gravity), new Byte(landscape ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1535, new Class[]{Dialog.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(width), new Integer(height), new Integer(gravity), new Byte(landscape ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1535, new Class[]{Dialog.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
        } else if (dialog != null) {
            Window win = dialog.getWindow();
            if (win != null) {
                int width2 = this.clampWidth(width);
                int height2 = this.clampHeight(height);
                WindowManager.LayoutParams attr = win.getAttributes();
                attr.gravity = gravity;
                attr.width = ResUtil.dp2Px(width2);
                attr.height = ResUtil.dp2Px(height2);
                win.setAttributes(attr);
                this.setContainerSize(width2, height2);
            }
        }
    }

    /**
     * Clamping leaves 0 unchanged, so a 0 x 0 request still reads as unset after onCreate. With
     * showBottomClose the height has gained 48 dp by now, so bottom-close dialogs never enter
     * preload mode.
     */
    private boolean isSizeUnset() {
        return this.width == 0 && this.height == 0;
    }

    /**
     * A non-zero single radius wins. The per-corner factories store a radius of 0, which sends
     * them to applyRadii. Either path does nothing when the web view is missing or is not a
     * RoundRectWebView.
     */
    final void applyCornerRadius() {
        if (this.radius != 0) {
            this.applyRoundRadius(this.radius);
        } else {
            this.applyRadii(this.radiusTopLeft, this.radiusTopRight, this.radiusBottomRight, this.radiusBottomLeft);
        }
    }

    /**
     * Returns the url the WebView currently shows, or an empty string when the child or its web
     * view does not exist yet. close and setProp reject empty urls, so a missing web view never
     * counts as a match.
     */
    private String getCurrentUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1525, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1525, new Class[0], String.class);
        } else {
            return this.webFragment != null && this.webFragment.getWebView() != null ? this.webFragment.getWebView().getUrl() : "";
        }
    }

    /**
     * Arguments for the child browser: the page url, no toolbar, and the web page's title not
     * used.
     */
    private Bundle buildWebArguments() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1537, new Class[0], Bundle.class)) {
            return (Bundle) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1537, new Class[0], Bundle.class);
        } else {
            Bundle arguments = new Bundle();
            arguments.putString("url", this.url);
            arguments.putBoolean("show_toolbar", false);
            arguments.putBoolean("bundle_user_webview_title", false);
            return arguments;
        }
    }

    /**
     * Submits a click_withdraw_popup event with module popup, action_type close and the from label
     * read in onCreate.
     */
    private void reportWithdrawClose() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1538, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1538, new Class[0], Void.TYPE);
        } else {
            V3Utils.newEvent(V3Utils.TYPE.SHOW, "video", this.from).putModule("popup").put("action_type", "close").submit("click_withdraw_popup");
        }
    }

    /**
     * Registers this fragment as the child's JS bridge listener, the role in which
     * onJsBridgeCreated receives the bridge. A transparent value of 1 turns on the child's
     * transparent background.
     */
    private AbsBrowserFragment createWebFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1539, new Class[0], AbsBrowserFragment.class)) {
            return (AbsBrowserFragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1539, new Class[0], AbsBrowserFragment.class);
        } else {
            BrowserFragment result = new BrowserFragment();
            result.setJsBridgeListener(this);
            result.setUseTransparentBackground(this.transparent == 1);
            return result;
        }
    }

    /**
     * Returns false while the child or its web view is not there. The half-screen back-key handler
     * then dismisses the dialog instead of navigating.
     */
    public boolean canGoBack() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1543, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1543, new Class[0], Boolean.TYPE)).booleanValue();
        } else {
            return this.webFragment != null && this.webFragment.getWebView() != null ? this.webFragment.getWebView().canGoBack() : false;
        }
    }

    /**
     * Does nothing without a web view; otherwise it steps back one entry in the web history.
     */
    public void goback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1542, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1542, new Class[0], Void.TYPE);
        } else if (this.webFragment != null && this.webFragment.getWebView() != null) {
            this.webFragment.getWebView().goBack();
        }
    }

    /**
     * Unbinds the ButterKnife views before the base class tears down. It also disposes every
     * setProp timer, so none of them calls back into a view that is gone.
     */
    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1540, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1540, new Class[0], Void.TYPE);
        } else {
            if (this.unbinder != null) {
                this.unbinder.unbind();
                this.unbinder = null;
            }

            if (this.disposables != null && this.disposables.size() > 0) {
                for (Disposable d : this.disposables) {
                    d.dispose();
                }
            }

            super.onDestroyView();
        }
    }

    /**
     * Forwards to the listener even when the view is no longer valid, unlike onPageStarted.
     * Because an error during the load sets hasPageError before this runs, a failed load ends with
     * close and retry visible, and a good one hides them.
     */
    @Override
    public void onPageFinished() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1544, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1544, new Class[0], Void.TYPE);
        } else {
            if (this.pageLoadListener != null) {
                this.pageLoadListener.onPageFinished();
            }

            // The bound views are used only inside this check.
            if (this.isViewValid()) {
                if (this.hasPageError) {
                    this.mCloseBtn.setVisibility(View.VISIBLE);
                    this.mRetry.setVisibility(View.VISIBLE);
                } else {
                    this.mCloseBtn.setVisibility(View.GONE);
                    this.mRetry.setVisibility(View.GONE);
                }

                // Bottom-close dialogs reapply their corner radius after each load: either the
                // single radius or the per-corner values.
                if (this.showBottomClose) {
                    if (this.radius > 0) {
                        this.applyRoundRadius(this.radius);
                    } else {
                        this.applyRadii(this.radiusTopLeft, this.radiusTopRight, this.radiusBottomLeft, this.radiusBottomRight);
                    }
                }

            }
        }
    }

    /**
     * Starts a new load. It records the start time and clears the previous error, so
     * onPageFinished hides retry unless this load fails too. The loading, close and retry views
     * are hidden, and the listener is notified only while the view is valid.
     */
    @Override
    public void onPageStarted() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1541, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1541, new Class[0], Void.TYPE);
        } else {
            this.pageStartTime = System.currentTimeMillis();
            this.hasPageError = false;
            if (this.isViewValid()) {
                this.mLoading.setVisibility(View.GONE);
                this.mCloseBtn.setVisibility(View.GONE);
                this.mRetry.setVisibility(View.GONE);
                if (this.pageLoadListener != null) {
                    this.pageLoadListener.onPageStarted();
                }
            }
        }
    }

    /**
     * Dismisses without reporting. Dismissing does not go through onCancel, so cancelListener is
     * not notified.
     */
    final void onCloseClick(View view) {
        this.dismiss();
    }

    /**
     * The stored listener is called from onCancel before the base class handles the cancel.
     */
    public void setOnCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * The listener gets page start, finish and error events forwarded from this fragment.
     */
    public void setPageLoadListener(JsBridgeListener pageLoadListener) {
        this.pageLoadListener = pageLoadListener;
    }

    /**
     * Reports the close first, so the event is submitted before the dialog goes away.
     */
    final void onCloseAndReport(View view) {
        this.reportWithdrawClose();
        this.dismiss();
    }

    /**
     * Reloads the page in the child browser; it does nothing if there is no child yet.
     */
    final void onRetryClick(View v) {
        if (this.webFragment != null) {
            this.webFragment.refreshWeb();
        }

    }

    /**
     * Runs when the dialog is cancelled by back or by an outside touch, not on dismiss. The
     * listener hears it first, then the base class.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 1548, new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, 1548, new Class[]{DialogInterface.class}, Void.TYPE);
        } else {
            if (this.cancelListener != null) {
                this.cancelListener.onCancel(dialog);
            }

            super.onCancel(dialog);
        }
    }

    /**
     * Converts the screen height to dp and returns it when height is -1 or larger than that. Any
     * other value passes through unchanged, including 0 and other negatives. For example, a 1920
     * px screen at density 3.0 is 640 dp, so 700 becomes 640 and 400 stays 400.
     */
    private int clampHeight(int height) {
        if (PatchProxy.isSupport(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 1519, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 1519, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        } else {
            int screenHeight = UIUtils2.px2dip(Graph.depends().context(), UIUtils2.getScreenHeight(Graph.depends().context()));
            return height <= screenHeight && height != -1 ? height : screenHeight;
        }
    }

    /**
     * Applies the same rule to width. On a 1080 px screen at density 3.0 that is 360 dp, so 400
     * and -1 both give 360, while 0 and 300 stay as they are.
     */
    private int clampWidth(int width) {
        if (PatchProxy.isSupport(new Object[]{new Integer(width)}, this, changeQuickRedirect, false, 1520, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(width)}, this, changeQuickRedirect, false, 1520, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        } else {
            int screenWidth = UIUtils2.px2dip(Graph.depends().context(), UIUtils2.getScreenWidth(Graph.depends().context()));
            return width <= screenWidth && width != -1 ? width : screenWidth;
        }
    }

    /**
     * Sets the top two corners to the radius in pixels. For gravity BOTTOM the bottom two become
     * 0, so a sheet docked to the bottom edge keeps square lower corners; other gravities round
     * all four. onWebViewRadius receives only the top-left and top-right values.
     */
    private void applyRoundRadius(int radius) {
        if (PatchProxy.isSupport(new Object[]{new Integer(radius)}, this, changeQuickRedirect, false, 1532, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(radius)}, this, changeQuickRedirect, false, 1532, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (this.webFragment != null && this.webFragment.getWebView() != null) {
            WebView webView = this.webFragment.getWebView();
            if (webView instanceof RoundRectWebView) {
                int pxRadius = ResUtil.dp2Px(radius);
                ((RoundRectWebView) webView).setRadius(pxRadius, pxRadius, this.gravity == Gravity.BOTTOM ? 0.0F : (float) pxRadius, this.gravity == Gravity.BOTTOM ? 0.0F : (float) pxRadius);
                this.webFragment.onWebViewRadius(pxRadius, pxRadius);
            }
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1527, new Class[]{Bundle.class}, Dialog.class)) {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1527, new Class[]{Bundle.class}, Dialog.class);
        } else {
            // The no-title feature has to be requested before the dialog's content view is set,
            // which happens later in the fragment lifecycle.
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            // A transparent background lets the rounded WebView corners show through.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            return dialog;
        }
    }

    /**
     * Marks the load as failed so that onPageFinished shows retry and close, then forwards the
     * code. It makes the dialog cancellable by back and by outside touch, even if it started out
     * non-cancellable in preload mode.
     */
    @Override
    public void onPageReceivedError(int code) {
        if (PatchProxy.isSupport(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 1545, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 1545, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.hasPageError = true;
            if (this.pageLoadListener != null) {
                this.pageLoadListener.onPageReceivedError(code);
            }

            this.setCusCancelable(true);
        }
    }

    /**
     * Sets back-key and outside-touch cancelling together. The dialog must exist here, because
     * getDialog() is used without a null check.
     */
    public void setCusCancelable(boolean cancelable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(cancelable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1526, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(cancelable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1526, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            this.setCancelable(cancelable);
            this.getDialog().setCanceledOnTouchOutside(cancelable);
        }
    }

    /**
     * Reads the layout from the url's own query: webview_width defaults to 300, webview_height to
     * 400, webview_radius to 8 and transparent to 0. from_label and webview_gravity are optional.
     * A null or empty url returns null. For example, ...?webview_gravity=bottom&webview_height=500
     * gives a 300 x 500 dp dialog with radius 8 at the bottom.
     */
    public static WebDialogFragment newInstance(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, 1513, new Class[]{String.class}, WebDialogFragment.class)) {
            return (WebDialogFragment) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, 1513, new Class[]{String.class}, WebDialogFragment.class);
        } else if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            Uri parsedUrl = Uri.parse(url);
            int width = UriUtils.optInteger(parsedUrl, "webview_width", 300);
            int height = UriUtils.optInteger(parsedUrl, "webview_height", 400);
            int radius = UriUtils.optInteger(parsedUrl, "webview_radius", 8);
            int transparent = UriUtils.optInteger(parsedUrl, "transparent", 0);
            String from = UriUtils.optString(parsedUrl, "from_label", (String) null);
            String gravity = UriUtils.optString(parsedUrl, "webview_gravity", (String) null);
            int gravityFlag;
            // Labels map to the platform Gravity values: right or end to END, left or start to
            // START, then top, bottom and center. A missing or unknown label gives 0, which no
            // gravity check in this class treats as an edge.
            if (!TextUtils.equals(gravity, "right") && !TextUtils.equals(gravity, "end")) {
                if (TextUtils.equals(gravity, "left") || TextUtils.equals(gravity, "start")) {
                    gravityFlag = 8388611;
                } else if (TextUtils.equals(gravity, "top")) {
                    gravityFlag = 48;
                } else if (TextUtils.equals(gravity, "bottom")) {
                    gravityFlag = 80;
                } else if (TextUtils.equals(gravity, "center")) {
                    gravityFlag = 17;
                } else {
                    gravityFlag = 0;
                }
            } else {
                gravityFlag = 8388613;
            }

            // The seven-argument factory adds with_mask 1 and mask_closeable 1, so url-built
            // dialogs dim the background and close on an outside touch.
            return newInstance(url, width, height, radius, gravityFlag, transparent, from);
        }
    }

    /**
     * Runs after onViewCreated, so the bound container exists for applyDialogLayout. The margin is
     * applied afterwards because setDialogOffset reads the window gravity that applyDialogLayout
     * has just written.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1530, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1530, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onActivityCreated(savedInstanceState);
            if (this.getDialog() != null) {
                this.applyDialogLayout(this.getDialog(), this.width, this.height, this.gravity);
                this.applyCornerRadius();
                if (this.margin != 0) {
                    this.setDialogOffset(this.getDialog(), this.margin);
                }

                Window win = this.getDialog().getWindow();
                if (win != null) {
                    // Because this runs after applyDialogLayout, the window takes the stored dp
                    // size from onCreate, not the values that applyDialogSize clamped a second
                    // time. The container keeps the clamped size.
                    win.setLayout(ResUtil.dp2Px(this.width), ResUtil.dp2Px(this.height));
                    // Width and height both 0 is the hidden preload state set up in onViewCreated.
                    // FLAG_NOT_TOUCH_MODAL lets touches reach the window behind, and
                    // dimAmount 0 keeps the screen from darkening while the dialog is invisible.
                    if (this.isSizeUnset()) {
                        win.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                        win.getAttributes().dimAmount = 0.0F;
                    }

                    // FLAG_FULLSCREEN is set on every dialog, in both mask and preload
                    // modes.
                    win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }

            }
        }
    }

    /**
     * Reads every layout option from the arguments. Keys that a factory did not store read as 0,
     * false or the given default, which is how the factories without mask keys end up with no dim.
     * It requires both arguments and an attached activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1521, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1521, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            this.setStyle(STYLE_NO_TITLE, R.style.fg);
            this.url = this.getArguments().getString("url");
            this.width = this.getArguments().getInt("width");
            this.height = this.getArguments().getInt("height");
            // Clamping here turns -1 into the full screen width or height before the landscape
            // rules run.
            this.width = this.clampWidth(this.width);
            this.height = this.clampHeight(this.height);
            this.gravity = this.getArguments().getInt("gravity");
            this.radius = this.getArguments().getInt("radius");
            this.margin = this.getArguments().getInt("margin");
            this.withMask = this.getArguments().getInt("with_mask");
            this.maskCloseable = this.getArguments().getInt("mask_closeable");
            this.transparent = this.getArguments().getInt("transparent");
            this.radiusTopLeft = this.getArguments().getInt("radius_top_left");
            this.radiusTopRight = this.getArguments().getInt("radius_top_right");
            this.radiusBottomRight = this.getArguments().getInt("radius_bottom_right");
            this.radiusBottomLeft = this.getArguments().getInt("radius_bottom_left");
            this.from = this.getArguments().getString("from", "");
            this.showBottomClose = this.getArguments().getBoolean("show_bottom_close", false);
            this.isHalfWebview = this.getArguments().getBoolean("is_half_webview", isHalfWebview);
            // In landscape the dialog is shrunk, so the clamping above is not the last word on
            // size.
            if (this.getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                // Gravity.END shares bits with RIGHT, so right- or end-anchored dialogs
                // skip the 240x320 dp cap. They take the full screen height in dp instead, for
                // example 1080 px / 3.0 density = 360 dp.
                if ((this.gravity & Gravity.END) == 0) {
                    // A bottom-gravity dialog shares no bits with END, so it is capped here. For
                    // example, 300 x 400 dp in landscape becomes 240 x 320 dp.
                    if (this.width > 240) {
                        this.width = 240;
                    }

                    if (this.height > 320) {
                        this.height = 320;
                    }
                } else {
                    DisplayMetrics dm = this.getContext().getResources().getDisplayMetrics();
                    this.height = (int) ((float) dm.heightPixels / dm.density);
                }
            }

            if (this.showBottomClose) {
                // The 48 dp is added after clamping and after the landscape caps, so it is not
                // capped here.
                this.height += 48;
            }

            // A negative single radius becomes 0, which hands corner rounding to the per-corner
            // values in applyCornerRadius.
            if (this.radius < 0) {
                this.radius = 0;
            }

            if (this.radiusTopLeft < 0) {
                this.radiusTopLeft = 0;
            }

            if (this.radiusTopRight < 0) {
                this.radiusTopRight = 0;
            }

            if (this.radiusBottomRight < 0) {
                this.radiusBottomRight = 0;
            }

            if (this.radiusBottomLeft < 0) {
                this.radiusBottomLeft = 0;
            }

        }
    }

    /**
     * Does nothing once the view is no longer valid. Otherwise mode 1 makes the dialog cancellable
     * and any other value makes it non-cancellable. The Long value is not read.
     */
    final void onCancelableTimer(int modeConsumed, Long aLong) throws Exception {
        if (this.isViewValid()) {
            this.setCusCancelable(modeConsumed == 1);
        }

    }

    /**
     * Dismisses only when url is non-empty and equals the page currently shown, so a close aimed
     * at another page leaves this dialog open. It does nothing before the dialog has a window.
     */
    public void close(String url, String event) {
        if (PatchProxy.isSupport(new Object[]{url, event}, this, changeQuickRedirect, false, 1522, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, event}, this, changeQuickRedirect, false, 1522, new Class[]{String.class, String.class}, Void.TYPE);
        } else if (this.getDialog() != null && this.getDialog().getWindow() != null) {
            if (!TextUtils.isEmpty(url) && TextUtils.equals(url, this.getCurrentUrl())) {
                this.dismiss();
            }

        }
    }

    /**
     * Registers close and setHotsoon on the bridge registry, each bound to this fragment, so page
     * script can call into this dialog by those names.
     */
    @Override
    public void onJsBridgeCreated(com.bytedance.ies.web.jsbridge2.IesJsBridge bridge, SupportBridge registry) {
        if (PatchProxy.isSupport(new Object[]{bridge, registry}, this, changeQuickRedirect, false, 1546, new Class[]{com.bytedance.ies.web.jsbridge2.IesJsBridge.class, SupportBridge.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bridge, registry}, this, changeQuickRedirect, false, 1546, new Class[]{com.bytedance.ies.web.jsbridge2.IesJsBridge.class, SupportBridge.class}, Void.TYPE);
        } else {
            registry.registerJavaMethod("close", new JsCloseMethod(this));
            registry.registerJavaMethod("setHotsoon", new JsHotsoonMethod(this));
        }
    }

    /**
     * Passes the event to the page through the child browser. The event is dropped when no child
     * exists yet.
     */
    public void sendJsEvent(String type, JSONObject msg) {
        if (PatchProxy.isSupport(new Object[]{type, msg}, this, changeQuickRedirect, false, 1547, new Class[]{String.class, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, msg}, this, changeQuickRedirect, false, 1547, new Class[]{String.class, JSONObject.class}, Void.TYPE);
        } else {
            if (this.webFragment != null) {
                this.webFragment.sendEventMsg(type, msg);
            }

        }
    }

    /**
     * Assumes mContainer sits in a RelativeLayout, since its layout params are cast to that type.
     * requestLayout makes the new size take effect on the next layout pass.
     */
    private void setContainerSize(int width, int height) {
        if (PatchProxy.isSupport(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 1536, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 1536, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.mContainer.getLayoutParams();
            params.width = ResUtil.dp2Px(width);
            params.height = ResUtil.dp2Px(height);

            this.mContainer.setLayoutParams(params);
            this.mContainer.requestLayout();
        }
    }

    /**
     * For a dialog fragment, onCreateDialog and onCreateView have already run, so getDialog() and
     * the bound views are available. This method builds the child browser, picks preload or
     * visible mode, commits the child into the layout, and wires up clicks, dimming and key
     * handling.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 1529, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 1529, new Class[]{View.class, Bundle.class}, Void.TYPE);
        } else {
            super.onViewCreated(view, savedInstanceState);
            this.webFragment = this.createWebFragment();
            // A visible dialog starts out cancellable. In preload mode there is no progress bar,
            // no cancelling and the dialog is hidden, so the page loads unseen until setProp shows
            // it.
            if (!this.isSizeUnset()) {
                this.setCusCancelable(true);
            } else {
                this.webFragment.setUseProgressBar(false);
                this.setCusCancelable(false);
                this.getDialog().hide();
            }

            this.webFragment.setFinishOnDownload(true);
            this.webFragment.setArguments(this.buildWebArguments());
            FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
            // commit is asynchronous, so the page-load listener set on the next lines is in place
            // before the child fragment runs.
            transaction.replace(R.id.k_, this.webFragment);
            transaction.commit();
            this.webFragment.setOnPageLoadListener(this);
            this.mCloseBtn.setOnClickListener(new CloseClickListener(this));
            Window window = this.getDialog().getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Only an exact BOTTOM gravity gets this window animation style; other gravities keep
            // the theme's animation.
            if (this.gravity == Gravity.BOTTOM) {
                lp.windowAnimations = R.style.eo;
                window.setAttributes(lp);
            }

            // This runs before onActivityCreated, which sets the dim to 0 for a preload dialog
            // afterwards, whatever withMask chose.
            if (this.withMask == 0) {
                window.setDimAmount(0.0F);
            } else if (this.withMask == 1) {
                window.setDimAmount(0.6F);
            }

            // Coming after setCusCancelable, this choice wins for outside touches. Back-key
            // cancelling keeps what setCusCancelable set.
            if (this.maskCloseable == 0) {
                this.getDialog().setCanceledOnTouchOutside(false);
            } else if (this.maskCloseable == 1) {
                this.getDialog().setCanceledOnTouchOutside(true);
            }

            this.mRetry.setOnClickListener(new RetryClickListener(this));
            // Posting to the view delays the runnable to a later pass of the main thread, after
            // this method and the current layout work return.
            view.post(new PostLayoutRunnable(this));
            if (this.showBottomClose) {
                this.mBottomClose.setVisibility(View.VISIBLE);
                this.mBottomClose.setOnClickListener(new BottomCloseClickListener(this));
            }
            // Half-screen pages: the back key goes back in the web history, otherwise dismisses the dialog.
            if (isHalfWebview) {
                // Only the key-up of BACK is consumed. The dialog's own back handling therefore
                // never cancels it, and back does not reach onCancel. Key-down and other keys
                // return false and get the default handling.
                getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode,
                                         KeyEvent event) {
                        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(keyCode), event}, this, changeQuickRedirect, false, 1560, new Class[]{DialogInterface.class, int.class, KeyEvent.class}, boolean.class)) {
                            return (boolean) PatchProxy.accessDispatch(new Object[]{dialog, new Integer(keyCode), event}, this, changeQuickRedirect, false, 1560, new Class[]{DialogInterface.class, int.class, KeyEvent.class}, boolean.class);
                        } else {
                            if (keyCode == KeyEvent.KEYCODE_BACK && KeyEvent.ACTION_UP == event.getAction()) {
                                if (WebDialogFragment.this.canGoBack()) {
                                    WebDialogFragment.this.goback();
                                } else {
                                    WebDialogFragment.this.dismiss();
                                }
                                onBackPressed();
                                return true;
                            }
                            return false;
                        }
                    }
                });
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 1528, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 1528, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        } else {
            this.createTime = System.currentTimeMillis();
            View root = LayoutInflater.from(this.getContext()).inflate(R.layout.at, container, false);
            this.unbinder = ButterKnife.bind(this, root);
            return root;
        }
    }

    /**
     * Converts each corner from dp to pixels and passes them to setRadius in the order top-left,
     * top-right, bottom-right, bottom-left. onWebViewRadius gets only the two top values. It does
     * nothing without a RoundRectWebView.
     */
    private void applyRadii(int lt, int rt, int rb, int lb) {
        if (PatchProxy.isSupport(new Object[]{new Integer(lt), new Integer(rt), new Integer(rb), new Integer(lb)}, this, changeQuickRedirect, false, 1534, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(lt), new Integer(rt), new Integer(rb), new Integer(lb)}, this, changeQuickRedirect, false, 1534, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (this.webFragment != null && this.webFragment.getWebView() != null) {
            WebView webView = this.webFragment.getWebView();
            if (webView instanceof RoundRectWebView) {
                ((RoundRectWebView) webView).setRadius((float) ResUtil.dp2Px(lt), (float) ResUtil.dp2Px(rt), (float) ResUtil.dp2Px(rb), (float) ResUtil.dp2Px(lb));
                this.webFragment.onWebViewRadius(ResUtil.dp2Px(lt), ResUtil.dp2Px(rt));
            }
        }
    }

    /**
     * Every caller in this class goes through here and passes landscape as false.
     */
    private void applyDialogLayout(Dialog dialog, int width, int height, int gravity) {
        if (PatchProxy.isSupport(new Object[]{dialog, new Integer(width), new Integer(height), new Integer(gravity)}, this, changeQuickRedirect, false, 1531, new Class[]{Dialog.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, new Integer(width), new Integer(height), new Integer(gravity)}, this, changeQuickRedirect, false, 1531, new Class[]{Dialog.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            this.applyDialogSize(dialog, width, height, gravity, false);
        }
    }

    /**
     * Shows the dialog, which reveals a preloaded one. It clears FLAG_NOT_TOUCH_MODAL so outside
     * touches stop reaching the window behind, and sets the dim to 0.6. Size and radius change
     * only when url is non-empty and matches the page shown; otherwise the window appears with its
     * earlier size and corners.
     */
    public void setProp(String url, int width, int height, int radius, int cancelable) {
        if (PatchProxy.isSupport(new Object[]{url, new Integer(width), new Integer(height), new Integer(radius), new Integer(cancelable)}, this, changeQuickRedirect, false, 1523, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, new Integer(width), new Integer(height), new Integer(radius), new Integer(cancelable)}, this, changeQuickRedirect, false, 1523, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (this.getDialog() != null && this.getDialog().getWindow() != null) {
            this.getDialog().show();
            Window window = this.getDialog().getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                window.getAttributes().dimAmount = 0.6F;
            }

            // The portrait branch adds 48 dp for the bottom close here, since the height passed in
            // does not include it.
            if (!TextUtils.isEmpty(url) && TextUtils.equals(url, this.getCurrentUrl())) {
                this.applyRoundRadius(radius);
                Activity activity = this.getActivity();
                // Only in portrait is the new size applied and cancelability delayed by one
                // second, so a tap right after the resize does not close the dialog. In other
                // orientations, cancelability is set at once.
                if (activity != null && activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    if (this.showBottomClose) {
                        height += 48;
                    }

                    this.applyDialogLayout(this.getDialog(), width, height, this.gravity);
                    // Observed on the main thread so the handler can touch the dialog. The timer
                    // is kept in disposables so onDestroyView can stop it if the view goes first.
                    Disposable disposable = Observable.timer(1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DelayedPropHandler(this, cancelable));
                    this.disposables.add(disposable);
                } else {
                    this.setCusCancelable(cancelable == 1);
                }

            }
        }
    }

    /**
     * Applies size, radius, dim and outside-touch cancelling with no url check and no delay, and
     * it needs an attached activity. Back-key cancelling is left as it was, and no 48 dp is added
     * for a bottom close.
     */
    public void setProp(String url, int width, int height, int radius, int dim, int cancelable) {
        if (PatchProxy.isSupport(new Object[]{url, new Integer(width), new Integer(height), new Integer(radius), new Integer(dim), new Integer(cancelable)}, this, changeQuickRedirect, false, 1524, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, new Integer(width), new Integer(height), new Integer(radius), new Integer(dim), new Integer(cancelable)}, this, changeQuickRedirect, false, 1524, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (this.getDialog() != null && this.getDialog().getWindow() != null && this.getActivity() != null) {
            this.getDialog().show();
            Window window = this.getDialog().getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                window.getAttributes().dimAmount = 0.6F;
            }

            // A dim of 0 replaces the 0.6 set just above; any other value keeps 0.6.
            window.setDimAmount(dim == 0 ? 0.0F : 0.6F);
            this.getDialog().setCanceledOnTouchOutside(cancelable == 1);
            this.applyDialogLayout(this.getDialog(), width, height, this.gravity);
            this.applyRoundRadius(radius);
        }
    }

    /**
     * Stores with_mask and mask_closeable as 1 and no margin. These dialogs dim the screen, close
     * on an outside touch and get no offset.
     */
    public static WebDialogFragment newInstance(String url, int width, int height, int radius, int gravity, int transparent, @Nullable String from) {
        if (PatchProxy.isSupport(new Object[]{url, new Integer(width), new Integer(height), new Integer(radius), new Integer(gravity), new Integer(transparent), from}, null, changeQuickRedirect, true, 1514, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class}, WebDialogFragment.class)) {
            return (WebDialogFragment) PatchProxy.accessDispatch(new Object[]{url, new Integer(width), new Integer(height), new Integer(radius), new Integer(gravity), new Integer(transparent), from}, null, changeQuickRedirect, true, 1514, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class}, WebDialogFragment.class);
        } else {
            Bundle args = new Bundle();
            args.putString("url", url);
            args.putInt("width", width);
            args.putInt("height", height);
            args.putInt("radius", radius);
            args.putInt("gravity", gravity);
            args.putInt("transparent", transparent);
            args.putString("from", from);
            args.putInt("with_mask", 1);
            args.putInt("mask_closeable", 1);
            WebDialogFragment fragment = new WebDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Same arguments as the margin factory plus show_bottom_close. As a result onCreate adds 48 dp
     * to the height and onViewCreated shows the bottom close view. There are no mask keys, so
     * there is no dim and no outside-touch cancel.
     */
    public static BaseDialogFragment newBottomCloseInstance(String url, int width, int height, int radius, int margin, int gravity, int transparent, @Nullable String from) {
        if (PatchProxy.isSupport(new Object[]{url, new Integer(width), new Integer(height), new Integer(radius), new Integer(margin), new Integer(gravity), new Integer(transparent), from}, null, changeQuickRedirect, true, 1518, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class}, BaseDialogFragment.class)) {
            return (BaseDialogFragment) PatchProxy.accessDispatch(new Object[]{url, new Integer(width), new Integer(height), new Integer(radius), new Integer(margin), new Integer(gravity), new Integer(transparent), from}, null, changeQuickRedirect, true, 1518, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class}, BaseDialogFragment.class);
        } else {
            Bundle args = new Bundle();
            args.putString("url", url);
            args.putInt("width", width);
            args.putInt("height", height);
            args.putInt("radius", radius);
            args.putInt("margin", margin);
            args.putInt("gravity", gravity);
            args.putInt("transparent", transparent);
            args.putBoolean("show_bottom_close", true);
            args.putString("from", from);
            WebDialogFragment fragment = new WebDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Stores a radius of 0 so that applyCornerRadius uses the four corner values. With no mask
     * keys there is no dim, and outside touches do not cancel.
     */
    public static BaseDialogFragment newInstance(String url, int width, int height, int radiusLT, int radiusRT, int radiusRB, int radiusLB, int gravity, int transparent, @Nullable String from) {
        if (PatchProxy.isSupport(new Object[]{url, new Integer(width), new Integer(height), new Integer(radiusLT), new Integer(radiusRT), new Integer(radiusRB), new Integer(radiusLB), new Integer(gravity), new Integer(transparent), from}, null, changeQuickRedirect, true, 1516, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class}, BaseDialogFragment.class)) {
            return (BaseDialogFragment) PatchProxy.accessDispatch(new Object[]{url, new Integer(width), new Integer(height), new Integer(radiusLT), new Integer(radiusRT), new Integer(radiusRB), new Integer(radiusLB), new Integer(gravity), new Integer(transparent), from}, null, changeQuickRedirect, true, 1516, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class}, BaseDialogFragment.class);
        } else {
            Bundle args = new Bundle();
            args.putString("url", url);
            args.putInt("width", width);
            args.putInt("height", height);
            args.putInt("radius", 0);
            args.putInt("radius_top_left", radiusLT);
            args.putInt("radius_top_right", radiusRT);
            args.putInt("radius_bottom_right", radiusRB);
            args.putInt("radius_bottom_left", radiusLB);
            args.putInt("gravity", gravity);
            args.putInt("transparent", transparent);
            args.putString("from", from);
            WebDialogFragment fragment = new WebDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Per-corner radii with explicit mask options. is_half_webview is set to true, which makes
     * onViewCreated route the back key through the web history before dismissing.
     */
    public static BaseDialogFragment newInstance(String url, int width, int height, int radiusLT, int radiusRT, int radiusRB, int radiusLB, int gravity, int withMask, int maskCloseable, int transparent, @Nullable String from) {
        if (PatchProxy.isSupport(new Object[]{url, new Integer(width), new Integer(height), new Integer(radiusLT), new Integer(radiusRT), new Integer(radiusRB), new Integer(radiusLB), new Integer(gravity), new Integer(withMask), new Integer(maskCloseable), new Integer(transparent), from}, null, changeQuickRedirect, true, 1517, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class}, BaseDialogFragment.class)) {
            return (BaseDialogFragment) PatchProxy.accessDispatch(new Object[]{url, new Integer(width), new Integer(height), new Integer(radiusLT), new Integer(radiusRT), new Integer(radiusRB), new Integer(radiusLB), new Integer(gravity), new Integer(withMask), new Integer(maskCloseable), new Integer(transparent), from}, null, changeQuickRedirect, true, 1517, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class}, BaseDialogFragment.class);
        } else {
            Bundle args = new Bundle();
            args.putString("url", url);
            args.putInt("width", width);
            args.putInt("height", height);
            args.putInt("radius", 0);
            args.putInt("radius_top_left", radiusLT);
            args.putInt("radius_top_right", radiusRT);
            args.putInt("radius_bottom_right", radiusRB);
            args.putInt("radius_bottom_left", radiusLB);
            args.putInt("gravity", gravity);
            args.putInt("with_mask", withMask);
            args.putInt("mask_closeable", maskCloseable);
            args.putInt("transparent", transparent);
            args.putString("from", from);
            args.putBoolean("is_half_webview", true);
            WebDialogFragment fragment = new WebDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
