package com.ss.android.ugc.live.detail;

/**
 * Told which item the detail pager moved to: its id and the direction (1 forward by one page,
 * -1 back by one page, 0 a jump).
 */
public interface NextItemAware {
    void setAsNext(long itemId, int position);
}
