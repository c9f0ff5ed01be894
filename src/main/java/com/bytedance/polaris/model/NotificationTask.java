/*
 * Parses one notification task from JSON into an id, a description and a completion flag.
 */
package com.bytedance.polaris.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class NotificationTask {
    public int taskId;
    public String desc;
    public boolean complete;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A missing task_id becomes -1, desc becomes empty and completed becomes false; a null object
     * gives null. The JSON key is completed, while the field it fills is named complete.
     */
    public static NotificationTask extract(JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, null, changeQuickRedirect, true, 661, new Class[]{JSONObject.class}, NotificationTask.class)) {
            return (NotificationTask) PatchProxy.accessDispatch(new Object[]{jsonObject}, null, changeQuickRedirect, true, 661, new Class[]{JSONObject.class}, NotificationTask.class);
        } else if (jsonObject == null) {
            return null;
        } else {
            NotificationTask notificationTaskApiResponse = new NotificationTask();
            notificationTaskApiResponse.taskId = jsonObject.optInt("task_id", -1);
            notificationTaskApiResponse.desc = jsonObject.optString("desc", "");
            notificationTaskApiResponse.complete = jsonObject.optBoolean("completed", false);
            return notificationTaskApiResponse;
        }
    }
}
