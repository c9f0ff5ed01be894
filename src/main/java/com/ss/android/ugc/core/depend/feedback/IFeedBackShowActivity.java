package com.ss.android.ugc.core.depend.feedback;

/**
 * Marks an activity over which the feedback entry (the "new reply" prompt) may be shown.
 */
public interface IFeedBackShowActivity {
}
