/*
 * Loading dialog built on ProgressDialog that swaps the stock layout for its own view holding a
 * message, a percentage text and a spinning loading view. onCreate inflates that layout and finds
 * the three views. A message or progress set before then is kept in fields and applied once the
 * views exist, while later calls update the views directly. onStart starts the rotation each time
 * the dialog is shown, and dismiss clears it.
 */
package com.ss.android.ugc.core.widget.loading;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.livelite.R;

/**
 * 自定义加载动画
 */
public class CustomProgressDialog extends ProgressDialog {

    /**
     * Robust patch hook: when PatchProxy.isSupport finds a redirect for a method here,
     * accessDispatch runs it instead of the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView mMessageView;
    private TextView mProgressView;
    /**
     * Last text passed to setMessage, kept so onCreate can put it into mMessageView when the view
     * did not exist yet.
     */
    private CharSequence message;
    /**
     * Becomes true once setProgress has been called and is never reset.
     */
    private boolean showProgress;
    private View mLoadingView;

    public CustomProgressDialog(Context context) {
        super(context);
    }

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 创建并显示加载对话框
     *
     * @param message 提示
     */
    public static CustomProgressDialog show(Context context, String message) {
        if (PatchProxy.isSupport(new Object[]{context, message}, null, changeQuickRedirect, true, 4660, new Class[]{Context.class, String.class}, CustomProgressDialog.class)) {
            return (CustomProgressDialog) PatchProxy.accessDispatch(new Object[]{context, message}, null, changeQuickRedirect, true, 4660, new Class[]{Context.class, String.class}, CustomProgressDialog.class);
        } else {
            CustomProgressDialog dialog = new CustomProgressDialog(context, 3);
            // The dialog is shown at once only for an Activity context that is not finishing; for
            // any other context it is returned unshown, and the caller must show it later.
            if (context instanceof Activity) {
                if (((Activity) context) != null) {
                    if (((Activity) context).isFinishing() == false) {
                        dialog.show();
                    }
                }
            }
            // This runs after show(), so when the dialog was shown onCreate has already built the
            // views and setMessage writes straight into mMessageView; otherwise the text is only
            // stored for onCreate.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage(message);
            return dialog;
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4661, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4661, new Class[0], Void.TYPE);
        } else {
            // Stops the rotation started by onStart before the window goes away.
            mLoadingView.clearAnimation();
            super.dismiss();
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4656, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4656, new Class[0], Void.TYPE);
        } else {
            // rotate runs on every start, so reshowing a dismissed dialog restarts the spin.
            super.onStart();
            rotate();
        }
    }

    /**
     * 启动旋转动画
     */
    public void rotate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4657, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4657, new Class[0], Void.TYPE);
        } else {
            // Loads a fresh animation from R.anim.a8 on each call; mLoadingView is assigned in
            // onCreate, so this relies on the dialog having been created.
            mLoadingView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.a8));
        }
    }

    @Override
    public void setMessage(CharSequence message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 4659, new Class[]{CharSequence.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 4659, new Class[]{CharSequence.class}, Void.TYPE);
        } else {
            // Passing the text to super keeps ProgressDialog's own message in step, but the text
            // shown comes from mMessageView in the custom layout.
            super.setMessage(message);
            this.message = message;
            // Before onCreate the view is still null, and the stored field carries the text until
            // then.
            if (mMessageView != null) {
                mMessageView.setText(message);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4655, new Class[]{Bundle.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4655, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            // Window features can only be requested before content is added, and both
            // super.onCreate and setContentView add content, so this call must come first.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            // The custom layout replaces the content installed by super.onCreate.
            setContentView(R.layout.h7);
            // A determinate range of 0 to 100 lets setProgress values be read as percentages.
            setIndeterminate(false);
            this.setMax(100);
            mProgressView = (TextView) findViewById(R.id.ss);
            mMessageView = (TextView) findViewById(R.id.fu);
            mLoadingView = findViewById(R.id.t5);

            if (showProgress) {
                mProgressView.setVisibility(View.INVISIBLE);
            } else {
                mProgressView.setVisibility(View.VISIBLE);
            }
            // Applies any message set before creation; a null message leaves the text empty.
            mMessageView.setText(message);
        }
    }

    @Override
    public void setProgress(int progress) {
        if (PatchProxy.isSupport(new Object[]{progress}, this, changeQuickRedirect, false, 4658, new Class[]{Integer.TYPE}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{progress}, this, changeQuickRedirect, false, 4658, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // For example, setProgress(42) stores 42 out of a maximum of 100 in the base dialog
            // and shows "42%" in mProgressView.
            super.setProgress(progress);
            showProgress = true;
            // Before onCreate only the showProgress flag records the call, and onCreate then sets
            // the view's visibility from it.
            if (mProgressView != null) {
                mProgressView.setVisibility(View.VISIBLE);
                mProgressView.setText(progress + "%");
            }
        }
    }


}
