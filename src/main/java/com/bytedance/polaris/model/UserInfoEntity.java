package com.bytedance.polaris.model;

import org.json.JSONObject;

/**
 * The user's red packet account: cash (hundredths of a yuan) and gold, each with the page that
 * lists it, and the user's invitation code.
 */
public class UserInfoEntity {
    public Account cash = new Account();
    public Account score = new Account();
    public String inviteCode = "";

    public void extract(JSONObject json) {
        if (json == null) {
            return;
        }
        cash = Account.extract(json.optJSONObject("cash"));
        score = Account.extract(json.optJSONObject("score"));
        inviteCode = json.optString("invite_code", "");
    }

    public static class Account {
        public long count;
        public String url = "";

        static Account extract(JSONObject json) {
            Account account = new Account();
            if (json != null) {
                account.count = json.optLong("count", 0L);
                account.url = json.optString("url", "");
            }
            return account;
        }
    }
}
