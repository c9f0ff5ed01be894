/*
 * Routes an ad click with no UI of its own: onCreate reads the open_url, web_url and title extras
 * and first tries to launch open_url through AppUtil.startAdsAppActivity. When that extra is empty
 * or the launch reports false, it hands web_url and title to SchemeOpener.openScheme. The activity
 * then finishes at once, whatever the outcome.
 */
package com.ss.android.ugc.live.schema.router;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bytedance.ies.uikit.base.AbsActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.utils.AppUtil;
import com.ss.android.ugc.live.schema.SchemeOpener;

public class AdxRouterActivity extends AbsActivity {
    /**
     * Patch hook read by every PatchProxy check below; when a patch claims a method, the patched
     * body runs instead of the code here. Nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns SchemeOpener's result when no patch applies; onCreate ignores that result and passes
     * the title extra as the second argument.
     */
    private boolean openScheme(String schemaString, String fallbackUrl) {
        return PatchProxy.isSupport(new Object[]{schemaString, fallbackUrl}, this, changeQuickRedirect, false, 13898, new Class[]{String.class, String.class}, Boolean.TYPE) ? ((Boolean)PatchProxy.accessDispatch(new Object[]{schemaString, fallbackUrl}, this, changeQuickRedirect, false, 13898, new Class[]{String.class, String.class}, Boolean.TYPE)).booleanValue() : SchemeOpener.openScheme(this, schemaString, fallbackUrl);
    }

    private boolean openAdsAppActivity(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 13897, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 13897, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            boolean open = AppUtil.startAdsAppActivity(this, url, "", true);
            return open;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13896, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13896, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            Intent intent = this.getIntent();
            String openUrl = intent.getStringExtra("open_url");
            String webUrl = intent.getStringExtra("web_url");
            String webTitle = intent.getStringExtra("title");
            if (!TextUtils.isEmpty(openUrl)) {
                boolean openedThird = this.openAdsAppActivity(openUrl);
                if (!openedThird) {
                    this.openScheme(webUrl, webTitle);
                }
            } else {
                this.openScheme(webUrl, webTitle);
            }

            // Finishing runs even when both attempts fail, so the router does not stay open behind
            // whatever it launched.
            this.finish();
        }
    }
}
