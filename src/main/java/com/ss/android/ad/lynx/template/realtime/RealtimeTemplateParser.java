/*
 * Turns a Base64-encoded gzip string into raw template bytes, returning null for an empty or null
 * string.
 */
package com.ss.android.ad.lynx.template.realtime;

import android.support.annotation.WorkerThread;
import android.text.TextUtils;
import android.util.Base64;

public class RealtimeTemplateParser {
    @WorkerThread
    public static byte[] parse(String realtimeTemplateStr) {
        byte[] realtimeTemplateData = null;
        if (!TextUtils.isEmpty(realtimeTemplateStr)) {
            try {
                // Flag 0 is Base64.DEFAULT. Bad Base64 throws, which is caught and leaves null,
                // while bad gzip gives an empty or partial array instead.
                realtimeTemplateData = GZipEncodeUtils.decompress(Base64.decode(realtimeTemplateStr,0));
            } catch (Exception e) {

            }
        }
        return  realtimeTemplateData;
    }
}
