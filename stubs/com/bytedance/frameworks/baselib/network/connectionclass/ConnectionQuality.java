// Stand-in for ByteDance's network base library (served by no registry): bandwidth classes.
package com.bytedance.frameworks.baselib.network.connectionclass;

public enum ConnectionQuality {
    /** Below 150 kbit/s. */
    POOR,
    /** 150 to 550 kbit/s. */
    MODERATE,
    /** 550 to 2000 kbit/s. */
    GOOD,
    /** Above 2000 kbit/s. */
    EXCELLENT,
    /** Nothing measured yet. */
    UNKNOWN
}
