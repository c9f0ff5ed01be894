/*
 * Serves as a base paging adapter whose subclasses supply the diff callback and a map of
 * holder-factory providers keyed by view type. Creating a holder looks the type up in that map and
 * passes along the payload last given to setPayload. Unless a subclass overrides
 * getNormalViewType, every item gets the type from invalidateType(). ItemComparator offers a ready
 * callback that compares items by identity and contents by equals.
 */
package com.ss.android.ugc.core.paging.adapter;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.viewholder.IViewHolderFactory;

import java.util.Map;

import javax.inject.Provider;

public abstract class SimplePagingAdapter<T> extends PagingAdapter<T> {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * This is read only in onCreateNormalViewHolder, so a new payload affects holders created
   * afterwards and not ones already built.
   */
  private Object[] payload;

  private Map<Integer, Provider<IViewHolderFactory>> factories;

  public Map<Integer, Provider<IViewHolderFactory>> getFactories() {
    return factories;
  }

  public SimplePagingAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback,
      Map<Integer, Provider<IViewHolderFactory>> factories) {
    super(diffCallback);
    this.factories = factories;
  }

  public void setPayload(Object... payload){
    this.payload = payload;
  }

  /**
   * This callback is raw-typed. Identity decides whether two entries are the same item, and equals
   * decides whether the contents changed, so an equal but distinct object is reported as removed
   * and inserted.
   */
  public static class ItemComparator extends DiffUtil.ItemCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
      return oldItem == newItem;
    }

    @Override
    public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
      if (PatchProxy.isSupport(new Object[]{oldItem, newItem}, this, changeQuickRedirect, false, 3398,
          new Class[]{Object.class, Object.class}, boolean.class)) {
        return ((Boolean) PatchProxy.accessDispatch(new Object[]{oldItem, newItem}, this, changeQuickRedirect,
            false, 3398, new Class[]{Object.class, Object.class}, boolean.class)).booleanValue();
      }
      return oldItem.equals(newItem);
    }
  }

  @Override
  public int getNormalViewType(int pos, T item) {
    if (PatchProxy.isSupport(new Object[]{new Integer(pos), item}, this, changeQuickRedirect, false, 3397,
        new Class[]{int.class, Object.class}, int.class)) {
      return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(pos), item}, this, changeQuickRedirect,
          false, 3397, new Class[]{int.class, Object.class}, int.class)).intValue();
    }
    return invalidateType();
  }

  @Override
  public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
    if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 3396,
        new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class)) {
      return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this,
          changeQuickRedirect, false, 3396, new Class[]{ViewGroup.class, int.class},
          RecyclerView.ViewHolder.class);
    }
    // A missing provider, or a provider yielding null, falls back to a hidden
    // InvalidItemViewHolder rather than throwing.
    Provider<IViewHolderFactory> creator = factories.get(viewType);
    if (creator == null || creator.get() == null) {
      return new InvalidItemViewHolder(parent);
    } else {
      return creator.get().create(parent, payload);
    }
  }
}
