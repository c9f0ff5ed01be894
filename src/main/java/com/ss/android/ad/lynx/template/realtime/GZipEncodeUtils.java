/*
 * Static gzip helpers that work entirely in memory on byte arrays. Neither method throws: errors
 * are swallowed and whatever bytes were produced so far are returned.
 */
package com.ss.android.ad.lynx.template.realtime;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GZipEncodeUtils {

    /**
     * 压缩
     *
     */
    public static byte[] compress(byte[] unGzipStr) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;
        try {
            gzip = new GZIPOutputStream(out);
            // The gzip stream is complete only after close writes the trailer, which is why
            // toByteArray runs after the finally block.
            gzip.write(unGzipStr);
        } catch (Exception e) {

        } finally {
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (Exception e) {

                }
            }
        }

        // On a write failure the result may be truncated or empty rather than an exception.
        return out.toByteArray();
    }

    /**
     * 解压
     */
    public static byte[] decompress(byte[] gzipStr) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(gzipStr);
        GZIPInputStream ungzip = null;
        try {
            ungzip = new GZIPInputStream(in);
            byte[] buffer = new byte[2048];
            int n = 0;
            // Reads in 2 KB chunks until the stream reports its end; input that is corrupt or not
            // gzip stops the loop early and gives partial or empty output.
            while ((n = ungzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {

        } finally {
            try {
                if (ungzip != null) {
                    ungzip.close();
                }
                in.close();
            } catch (IOException ex) {

            }
        }

        return out.toByteArray();
    }
}
