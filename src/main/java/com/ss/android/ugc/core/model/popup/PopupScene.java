/*
 * Lists the screens that can show a popup, each with a string key, and getScene maps a key back to
 * its scene. The lookup searches only sceneSet, which holds fifteen of the eighteen constants.
 * IM_SESSION, HASH_TAG_ID and MY_PROFILE_VIDEO are therefore never returned by it.
 */
package com.ss.android.ugc.core.model.popup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

public enum PopupScene {
    VIDEO("video"),
    DISCOVER("discover"),
    LIVE("live"),
    FOLLOW("follow"),
    MESSAGE("message"),
    MY_PROFILE("my_profile"),
    OTHER_PROFILE("other_profile"),
    PUBLISH_SUCCESS("publish_success"),
    COMMENT_SUCCESS("comment_success"),
    FIND_FRIEND("find_friend"),
    WALLET("wallet"),
    SEARCH("search"),
    IM_SESSION("im_session_list"),
    HASH_TAG_ID("hashtag_"),
    MY_PROFILE_VIDEO("mine_my_videos"),
    DISCOVER_SUBTAB("discover_"),
    VIDEO_DETAIL("video_detail"),
    FAIR_PAGE("fair_page");

    /**
     * Filled once in the static block and only read by getScene.
     */
    private static HashSet<PopupScene> sceneSet;
    private String key;
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        PopupScene.sceneSet = new HashSet<>(Arrays.asList(PopupScene.VIDEO, PopupScene.DISCOVER, PopupScene.LIVE, PopupScene.FOLLOW, PopupScene.MESSAGE, PopupScene.MY_PROFILE, PopupScene.OTHER_PROFILE, PopupScene.PUBLISH_SUCCESS, PopupScene.COMMENT_SUCCESS, PopupScene.FIND_FRIEND, PopupScene.WALLET, PopupScene.SEARCH, PopupScene.DISCOVER_SUBTAB, PopupScene.VIDEO_DETAIL, PopupScene.FAIR_PAGE));
    }

     PopupScene(String key) {
        this.key = key;
    }

    public String getKey() {
        return this.key;
    }

    /**
     * The matching is exact and case-sensitive, e.g. "discover" gives DISCOVER and "discover_"
     * gives DISCOVER_SUBTAB, while a key found in no scene of sceneSet returns null. A null
     * sceneKey throws NullPointerException from equals. It is an instance method, yet the result
     * does not depend on which constant it is called on.
     */
    public PopupScene getScene(String sceneKey) {
        if(PatchProxy.isSupport(new Object[]{sceneKey}, this, PopupScene.changeQuickRedirect, false, 3034, new Class[]{String.class}, PopupScene.class)) {
            return (PopupScene) PatchProxy.accessDispatch(new Object[]{sceneKey}, this, PopupScene.changeQuickRedirect, false, 3034, new Class[]{String.class}, PopupScene.class);
        }

        // Keys in the set are distinct, so the unspecified HashSet iteration order cannot change
        // which scene matches.
        Iterator<PopupScene> iterator = PopupScene.sceneSet.iterator();
        PopupScene scene;
        do {
            if(!iterator.hasNext()) {
                return null;
            }

            scene = iterator.next();
        }
        while(!sceneKey.equals(scene.key));

        return scene;
    }
}
