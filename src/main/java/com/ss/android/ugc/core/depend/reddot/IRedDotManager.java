package com.ss.android.ugc.core.depend.reddot;

import io.reactivex.z;

import kotlin.Pair;

/**
 * Red-dot state is exposed as a stream of pairs: a flag plus an integer count or mask.
 */
public interface IRedDotManager {

    z<Pair<Boolean, Integer>> hasRedDot();

    z<Pair<Boolean, Integer>> hasRedDotFromSource(RedDotSource source);

    boolean clearRedDotSource(RedDotSource source);
}
