package com.ss.android.ugc.core.di;

/**
 * Hands out the application graph. The app builds its component once at start and passes it to
 * init(); every later lookup reads that same component, seen through the graph type asked for.
 */
public final class Graph {
    private static volatile Object component;

    private Graph() {
    }

    public static void init(Object appComponent) {
        component = appComponent;
    }

    /**
     * The component seen as the given graph type; the component must implement that type.
     */
    public static <T> T binding(Class<T> graphClass) {
        Object current = component;
        if (current == null) {
            throw new IllegalStateException("Graph.init() has not been called");
        }
        return graphClass.cast(current);
    }

    /**
     * The services the core module and the other modules hand to one another.
     */
    public static CombinationGraph combinationGraph() {
        return binding(CombinationGraph.class);
    }

    /**
     * The host-wide dependencies (context, gson, network clients).
     */
    public static IDepends depends() {
        return binding(IDepends.class);
    }
}
