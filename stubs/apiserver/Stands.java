// Part of the stand-in for the app's API server (see ApiServer): plain stand-ins for the services
// that are not rebuilt. The pay server (its gateways, where the tt_cj_pay_server_domain setting
// points): trade_create answers the order the caller sent with no cards and a zero balance,
// card_list no cards, and every payment, query or withdrawal fails, so nothing is ever paid.
// Polaris' rewards (task done, luck draw, invite code, read and share bonuses, the treasure box, the
// reward popups, the money tree) answer that no reward is available to the user, and the boot answer
// names no daily gold. Services of others answer plainly, in the form the caller handles: no
// anti-spam check is made, app logs are not collected, no user has live rooms and reminders are
// refused, platform sign-in is not available.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import apiserver.ApiServer.Call;

final class Stands {
    /** Polaris' error "this reward is not available to you". */
    private static final int NO_REWARD = 10007;

    Stands(ApiServer server) {
        server.on("POST", "/gateway-(cashier|u)", Stands::pay);
        server.on(null, "/luckycat/hotsoon/v1/task/(done(/.*)?|luck_draw|treasure_detail)|/luckycat/v1/task/get_(read|share)_bonus/"
                + "|/luckycat/hotsoon/v1/(relation/popup|popup/get)|/luckycat/v1/user/rule_agree/",
                c -> polarisError(NO_REWARD, "This reward is not available to you"));
        server.on("POST", "/hotsoon/activity/money_tree/upload_progress/", c -> ApiServer.fail(NO_REWARD, "This reward is not available to you"));
        server.on("GET", "/hotsoon/boot/", c -> ApiServer.ok(null));
        // Only a refusal (a positive err_no) marks a user as cheating; with no check made, none does.
        server.on("GET", "/luckycat/hotsoon/v1/spam/pre_check", c -> polarisError(-1, "No spam check is made"));
        server.on("POST", "/hotsoon/upload/applog/", c -> ApiServer.fail(1, "App logs are not collected"));
        server.on("GET", "/hotsoon/user/(\\d+)/room/", c -> ApiServer.ok(new JsonArray(), ApiServer.extra(false, 0, 0, 0)));
        server.on("POST", "/hotsoon/user/anchor/remind/", c -> ApiServer.fail(1, "Live reminders are not available"));
        server.on("GET", "/2/auth/sso_callback/|/passport/auth/bind/", c -> Passport.error(1, "Platform sign-in is not available"));
    }

    static JsonObject polaris(JsonElement data) {
        JsonObject o = polarisError(0, "");
        o.add("data", data == null ? new JsonObject() : data);
        return o;
    }

    static JsonObject polarisError(int errNo, String tips) {
        JsonObject o = new JsonObject();
        o.addProperty("err_no", errNo);
        o.addProperty("err_tips", tips);
        return o;
    }

    private static JsonObject pay(Call c) {
        JsonElement parsed = ApiServer.json(c.str("biz_content"));
        JsonObject biz = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        JsonObject response = new JsonObject();
        String method = c.str("method");
        if (method.equals("tp.cashdesk.trade_create")) {
            response.addProperty("code", "CD0000");
            JsonObject trade = new JsonObject();
            trade.add("trade_no", first(biz, "trade_no", "out_order_no"));
            trade.add("trade_name", first(biz, "trade_name", "subject"));
            trade.add("trade_desc", first(biz, "trade_desc", "body"));
            trade.add("trade_amount", first(biz, "trade_amount", "total_amount"));
            response.add("trade_info", trade);
            JsonObject merchant = new JsonObject();
            merchant.addProperty("merchant_id", c.str("merchant_id"));
            merchant.addProperty("app_id", c.str("app_id"));
            response.add("merchant_info", merchant);
            JsonObject payType = new JsonObject();
            payType.add("pay_channels", new JsonArray());
            JsonObject quickPay = new JsonObject();
            quickPay.add("cards", new JsonArray());
            payType.add("quick_pay", quickPay);
            JsonObject balance = new JsonObject();
            balance.addProperty("status", "0");
            balance.addProperty("balance_amount", 0);
            payType.add("balance", balance);
            response.add("paytype_info", payType);
        } else if (method.equals("tp.member.card_list")) {
            response.addProperty("code", "CD0000");
            response.add("cards", new JsonArray());
        } else {
            response.addProperty("code", "CD0002");
            response.addProperty("msg", "Not paid: payment is not available");
            JsonObject trade = new JsonObject();
            trade.add("trade_no", first(biz, "trade_no", "out_order_no"));
            trade.addProperty("trade_status", "FAIL");
            trade.addProperty("fail_reason", "Payment is not available");
            response.add("trade_info", trade);
        }
        JsonObject answer = new JsonObject();
        answer.add("response", response);
        return answer;
    }

    private static JsonElement first(JsonObject o, String key, String other) {
        return o.has(key) ? o.get(key) : o.get(other);
    }
}
