package com.ss.share.di;

import com.ss.android.ugc.core.depend.share.Share;

/**
 * The share module's view of the app graph: Graph.binding(ShareGraph.class).
 */
public interface ShareGraph {
    Share provideShare();
}
