/*
 * Holds navigation state for detail-page event logging: the direction of the last move to an item,
 * whether moves are swipes ("draw") or clicks, and the previous item id. setAsNext infers UP or
 * DOWN from the position it is given. When onLeftRightClick already named that item, setAsNext
 * keeps the LEFT or RIGHT that the click set. The string getters turn this state into log values.
 * getRealEvent appends "_draw" in swipe mode, and getDrawType maps horizontal actions onto
 * vertical names.
 */
package com.ss.android.ugc.live.detail.moc;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.live.detail.NextItemAware;

public class DetailMocServiceHelper implements NextItemAware {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * -1 means no left/right click is pending; setAsNext clears it back to -1 once the clicked
     * item arrives.
     */
    private long leftRightClickId = -1;
    private ActionType actionType;
    private long preItemId;
    private boolean draw;

    public boolean isDraw() {
        return draw;
    }

    public String getRealAction() {
        return draw ? "draw" : "click";
    }

    public void setIsDraw(boolean isDraw) {
        this.draw = isDraw;
    }

    public void setLeftRightClickId(long leftRightClickId) {
        this.leftRightClickId = leftRightClickId;
    }

    public long getLeftRightClickId() {
        return leftRightClickId;
    }

    public ActionType getActionType() {
        return actionType;
    }

    public void setActionType(ActionType actionType) {
        this.actionType = actionType;
    }

    public long getPreItemId() {
        return preItemId;
    }

    public void setPreItemId(long preItemId) {
        this.preItemId = preItemId;
    }

    /**
     * Each constant carries the lowercase string sent in logs. setName changes the shared
     * constant, so the change is seen by every caller.
     */
    public enum ActionType {
        UP("up"), DOWN("down"), LEFT("left"), RIGHT("right");

        public static ChangeQuickRedirect changeQuickRedirect;
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        ActionType(String name) {
            this.name = name;
        }
    }

    public static String getMediaType(Media media) {
        if (PatchProxy.isSupport(new Object[]{media}, null, changeQuickRedirect, true, 7423, new Class[]{Media.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{media}, null, changeQuickRedirect, true, 7423, new Class[]{Media.class}, String.class);
        }
        return DetailMocUtils.getMediaType(media);
    }

    public String getRealEvent(FeedDataKey key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 7418, new Class[]{FeedDataKey.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 7418, new Class[]{FeedDataKey.class}, String.class);
        }
        // A null key gives an empty string rather than null.
        if (key == null) {
            return "";
        }
        // Goes through the one-argument overload, so the current draw flag decides the suffix.
        return getRealEvent(key.getLabel());
    }

    public String getRealEvent(String event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 7419, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 7419, new Class[]{String.class}, String.class);
        }
        return getRealEvent(event, draw);
    }

    public String getRealEvent(String event, boolean isFullScreenDraw) {
        if (PatchProxy.isSupport(new Object[]{event, new Byte(isFullScreenDraw ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7420, new Class[]{String.class, boolean.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{event, new Byte(isFullScreenDraw ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7420, new Class[]{String.class, boolean.class}, String.class);
        }
        if (event == null) {
            return "";
        }
        // For example, "video_play" with true gives "video_play_draw", and with false it stays
        // "video_play".
        return event + (isFullScreenDraw ? "_draw" : "");
    }

    public String getType(ActionType basicActionType) {
        if (PatchProxy.isSupport(new Object[]{basicActionType}, this, changeQuickRedirect, false, 7421, new Class[]{ActionType.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{basicActionType}, this, changeQuickRedirect, false, 7421, new Class[]{ActionType.class}, String.class);
        }
        // Unlike getRealEvent, a null input returns null here, not an empty string.
        if (basicActionType == null) {
            return null;
        }
        return basicActionType.getName();
    }

    public String getDrawType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7422, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7422, new Class[0], String.class);
        }
        if (getActionType() == null) {
            return null;
        }
        // Horizontal moves are reported under vertical names: LEFT becomes "down" and RIGHT
        // becomes "up", while UP and DOWN pass through unchanged.
        if (getActionType() == ActionType.LEFT) {
            return ActionType.DOWN.getName();
        } else if (getActionType() == ActionType.RIGHT) {
            return ActionType.UP.getName();
        } else {
            return getActionType().getName();
        }
    }

    public void onLeftRightClick(long itemId, ActionType actionType) {
        this.leftRightClickId = itemId;
        this.actionType = actionType;
    }

    @Override
    public void setAsNext(long itemId, int position) {
        // preItemId is updated on every call, before the direction is decided.
        this.preItemId = itemId;
        // Example: after onLeftRightClick(42, LEFT), setAsNext(42, 1) keeps LEFT and clears the
        // pending id, and a later setAsNext(43, 1) sets UP. Positions other than 1 or -1 leave
        // actionType unchanged.
        if (leftRightClickId != -1 && itemId == leftRightClickId) {
            leftRightClickId = -1;
        } else if (position == 1) {
            actionType = ActionType.UP;
        } else if (position == -1) {
            actionType = ActionType.DOWN;
        }
    }

}
