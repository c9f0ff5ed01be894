/*
 * Partly implements DelegatePagingAdapter.Delegate and leaves getViewType to subclasses. Holders
 * are built from a map of factory providers keyed by view type, and each receives the payload
 * stored by setPayload. Items are bound after any WrapItem is unwrapped, and holders that ask for
 * full span are stretched across a staggered grid. Each method with a PatchProxy check first
 * offers the call to a redirect in changeQuickRedirect and skips its own body when one is
 * registered.
 */
package com.ss.android.ugc.core.paging.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.WrapItem;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.core.viewholder.IViewHolderFactory;

import java.util.Map;

import javax.inject.Provider;

public abstract class AbsAdapterDelegate<T> implements DelegatePagingAdapter.Delegate<T> {
  public static ChangeQuickRedirect changeQuickRedirect;

  private Object[] payload;
  private Map<Integer, Provider<IViewHolderFactory>> factories;

  @Override
  public int getEmptyResId() {
    // Zero means there is no delegate-specific empty layout, and DelegatePagingAdapter reads that
    // as a cue to use its own default.
    return 0;
  }

  public Object[] getPayload() {
    return payload;
  }
  @Override
  public void setPayload(Object... payload) {
    this.payload = payload;
  }

  public AbsAdapterDelegate(Map<Integer, Provider<IViewHolderFactory>> factories) {
    this.factories = factories;
  }

  public void setFullSpan(RecyclerView.ViewHolder holder) {
    if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, false, 3329,
        new Class[]{RecyclerView.ViewHolder.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, false, 3329,
          new Class[]{RecyclerView.ViewHolder.class}, void.class);
      return;
    }
    // Under a staggered grid the params are the staggered subtype. Under other layout managers, or
    // with no params yet, the check fails and nothing changes.
    RecyclerView.LayoutParams layoutParams =
        (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
    if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
      ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
    }
  }

  /**
   * This compares identity, not equals. Two distinct but equal objects count as different items,
   * so DiffUtil reports a removal and an insertion rather than a change.
   */
  @Override public boolean areItemsTheSame(T oldItem, T newItem) {
    return oldItem == newItem;
  }

  @Override public boolean areContentsTheSame(T oldItem,
      T newItem) {
    if (PatchProxy.isSupport(new Object[]{oldItem, newItem}, this, changeQuickRedirect, false, 3330,
        new Class[]{Object.class, Object.class}, boolean.class)) {
      return ((Boolean) PatchProxy.accessDispatch(new Object[]{oldItem, newItem}, this, changeQuickRedirect,
          false, 3330, new Class[]{Object.class, Object.class}, boolean.class)).booleanValue();
    }
    return oldItem.equals(newItem);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
      int viewType) {
    if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 3327,
        new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class)) {
      return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this,
          changeQuickRedirect, false, 3327, new Class[]{ViewGroup.class, int.class},
          RecyclerView.ViewHolder.class);
    }
    // A missing provider, or one that yields null, gives an InvalidItemViewHolder that hides
    // itself on bind. An unmapped type therefore shows nothing instead of throwing.
    Provider<IViewHolderFactory> creator = factories.get(viewType);
    if ((creator == null) || (creator.get() == null)) {
      return new InvalidItemViewHolder(parent);
    } else {
      return creator.get().create(parent, getPayload());
    }
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos, T item) {
    if (PatchProxy.isSupport(new Object[]{holder, new Integer(pos), item}, this, changeQuickRedirect, false, 3328,
        new Class[]{RecyclerView.ViewHolder.class, int.class, Object.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{holder, new Integer(pos), item}, this, changeQuickRedirect, false, 3328,
          new Class[]{RecyclerView.ViewHolder.class, int.class, Object.class}, void.class);
      return;
    }
    if (holder instanceof BaseViewHolder) {
      // WrapItem values are unwrapped and converted by the holder's own getData before binding,
      // while other items are bound as they are. Holders that are not BaseViewHolder get no
      // binding here.
      if (item instanceof WrapItem) {
        Object t = ((WrapItem) item).getObject();
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        viewHolder.bind(viewHolder.getData(t), pos);
      } else {
        ((BaseViewHolder) holder).bind(item, pos);
      }
      // This runs on every bind but only ever sets full span. A holder whose fullSpan() is false
      // keeps whatever span its params already carry.
      if (((BaseViewHolder) holder).fullSpan()){
        setFullSpan(holder);
      }
    }
  }
}
