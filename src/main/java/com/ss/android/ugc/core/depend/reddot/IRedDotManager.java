/*
 * Declares a red-dot service that streams pairs of a Boolean and an Integer, either overall or for
 * one source, and clears a given source.
 */
package com.ss.android.ugc.core.depend.reddot;

import io.reactivex.Observable;

import kotlin.Pair;

public interface IRedDotManager {

    Observable<Pair<Boolean, Integer>> hasRedDot();

    Observable<Pair<Boolean, Integer>> hasRedDotFromSource(RedDotSource source);

    boolean clearRedDotSource(RedDotSource source);
}
