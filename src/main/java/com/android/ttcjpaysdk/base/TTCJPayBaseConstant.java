/*
 * Holds shared constants: a Source enum that tags each flow with a display name, and a static
 * mutable sign string that starts as null.
 */
package com.android.ttcjpaysdk.base;

public class TTCJPayBaseConstant {
    public enum Source {
        BIND_CARD("添加银行卡"),
        BIND_PHONE("收集手机号"),
        ACTIVATE_CARD("提现激活"),
        WITHDRAW("withdraw");

        private String mName;

        public String getName() {
            return mName;
        }

        Source(String name) {
            this.mName = name;
        }
    }

    public static String TT_CJ_PAY_PAY_SIGN;
}
