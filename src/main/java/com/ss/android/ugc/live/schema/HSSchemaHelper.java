/*
 * The five-argument openScheme does the work, and the shorter overloads call it with false for a
 * missing flag and 0 for value. Every branch but the router one builds an intent and launches it
 * through start, which adds FLAG_ACTIVITY_NEW_TASK for a non-activity context and turns a launch
 * failure into false.
 */
package com.ss.android.ugc.live.schema;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.router.Router;
import com.ss.android.ugc.browser.live.activity.LiveBrowserActivity;
import com.ss.android.ugc.core.utils.IHSSchemaHelper;

/**
 * How a link opens in the app: an http(s) link opens the web page screen (with the given title),
 * a route the router knows opens its screen, the app's own schema goes through SchemaActivity,
 * and anything else is offered to the system.
 */
public class HSSchemaHelper implements IHSSchemaHelper {
    @Override
    public boolean openScheme(Context context, String schema, String extra, boolean flag, int value) {
        if (context == null || TextUtils.isEmpty(schema)) {
            return false;
        }
        if (isHttpUrl(schema)) {
            Intent intent = new Intent(context, LiveBrowserActivity.class);
            intent.setData(Uri.parse(schema));
            if (!TextUtils.isEmpty(extra)) {
                intent.putExtra("title", extra);
            }
            // flag only adds hide_more to the web page intent; the other branches ignore it.
            if (flag) {
                intent.putExtra("hide_more", true);
            }
            return start(context, intent);
        }
        // The router is asked before the snssdk check, so a known route wins even for an snssdk
        // schema, and this branch answers true once the route is opened.
        if (Router.canOpen(schema)) {
            Router.buildRoute(context, schema).open();
            return true;
        }
        Uri uri = Uri.parse(schema);
        // For example a schema whose scheme is snssdkx goes to SchemaActivity marked is_from_self,
        // while any other unknown scheme falls through to a system VIEW intent.
        if (uri.getScheme() != null && uri.getScheme().startsWith("snssdk")) {
            // As SchemaActivity.newInstance does.
            Intent intent = new Intent(context, SchemaActivity.class);
            intent.setData(uri);
            intent.putExtra("is_from_self", true);
            return start(context, intent);
        }
        return start(context, new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    public boolean openScheme(Context context, String schema, String extra, boolean flag) {
        return openScheme(context, schema, extra, flag, 0);
    }

    @Override
    public boolean openScheme(Context context, String schema, String extra) {
        return openScheme(context, schema, extra, false, 0);
    }

    @Override
    public boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    private static boolean start(Context context, Intent intent) {
        // Starting an activity from a non-activity context needs a new task, otherwise Android
        // throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
