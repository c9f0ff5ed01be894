package com.ss.android.ugc.live.di;

import android.arch.lifecycle.ViewModel;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;

/**
 * The app graph's bindings by type, standing in for the members injectors, injector maps and view
 * model maps that Dagger generates from the screens' modules. A screen, fragment or service gets
 * each @Inject field whose type the graph binds (also as Lazy or Provider); a view model is made
 * with the public constructor whose parameters the graph binds. Fields of types the graph does not
 * bind stay unset.
 */
final class GraphBindings {
    private final Map<Class<?>, Provider<?>> bindings = new HashMap<>();
    private final Map<Class<?>, Provider<? extends AndroidInjector>> injectors = new HashMap<>();

    <T> void bind(Class<T> type, Provider<? extends T> provider) {
        bindings.put(type, provider);
    }

    /** The provider for a (possibly generic) type, or null when the graph does not bind it. */
    Provider<?> provider(Type type) {
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            Type raw = parameterized.getRawType();
            if (raw == Lazy.class || raw == Provider.class) {
                Type innerType = parameterized.getActualTypeArguments()[0];
                final Provider<?> inner = bindings.get(innerType instanceof ParameterizedType
                        ? ((ParameterizedType) innerType).getRawType() : innerType);
                if (inner == null) {
                    return null;
                }
                return raw == Provider.class ? () -> inner : () -> DoubleCheck.lazy(inner);
            }
            return bindings.get(raw);
        }
        return type instanceof Class ? bindings.get(type) : null;
    }

    /** A screen's own injector (its module's), run after its @Inject fields are set. */
    void injector(Class<?> type, Provider<? extends AndroidInjector> injector) {
        injectors.put(type, injector);
    }

    @SuppressWarnings("unchecked")
    private void inject(Object instance) {
        injectMembers(instance);
        Provider<? extends AndroidInjector> own = injectors.get(instance.getClass());
        if (own != null) {
            ((AndroidInjector<Object>) own.get()).inject(instance);
        }
    }

    /** Sets the @Inject fields of the instance and of its superclasses. */
    void injectMembers(Object instance) {
        for (Class<?> c = instance.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            if (c.getName().startsWith("android.")) {
                break;
            }
            for (Field field : c.getDeclaredFields()) {
                if (!field.isAnnotationPresent(Inject.class) || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                Provider<?> provider = provider(field.getGenericType());
                if (provider == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(instance, provider.get());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Cannot inject " + c.getName() + "." + field.getName(), e);
                }
            }
        }
    }

    /** A view model made with the widest public constructor the graph can fill. */
    <T> T construct(Class<T> type) {
        Constructor<?> best = null;
        for (Constructor<?> constructor : type.getConstructors()) {
            boolean fits = true;
            for (Type param : constructor.getGenericParameterTypes()) {
                fits &= provider(param) != null;
            }
            if (fits && (best == null || constructor.getParameterCount() > best.getParameterCount())) {
                best = constructor;
            }
        }
        if (best == null) {
            throw new IllegalArgumentException("unknown model class " + type);
        }
        Type[] params = best.getGenericParameterTypes();
        Object[] values = new Object[params.length];
        for (int i = 0; i < params.length; i++) {
            values[i] = provider(params[i]).get();
        }
        try {
            return type.cast(best.newInstance(values));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e.getCause() != null ? e.getCause() : e);
        }
    }

    /**
     * An injector map for DispatchingAndroidInjector: every class gets a factory whose injector
     * sets the instance's @Inject fields.
     */
    <T> Map<Class<? extends T>, Provider<AndroidInjector.Factory<? extends T>>> injectorMap() {
        final Provider<AndroidInjector.Factory<? extends T>> factory = () -> instance -> this::inject;
        return new AbstractMap<Class<? extends T>, Provider<AndroidInjector.Factory<? extends T>>>() {
            @Override
            public Provider<AndroidInjector.Factory<? extends T>> get(Object key) {
                return key instanceof Class ? factory : null;
            }

            @Override
            public Set<Entry<Class<? extends T>, Provider<AndroidInjector.Factory<? extends T>>>> entrySet() {
                return Collections.emptySet();
            }
        };
    }

    /** A view model map for ViewModelFactory: the listed creators, else the constructor. */
    Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap(final Map<Class<? extends ViewModel>, Provider<ViewModel>> listed) {
        return new AbstractMap<Class<? extends ViewModel>, Provider<ViewModel>>() {
            @Override
            public Provider<ViewModel> get(Object key) {
                Provider<ViewModel> creator = listed.get(key);
                if (creator != null || !(key instanceof Class) || !ViewModel.class.isAssignableFrom((Class<?>) key)) {
                    return creator;
                }
                final Class<? extends ViewModel> type = ((Class<?>) key).asSubclass(ViewModel.class);
                return () -> construct(type);
            }

            @Override
            public Set<Entry<Class<? extends ViewModel>, Provider<ViewModel>>> entrySet() {
                return listed.entrySet();
            }
        };
    }

    /**
     * A block's (or a view model's) members: its @Inject fields, and its unset fields of the types
     * the graph binds (blocks carry no @Inject annotations). Fields of java and android types and
     * fields already set stay as they are.
     */
    void injectMembersByType(Object block) {
        injectMembers(block);
        for (Class<?> c = block.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            if (c.getName().startsWith("android.") || c.getName().startsWith("com.ss.android.lightblock.")) {
                break;
            }
            for (Field field : c.getDeclaredFields()) {
                String typeName = field.getType().getName();
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())
                        || field.getType().isPrimitive() || typeName.startsWith("java.") || typeName.startsWith("android.")) {
                    continue;
                }
                Provider<?> provider = provider(field.getGenericType());
                if (provider == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    if (field.get(block) == null) {
                        field.set(block, provider.get());
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Cannot inject " + c.getName() + "." + field.getName(), e);
                }
            }
        }
    }

    /** Block injectors by block class: each sets the block's members (injectMembersByType). */
    <K> Map<Class<? extends K>, Provider<MembersInjector>> blockInjectorMap() {
        final Provider<MembersInjector> injector = () -> (MembersInjector<Object>) this::injectMembersByType;
        return new AbstractMap<Class<? extends K>, Provider<MembersInjector>>() {
            @Override
            public Provider<MembersInjector> get(Object key) {
                return key instanceof Class ? injector : null;
            }

            @Override
            public Set<Entry<Class<? extends K>, Provider<MembersInjector>>> entrySet() {
                return Collections.emptySet();
            }
        };
    }
}
