package com.ss.android.ugc.live.di;

import java.lang.reflect.Constructor;

import javax.inject.Provider;

/**
 * The provider of a service whose implementation another part of the app supplies and that may not
 * be in the build yet: the implementation is looked up by name and made with the constructor that
 * takes the given dependencies. Without it, asking for the service fails like a MissingBinding.
 */
final class NamedBinding<T> implements Provider<T> {
    private final Class<T> type;
    private final String implName;
    private final String owner;
    private final Provider<?>[] args;

    private NamedBinding(Class<T> type, String implName, String owner, Provider<?>[] args) {
        this.type = type;
        this.implName = implName;
        this.owner = owner;
        this.args = args;
    }

    static <T> Provider<T> of(Class<T> type, String implName, String owner, Provider<?>... args) {
        return new NamedBinding<>(type, implName, owner, args);
    }

    /** Whether the implementation is in the build. */
    static boolean isBound(Provider<?> provider) {
        if (provider instanceof MissingBinding) {
            return false;
        }
        if (provider instanceof NamedBinding) {
            return ((NamedBinding<?>) provider).implClass() != null;
        }
        return true;
    }

    private Class<?> implClass() {
        try {
            Class<?> impl = Class.forName(implName);
            return type.isAssignableFrom(impl) ? impl : null;
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    @Override
    public T get() {
        Class<?> impl = implClass();
        if (impl == null) {
            return MissingBinding.of(type, owner + ": " + implName).get();
        }
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = args[i].get();
        }
        for (Constructor<?> constructor : impl.getConstructors()) {
            Class<?>[] params = constructor.getParameterTypes();
            if (params.length != values.length) {
                continue;
            }
            boolean fits = true;
            for (int i = 0; i < params.length && fits; i++) {
                fits = values[i] == null || params[i].isInstance(values[i]);
            }
            if (fits) {
                try {
                    return type.cast(constructor.newInstance(values));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create " + implName, e);
                }
            }
        }
        throw new IllegalStateException(implName + " has no public constructor for the graph's dependencies");
    }
}
