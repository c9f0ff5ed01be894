package com.bytedance.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Map;

/**
 * One route being opened: Router.buildRoute(context, url).withParam(...).open(). The url's
 * query parameters go in first, so a withParam of the same name wins.
 */
public class RouteBuilder {
    private final Context context;
    private final String url;
    private final Bundle extras = new Bundle();

    RouteBuilder(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public RouteBuilder withParam(String name, String value) {
        extras.putString(name, value);
        return this;
    }

    public RouteBuilder withParam(String name, boolean value) {
        extras.putBoolean(name, value);
        return this;
    }

    public RouteBuilder withParam(String name, int value) {
        extras.putInt(name, value);
        return this;
    }

    public RouteBuilder withParam(String name, long value) {
        extras.putLong(name, value);
        return this;
    }

    public RouteBuilder withParam(String name, Parcelable value) {
        extras.putParcelable(name, value);
        return this;
    }

    public RouteBuilder withParam(String name, Serializable value) {
        extras.putSerializable(name, value);
        return this;
    }

    /**
     * The intent that opens the route's activity; a url no module maps opens the "//failed"
     * route instead.
     */
    public Intent buildIntent() {
        String target = Router.findTarget(url);
        if (target == null) {
            target = Router.routeTarget(Router.FAILED_ROUTE);
        }
        Intent intent = new Intent();
        if (target != null && context != null) {
            intent.setClassName(context, target);
        }
        if (url != null && Router.isWebUrl(url)) {
            intent.setData(Uri.parse(url));
        }
        for (Map.Entry<String, String> param : Router.queryParams(url).entrySet()) {
            intent.putExtra(param.getKey(), param.getValue());
        }
        intent.putExtras(extras);
        return intent;
    }

    /** Starts the route's activity; from a context that is not an activity, in a new task. */
    public void open() {
        Intent intent = buildIntent();
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
