/*
 * Serves as one AndroidInjector for three minor-mode screens. inject looks up IUserCenter and
 * IMinorControlService through the graph function, then writes both into whichever of the three
 * activity types the instance is. Results are cast unchecked, so a lookup returning another type
 * throws ClassCastException.
 */
package com.ss.android.ugc.live.minor;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.minor.IMinorControlService;

import java.util.function.Function;

import dagger.android.AndroidInjector;

/**
 * Fills the minor-mode screens' members (they carry no @Inject) from the app graph's bindings by
 * type. Registered for MinorControlActivity, MinorControlPasswordActivity and
 * MinorControlInterruptActivity in the app's injector map.
 */
public class MinorInjector implements AndroidInjector<Object> {

    private final Function<Class<?>, Object> graph;

    public MinorInjector(Function<Class<?>, Object> graph) {
        this.graph = graph;
    }

    @Override
    public void inject(Object instance) {
        // Both lookups run before the type check, so any other instance still costs two graph
        // calls and is then left untouched.
        IUserCenter userCenter = (IUserCenter) graph.apply(IUserCenter.class);
        IMinorControlService minorControlService = (IMinorControlService) graph.apply(IMinorControlService.class);
        if (instance instanceof MinorControlActivity) {
            ((MinorControlActivity) instance).userCenter = userCenter;
            ((MinorControlActivity) instance).minorControlService = minorControlService;
        } else if (instance instanceof MinorControlPasswordActivity) {
            ((MinorControlPasswordActivity) instance).userCenter = userCenter;
            ((MinorControlPasswordActivity) instance).minorControlService = minorControlService;
        } else if (instance instanceof MinorControlInterruptActivity) {
            ((MinorControlInterruptActivity) instance).userCenter = userCenter;
            ((MinorControlInterruptActivity) instance).minorControlService = minorControlService;
        }
    }
}
