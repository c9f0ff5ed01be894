package com.ss.android.ugc.live.schema;

import android.content.Context;

import com.ss.android.ugc.core.di.Graph;

/**
 * Opens a link the app was handed (an http page or an app schema) with the app's schema helper.
 */
public class SchemeOpener {
    private SchemeOpener() {
    }

    /**
     * @param title the title of the web page opened for an http link
     * @return whether anything was opened
     */
    public static boolean openScheme(Context context, String schema, String title) {
        return Graph.combinationGraph().provideIHSSchemaHelper().openScheme(context, schema, title);
    }
}
