package com.android.ttcjpaysdk.event;

import com.android.ttcjpaysdk.eventbus.Event;

/**
 * The selected card had too little money; the page of the given type asks for the method list.
 */
public class InsufficientCardEvent extends Event {
    private final int curFragmentType;

    public InsufficientCardEvent(int curFragmentType) {
        this.curFragmentType = curFragmentType;
    }

    public int getCurFragmentType() {
        return curFragmentType;
    }
}
