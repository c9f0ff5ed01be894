/*
 * Holds push notification settings and state: enable flags, notification style, message-id
 * bookkeeping, timing and daily show limits. It also builds the Intents that open profile or app
 * pages from a notification. Most getters pair with a setter or updater, such as
 * updateLastNotifyTime with getLastNotifyTime.
 */
package com.ss.android.ugc.core.depend.push;

import android.content.Context;
import android.content.Intent;

import com.ss.android.pushmanager.app.NotifyMessageHelper;

import org.json.JSONObject;

public interface IPushConfig {
    void setNotifyEnabled(boolean notifyEnabled);

    void setSysNotificationStyle(int sysNotificationStyle);

    boolean useSysNotificationStyle();


    void interceptAppNotifyUrl(String url , boolean fromPush);

    void handleAllowSettingsNotifyEnable(Context context);

    /**
     * NotifyMessageId values pass through create, lookup, add and existence checks; the create
     * call takes a cache value and the last notify group id.
     */
    NotifyMessageHelper.NotifyMessageId createNotifyMessageId(long notifyCache, long last_notify_group_id);

    NotifyMessageHelper.NotifyMessageId getNotifyMessageId(NotifyMessageHelper.NotifyMessageId msgId);

    void addNotifyMessageId(NotifyMessageHelper.NotifyMessageId msgId);

    boolean isNotifyMessageIdExist(NotifyMessageHelper.NotifyMessageId msgId);

    Intent getUserProfileIntent(Context context, long userId, String screenName, String uri, String mixedUrl);

    Intent getAppNotifyIntent(Context context, int notifyAppId, int notifyId, JSONObject openUrl, boolean from_local);


    boolean getNotifyEnabled();

    long getLastNotifyTime();

    long getLastTryNotifyTime();

    /**
     * Both update calls take the time as an argument from the caller.
     */
    void updateLastNotifyTime(long currentTime);

    void updateLastTryNotifyTime(long currentTime);

    int getNotifyFreshPeriod();

    void getNotifyFreshPeriod(int freshPeriod);

    Intent getProfileFanFriendIntent(Context context);

    Intent getProfileAddFriendIntent(Context context);

    int getKeepNotifyCount();

    int getMaxNotifyCount();

    void setMaxNotifyCount(int maxCount);

    void setNotifyWithDelay(long notifyWithDelay);

    long getNotifyWithDelay();

    /**
     * Today's show count is read here and advanced by addNotificationShowCountToday, separately
     * from the per-channel maxima below.
     */
    int getNotificationShowCountToday();

    void addNotificationShowCountToday();

    void setSystemChannelMaxShowCount(int systemChannelMaxShowCount);

    int getSystemChannelMaxShowCount();

    void setNonSystemChannelMaxShowCount(int nonSystemChannelMaxShowCount);

    int getNonSystemChannelMaxShowCount();

    void updateOppoUnifyStyle(int value);

    boolean isOppoUnifyStyle();

    void setAllowSettingsNotifyEnable(int allowSettingsNotifyEnable);

    /**
     * The query takes a source string, while the setter takes a single boolean.
     */
    boolean canShowNotifyWithWindow(String source);

    void setCanShowNotifyWithWindow(boolean canShow);


    boolean getShutPushOnStopService();

    boolean getShutNotifyEnabled();
}
