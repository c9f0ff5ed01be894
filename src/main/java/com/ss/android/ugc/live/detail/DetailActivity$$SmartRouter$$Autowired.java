/*
 * Copies launch-Intent extras into the fields of a DetailActivity, one extra key per field. String
 * and Parcelable reads yield null when the extra is absent. The long, int and boolean reads pass
 * the field's current value as their default, so a missing extra keeps the field's initializer;
 * for example, mPushType stays 2.
 */
package com.ss.android.ugc.live.detail;

import com.bytedance.router.Router;
import com.bytedance.router.autowire.AutowiredInjector;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.live.tools.utils.ZoomAnimationUtils;

public class DetailActivity$$SmartRouter$$Autowired implements AutowiredInjector {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void inject(Object target) {
    // When PatchProxy reports a redirect for this method, the call is forwarded there and the
    // field copying below is skipped.
    if (PatchProxy.isSupport(new Object[]{target}, this, changeQuickRedirect, false, 6807, new Class[]{Object.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{target}, this, changeQuickRedirect, false, 6807, new Class[]{Object.class}, Void.TYPE);
      return;
    }

    Router.getSerializationService();
    // The cast throws ClassCastException if inject is handed anything other than a DetailActivity.
    DetailActivity t = (DetailActivity) target;
    t.enterFrom = t.getIntent().getStringExtra("enter_from");
    t.source = t.getIntent().getStringExtra("source");
    t.v1Source = t.getIntent().getStringExtra("v1_source");
    t.feedDataKey = (FeedDataKey) t.getIntent().getParcelableExtra("extra_key_detail_type");
    // For a fresh activity the default is 0, which onCreate treats as "no id given".
    t.id = t.getIntent().getLongExtra("extra_key_id", t.id);
    t.mixId = t.getIntent().getStringExtra("extra_mix_id");
    t.mPushType = t.getIntent().getIntExtra("com.ss.android.ugc.live.intent.extra.DETAIL_PUSH_TYPE", t.mPushType);
    t.startInfo = (ZoomAnimationUtils.ZoomInfo) t.getIntent().getParcelableExtra("extra_live_detail_zoom_info");
    t.mPushSlide = t.getIntent().getBooleanExtra("extra_key_detail_push_slide", t.mPushSlide);
    t.goDetailFromLaunch = t.getIntent().getBooleanExtra("go_detail_from_launch", t.goDetailFromLaunch);
  }
}
