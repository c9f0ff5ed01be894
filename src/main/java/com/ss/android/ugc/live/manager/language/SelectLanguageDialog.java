/*
 * A dialog fragment that prompts the user to choose a language. It logs a
 * "language_selection_popup" show event once its view is created. The close button dismisses it.
 * The other button dismisses it, opens the language setting route with enter_from set to "popup",
 * and logs a click event. getInstance hands out one shared instance.
 */
package com.ss.android.ugc.live.manager.language;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.router.Router;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.dialog.BaseDialogFragment;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.livelite.R;

public class SelectLanguageDialog extends BaseDialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on first request and never cleared here, so every getInstance caller gets this same
     * fragment.
     */
    private static SelectLanguageDialog instance;

    public static SelectLanguageDialog getInstance() {

        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 10427, new Class[0], SelectLanguageDialog.class)) {
            return (SelectLanguageDialog) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 10427, new Class[0], SelectLanguageDialog.class);
        } else {
            if (instance == null) {
                instance = new SelectLanguageDialog();
            }

            return instance;
        }
    }

    /**
     * Called from the close view's listener set up in SelectLanguageDialog_ViewBinding.
     */
    @OnClick({2131493088})
    public void closeDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10426, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10426, new Class[0], Void.TYPE);
        } else {
            this.dismiss();
        }
    }

    @OnClick({2131493071})
    public void goLanguageSetting() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10425, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10425, new Class[0], Void.TYPE);
        } else {
            this.dismiss();
            Router.buildRoute(this.getActivity(), "//languageSetting").withParam("enter_from", "popup").open();
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.SYSTEM, "").putModule("popup").submit("language_selection_popup");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 10423, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 10423, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        } else {
            // Inflated without attaching; the dialog fragment adds the returned view itself.
            View view = inflater.inflate(R.layout.cx, container, false);
            // ButterKnife.bind creates SelectLanguageDialog_ViewBinding, which wires both buttons.
            ButterKnife.bind(this, view);
            Dialog dialog = this.getDialog();
            Window window = dialog.getWindow();
            if (window != null) {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height fitted to
                // the content.
                window.setLayout(-1, -2);
            }

            // Feature 1 is Window.FEATURE_NO_TITLE. It is requested here, before the view is
            // returned and set as the dialog's content.
            dialog.requestWindowFeature(1);
            // Touching outside does not dismiss the dialog; the close button does.
            dialog.setCanceledOnTouchOutside(false);
            return view;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 10424, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 10424, new Class[]{View.class, Bundle.class}, Void.TYPE);
        } else {
            super.onViewCreated(view, savedInstanceState);
            // Logged on each view creation, so showing the shared instance again logs another show
            // event.
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.SYSTEM, "").putModule("popup").submit("language_selection_popup");
        }
    }
}
