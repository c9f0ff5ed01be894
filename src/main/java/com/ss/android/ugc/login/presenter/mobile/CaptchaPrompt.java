/*
 * Keeps at most one captcha dialog per prompt: show builds it from the layout and wires a tap on
 * the picture to refreshCaptcha and the OK button to onCompleteCaptcha. update swaps the picture
 * and tip in place, and a dismissed or button-closed dialog is built again on the next show.
 */
package com.ss.android.ugc.login.presenter.mobile;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.android.ugc.livelite.R;

/**
 * The picture captcha the passport asks for: shows the picture (base64 from the server), takes
 * the typed characters and asks for another picture on a tap on it.
 */
public class CaptchaPrompt {
    public interface Callback {
        void onCompleteCaptcha(String captcha, int scene);

        void refreshCaptcha(int scene);
    }

    private final Context context;
    private AlertDialog dialog;
    private ImageView imageView;
    private TextView tipView;

    public CaptchaPrompt(Context context) {
        this.context = context;
    }

    public void show(String captcha, String tip, final int scene, final Callback callback) {
        // While the dialog is up, only the picture and tip change; the callback and scene wired on
        // the first show stay in effect.
        if (dialog != null && dialog.isShowing()) {
            update(captcha, tip);
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.login_captcha_dialog, null);
        imageView = view.findViewById(R.id.login_captcha_image);
        tipView = view.findViewById(R.id.login_captcha_tip);
        final EditText input = view.findViewById(R.id.login_captcha_input);
        imageView.setOnClickListener(v -> callback.refreshCaptcha(scene));
        update(captcha, tip);
        // Cancel has no listener and simply closes the dialog; OK hands over the typed text as it
        // is, an empty string included.
        dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setNegativeButton(R.string.login_captcha_cancel, null)
                .setPositiveButton(R.string.login_captcha_ok, (d, which) -> callback.onCompleteCaptcha(input.getText().toString(), scene))
                .create();
        dialog.show();
    }

    public void update(String captcha, String tip) {
        if (imageView != null) {
            Bitmap bitmap = decode(captcha);
            // A picture that fails to decode leaves the previous one on screen.
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
        if (tipView != null) {
            // A null or empty tip clears the text and hides the tip line.
            tipView.setText(tip == null ? "" : tip);
            tipView.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog had already closed, so that the next show builds a fresh
        // one.
        dialog = null;
    }

    static Bitmap decode(String captcha) {
        if (TextUtils.isEmpty(captcha)) {
            return null;
        }
        try {
            // Base64.decode throws IllegalArgumentException on bad input, which is caught below;
            // bytes that form no image make decodeByteArray return null.
            byte[] bytes = Base64.decode(captcha, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
