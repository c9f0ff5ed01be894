// Part of the stand-in for the app's API server (see ApiServer): the passport's phone accounts.
// send_code makes a code for the number and prints it on the server's output (no SMS is sent); the
// code requests accept only that code; a password login checks the stored password. A login answers
// the user and sets the session cookie by which the other paths know the current user; logout ends
// the session, and a platform's unbind removes its binding from the user. Answers are the passport's:
// message "success" or "error", with data.
package apiserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import apiserver.ApiServer.Call;

import static apiserver.Store.num;

final class Passport {
    private static final String COOKIE = "sessionid";
    /** send_code's types whose number must already belong to an account: login, new password. */
    private static final String LOGIN = "24";
    private static final String RESET = "3";
    private static final String REGISTER = "1";

    private final Store store;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Passport(ApiServer server) {
        store = server.store;
        server.on("POST", "/passport/mobile/send_code/", this::sendCode);
        server.on("POST", "/passport/mobile/sms_login/", c -> codeOk(c, c.str("mobile"))
                ? signIn(c, store.userByMobile(c.str("mobile"))) : wrongCode());
        server.on("POST", "/passport/user/login/", c -> {
            JsonObject user = store.userByMobile(c.str("account"));
            return user != null && user.has("password") && user.get("password").getAsString().equals(c.str("password"))
                    ? signIn(c, user) : error(1009, "Wrong phone number or password");
        });
        server.on("POST", "/passport/mobile/register/", c -> {
            if (!codeOk(c, c.str("mobile"))) {
                return wrongCode();
            }
            if (store.userByMobile(c.str("mobile")) != null) {
                return error(1001, "This number is already registered");
            }
            JsonObject user = new JsonObject();
            user.addProperty("id", store.nextId());
            // A short id as the data's users have: one past the highest the store holds.
            user.addProperty("short_id", store.users.values().stream().mapToLong(u -> num(u, "short_id")).max().orElse(0) + 1);
            user.addProperty("nickname", "User " + c.str("mobile").substring(Math.max(0, c.str("mobile").length() - 4)));
            user.addProperty("mobile", c.str("mobile"));
            if (!c.str("password").isEmpty()) {
                user.addProperty("password", c.str("password"));
            }
            store.users.put(num(user, "id"), user);
            return signIn(c, user);
        });
        server.on("POST", "/passport/mobile/validate_code/", c -> codeOk(c, mobileOf(c.me())) ? success(new JsonObject()) : wrongCode());
        server.on("POST", "/passport/mobile/bind/", c -> {
            JsonObject user = store.users.get(c.me());
            if (!codeOk(c, c.str("mobile"))) {
                return wrongCode();
            }
            user.addProperty("mobile", c.str("mobile"));
            return success(account(user));
        });
        server.on("POST", "/passport/password/reset_by_code/", c -> {
            JsonObject user = store.userByMobile(c.str("mobile"));
            if (!codeOk(c, c.str("mobile")) || user == null) {
                return wrongCode();
            }
            user.addProperty("password", c.str("password"));
            return success(account(user));
        });
        // The account screen's unbind of a platform: Toutiao's binding is the one a user's data holds.
        server.on("GET", "/2/auth/logout/", c -> {
            JsonObject user = store.users.get(c.me());
            if (c.str("platform").equals("toutiao")) {
                user.remove("toutaio_bind_info");
            }
            return success(new JsonObject());
        });
        // No answer here asks for a picture captcha, so there is none to refresh.
        server.on("POST", "/user/refresh_captcha/", c -> error(1, "No picture captcha is used"));
        server.on("POST", "/hotsoon/user/logout/", c -> {
            long me = c.me();
            sessions.values().removeIf(id -> id == me);
            c.cookies.add(COOKIE + "=; Path=/; Max-Age=0");
            return ApiServer.ok(null);
        });
    }

    /** The user of the request's session cookie, or 0. */
    long session(String cookieHeader) {
        for (String cookie : String.valueOf(cookieHeader).split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(COOKIE) && sessions.containsKey(pair[1])) {
                return sessions.get(pair[1]);
            }
        }
        return 0;
    }

    private String mobileOf(long userId) {
        JsonObject user = store.users.get(userId);
        return user != null && user.has("mobile") ? user.get("mobile").getAsString() : "";
    }

    private JsonObject sendCode(Call c) {
        String mobile = c.str("mobile").isEmpty() && c.viewer != 0 ? mobileOf(c.viewer) : c.str("mobile");
        String type = c.str("type");
        boolean registered = store.userByMobile(mobile) != null;
        if (mobile.isEmpty()) {
            return error(1002, "Enter a phone number");
        }
        if (registered && (type.equals(REGISTER) || type.equals("8"))) {
            return error(1001, "This number is already registered");
        }
        if (!registered && (type.equals(LOGIN) || type.equals(RESET))) {
            return error(1011, "This number is not registered");
        }
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(mobile, code);
        System.out.println("send_code: the code for " + mobile + " is " + code);
        JsonObject data = new JsonObject();
        data.addProperty("mobile", mobile);
        data.addProperty("retry_time", 60);
        return success(data);
    }

    /** The request's code is the one last sent to the number; it is used up. */
    private boolean codeOk(Call c, String mobile) {
        boolean ok = !c.str("code").isEmpty() && c.str("code").equals(codes.get(mobile));
        if (ok) {
            codes.remove(mobile);
        }
        return ok;
    }

    private JsonObject signIn(Call c, JsonObject user) {
        if (user == null) {
            return error(1011, "This number is not registered");
        }
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(token, num(user, "id"));
        c.cookies.add(COOKIE + "=" + token + "; Path=/");
        return success(account(user));
    }

    /** The account as the passport names it: id, names, avatar, number. */
    private static JsonObject account(JsonObject user) {
        JsonObject data = new JsonObject();
        data.add("user_id", user.get("id"));
        data.add("name", user.get("nickname"));
        data.add("screen_name", user.get("nickname"));
        data.add("avatar_url", user.get("avatar_url"));
        data.add("mobile", user.get("mobile"));
        return data;
    }

    private static JsonObject wrongCode() {
        return error(1202, "Wrong verification code");
    }

    static JsonObject success(JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("message", "success");
        o.add("data", data);
        return o;
    }

    static JsonObject error(int code, String description) {
        JsonObject data = new JsonObject();
        data.addProperty("error_code", code);
        data.addProperty("description", description);
        JsonObject o = new JsonObject();
        o.addProperty("message", "error");
        o.add("data", data);
        return o;
    }
}
