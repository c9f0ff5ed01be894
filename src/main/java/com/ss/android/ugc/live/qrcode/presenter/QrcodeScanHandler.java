package com.ss.android.ugc.live.qrcode.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.ugc.core.schema.SchemaUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.qrcode.view.QrcodeNotFoundListener;

/**
 * What a scanned QR code does: a web link or the app's own schema opens, anything else is not a
 * code the app reads. Each scan is logged with where it came from (camera or gallery).
 */
public class QrcodeScanHandler {
    private final Activity activity;
    private final boolean fromShare;

    /**
     * @param fromShare passed on to notValidQrcode, for the tip the screen shows
     */
    public QrcodeScanHandler(Activity activity, boolean fromShare) {
        this.activity = activity;
        this.fromShare = fromShare;
    }

    public void handleScanResult(String contents, Intent data, QrcodeNotFoundListener listener) {
        if (listener == null) {
            return;
        }
        String enterFrom = data != null && data.getStringExtra("enter_from") != null ? data.getStringExtra("enter_from") : "camera_qrcode";
        if (TextUtils.isEmpty(contents)) {
            V3Utils.newEvent(V3Utils.TYPE.OTHER, "video", "scan_qrcode").put("enter_from", enterFrom).put("is_success", 0).submit("scan_qrcode_result");
            listener.qrcodeNotFound();
            return;
        }
        listener.onScanReuslt(contents);
        boolean opens = isOpenable(contents);
        V3Utils.newEvent(V3Utils.TYPE.OTHER, "video", "scan_qrcode").put("enter_from", enterFrom).put("is_success", opens ? 1 : 0).submit("scan_qrcode_result");
        if (opens) {
            listener.jumpByUrlOrScheme(contents.trim());
        } else {
            listener.notValidQrcode(fromShare);
        }
    }

    /**
     * http(s) links, the app's snssdk schemas and its own sslocal schema (the profile code).
     */
    static boolean isOpenable(String contents) {
        Uri uri = Uri.parse(contents.trim());
        String scheme = uri.getScheme();
        if (scheme == null) {
            return false;
        }
        scheme = scheme.toLowerCase();
        return scheme.equals("http") || scheme.equals("https") || scheme.startsWith("snssdk")
                || SchemaUtils.isSelfScheme(scheme);
    }
}
