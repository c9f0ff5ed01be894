/*
 * Shows a full-screen confirmation for a share command. showCommandShareDialog stores the
 * ShareParams on a new instance and adds it through a fragment transaction. onCreate and
 * onCreateView dismiss at once if hasShareData finds a required part missing. Otherwise the short
 * command and optional tips are shown. The share button copies the full command to the clipboard,
 * opens the platform's app, logs a confirm event chosen by the kind of shareable, and dismisses;
 * cancel logs a cancel event and dismisses.
 */
package com.ss.android.ugc.share.command;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.dialog.SSDialogFragment;
import com.ss.android.ugc.core.model.share.IShareAbleRoom;
import com.ss.android.ugc.core.model.share.ShareableMedia;
import com.ss.android.ugc.core.model.share.ShareableUser;
import com.ss.android.ugc.core.utils.ClipPrimaryUtil;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.share.ShareUtils;
import com.ss.android.ugc.share.model.ShareParams;
import com.ss.android.ugc.share.platform.SharePlatform;

public class CommandShareDialog extends SSDialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(2131492988)
    View dialogLayout;
    @BindView(2131492960)
    TextView commandView;
    @BindView(2131493053)
    TextView infoView;
    /**
     * Set only by showCommandShareDialog and kept in neither the fragment arguments nor the saved
     * state. An instance re-created by the framework therefore has null here and dismisses itself
     * in onCreate.
     */
    private ShareParams shareData;

    /**
     * True only when shareData and its platform, share info and shareable are all non-null. Every
     * handler checks it before dereferencing any of them.
     */
    private boolean hasShareData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15889, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15889, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return (this.shareData == null || this.shareData.getSharePlatform() == null || this.shareData.getShareInfo() == null || this.shareData.getShareAble() == null) ? false : true;
    }

    /**
     * Clicks on the panel are bound to this method and produce no action.
     */
    @OnClick({2131492988})
    public void dialogClick() {
    }

    @OnClick({2131492944})
    public void tryCancel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15893, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15893, new Class[0], Void.TYPE);
            return;
        }
        // With incomplete data there is nothing to log, so the dialog just closes.
        if (!hasShareData()) {
            dismiss();
        } else {
            SharePlatform platform = this.shareData.getSharePlatform();
            // Media and user shares log a cancel event; any other shareable, such as a room, is
            // dismissed without one.
            if (this.shareData.getShareAble() instanceof ShareableMedia) {
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "video_detail").putModule("popup").putType("command").put("platform", platform.getDotName()).putActionType("cancel").submit("video_share_remind_popup");
            } else if (this.shareData.getShareAble() instanceof ShareableUser) {
                // The page name compares the shared group id with the signed-in user: ids 42 and
                // 42 give "my_profile", and 42 and 7 give "other_profile".
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, this.shareData.getShareAble().getShareGroupId() == Graph.combinationGraph().provideIUserCenter().currentUserId() ? "my_profile" : "other_profile").putModule("popup").putActionType("cancel").put("platform", platform.getDotName()).submit("profile_share_remind_popup");
            }
            dismiss();
        }
    }

    @OnClick({2131493224})
    public void onShare() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15892, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15892, new Class[0], Void.TYPE);
            return;
        }
        if (!hasShareData()) {
            dismiss();
        } else {
            // A clipboard failure is ignored so that the platform app still opens and the event is
            // still logged.
            try {
                // The full command goes to the clipboard, while the dialog displays only the short
                // command.
                ClipPrimaryUtil.setPrimaryText(this.shareData.getShareInfo().getCommand());
            } catch (Exception e) {
            }
            SharePlatform platform = this.shareData.getSharePlatform();
            // Uses the platform key to pick the app, while the events below use the platform's dot
            // name.
            ShareUtils.openThirdApp(getContext(), platform.getKey());
            if (this.shareData.getShareAble() instanceof ShareableMedia) {
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, "video_detail").putModule("popup").putType("command").put("platform", platform.getDotName()).putActionType("confirm").submit("video_share_remind_popup");
            } else if (this.shareData.getShareAble() instanceof ShareableUser) {
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, this.shareData.getShareAble().getShareGroupId() == Graph.combinationGraph().provideIUserCenter().currentUserId() ? "my_profile" : "other_profile").putModule("popup").putActionType("confirm").put("platform", platform.getDotName()).submit("profile_share_remind_popup");
            } else if (this.shareData.getShareAble() instanceof IShareAbleRoom) {
                IShareAbleRoom room = (IShareAbleRoom) this.shareData.getShareAble();
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.LIVE, "live_detail").put("room_id", room.getRoomId()).put("live_type", room.getLiveType()).put("log_pb", room.getLogPb()).put("request_id", room.getRequestId()).put("platform", platform.getDotName()).submit("share_popup_click");
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15890, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15890, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_NoTitleBar_Fullscreen);
        // Dismissing here covers an instance that has no share data, such as one re-created after
        // process death.
        if (!hasShareData()) {
            dismiss();
        }
    }

    /**
     * The only place shareData is assigned, so dialogs should be shown through this method.
     */
    public static void showCommandShareDialog(Activity activity, ShareParams sharePack) {
        if (PatchProxy.isSupport(new Object[]{activity, sharePack}, null, changeQuickRedirect, true, 15888, new Class[]{Activity.class, ShareParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, sharePack}, null, changeQuickRedirect, true, 15888, new Class[]{Activity.class, ShareParams.class}, Void.TYPE);
            return;
        }
        try {
            // A null activity, or one that is not a FragmentActivity, throws here; the catch below
            // swallows it and no dialog appears.
            FragmentTransaction transaction = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
            CommandShareDialog sdf = new CommandShareDialog();
            sdf.shareData = sharePack;
            transaction.add(sdf, "CommandShareDialog");
            // Unlike commit, this does not throw when the activity state has already been saved;
            // the added dialog may then be dropped on restore.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 15891, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 15891, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // Unlike the red-packet dialog, this one binds its views here rather than in
        // onViewCreated, so the fields are ready for the text below.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.e5, null);
        ButterKnife.bind((Object) this, root);
        if (hasShareData()) {
            this.commandView.setText(this.shareData.getShareInfo().getShortCommand());
            // When the tips are empty, the layout's own text stays in infoView.
            if (!TextUtils.isEmpty(this.shareData.getShareInfo().getShareCommandTips())) {
                this.infoView.setText(this.shareData.getShareInfo().getShareCommandTips());
            }
        } else {
            // A second safeguard beside onCreate; the root is still returned, because the
            // framework expects a view.
            dismiss();
        }
        return root;
    }
}
