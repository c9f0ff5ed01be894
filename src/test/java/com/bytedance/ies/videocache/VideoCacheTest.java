/*
 * Runs a local HTTP origin on its own thread and starts VideoCache with a directory in the app's
 * cache dir. Waits until proxyUrl returns an address other than the origin's, then plays the video
 * through that address twice. Both plays must return the exact bytes, and the origin's request
 * count must not rise on the second. get reads a whole response body, and Origin answers each
 * connection with the video or its tail.
 */
package com.bytedance.ies.videocache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class VideoCacheTest {

    /** An origin that serves one video (whole, or from a "Range: bytes=N-" start) and counts requests. */
    private static final class Origin implements Runnable {
        final ServerSocket server = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        final byte[] video;
        final AtomicInteger requests = new AtomicInteger();

        Origin(byte[] video) throws IOException {
            this.video = video;
            // The accept loop runs on a daemon thread, so it does not keep the JVM running after
            // the test.
            Thread thread = new Thread(this);
            thread.setDaemon(true);
            thread.start();
        }

        String url() {
            return "http://127.0.0.1:" + server.getLocalPort() + "/video.mp4";
        }

        @Override
        public void run() {
            while (true) {
                try (Socket socket = server.accept()) {
                    // Each accepted connection counts as one request, whatever it asks for.
                    requests.incrementAndGet();
                    InputStream in = socket.getInputStream();
                    StringBuilder head = new StringBuilder();
                    // Reads the request head one byte at a time up to the blank line; a closed
                    // stream ends the read early.
                    while (!head.toString().endsWith("\r\n\r\n")) {
                        int c = in.read();
                        if (c < 0) {
                            break;
                        }
                        head.append((char) c);
                    }
                    int start = 0;
                    java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)range: bytes=(\\d+)-").matcher(head);
                    if (m.find()) {
                        start = Integer.parseInt(m.group(1));
                    }
                    OutputStream out = socket.getOutputStream();
                    // For a 307200-byte video and Range bytes=1000-, the reply is 206 with
                    // Content-Range bytes 1000-307199/307200 and Content-Length 306200. A start of
                    // 0, or no Range, gives 200 with the whole body.
                    String status = start > 0 ? "206 Partial Content\r\nContent-Range: bytes " + start + "-" + (video.length - 1) + "/" + video.length : "200 OK";
                    out.write(("HTTP/1.1 " + status + "\r\nContent-Length: " + (video.length - start) + "\r\nConnection: close\r\n\r\n").getBytes("US-ASCII"));
                    out.write(video, start, video.length - start);
                    out.flush();
                } catch (IOException e) {
                    // Any IO error ends the thread, including the one accept throws once the test
                    // closes the socket.
                    return;
                }
            }
        }
    }

    private static byte[] get(String url) throws IOException {
        // NO_PROXY sends the request straight to the given address instead of through any system
        // proxy.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection(Proxy.NO_PROXY);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            return body.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    @Test
    public void aPlayedVideoIsServedAgainFromTheCache() throws Exception {
        // 300 KiB filled with i*31 cut to a byte, so the bytes vary and a shifted or truncated
        // copy fails the comparison.
        byte[] video = new byte[300 * 1024];
        for (int i = 0; i < video.length; i++) {
            video[i] = (byte) (i * 31);
        }
        Origin origin = new Origin(video);
        File dir = new File(RuntimeEnvironment.application.getCacheDir(), "video_cache_test");
        VideoCacheApi cache = VideoCache.getInstance();
        cache.start(new Config(dir, null, 10L * 1024 * 1024, false, false));
        String[] urls = {origin.url()};
        String proxyUrl = cache.proxyUrl("video-1", urls);
        // proxyUrl returns the origin's own URL until the cache's proxy is up, so this polls every
        // 20 ms for up to 100 tries, about 2 seconds.
        for (int i = 0; i < 100 && proxyUrl.equals(origin.url()); i++) {
            Thread.sleep(20);
            proxyUrl = cache.proxyUrl("video-1", urls);
        }
        assertNotEquals("proxy never started", origin.url(), proxyUrl);

        assertArrayEquals(video, get(proxyUrl));
        // The request count after the first play; the second play must leave it unchanged, which
        // means the cache served it.
        int fetched = origin.requests.get();
        Thread.sleep(100);
        byte[] again = get(proxyUrl);

        assertArrayEquals(video, again);
        assertEquals("second play went to the origin", fetched, origin.requests.get());
        cache.stop();
        origin.server.close();
    }
}
