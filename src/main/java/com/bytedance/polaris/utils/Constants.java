/*
 * Holds the endpoint URLs used by this module. Most are built at class initialization by prefixing
 * a fixed HTTPS host to an API path.
 */
package com.bytedance.polaris.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Constants {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each of these finals is computed once when the class initializes, so later changes in what
     * buildUrl returns do not affect them.
     */
    public static final String MINE_REDPACKET_URL = buildUrl("/luckycat/hotsoon/v1/user/info");
    public static final String USER_SIGN_STATE_URL = buildUrl("/luckycat/hotsoon/v1/task/treasure_detail");
    public static final String READ_AWARD_URL = buildUrl("/luckycat/v1/task/get_read_bonus/");
    public static final String TASK_AWARD_URL = buildUrl("/luckycat/hotsoon/v1/task/done");
    public static final String SHARE_AWARD_URL = buildUrl("/luckycat/v1/task/get_share_bonus/");
    public static final String REDPACKET_URL = buildUrl("/luckycat/hotsoon/v1/task/luck_draw");
    public static final String TAB_CONFIG_URL = buildUrl("/luckycat/v1/user/tabs/");
    public static final String INVITE_DETAIL_URL = buildUrl("/luckycat/v1/tips/flow_entrance/");
    public static final String UPLOAD_INVITE_CODE = buildUrl("/luckycat/hotsoon/v1/task/done/post_invite_code");
    public static final String GET_PROFIT_REMIND_CONFIG = buildUrl("/luckycat/hotsoon/v1/relation/popup");
    public static final String GET_SHARE_DETAIL = buildUrl("/luckycat/hotsoon/v1/share/get_detail");
    public static final String GET_INVITE_ANNOUNCE = buildUrl("/luckycat/hotsoon/v1/tips/slide");
    /**
     * FEEDBACK, http_refer and HOST_POLARIS_REACTNATIVE are non-final statics written out in full
     * rather than built with buildUrl. They can point to other hosts and can be reassigned at
     * runtime.
     */
    public static String FEEDBACK = "https://i.service.example/luckycat/page/aikan/feedback/";
    public static final String PAGE_DATA = buildUrl("/luckycat/hotsoon/v1/widget/kvs");
    public static final String KEY_USER_AGREEMENT_RESULT = buildUrl("/luckycat/v1/user/rule_agree/");
    public static final String REDPACKET_POPUP_INFO = buildUrl("/luckycat/hotsoon/v1/popup/get");
    public static final String SHARE_MODEL_URL = buildUrl("/luckycat/v1/task/get_share_info/");
    public static final String LUCK_CAT_TAB = buildUrl("/luckycat/hotsoon/v1/user/tabs");
    public static final String PRE_CHECK_SPAM = buildUrl("/luckycat/hotsoon/v1/spam/pre_check");
    public static final String GET_TASK_STATS = buildUrl("/luckycat/v1/task/get_task_stats/");
    public static final String GET_TASK_LIST = buildUrl("/luckycat/hotsoon/v1/task/list");
    public static String http_refer = "http://nativeapp.portal.example";
    public static String HOST_POLARIS_REACTNATIVE = "polaris_react_native";

    public static String buildUrl(String url) {
        // For method id 776, a registered redirect supplies the result in place of the
        // concatenation.
        return PatchProxy.isSupport(new Object[]{url}, (Object)null, changeQuickRedirect, true, 776, new Class[]{String.class}, String.class) ? (String)PatchProxy.accessDispatch(new Object[]{url}, (Object)null, changeQuickRedirect, true, 776, new Class[]{String.class}, String.class) : "https://ib.service.example" + url;
    }
}
