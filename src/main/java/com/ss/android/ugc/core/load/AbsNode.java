package com.ss.android.ugc.core.load;

/**
 * One pending load in an AbsAsyncLoader: the key and its inputs, plus the objects (views) waiting
 * for the result, held as the subclass chooses (one weak object, or a weak set).
 */
abstract class AbsNode<K, T, E, V, R, O, N extends AbsNode<K, T, E, V, R, O, N>> {
    K key;
    T params;
    E encryptKey;

    abstract O getObj();

    abstract void clearObj();

    abstract boolean isEmpty();

    abstract void bindObj(V obj);

    abstract void unbindObj(V obj);
}
