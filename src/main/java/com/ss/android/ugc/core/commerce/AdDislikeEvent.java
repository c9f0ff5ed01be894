/*
 * Extends DislikeEvent with ad-only data: a set of SSAdDislikeReason values and a log string. Both
 * are filled through setters. The constructor passes only id and type, so the base event's owner,
 * request, source and log fields stay unset.
 */
package com.ss.android.ugc.core.commerce;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.core.model.ad.SSAdDislikeReason;

import java.util.Set;

public class AdDislikeEvent extends DislikeEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    // ad
    private Set<SSAdDislikeReason> reasons;
    private String logExtra;

    public String getLogExtra() {
        return logExtra;
    }

    public Set<SSAdDislikeReason> getReasons() {
        return reasons;
    }

    public void setLogExtra(String logExtra) {
        this.logExtra = logExtra;
    }

    public void setReasons(Set<SSAdDislikeReason> reasons) {
        this.reasons = reasons;
    }

    public AdDislikeEvent(long id, int type) {
        super(id, type);
    }
}
