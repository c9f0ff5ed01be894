/*
 * A non-cancelable dialog shows a red packet popup image over a layout that includes a close view.
 * The constructor inflates the layout and finds the close view and the image container.
 * setPopUpInfo must then be called to store the popup data, add the image view supplied by the
 * foundation dependency, and wire both click handlers. CloseClickListener closes the dialog and
 * tells PolarisDialogManager that it closed.
 */
package com.bytedance.polaris.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.polaris.depend.IPolarisFoundationDepend;
import com.bytedance.polaris.depend.IPolarisImageView;
import com.bytedance.polaris.depend.Polaris;
import com.bytedance.polaris.dialog.PolarisDialogManager;
import com.bytedance.polaris.model.RedPacketPopUpInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

import java.io.File;

public class RedPacketActivityDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View clickView;
    private RelativeLayout imageContainer;
    private RedPacketPopUpInfo popUpInfo;
    private Context context;

    public RedPacketActivityDialog(Activity context) {
        super(context, R.style.f1);
        this.context = context;
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 711, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 711, new Class[0], Void.TYPE);
            return;
        }
        setContentView(R.layout.k0);
        // Neither back press nor outside taps close the dialog. Closing relies on the listener set
        // in setPopUpInfo, or on the caller.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.clickView = findViewById(R.id.a6v);
        this.imageContainer = (RelativeLayout) this.findViewById(R.id.a6u);
    }

    /**
     * Builds the image view and loads the picture for popUpInfo, with listener attached to the
     * image. Any exception in these steps is swallowed, which leaves the dialog without the image
     * or without its click handler.
     */
    private void loadPopUpImage(View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 713, new Class[]{View.OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 713, new Class[]{View.OnClickListener.class}, Void.TYPE);
            return;
        }
        try {
            if (popUpInfo == null) {
                return;
            }
            IPolarisFoundationDepend dependService = Polaris.getFoundationDepend();
            if (dependService == null) {
                return;
            }
            // The dependency supplies the image view; it enters the layout as a View only when the
            // returned object is one.
            IPolarisImageView imageView = dependService.getPolarisImageView(Polaris.getApplication());
            View view = null;
            if (imageView instanceof View) {
                view = (View) (imageView);
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Index 0 puts the image first among the container's children, so it is drawn beneath
            // any views already in it.
            imageContainer.addView(view, 0, layoutParams);
            boolean localImageValid = false;
            // The local copy is used only when localUri names an existing regular file. Otherwise
            // imageUrl is parsed, and if both are empty no image is set.
            if (!TextUtils.isEmpty(popUpInfo.localUri)) {
                File file = new File(popUpInfo.localUri);
                localImageValid = file.isFile() && file.exists();
            }

            if (localImageValid) {
                imageView.setImageURI(Uri.fromFile(new File(popUpInfo.localUri)));
            } else if (!TextUtils.isEmpty(popUpInfo.imageUrl)) {
                imageView.setImageURI(Uri.parse(popUpInfo.imageUrl));
            }

            imageView.setOnClickListener(listener);

        } catch (Exception e) {
        }
    }

    /**
     * A null popUpInfo is ignored, and earlier state is kept. Each call with data adds another
     * image view to the container and replaces the close listener.
     */
    public void setPopUpInfo(RedPacketPopUpInfo popUpInfo, View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{popUpInfo, listener}, this, changeQuickRedirect, false, 712, new Class[]{RedPacketPopUpInfo.class, View.OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{popUpInfo, listener}, this, changeQuickRedirect, false, 712, new Class[]{RedPacketPopUpInfo.class, View.OnClickListener.class}, Void.TYPE);
            return;
        }
        if (popUpInfo != null) {
            this.popUpInfo = popUpInfo;
            loadPopUpImage(listener);
            if (clickView != null) {
                // The close listener captures the popUpInfo passed in this call.
                clickView.setOnClickListener(new CloseClickListener(this, popUpInfo));
            }
        }
    }

    /**
     * Closes its dialog when clicked. onClick goes through
     * RedPacketActivityDialog$CloseClickListener$_lancet, which calls handleClick and then logs
     * the click.
     */
    public static class CloseClickListener implements View.OnClickListener {
        final RedPacketActivityDialog dialog;

        CloseClickListener(RedPacketActivityDialog dialog, RedPacketPopUpInfo info) {
            this.dialog = dialog;
            this.popUpInfo = info;
        }

        final RedPacketPopUpInfo popUpInfo;

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 714, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 714, new Class[]{View.class}, Void.TYPE);
            } else {
                RedPacketActivityDialog$CloseClickListener$_lancet.trackClick(this, view);
            }
        }

        final void handleClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 715, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 715, new Class[]{View.class}, Void.TYPE);
            } else {
                if (this.popUpInfo.isInviteFriend()) {
                    // invite-friend popups get no extra handling here
                }
                // When the dialog has no window, the click does nothing. Otherwise it dismisses
                // the dialog and reports onDialogClose(true, true) to the dialog manager.
                if (this.dialog.getWindow() == null) {
                } else {
                    this.dialog.dismiss();
                    PolarisDialogManager.inst().onDialogClose(true, true);
                }
            }
        }
    }
}
