/*
 * Parses one raw HTTP request from an accepted socket and routes it. The headers give the Range
 * start and whether the user agent names a known player; the target's query gives the t, key and
 * url values. The request goes on only when t equals this proxy's start time. For ping and play
 * the listener takes over the socket; error answers and any parse failure close it here.
 */
package com.bytedance.ies.videocache.core;

import com.bytedance.ies.videocache.util.Md5Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads one request that reached the proxy and hands it on: "/ping" checks that the proxy
 * answers, "/play" plays a video. Both carry the proxy's start time as a token ("t"), so requests
 * meant for an earlier run of the proxy are refused.
 */
public class ProxyConnection implements Runnable {
    public interface ProxyRequestListener {
        void onRequestPing(Socket socket);

        void onRequestPlay(Socket socket, VideoSpec spec, boolean fromVideoSdk);
    }

    /**
     * Only the range start is taken: "bytes=500-999" yields 500, and the end is dropped because
     * the play spec runs to the end of the video.
     */
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-", Pattern.CASE_INSENSITIVE);

    private final Socket socket;
    private final long startTime;
    private final ProxyRequestListener listener;

    public ProxyConnection(Socket socket, long startTime, ProxyRequestListener listener) {
        this.socket = socket;
        this.startTime = startTime;
        this.listener = listener;
    }

    public static String buildPingRequestUrl(String host, int port, long startTime) {
        return "http://" + host + ":" + port + "/ping?t=" + startTime;
    }

    /**
     * A null url array adds no url parameter, and run answers such a play request with 404.
     */
    public static String buildPlayRequestUrl(String host, int port, long startTime, String[] urls, String vid) {
        StringBuilder sb = new StringBuilder("http://").append(host).append(':').append(port)
                .append("/play?t=").append(startTime).append("&key=").append(encode(vid));
        if (urls != null) {
            for (String url : urls) {
                sb.append("&url=").append(encode(url));
            }
        }
        return sb.toString();
    }

    @Override
    public void run() {
        try {
            InputStream in = socket.getInputStream();
            String requestLine = readLine(in);
            long rangeStart = 0;
            boolean fromVideoSdk = false;
            String header;
            // Headers are read up to the blank line that ends them or the end of the stream; they
            // are matched lowercased, so their case does not matter.
            while ((header = readLine(in)) != null && !header.isEmpty()) {
                String lower = header.toLowerCase(Locale.US);
                if (lower.startsWith("range:")) {
                    Matcher matcher = RANGE.matcher(header);
                    if (matcher.find()) {
                        // A number too large for a long throws NumberFormatException, which is
                        // caught below, so the socket is just closed.
                        rangeStart = Long.parseLong(matcher.group(1));
                    }
                } else if (lower.startsWith("user-agent:") && (lower.contains("ttplayer") || lower.contains("videoengine"))) {
                    fromVideoSdk = true;
                }
            }
            String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
            if (parts.length < 2 || !"GET".equals(parts[0])) {
                respond(400, "Bad Request");
                return;
            }
            String target = parts[1];
            int q = target.indexOf('?');
            String path = q < 0 ? target : target.substring(0, q);
            String query = q < 0 ? "" : target.substring(q + 1);
            String token = null;
            String vid = null;
            List<String> urls = new ArrayList<>();
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                // Pairs with no "=" or an empty name are skipped; repeated url values keep their
                // order, while a repeated t or key keeps the last one.
                if (eq <= 0) {
                    continue;
                }
                String name = pair.substring(0, eq);
                // Decoding reverses encode, including "+" as a space; a malformed "%" escape
                // throws IllegalArgumentException and ends in the catch.
                String value = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                if ("t".equals(name)) {
                    token = value;
                } else if ("key".equals(name)) {
                    vid = value;
                } else if ("url".equals(name)) {
                    urls.add(value);
                }
            }
            // The token is checked before the path, so a missing or stale t gets 403 even on an
            // unknown path.
            if (!String.valueOf(startTime).equals(token)) {
                respond(403, "Forbidden");
            } else if ("/ping".equals(path)) {
                listener.onRequestPing(socket);
            } else if ("/play".equals(path) && vid != null && !urls.isEmpty()) {
                // The cache key is the md5 of the video key; a size of -1 asks for everything from
                // the range start.
                listener.onRequestPlay(socket, new VideoSpec(Md5Util.md5(vid), vid, urls, rangeStart, -1), fromVideoSdk);
            } else {
                respond(404, "Not Found");
            }
        } catch (IOException | RuntimeException e) {
            close(socket);
        }
    }

    private void respond(int code, String reason) throws IOException {
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 " + code + " " + reason + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n")
                .getBytes(StandardCharsets.US_ASCII));
        out.flush();
        close(socket);
    }

    static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            // closing
        }
    }

    /** One CRLF-ended line, without the line end; null at the end of the stream. */
    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        // Bytes are read one at a time so that nothing past the header block is taken from the
        // socket; "\r" is dropped wherever it appears and "\n" ends the line.
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        // A last line cut off by the end of the stream is still returned; only an empty read
        // yields null.
        if (c == -1 && line.size() == 0) {
            return null;
        }
        return line.toString("UTF-8");
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
