/*
 * Modal update prompt that shows a title and what's-new text taken from UpdateHelper. On confirm
 * it either opens an already downloaded APK in the installer or starts a fresh download. Clicks
 * travel from onClick through InHouseUpdateDialogLancet.onClickView back into handleClick, which
 * also logs test_invitation_popup events with agree or cancel, while initData logs the show event.
 * The dismiss override notifies UpdateHelper through onDenyInhouse, and both buttons end in
 * dismiss, the confirm path included.
 */
package com.ss.android.ugc.core.depend.update;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.livelite.R;

import java.io.File;

public class InHouseUpdateDialog extends Dialog implements View.OnClickListener {
    /**
     * Robust hot-patch hook: when a patch covers a method, the PatchProxy check at the method's
     * start dispatches to the patch and skips the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used for inflation, dp conversion and onDenyInhouse, while doUpdate starts the installer
     * through the dialog's own getContext.
     */
    private Context mContext;
    private TextView mTitle;
    private TextView mMessage;
    private View mConfirm;
    private View mClose;

    public InHouseUpdateDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy
            .isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2073,
                new Class[]{Bundle.class}, void.class)) {
            PatchProxy
                .accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false,
                    2073, new Class[]{Bundle.class}, void.class);
            return;
        }
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.fx, null));
        // 100 dp in pixels, and the window is set to 3 by 4 of that. For example, at density 1.0
        // the window is 300 x 400 px, and at density 2.0 it is 600 x 800 px.
        int with = (int) UIUtils2.dip2Px(mContext, 100.0F);
        getWindow().getAttributes().width = 3 * with;
        getWindow().getAttributes().height = 4 * with;
        getWindow().setGravity(Gravity.CENTER);
        // Back presses and outside taps cannot close the dialog, so the user leaves only through
        // the confirm or close button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The views must be looked up here, before initData, which sets their text and click
        // listeners.
        mTitle = (TextView) findViewById(com.ss.android.ugc.live.R.id.title);
        mMessage = (TextView) findViewById(R.id.fu);
        mConfirm = findViewById(R.id.ks);
        mClose = findViewById(R.id.rj);

        initData();
    }

    /**
     * Hands the click to the lancet helper, which runs handleClick and then logs the click.
     */
    @Override public void onClick(View v) {
        if (PatchProxy
            .isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2075, new Class[]{View.class},
                void.class)) {
            PatchProxy
                .accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2075,
                    new Class[]{View.class}, void.class);
            return;
        }
        InHouseUpdateDialogLancet.onClickView(this, v);
    }

    /**
     * Package-private and called from InHouseUpdateDialogLancet.onClickView. The confirm button
     * logs agree and runs doUpdate, the close button logs cancel and dismisses, and any other view
     * does nothing.
     */
    final void handleClick(View v) {
        if (PatchProxy
            .isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2076, new Class[]{View.class},
                void.class)) {
            PatchProxy
                .accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 2076,
                    new Class[]{View.class}, void.class);
            return;
        }
        if (v.getId() == R.id.ks) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video")
                .put("event_module", "popup")
                .put("action_type", "agree")
                .submit("test_invitation_popup");
            doUpdate();
        } else if (v.getId() == R.id.rj) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video")
                .put("event_module", "popup")
                .put("action_type", "cancel")
                .submit("test_invitation_popup");
            dismiss();
        }
    }

    private void initData() {
        if (PatchProxy
            .isSupport(new Object[0], this, changeQuickRedirect, false, 2074, new Class[0], void.class)) {
            PatchProxy
                .accessDispatch(new Object[0], this, changeQuickRedirect, false, 2074, new Class[0],
                    void.class);
            return;
        }
        // A title replaces the layout's text only when it is non-empty. A null what's-new becomes
        // an empty string, so setText always receives a non-null message.
        final UpdateHelper helper = UpdateHelper.getInstance();
        String title = helper.getTitle();
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
        String message = helper.getWhatsNew();
        if (message == null) {
            message = "";
        }
        mMessage.setText(message);
        mConfirm.setOnClickListener(this);
        mClose.setOnClickListener(this);

        // Logged from initData, which runs inside onCreate, so the show event fires each time the
        // dialog is created.
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "video")
            .put("event_module", "popup")
            .submit("test_invitation_popup");
    }

    private void doUpdate() {
        if (PatchProxy
            .isSupport(new Object[0], this, changeQuickRedirect, false, 2078, new Class[0], void.class)) {
            PatchProxy
                .accessDispatch(new Object[0], this, changeQuickRedirect, false, 2078, new Class[0],
                    void.class);
            return;
        }
        UpdateHelper helper = UpdateHelper.getInstance();
        // Clears the update-available notification first, whichever branch follows.
        helper.cancelNotifyAvai();

        File file = helper.getUpdateReadyApk();
        if (file != null) {
            long length = file.length();
            // 1048576 bytes is 1 MiB. A ready APK larger than that is opened in the package
            // installer, while one of 1 MiB or less, such as a 200 KB file, is deleted and
            // downloaded again. A path that does not exist reports length 0 and also takes the
            // download branch.
            if (length > 1048576L) {
                helper.cancelNotifyReady();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Goes through the lancet helper so that on API 24 and above the intent carries a
                // file-provider URI instead of a raw file URI.
                InHouseUpdateDialogLancet.setDataAndType(intent, Uri.fromFile(file), "application/vnd.android.package-archive");
                // Needed when the context used to start the activity is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            } else {
                // File.delete signals failure by returning false, which is ignored here. The catch
                // covers runtime exceptions such as SecurityException, and the download starts
                // either way.
                try {
                    file.delete();
                } catch (Exception e) {
                    //ignored
                }
                helper.startDownload();
            }
        } else {
            helper.startDownload();
        }
        // Runs after both branches, and through the override below this also reports onDenyInhouse
        // after a confirm.
        dismiss();
    }

    /**
     * Closes the window first, then reports to UpdateHelper. This happens on every dismiss call,
     * including one made by code outside this dialog.
     */
    @Override public void dismiss() {
        if (PatchProxy
            .isSupport(new Object[0], this, changeQuickRedirect, false, 2077, new Class[0], void.class)) {
            PatchProxy
                .accessDispatch(new Object[0], this, changeQuickRedirect, false, 2077, new Class[0],
                    void.class);
            return;
        }
        super.dismiss();
        UpdateHelper updateHelper = UpdateHelper.getInstance();
        updateHelper.onDenyInhouse(mContext);
    }

}
