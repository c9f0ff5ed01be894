/*
 * Supplies hard-coded tab lists built from the Tabs constants. getDefaultTabs returns the video
 * tab and adds the game tab when GameUtils.isGame() is true. getNewOneDrawTabs returns four tabs,
 * and the order of the first two depends on FeedDrawHelper.isDrawFeed(). Each call builds a new
 * list, but the TabItem objects in it are the shared instances held by the enum, so a change to an
 * item shows up in every list.
 */
package com.ss.android.ugc.live.main.tab.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.experiment.FeedDrawHelper;
import com.ss.android.ugc.live.main.tab.model.TabItem;
import com.ss.android.ugc.live.tools.utils.GameUtils;
import com.ss.android.ugc.livelite.R;

import java.util.ArrayList;
import java.util.List;

public class TabNoFollowConfig implements TabConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public List<TabItem> getDefaultTabs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10071, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10071, new Class[0], List.class);
        }
        // Capacity 1 fits the usual case; the list grows if the game tab is added.
        List<TabItem> tabItems = new ArrayList<>(1);
        tabItems.add(Tabs.VIDEO.tab);
        if (GameUtils.isGame()) {
            tabItems.add(Tabs.GAME.tab);
        }
        return tabItems;
    }

    public List<TabItem> getNewOneDrawTabs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10072, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10072, new Class[0], List.class);
        }

        List<TabItem> tabItems = new ArrayList<>(4);
        // With the draw feed on, the result is ONE_DRAW, VIDEO, RED_PACKET, MINE; otherwise it is
        // VIDEO, ONE_DRAW, RED_PACKET, MINE.
        if(FeedDrawHelper.isDrawFeed()){
            tabItems.add(Tabs.ONE_DRAW.tab);
            tabItems.add(Tabs.VIDEO.tab);
        }else{
            tabItems.add(Tabs.VIDEO.tab);
            tabItems.add(Tabs.ONE_DRAW.tab);
        }
        tabItems.add(Tabs.RED_PACKET.tab);
        tabItems.add(Tabs.MINE.tab);

        return tabItems;
    }

    /**
     * Each constant builds its TabItem once, when the enum is first loaded, so the names read
     * through ResUtil are fixed at that point.
     */
    enum Tabs {
        DISCOVERY(ResUtil.getString(R.string.afo), "", "discovery", "discovery", 1, 2, 1, 17, 0, 1,false,1),
        MOVIE(ResUtil.getString(R.string.afm), "", "movie", "movie", 1, 2, 1, 12, 0, 1,false,1),
        VIDEO(ResUtil.getString(R.string.afo), "https://feed.example/feed/?type=video", "video", "video", 1, 2, 1, 5, 1002, 1,false,1),
        /**
         * ONE_DRAW shares its URL, source and feed type with VIDEO, but differs in id (1806), name
         * and event.
         */
        ONE_DRAW(ResUtil.getString(R.string.np), "https://feed.example/feed/?type=video", "recommend", "video", 1, 2, 1, 1806, 1002, 1,false,1),
        RED_PACKET(ResUtil.getString(R.string.afp), "", "red_envelope", "red_envelope", 0, 2, 1, 7, 0, 0,false,0),
        MINE(ResUtil.getString(R.string.nm), "", "mine", "mine", 0, 2, 1, 145, 0, 0,false,0),
        GAME(ResUtil.getString(R.string.afl), "https://game.example/feoffline/gold_coin_game_center/", "game", "game", 0, 2, 1, 23, 0, 0,false,0);

        public static ChangeQuickRedirect changeQuickRedirect;

        final TabItem tab;

        /**
         * Arguments map by position: flag goes to setFeedType and tcId to setId. For VIDEO that
         * gives id 5, event video, feed type video, source 1002, showdefault 1, dislike 1 and
         * supportBury 1.
         */
        Tabs(String name, String url, String event, String flag, int showDefault, int style, int type, int tcId,
             int source, int dislike, boolean isHide,int supportBury) {
            TabItem tab = new TabItem();
            tab.setId(tcId);
            tab.setEvent(event);
            tab.setName(name);
            tab.setUrl(url);
            tab.setShowdefault(showDefault);
            tab.setStyle(style);
            tab.setType(type);
            tab.setSource(source);
            tab.setFeedType(flag);
            tab.setHide(isHide);
            tab.setDislike(dislike);
            tab.setSupportBury(supportBury);
            this.tab = tab;
        }
    }
}
