/*
 * Makes a page fragment by builder: each arg call adds a string to one Bundle, and build
 * instantiates the class and attaches that Bundle as its arguments.
 */
package com.ss.android.ugc.livemobile.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Makes a page of the mobile screen: RouteBuilder.of(PageFragment.class).arg(key, value).build()
 * is a new page with those values as its arguments.
 */
public final class RouteBuilder<T extends Fragment> {
    private final Class<T> page;
    private final Bundle args = new Bundle();

    private RouteBuilder(Class<T> page) {
        this.page = page;
    }

    public static <T extends Fragment> RouteBuilder<T> of(Class<T> page) {
        return new RouteBuilder<>(page);
    }

    public RouteBuilder<T> arg(String key, String value) {
        // A key given twice keeps only its last value.
        args.putString(key, value);
        return this;
    }

    public T build() {
        try {
            // Needs an accessible no-argument constructor; otherwise the reflective failure is
            // rethrown below as an IllegalArgumentException naming the class.
            T fragment = page.newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("Cannot make page " + page.getName(), e);
        }
    }
}
