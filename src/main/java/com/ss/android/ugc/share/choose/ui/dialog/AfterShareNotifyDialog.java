/*
 * Shows a centered notice dialog after a share, with a title, a description, a details link and a
 * button that opens a third-party app. showNotify copies the notice texts, URL and platform key
 * from ShareParams into a Bundle. onCreateView then inflates the layout, binds the views and calls
 * bindArguments, which fills them and keeps the URL and key in fields that onClick reads later.
 * Every click and every view creation logs a share_direction_popup event, and a click event also
 * carries an action type of close, look or share.
 */
package com.ss.android.ugc.share.choose.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.dialog.SSDialogFragment;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.V3Utils.BELONG;
import com.ss.android.ugc.core.utils.V3Utils.TYPE;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.share.ShareUtils;
import com.ss.android.ugc.share.model.ShareParams;
import com.ss.android.ugc.share.choose.ui.widget.DialogBottomButton;

public class AfterShareNotifyDialog extends SSDialogFragment {
    /**
     * Read by each PatchProxy.isSupport check below; when a check passes, that method's own body
     * is skipped and the replacement runs instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(2131492887)
    DialogBottomButton bottomButton;
    @BindView(2131492952)
    TextView mCheckoutShareDetail;
    @BindView(2131492888)
    TextView notifyDesc;
    @BindView(2131493123)
    TextView notifyTitle;
    /**
     * These start empty but become null if the Bundle lacks the key, since Bundle.getString
     * returns null then; onClick reads both.
     */
    private String noticeUrl = "";
    private String platformKey = "";

    /**
     * Must run after ButterKnife.bind, because the setText calls write into the bound views; with
     * no arguments the views keep their layout text and both fields stay empty strings.
     */
    private void bindArguments() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15821, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15821, new Class[0], Void.TYPE);
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.notifyTitle.setText(arguments.getString("key_title"));
            this.notifyDesc.setText(arguments.getString("key_desc"));
            this.bottomButton.setTextTitle(arguments.getString("key_text"));
            this.noticeUrl = arguments.getString("key_url");
            this.platformKey = arguments.getString("type");
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15824, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15824, new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        // The styling is skipped when there is no dialog or window yet.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // 17 is Gravity.CENTER, so the dialog sits in the middle of the screen.
            attributes.gravity = 17;
            window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.ao)));
            window.setAttributes(attributes);
            setCancelable(false);
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15822, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15822, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Theme 0 means the default theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    /**
     * Does nothing for a null manager; the empty tag it passes is not used by the two-argument
     * show.
     */
    public void show(FragmentManager manager) {
        if (PatchProxy.isSupport(new Object[]{manager}, this, changeQuickRedirect, false, 15825, new Class[]{FragmentManager.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{manager}, this, changeQuickRedirect, false, 15825, new Class[]{FragmentManager.class}, Void.TYPE);
        } else if (manager != null) {
            show(manager, "");
        }
    }

    @OnClick({2131492997, 2131492887, 2131492952})
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 15827, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 15827, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Stays empty if the id matches no case, and the click event below is still submitted with
        // that empty action type.
        String actionType = "";
        switch (view.getId()) {
            case R.id.sb:
                // dismissAllowingStateLoss does not throw if the host has already saved its state.
                dismissAllowingStateLoss();
                actionType = "close";
                break;
            case R.id.sh:
                actionType = "look";
                // A null or empty URL makes look do nothing but log; the dialog stays open either
                // way.
                if (!TextUtils.isEmpty(this.noticeUrl)) {
                    Graph.combinationGraph().provideIHSSchemaHelper().openScheme(getContext(), this.noticeUrl, "");
                    break;
                }
                break;
            case R.id.si:
                actionType = "share";
                // Opens the app for the platform key stored by bindArguments, then closes the
                // dialog.
                ShareUtils.openThirdApp(getActivity(), this.platformKey);
                dismiss();
                break;
        }
        V3Utils.newEvent(TYPE.CLICK, BELONG.VIDEO_INTERACT, "video_detail").putModule("popup").putActionType(actionType).submit("share_direction_popup");
    }

    /**
     * Adds the fragment under its class's simple name and ignores the tag argument. It commits
     * allowing state loss, so a call after the host saved its state does not throw. Any Throwable
     * from the transaction is swallowed, which leaves the dialog unshown with no error.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (PatchProxy.isSupport(new Object[]{manager, tag}, this, changeQuickRedirect, false, 15826, new Class[]{FragmentManager.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{manager, tag}, this, changeQuickRedirect, false, 15826, new Class[]{FragmentManager.class, String.class}, Void.TYPE);
            return;
        }
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, getClass().getSimpleName());
            ft.commitAllowingStateLoss();
        } catch (Throwable t) {
        }
    }

    /**
     * Needs a non-null activity, share info and share platform; otherwise the exception is
     * swallowed and no dialog is shown.
     */
    public static void showNotify(FragmentActivity activity, ShareParams params) {
        if (PatchProxy.isSupport(new Object[]{activity, params}, null, changeQuickRedirect, true, 15820, new Class[]{FragmentActivity.class, ShareParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, params}, null, changeQuickRedirect, true, 15820, new Class[]{FragmentActivity.class, ShareParams.class}, Void.TYPE);
            return;
        }
        try {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            AfterShareNotifyDialog dialog = new AfterShareNotifyDialog();
            Bundle arguments = new Bundle();
            arguments.putString("key_url", params.getShareInfo().getDownloadNoticeTipsUrl());
            arguments.putString("key_title", params.getShareInfo().getDownloadNoticeWindowTitle());
            arguments.putString("key_desc", params.getShareInfo().getDownloadNoticeWindowDesc());
            // Read back as platformKey, which the share button hands to ShareUtils.openThirdApp.
            arguments.putString("type", params.getSharePlatform().getKey());
            arguments.putString("key_text", params.getShareInfo().getDownloadNoticeButton());
            // Arguments must be set before show, because bindArguments reads them when the view is
            // created.
            dialog.setArguments(arguments);
            dialog.show(fragmentManager);
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 15823, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 15823, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        View view = inflater.inflate(R.layout.dn, container);
        ButterKnife.bind(this, view);
        bindArguments();
        // Logged on each view creation, so a recreated view logs the show event again.
        V3Utils.newEvent(TYPE.SHOW, BELONG.VIDEO_INTERACT, "video_detail").putModule("popup").submit("share_direction_popup");
        return view;
    }
}
