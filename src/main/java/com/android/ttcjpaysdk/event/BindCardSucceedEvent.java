package com.android.ttcjpaysdk.event;

import com.android.ttcjpaysdk.eventbus.Event;

/**
 * A card was bound (and paid with) on the bind-card pages.
 */
public class BindCardSucceedEvent extends Event {
}
