/*
 * Copies the "enter_from" string extra from the launching intent into
 * LanguageSettingActivity.enterFrom when the router injects that activity.
 */
package com.ss.android.ugc.live.manager.language;

import com.bytedance.router.Router;
import com.bytedance.router.autowire.AutowiredInjector;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LanguageSettingActivity$$SmartRouter$$Autowired implements AutowiredInjector {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void inject(Object target) {

        // When a patch is registered for this method, PatchProxy runs it instead, and the
        // injection below is skipped.
        if (PatchProxy.isSupport(new Object[]{target}, this, changeQuickRedirect, false, 10386, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{target}, this, changeQuickRedirect, false, 10386, new Class[]{Object.class}, Void.TYPE);
        } else {

            Router.getSerializationService();
            LanguageSettingActivity t = (LanguageSettingActivity) target;
            // getStringExtra yields null when the extra is absent, so enterFrom stays null for
            // launches that pass no entry source.
            t.enterFrom = t.getIntent().getStringExtra("enter_from");
        }
    }
}
