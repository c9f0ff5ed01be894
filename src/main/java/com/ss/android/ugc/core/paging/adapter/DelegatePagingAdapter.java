/*
 * Hands view types, holder creation, binding, payload and the empty-view layout of a PagingAdapter
 * to a pluggable Delegate. The same delegate backs the DiffUtil callback given to the superclass,
 * so list diffing follows the delegate's identity and equality rules. getItem supplies the item
 * for each bind, so the delegate only sees holder, position and item. Each overridden method first
 * offers the call to a PatchProxy redirect in changeQuickRedirect and skips its own body when one
 * handles it.
 */
package com.ss.android.ugc.core.paging.adapter;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DelegatePagingAdapter<T> extends PagingAdapter<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This field is raw-typed. It is set once in the constructor to the same object the
     * ItemCallback wraps.
     */
    private Delegate delegate;

    @Override public int getEmptyResId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3334, new Class[0], int.class)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3334,
                    new Class[0], int.class)).intValue();
        }
        // A delegate answer of 0 falls back to the superclass id. For example, an
        // AbsAdapterDelegate subclass that keeps the default 0 gets PagingAdapter's empty layout,
        // while one returning a layout id gets that id.
        return delegate.getEmptyResId() == 0 ? super.getEmptyResId() : delegate.getEmptyResId();
    }

    public DelegatePagingAdapter(Delegate<T> delegate) {

        // The callback must be built before the field is assigned, because super has to run first,
        // so it wraps the constructor argument rather than the field.
        super(new ItemCallback<>(delegate));
        this.delegate = delegate;
    }

    @Override public int getNormalViewType(int pos, T item) {
        if (PatchProxy.isSupport(new Object[]{new Integer(pos), item}, this, changeQuickRedirect, false, 3332,
                new Class[]{int.class, Object.class}, int.class)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(pos), item}, this,
                    changeQuickRedirect, false, 3332, new Class[]{int.class, Object.class}, int.class)).intValue();
        }
        // The value returned here is the viewType later passed to onCreateNormalViewHolder, so the
        // delegate's getViewType and onCreateViewHolder must agree on type numbers.
        return delegate.getViewType(pos, item);
    }

    @Override public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int pos) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(pos)}, this, changeQuickRedirect, false, 3333,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(pos)}, this, changeQuickRedirect, false, 3333,
                    new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class);
            return;
        }
        delegate.onBindViewHolder(holder, pos, getItem(pos));
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 3331,
                new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)},
                    this, changeQuickRedirect, false, 3331, new Class[]{ViewGroup.class, int.class},
                    RecyclerView.ViewHolder.class);
        }
        return delegate.onCreateViewHolder(parent, viewType);
    }

    public void setPayload(Object... payload) {
        if (PatchProxy.isSupport(new Object[]{payload}, this, changeQuickRedirect, false, 3335,
                new Class[]{Object[].class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{payload}, this, changeQuickRedirect, false, 3335,
                    new Class[]{Object[].class}, void.class);
            return;
        }
        // This only forwards the payload, and the delegate decides when it is used. For
        // AbsAdapterDelegate that is the next holder creation, so holders created earlier keep
        // what they received.
        delegate.setPayload(payload);
    }

    /**
     * This is the contract the adapter forwards to, with V as the item type. Its two comparison
     * methods feed DiffUtil through ItemCallback.
     */
    public interface Delegate<V> {

        void setPayload(Object... payload);

        int getEmptyResId();

        boolean areItemsTheSame(V oldItem, V newItem);

        boolean areContentsTheSame(V oldItem, V newItem);

        int getViewType(int pos, V item);

        RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        void onBindViewHolder(RecyclerView.ViewHolder holder, int pos, V item);
    }

    /**
     * Bridges DiffUtil.ItemCallback to the delegate, so diffing in the paging superclass follows
     * the delegate's rules.
     */
    private static class ItemCallback<T> extends DiffUtil.ItemCallback<T> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Delegate<T> delegate;

        ItemCallback(Delegate<T> delegate) {
            this.delegate = delegate;
        }

        @Override public boolean areItemsTheSame(T oldItem, T newItem) {
            if (PatchProxy.isSupport(new Object[]{oldItem, newItem}, this, changeQuickRedirect, false, 3336,
                    new Class[]{Object.class, Object.class}, boolean.class)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{oldItem, newItem}, this,
                        changeQuickRedirect, false, 3336, new Class[]{Object.class, Object.class},
                        boolean.class)).booleanValue();
            }
            return delegate.areItemsTheSame(oldItem, newItem);
        }

        @Override public boolean areContentsTheSame(T oldItem,
                T newItem) {
            if (PatchProxy.isSupport(new Object[]{oldItem, newItem}, this, changeQuickRedirect, false, 3337,
                    new Class[]{Object.class, Object.class}, boolean.class)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{oldItem, newItem}, this,
                        changeQuickRedirect, false, 3337, new Class[]{Object.class, Object.class},
                        boolean.class)).booleanValue();
            }
            return delegate.areContentsTheSame(oldItem, newItem);
        }
    }
}
