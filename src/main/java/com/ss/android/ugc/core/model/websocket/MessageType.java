/*
 * Defines the websocket message kinds, each tagged by a service number, a method number and a name
 * string. The static block indexes the constants into SERVICE_MAP, a map from service to a map
 * from method to constant. get resolves an incoming (service, method) pair through that index and
 * gives null for pairs it does not hold. Only services 0 and 1004 are indexed, so a constant under
 * any other service, such as FUSION with 1010, is never returned by get.
 */
package com.ss.android.ugc.core.model.websocket;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public enum MessageType {


    /**
     * Arguments are service, method and name, in that order, so FUSION is service 1010 and method
     * 1. HELLO and CLOUD_COMMAND also use method 1 but are told apart by service.
     */
    FUSION(1010, 1, "Fusion"),
    HELLO(0, 1, "Hello"),
    SETTING(0, 2, "Setting"),
    GET_SETTING(0, 3, "GetSettting"),
    REQUEST_RECONNECT(0, 4, "RequestReconnect"),
    DEFAULT(0, 5, "--default--"),
    DIGG(0, 6, "DiggMessage"),
    GIFT(0, 7, "GiftMessage"),
    GIFT_GROUP(0, 8, "GiftGroupMessage"),
    SYSTEM(0, 9, "SystemMessage"),
    CHAT(0, 10, "ChatMessage"),
    CONTROL(0, 11, "ControlMessage"),
    MEMBER(0, 12, "MemberMessage"),
    ROOM(0, 13, "RoomMessage"),
    SOCIAL(0, 14, "SocialMessage"),
    SCREEN(0, 15, "ScreenMessage"),
    NOTICE(0, 16, "NoticeListUnreadCountMessage"),
    ROOM_START(0, 17, "RoomStartMessage"),
    ROOM_NOTIFY(0, 19, "RoomNotifyMessage"),
    REMIND(0, 20, "NoticeMessage"),
    DAILY_RANK(0, 21, "SunDailyRankMessage"),
    ROOM_PUSH(0, 22, "PushMessage"),
    DOODLE_GIFT(0, 23, "DoodleGiftMessage"),
    MODIFY_DECORATION(0, 24, "DecorationModifyMethod"),
    USER_STATS(0, 26, "UserStatsMessage"),
    IN_ROOM_BANNER(0, 27, "InRoomBannerMessage"),
    ROOM_RICH_CHAT(0, 28, "SpecialPushMessage"),
    IM_MESSAGE(0, 29, "IESChatMessage"),
    PROMOTION_CARD(0, 30, "PushRoomAdCard"),
    BANNER_RED_POINT(0, 31, "InRoomBannerRedPoint"),
    LINK_MIC(0, 32, "LinkMicMethod"),
    LINK_MIC_SIGNAL(0, 33, "LinkMicSignalingMethod"),
    NOTICE_COUNT(0, 34, "NoticeCountMessage"),
    CLOUD_CONTROL(0, 35, "CloudControl"),
    RED_ENVELOPE(0, 36, "CommonLuckyMoneyMessage"),
    ROOM_IMG(0, 37, "RoomImgMessage"),
    LINK_MIC_BATTLE_MODE(0, 38, "BattleModeMessage"),
    GAME_QUIZ(0, 39, "GamblingStatusChangedMessage"),
    PROPERTY_NOTICE(0, 40, "PropertyNoticeMessage"),
    LINK_MIC_ARMIES(0, 41, "LinkMicArmiesMethod"),
    LINK_MIC_BATTLE(0, 42, "LinkMicBattleMethod"),
    LINK_MIC_BATTLE_FINISH(0, 43, "LinkMicBattleFinishMethod"),
    LINK_MIC_BATTLE_TASK(0, 44, "LinkMicBattleTaskMessage"),
    LOTTERY(0, 45, "LotteryMessage"),
    TURN_TABLE_BURST(0, 46, "TurntableBurstMessage"),
    POPUP(0, 47, "popup"),
    GIFT_UPDATE(0, 48, "GiftUpdateMessage"),
    COMMON_TOAST(0, 49, "CommonToastMessage"),
    DIAMOND_TASK_FINISH(0, 50, "DiamondTaskFinish"),
    MAGIC_BOX(0, 52, "MagicBoxMessage"),
    SHARE_IMG(0, 51, "ShareImage"),
    COMMENT_IMAGE(0, 53, "CommentsMessage"),
    INSTANT_COMMAND(0, 54, "InstantCommandMessage"),
    BRIDGE_MESSAGE(0, 55, "BridgeMessage"),
    COMMERCE_SALE_MESSAGE(0, 56, "CommerceSaleMessage"),
    VIGO_FLASH_POPUP_MESSAGE(0, 57, "vigoFlashPopup"),


    VIDEO_PENDANT_MESSAGE(0, 60, "VideoPendant"),
    APP_TOAST(0, 61, "VideoToast"),
    VIDEO_PERMANENT_WIDGET_MESSAGE(0, 62, "VideoPermanentWidget"),
    WS_TEST(0, 10001, "WS_TEST"),


    FEED_WEBVIEW(0, 20003, "feedWebview"),

    CLOUD_COMMAND(1004, 1, "1");
    /**
     * Hook read by PatchProxy.isSupport. While it holds a matching redirect, the patched methods
     * hand their arguments to accessDispatch and return its result instead of running their own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Map<Integer, Map<Integer, MessageType>> SERVICE_MAP =
            new HashMap<>();

    static {
        Map<Integer, MessageType> map1 = new HashMap<>();
        // This works because enum constants are all built before a later static block runs. Within
        // one service, a repeated method number would keep only the constant declared last.
        for (MessageType type : values()) {
            if (type.service == 0) {
                map1.put(type.method, type);
            }
        }
        SERVICE_MAP.put(0, map1);

        Map<Integer, MessageType> map2 = new HashMap<>();

        for (MessageType type : values()) {
            if (type.service == 1004) {
                map2.put(type.method, type);
            }
        }

        SERVICE_MAP.put(1004, map2);
    }


    int method;
    int service;
    String wsMethod;

    MessageType(int service, int method, String wsMethod) {
        this.service = service;
        this.method = method;
        this.wsMethod = wsMethod;
    }

    public int getIntType() {
        return method;
    }

    public int getMethod() {
        return method;
    }

    public int getService() {
        return service;
    }

    public String getWsMethod() {
        return wsMethod;
    }

    /**
     * True only when both numbers match. For example, HELLO.is(0, 1) is true while FUSION.is(0, 1)
     * is false.
     */
    public boolean is(int service, int method) {
        return this.service == service && this.method == method;
    }


    public static MessageType get(int service, int method) {
        if (PatchProxy.isSupport(new Object[]{new Integer(service), new Integer(method)}, null, changeQuickRedirect, true, 3150, new Class[]{Integer.TYPE, Integer.TYPE}, MessageType.class)) {
            return (MessageType) PatchProxy.accessDispatch(new Object[]{new Integer(service), new Integer(method)}, null, changeQuickRedirect, true, 3150, new Class[]{Integer.TYPE, Integer.TYPE}, MessageType.class);
        }
        // The lookup takes two steps. get(0, 10) finds the service-0 map and returns CHAT. get(0,
        // 18) returns null because no constant uses method 18, and get(5, 1) returns null because
        // service 5 has no map.
        Map<Integer, MessageType> messageTypeMap = SERVICE_MAP.get(service);
        return messageTypeMap != null ? messageTypeMap.get(method) : null;
    }
}
