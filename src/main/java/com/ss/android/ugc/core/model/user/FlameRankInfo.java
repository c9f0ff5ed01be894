/*
 * Holds a flame-rank entry made of a link, a rank text, an activity-status text and a list of
 * users, mapped from JSON by the Gson names on the fields. isEmpty treats the entry as empty when
 * all three texts are blank, whatever the user list holds. equals and hashCode cover all four
 * fields, so equal entries hash alike. Each method other than the plain accessors first defers to
 * a PatchProxy patch when one is reported.
 */
package com.ss.android.ugc.core.model.user;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class FlameRankInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("url")
    private String url;
    @SerializedName("rank_info")
    private String rankInfo;
    @SerializedName("activity_status_info")
    private String activityStatusInfo;
    @SerializedName("user_infos")
    private List<User> userInfos;

    public String getActivityStatusInfo() {
        return activityStatusInfo;
    }

    public String getRankInfo() {
        return rankInfo;
    }

    public String getUrl() {
        return url;
    }

    public List<User> getUserInfos() {
        return userInfos;
    }

    /**
     * TextUtils.isEmpty is true for null or a zero-length string. So an entry with url "",
     * rankInfo null and activityStatusInfo "" counts as empty even when userInfos holds users.
     */
    public boolean isEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3106, new Class[0], Boolean.TYPE))
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3106, new Class[0], Boolean.TYPE)).booleanValue();
        return TextUtils.isEmpty(url) && TextUtils.isEmpty(rankInfo) && TextUtils.isEmpty(activityStatusInfo);
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3108, new Class[0], Integer.TYPE))
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3108, new Class[0], Integer.TYPE)).intValue();
        // Folds the four fields with multiplier 31, each counting as 0 when null. The list
        // contributes List.hashCode, which depends on element order and each User's hash. Example:
        // only url set, with hash h, gives h*31^3, wrapped to int.
        int result = this.url != null ? this.url.hashCode() : 0;
        result = 31 * result + (this.rankInfo != null ? this.rankInfo.hashCode() : 0);
        result = 31 * result + (this.activityStatusInfo != null ? this.activityStatusInfo.hashCode() : 0);
        result = 31 * result + (this.userInfos != null ? this.userInfos.hashCode() : 0);
        return result;
    }

    public void setActivityStatusInfo(String activityStatusInfo) {
        this.activityStatusInfo = activityStatusInfo;
    }

    public void setRankInfo(String rankInfo) {
        this.rankInfo = rankInfo;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserInfos(List<User> userInfos) {
        this.userInfos = userInfos;
    }

    @Override
    public boolean equals(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 3107, new Class[]{Object.class}, Boolean.TYPE))
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 3107, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        if (this == o)
            return true;
        // Requires an exact class match. The user list is then compared with List.equals, which
        // checks element by element in order.
        if (o == null || getClass() != o.getClass())
            return false;
        FlameRankInfo that = (FlameRankInfo) o;
        return (this.url != null ? this.url.equals(that.url) : that.url == null) &&
                (this.rankInfo != null ? this.rankInfo.equals(that.rankInfo) : that.rankInfo == null) &&
                (this.activityStatusInfo != null ? this.activityStatusInfo.equals(that.activityStatusInfo) : that.activityStatusInfo == null) &&
                (this.userInfos != null ? this.userInfos.equals(that.userInfos) : that.userInfos == null);

    }
}
