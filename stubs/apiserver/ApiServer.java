// Stand-in for the app's API server, which no registry serves: a small working replacement, written
// from the app's callers, that answers the paths the app's jobs call (its Retrofit interfaces, the
// feed URLs of the tab list, Polaris' /luckycat/ reads, the passport) in the forms the app's models
// read, computed from a store kept in memory (Store) that a JSON data file fills at start and the
// writes change. Unknown paths answer 404. Sign-in is Passport; the pay server, Polaris' rewards and
// the other services the app calls that are not rebuilt are plain stand-ins (Stands).
//
// Alone: java -cp <classes>:<gson> apiserver.ApiServer PORT DATA_FILE (PORT 0 picks a free one; the
// port is printed). The app reaches it with -Dttnet.host=http://127.0.0.1:PORT. In a test:
// ApiServer.start(0, file) ... stop().
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.ToLongFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;


public final class ApiServer {
    /** The status the app's network layer takes for "not logged in". */
    static final int NOT_LOGGED_IN = 20003;
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    final Store store;
    final Passport passport;
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();

    interface Handler {
        /** The answer (a JSON element, bytes of a file, or a URI to redirect to), or null for 404. */
        Object answer(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, Pattern path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    /** A write or a personal read without a session. */
    static final class NotLoggedIn extends RuntimeException {
    }

    /** One request: its path's groups, its query and form values, its files and its session. */
    static final class Call {
        final String path;
        final String host;
        final Map<String, String> params;
        final Map<String, byte[]> files;
        final long viewer;
        final List<String> cookies = new ArrayList<>();
        /** The keys of the URL's query (the app adds its common device parameters there). */
        Set<String> query;
        Matcher match;

        Call(String path, String host, Map<String, String> params, Map<String, byte[]> files, long viewer) {
            this.path = path;
            this.host = host;
            this.params = params;
            this.files = files;
            this.viewer = viewer;
        }

        String str(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        long num(String key) {
            try {
                return Long.parseLong(str(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int count() {
            return num("count") > 0 ? (int) num("count") : 20;
        }

        long id(int group) {
            return Long.parseLong(match.group(group));
        }

        /** The signed-in user; without a session the request answers "not logged in". */
        long me() {
            if (viewer == 0) {
                throw new NotLoggedIn();
            }
            return viewer;
        }
    }

    private ApiServer(int port, File dataFile) throws IOException {
        store = new Store(dataFile);
        passport = new Passport(this);
        new Content(this);
        new Stands(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on the port (0: a free one) over the data file. */
    public static ApiServer start(int port, File dataFile) throws IOException {
        return new ApiServer(port, dataFile);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: ApiServer PORT DATA_FILE");
            System.exit(2);
        }
        ApiServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("API server on http://127.0.0.1:" + server.port());
    }

    void on(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path), handler));
    }

    /** Answers one request (also one that a front, such as a test's, took first and handed on). */
    public void serve(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            decode(exchange.getRequestURI().getRawQuery(), params);
            Set<String> query = new HashSet<>(params.keySet());
            byte[] body = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                decode(new String(body, StandardCharsets.UTF_8), params);
            } else if (type.startsWith("multipart/form-data")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9), params, files);
            }
            Object answer = null;
            Call call = null;
            synchronized (store) {
                for (Route route : routes) {
                    Matcher matcher = route.path.matcher(path);
                    if ((route.method == null || route.method.equals(method)) && matcher.matches()) {
                        call = new Call(path, exchange.getRequestHeaders().getFirst("Host"), params, files,
                                passport.session(exchange.getRequestHeaders().getFirst("Cookie")));
                        call.match = matcher;
                        call.query = query;
                        try {
                            answer = route.handler.answer(call);
                        } catch (NotLoggedIn e) {
                            answer = notLoggedIn(path);
                        }
                        break;
                    }
                }
            }
            if (answer == null) {
                send(exchange, 404, "text/plain", "no such path".getBytes(StandardCharsets.UTF_8));
                return;
            }
            for (String cookie : call.cookies) {
                exchange.getResponseHeaders().add("Set-Cookie", cookie);
            }
            if (answer instanceof URI) {
                exchange.getResponseHeaders().set("Location", answer.toString());
                send(exchange, 302, "text/plain", new byte[0]);
            } else if (answer instanceof byte[]) {
                send(exchange, 200, "application/octet-stream", (byte[]) answer);
            } else {
                send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** "Not logged in" in the form of the service the path belongs to. */
    private static JsonObject notLoggedIn(String path) {
        if (path.startsWith("/passport/")) {
            return Passport.error(NOT_LOGGED_IN, "Please log in first");
        }
        if (path.startsWith("/luckycat/")) {
            return Stands.polarisError(10003, "Please log in first");
        }
        return fail(NOT_LOGGED_IN, "Please log in first");
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void decode(String query, Map<String, String> into) throws UnsupportedEncodingException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** The parts of a multipart/form-data body: each as a file, and as a value too. */
    private static void multipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(head < 0 ? "" : part.substring(0, head));
            if (name.find()) {
                String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
                files.put(name.group(1), bytes);
                params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    // ---- the app's answer forms ----

    /** Response: status_code 0 and the data. */
    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status_code", 0);
        o.add("data", data == null ? new JsonObject() : data);
        return o;
    }

    /** ListResponse: the data and the extra that says how to page on. */
    static JsonObject ok(JsonElement data, JsonObject extra) {
        JsonObject o = ok(data);
        o.add("extra", extra);
        return o;
    }

    /** A refusal: the status code, and the prompt the app shows. */
    static JsonObject fail(int status, String prompt) {
        JsonObject error = new JsonObject();
        error.addProperty("message", "error");
        error.addProperty("prompts", prompt);
        JsonObject o = new JsonObject();
        o.addProperty("status_code", status);
        o.add("data", error);
        return o;
    }

    static JsonObject extra(boolean hasMore, long maxTime, long minTime, int total) {
        JsonObject extra = new JsonObject();
        extra.addProperty("has_more", hasMore);
        extra.addProperty("max_time", maxTime);
        extra.addProperty("min_time", minTime);
        extra.addProperty("total", total);
        return extra;
    }

    /**
     * A page of a newest-first list: those before max_time (or max_cursor), else those after
     * min_time; extra's max_time is the cursor of the next page.
     */
    static <T> JsonObject timePage(Call call, List<T> newestFirst, ToLongFunction<T> time, Function<T, JsonElement> render) {
        long max = Math.max(call.num("max_time"), call.num("max_cursor"));
        long min = call.num("min_time");
        List<T> rest = newestFirst.stream()
                .filter(t -> max > 0 ? time.applyAsLong(t) < max : time.applyAsLong(t) > min).collect(Collectors.toList());
        List<T> page = rest.subList(0, Math.min(rest.size(), call.count()));
        return ok(render(page, render), extra(rest.size() > page.size(),
                page.isEmpty() ? max : time.applyAsLong(page.get(page.size() - 1)),
                page.isEmpty() ? min : time.applyAsLong(page.get(0)), newestFirst.size()));
    }

    /** A page of a list by offset and count; extra's max_time is the next offset. */
    static <T> JsonObject offsetPage(Call call, List<T> list, Function<T, JsonElement> render) {
        int from = (int) Math.min(call.num("offset"), list.size());
        List<T> page = list.subList(from, Math.min(list.size(), from + call.count()));
        return ok(render(page, render), extra(from + page.size() < list.size(), from + page.size(), from, list.size()));
    }

    static <T> JsonArray render(List<T> list, Function<T, JsonElement> render) {
        JsonArray array = new JsonArray();
        list.forEach(t -> array.add(render.apply(t)));
        return array;
    }

    static <T> List<T> newestFirst(List<T> list, ToLongFunction<T> time) {
        return list.stream().sorted(Comparator.comparingLong(time).reversed()).collect(Collectors.toList());
    }

    static JsonElement json(String text) {
        try {
            return new JsonParser().parse(text);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
