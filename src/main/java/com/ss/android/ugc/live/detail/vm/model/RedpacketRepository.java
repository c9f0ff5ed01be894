package com.ss.android.ugc.live.detail.vm.model;

import com.ss.android.ugc.core.properties.Property;

import javax.inject.Inject;

/**
 * What the red packet progress keeps: whether a logged-out user's gold bar still has its first
 * fill to come (kept between launches), and how far (in ms) the last counted playback had played.
 */
public class RedpacketRepository {
    private static final Property<Boolean> FIRST_UNLOGIN_GOLD_FULL = new Property<>("redpacket_first_unlogin_gold_full", true);
    private int lastPlayTime;

    @Inject
    public RedpacketRepository() {
    }

    public boolean getFirstUnloginGoldFull() {
        return FIRST_UNLOGIN_GOLD_FULL.getValue();
    }

    public void setFirstUnloginGoldFull(boolean value) {
        FIRST_UNLOGIN_GOLD_FULL.setValue(value);
    }

    public int getLastPlayTime() {
        return lastPlayTime;
    }

    public void setLastPlayTime(int value) {
        lastPlayTime = value;
    }
}
