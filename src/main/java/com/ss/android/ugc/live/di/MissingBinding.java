package com.ss.android.ugc.live.di;

import javax.inject.Provider;

/**
 * The provider of a service whose implementation is not in the build yet: asking for it fails
 * with the service's name and the part that supplies it, instead of handing out null.
 */
final class MissingBinding<T> implements Provider<T> {
    private final Class<T> type;
    private final String owner;

    private MissingBinding(Class<T> type, String owner) {
        this.type = type;
        this.owner = owner;
    }

    static <T> Provider<T> of(Class<T> type, String owner) {
        return new MissingBinding<>(type, owner);
    }

    @Override
    public T get() {
        throw new IllegalStateException(type.getName() + " has no implementation in the app graph yet (supplied by "
                + owner + ")");
    }
}
