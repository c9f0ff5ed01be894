/*
 * Dialog fragment that shows an ad form page by hosting a FormAdBrowserFragment child. newInstance
 * puts the ad id, log extra, URL and window size, corner radius and gravity into the arguments
 * Bundle and keeps the outer listener in a field. onCreate reads the arguments back, onCreateView
 * inflates and binds the layout, and onViewCreated adds the child, posts a layout task and wires
 * the close view. The child reports actions through onFormPageAction, which either dismisses the
 * dialog or reveals the close view, then passes the action on to the outer listener.
 */
package com.ss.android.ugc.browser.live.fragment.ad;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bytedance.common.utility.UIUtils2;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.dialog.BaseDialogFragment;
import com.ss.android.ugc.core.ui.BaseFragment;
import com.ss.android.ugc.livelite.R;

public class AdWebDialogFragment extends BaseDialogFragment implements FormAdBrowserFragment.FormAdBrowserListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Ad id, log extra and page URL, taken from the arguments in readArguments and handed to the
     * child fragment.
     */
    private long cid;
    private String logExtra;
    private String url;
    /**
     * Width, height and corner radius are kept in dp and converted with UIUtils2.dip2Px each time
     * they are applied.
     */
    private int    windowWidth;
    private int    windowHeight;
    private int    cornerRadius;
    /**
     * Gravity used when the window attributes are set in applyLayoutParams; defaults to
     * Gravity.CENTER.
     */
    private int    gravity;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Filled by AdWebDialogFragment_ViewBinding, so it is null before onCreateView and again after
     * onDestroyView.
     */
    @BindView(2131493297) View     mCloseView;

    /**
     * Outer listener, kept only in this field and not in the arguments; a fragment that Android
     * rebuilds from its arguments has none, so getPageData returns null and actions are not passed
     * on.
     */
    private FormAdBrowserFragment.FormAdBrowserListener   formAdBrowserListener;

    @Override public boolean isFullScreen() {
        return false;
    }

    /**
     * The radius goes to the child as pixels. Passing this as the child's listener sends the
     * child's actions back through onFormPageAction and getPageData.
     */
    private BaseFragment createContentFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1477, new Class[0], BaseFragment.class)) {
            return (BaseFragment)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1477, new Class[0], BaseFragment.class);
        }

        return FormAdBrowserFragment.newInstance(cid, logExtra, url,
                (int)UIUtils2.dip2Px(getContext(), cornerRadius), this);
    }

    public void setFormAdBrowserListener(
            FormAdBrowserFragment.FormAdBrowserListener formAdBrowserListener) {
        this.formAdBrowserListener = formAdBrowserListener;
    }

    /**
     * Returns the outer listener's page data, or null when no listener was set.
     */
    @Override public JsonObject getPageData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1480, new Class[0], JsonObject.class)) {
            return (JsonObject)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1480, new Class[0], JsonObject.class);
        }

        if (formAdBrowserListener != null) {
            return formAdBrowserListener.getPageData();
        }
        return null;
    }


    /**
     * Back press reports action 2 straight to the outer listener, not through onFormPageAction, so
     * nothing here dismisses the dialog; the result comes from the superclass.
     */
    @Override public boolean onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1474, new Class[0], boolean.class)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1474, new Class[0], boolean.class);
        }

        if (formAdBrowserListener != null) {
            formAdBrowserListener.onFormPageAction(2);
        }
        return super.onBackPressed();
    }

    /**
     * unbind clears mCloseView. Setting unbinder to null keeps a second onDestroyView from calling
     * unbind again, which would throw IllegalStateException.
     */
    @Override public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1473, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1473, new Class[0], void.class);
            return;
        }

        if (unbinder != null) {
            this.unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    /**
     * Does nothing while getDialog() is null, and the value is not stored for later, so it only
     * works once the dialog exists.
     */
    public void setCanceledOnTouchOutside(boolean cancel) {
        if (PatchProxy.isSupport(new Object[]{new Byte(cancel ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 1475, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(cancel ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 1475, new Class[]{boolean.class}, Void.TYPE);
            return;
        }

        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancel);
        }
    }

    /**
     * Fallbacks of 300 x 344 dp, radius 24 dp and Gravity.CENTER match the short newInstance. With
     * no arguments at all, the fields keep 0 and null.
     */
    private void readArguments() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1476, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1476, new Class[0], void.class);
            return;
        }

        if (getArguments() != null) {
            Bundle bundle = getArguments();
            cid = bundle.getLong("extra_cid", 0);
            logExtra = bundle.getString("extra_log_extra", "");
            url = bundle.getString("extra_url", "");
            windowWidth = bundle.getInt("extra_width", 300);
            windowHeight = bundle.getInt("extra_height", 344);
            cornerRadius = bundle.getInt("extra_radius", 24);
            gravity = bundle.getInt("extra_gravity", Gravity.CENTER);
        }
    }

    /**
     * The close view counts as action 5, which dismisses the dialog and passes 5 on to the outer
     * listener.
     */
    final void onCloseClicked(View view) {
        onFormPageAction(5);
    }
    /**
     * setStyle has to run before the DialogFragment builds its dialog. readArguments runs here so
     * the fields are filled before onViewCreated builds the child fragment.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1469, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1469, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            setStyle(STYLE_NO_TITLE, R.style.fg);
            readArguments();
        }
    }

    /**
     * The inflater comes from getContext() rather than the inflater argument. The returned
     * Unbinder is kept so onDestroyView can release the binding.
     */
    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 1470, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View)PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 1470, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }

        View view = LayoutInflater.from(getContext()).inflate(R.layout.f5,container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs after super.onActivityCreated, which attaches the view to the dialog, and then sets the
     * window size in pixels. Example with defaults: 300 x 344 dp passed through dip2Px. Skipped
     * when the dialog, window or context is missing.
     */
    @Override public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1472, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1472, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onActivityCreated(savedInstanceState);
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null ) {
                    if (getContext() != null) {
                        window.setLayout((int)UIUtils2.dip2Px(getContext(), windowWidth), (int)UIUtils2.dip2Px(getContext(), windowHeight));
                    }
                }
            }
        }
    }

    /**
     * Applies size and gravity through applyLayoutParams, then window animations and a transparent
     * background; the second part needs both a dialog and a window.
     */
    final void applyDialogStyle() {
        applyLayoutParams(windowWidth, windowHeight, cornerRadius, gravity);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.cy);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * commitAllowingStateLoss lets the child fragment be added even after the state has been
     * saved, where commit would throw. The child goes into container R.id.wc.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 1471, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 1471, new Class[]{View.class, Bundle.class}, Void.TYPE);
        } else {
            super.onViewCreated(view, savedInstanceState);
            BaseFragment fragment = createContentFragment();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.wc, fragment);
            transaction.commitAllowingStateLoss();
            // view.post runs DialogLayoutRunnable on a later turn of the main message loop, after
            // this method returns.
            view.post(new DialogLayoutRunnable(this));
            mCloseView.setOnClickListener(new CloseClickListener(this));
        }
    }

    /**
     * Actions 0, 1, 2 and 5 dismiss the dialog, and 3 and 4 reveal the close view; 3 and 4 need
     * mCloseView bound, which holds only between onCreateView and onDestroyView. Every action,
     * including unlisted ones such as 7, is then passed to the outer listener. Example: action 3
     * shows the close view and the listener receives 3.
     */
    @Override public void onFormPageAction(int action) {
        if (PatchProxy.isSupport(new Object[]{new Integer(action)}, this, changeQuickRedirect, false, 1479, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(action)}, this, changeQuickRedirect, false, 1479, new Class[]{int.class}, Void.TYPE);
        } else {
            switch (action) {
                case 0:
                case 1:
                case 2:
                case 5:
                    dismiss();
                    break;
                case 3:
                case 4:
                    mCloseView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            if (formAdBrowserListener != null) {
                formAdBrowserListener.onFormPageAction(action);
            }
        }
    }


    /**
     * Edits the window's own attribute object and hands it back through setAttributes so the new
     * gravity, width and height take effect. Width and height are converted from dp to pixels.
     * Does nothing without a dialog, window or context.
     */
    private void applyLayoutParams(int width, int height, int radius, int gravity) {
        if (PatchProxy.isSupport(new Object[]{new Integer(width), new Integer(height), new Integer(radius), new Integer(gravity)}, this, changeQuickRedirect, false, 1478, new Class[]{int.class, int.class, int.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(width), new Integer(height), new Integer(radius), new Integer(gravity)}, this, changeQuickRedirect, false, 1478, new Class[]{int.class, int.class, int.class, int.class}, Void.TYPE);
            return;
        }

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                if (getContext() != null) {
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.gravity = gravity;
                    layoutParams.width = (int)UIUtils2.dip2Px(getContext(), width);
                    layoutParams.height = (int)UIUtils2.dip2Px(getContext(), height);
                    window.setAttributes(layoutParams);
                }
            }
        }
    }

    /**
     * Uses the same defaults that readArguments falls back to: 300 x 344 dp, radius 24 dp,
     * centered.
     */
    public static AdWebDialogFragment newInstance(long cid, String logExtra, String url, FormAdBrowserFragment.FormAdBrowserListener listener) {
        if (PatchProxy.isSupport(new Object[]{new Long(cid), logExtra, url, listener}, null, changeQuickRedirect, true, 1467, new Class[]{long.class, String.class, String.class, FormAdBrowserFragment.FormAdBrowserListener.class}, AdWebDialogFragment.class)) {
            return (AdWebDialogFragment)PatchProxy.accessDispatch(new Object[]{new Long(cid), logExtra, url, listener}, null, changeQuickRedirect, true, 1467, new Class[]{long.class, String.class, String.class, FormAdBrowserFragment.FormAdBrowserListener.class}, AdWebDialogFragment.class);
        }

        int width = 300;
        int height = 344;
        int radius = 24;
        int gravity = Gravity.CENTER;
        return newInstance(cid, logExtra, url, width, height, radius, gravity, listener);
    }

    /**
     * Bundle keys must match the ones readArguments reads. The listener is set on the instance
     * directly rather than placed in the Bundle.
     */
    public static AdWebDialogFragment newInstance(long cid, String logExtra, String url, int width, int height, int radius, int gravity, FormAdBrowserFragment.FormAdBrowserListener listener) {
        if (PatchProxy.isSupport(new Object[]{new Long(cid), logExtra, url, new Integer(width), new Integer(height), new Integer(radius), new Integer(gravity), listener}, null, changeQuickRedirect, true, 1468, new Class[]{long.class, String.class, String.class, int.class, int.class, int.class, int.class, FormAdBrowserFragment.FormAdBrowserListener.class}, AdWebDialogFragment.class)) {
            return (AdWebDialogFragment)PatchProxy.accessDispatch(new Object[]{new Long(cid), logExtra, url, new Integer(width), new Integer(height), new Integer(radius), new Integer(gravity), listener}, null, changeQuickRedirect, true, 1468, new Class[]{long.class, String.class, String.class, int.class, int.class, int.class, int.class, FormAdBrowserFragment.FormAdBrowserListener.class}, AdWebDialogFragment.class);
        }

        Bundle bundle =  new Bundle();
        bundle.putLong("extra_cid", cid);
        bundle.putString("extra_log_extra", logExtra);
        bundle.putString("extra_url", url);
        bundle.putInt("extra_width", width);
        bundle.putInt("extra_height", height);
        bundle.putInt("extra_radius", radius);
        bundle.putInt("extra_gravity", gravity);
        AdWebDialogFragment fragment = new AdWebDialogFragment();
        fragment.setFormAdBrowserListener(listener);
        fragment.setArguments(bundle);
        return fragment;
    }
}
