/*
 * Shows a full-screen red-packet popup built from a CommandInfo. The caller sets the info and a
 * CommandCallback before the dialog is created. onCreateView inflates the layout on a transparent
 * window, and onViewCreated binds the views, fills in the title and button text, and builds a
 * Picasso Target for the picture. loadImage issues the image request through the shared target
 * field, which the target clears once it succeeds or fails. The close and draw buttons notify the
 * callback, if one is set, and then dismiss the dialog.
 */
package com.ss.android.ugc.share.command;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.ss.android.ugc.core.dialog.SSDialogFragment;
import com.ss.android.ugc.core.utils.ImageNetworkRequestsMonitor;
import com.ss.android.ugc.livelite.R;
import com.ss.android.ugc.share.command.model.ug.CommandInfo;

public class CommandRedPacketDialog extends SSDialogFragment {
    /**
     * PatchProxy checks this at the top of each method; when a redirect is in place the call is
     * handed to it and the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(2131492960)
    TextView commandTv;
    @BindView(2131493008)
    TextView drawTv;
    @BindView(2131493045)
    ImageView imageView;
    /**
     * Public so that the anonymous target and loadImage can share it. The field also keeps the
     * Target strongly reachable, since Picasso holds targets only weakly, until one of its
     * callbacks sets the field back to null.
     */
    public Target target;
    private CommandCallback callback;
    private CommandInfo tokenInfo;

    /**
     * Must be set before the dialog is shown; a null callback just means the buttons only dismiss.
     */
    public void setCommandCallback(CommandCallback callback) {
        this.callback = callback;
    }

    /**
     * Read once in onViewCreated, so setting it after the view exists changes nothing on screen.
     */
    public void setTokenInfo(CommandInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15878, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15878, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is built to take effect.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_NoTitleBar_Fullscreen);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 15880, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 15880, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind((Object) this, view);
        // Without token info nothing is filled in and no target is created, so loadImage will not
        // request anything.
        if (this.tokenInfo != null) {
            this.commandTv.setText(this.tokenInfo.getTitle());
            this.drawTv.setText(this.tokenInfo.getButtonText());
            this.target = new Target() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onBitmapFailed(Exception ex, Drawable errorDrawable) {
                    if (PatchProxy.isSupport(new Object[]{ex, errorDrawable}, this, changeQuickRedirect, false, 15885, new Class[]{Exception.class, Drawable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{ex, errorDrawable}, this, changeQuickRedirect, false, 15885, new Class[]{Exception.class, Drawable.class}, Void.TYPE);
                        return;
                    }
                    ImageNetworkRequestsMonitor.monitorFailure(ex);
                    // Clearing the field lets the target be collected, and it makes any later
                    // loadImage call a no-op.
                    CommandRedPacketDialog.this.target = null;
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }

                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    if (PatchProxy.isSupport(new Object[]{bitmap, from}, this, changeQuickRedirect, false, 15884, new Class[]{Bitmap.class, Picasso.LoadedFrom.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{bitmap, from}, this, changeQuickRedirect, false, 15884, new Class[]{Bitmap.class, Picasso.LoadedFrom.class}, Void.TYPE);
                        return;
                    }
                    CommandRedPacketDialog.this.imageView.setImageBitmap(bitmap);
                    CommandRedPacketDialog.this.target = null;
                }
            };
            // Posting to the main looper runs the DialogRunnable only after the current
            // view-creation pass has returned.
            new Handler(Looper.getMainLooper()).post(new DialogRunnable(this));
        }
    }

    /**
     * Requires a non-empty picture list, because only the first picture's URL is loaded. RGB_565
     * uses 2 bytes per pixel instead of 4, so a 1000x1000 picture takes about 2 MB rather than 4
     * MB.
     */
    final void loadImage() {
        if (this.target != null) {
            Picasso.get().load(this.tokenInfo.getPics().get(0).getUrl()).config(Bitmap.Config.RGB_565).into(this.target);
        }
    }

    /**
     * The callback is told before the dialog is dismissed, so it still runs while the fragment is
     * attached.
     */
    @OnClick({2131492955})
    public void close() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15882, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15882, new Class[0], Void.TYPE);
            return;
        }
        if (this.callback != null) {
            this.callback.close();
        }
        dismiss();
    }

    /**
     * Bound to the same id as drawTv, so the button label itself is the clickable view.
     */
    @OnClick({2131493008})
    public void draw() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15881, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15881, new Class[0], Void.TYPE);
            return;
        }
        if (this.callback != null) {
            this.callback.open();
        }
        dismiss();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 15879, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 15879, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // getDialog can be null when the fragment is not shown as a dialog, and the window can be
        // null before it is attached. Both cases skip the background change.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // Inflated without a parent; the views are bound to fields later, in onViewCreated.
        return LayoutInflater.from(getContext()).inflate(R.layout.e4, null);
    }

    /**
     * close answers the dismiss button and open answers the draw button; each is called at most
     * once per click, just before dismissal.
     */
    public interface CommandCallback {
        void close();

        void open();
    }
}
