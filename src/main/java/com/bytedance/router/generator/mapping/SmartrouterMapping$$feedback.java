/*
 * Adds three feedback routes to the map it is given, each a "//" string paired with an activity
 * class name, replacing any value already stored under the same key.
 */
package com.bytedance.router.generator.mapping;

import com.bytedance.router.IMappingInitializer;

import java.util.Map;

public final class SmartrouterMapping$$feedback implements IMappingInitializer {
  @Override
  public void init(final Map<String, String> map) {
    map.put("//feedback/submit","com.ss.android.ugc.feedback.ui.SubmitFeedbackActivity");
    map.put("//feedback/conversation","com.ss.android.ugc.feedback.ui.FeedbackConversationActivity");
    map.put("//feedback","com.ss.android.ugc.feedback.ui.FeedbackActivity");
  }
}
