/*
 * Sends the fixed ping reply on the proxy's side and, on the checking side, fetches a ping url and
 * throws unless that exact reply comes back.
 */
package com.bytedance.ies.videocache.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Both ends of the proxy's self check: the answer to "/ping", and the request that expects it.
 */
public final class ProxyPingResponder {
    static final String PING_RESPONSE = "ping ok";

    private ProxyPingResponder() {
    }

    public static void response(Socket socket) {
        try {
            OutputStream out = socket.getOutputStream();
            byte[] body = PING_RESPONSE.getBytes(StandardCharsets.US_ASCII);
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: text/plain\r\nContent-Length: " + body.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.write(body);
            out.flush();
        } catch (IOException e) {
            // the pinging side sees the failure
        } finally {
            // The socket is closed even after a failed write, so the checking side sees the
            // connection end.
            ProxyConnection.close(socket);
        }
    }

    /** Throws when the proxy at url does not answer the ping. */
    public static void ping(String url) throws IOException {
        // NO_PROXY sends the request straight to the given host instead of through a proxy set for
        // the device.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection(Proxy.NO_PROXY);
        // Three-second limits keep a proxy that does not answer from stalling the check.
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(3000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[64];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            // HttpURLConnection already throws from getInputStream on a status of 400 or more;
            // this check also turns away other codes and any other body.
            if (connection.getResponseCode() != 200 || !PING_RESPONSE.equals(body.toString("US-ASCII"))) {
                throw new IOException("proxy ping failed");
            }
        } finally {
            connection.disconnect();
        }
    }
}
