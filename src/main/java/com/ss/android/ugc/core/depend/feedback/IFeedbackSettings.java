/*
 * Boolean setting, with getter and setter, for whether the feedback alert is shown.
 */
package com.ss.android.ugc.core.depend.feedback;

public interface IFeedbackSettings {
    boolean getShowFeedbackAlert();
    void setShowFeedbackAlert(boolean show);
}
