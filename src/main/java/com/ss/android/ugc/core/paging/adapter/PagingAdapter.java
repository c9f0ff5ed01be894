/*
 * Turns a PagedList into a RecyclerView list with optional extra rows: a header at position 0, and
 * one trailing row that is an end-of-list footer, a loading or error status row, or an empty-state
 * view. A PagingViewModel drives the adapter through LiveData observers attached in setViewModel;
 * they submit pages, update load and refresh status, toggle the footer and empty state, and
 * request single-row refreshes. Change notifications from the paging base class reach
 * DataObservable first. DataObservable forwards them to AdapterDataObservable, which shifts
 * positions past the header before telling RecyclerView's observers. Subclasses supply the data
 * rows through getNormalViewType and onCreateNormalViewHolder, and must also create the header
 * holder if they enable a header.
 */
package com.ss.android.ugc.core.paging.adapter;

import android.arch.lifecycle.Observer;
import android.arch.paging.PagedList;
import android.arch.paging.PagedListAdapter;
import android.database.Observable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.log.OperationContextLogger;
import com.ss.android.ugc.core.model.WrapItem;
import com.ss.android.ugc.core.network.NetworkStat;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.livelite.R;

/**
 * Adapter positions are laid out as [header?][data rows][one trailing extra row?]. getItemCount,
 * getItemViewType and getItem must all agree on this layout, so a change to one of them must be
 * mirrored in the others.
 */
public abstract class PagingAdapter<T> extends PagedListAdapter<T, RecyclerView.ViewHolder> {
    /**
     * Methods that start with PatchProxy.isSupport ask whether a replacement is registered for
     * their numeric id. If it is, they return the result of accessDispatch and skip their own
     * body; otherwise the local code runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Raw header flag, read through hasHeader(). It is the only extra-row flag that also shifts
     * data positions, through mappingAdapterPos2DataPos and fixPositionStart.
     */
    private boolean hasHeader;
    /**
     * Raw footer request, set from the view model's hasMore. The footer row is shown only when
     * hasFooter() also finds the list non-empty and supportFooter true.
     */
    private boolean hasFooter;
    private boolean isEmpty;
    private PagingViewModel<T> viewModel;
    /**
     * Hands each new PagedList to the base class, which diffs it against the current list and
     * reports changes through the forwarding chain.
     */
    private final Observer<PagedList<T>> liveDataObserver = new Observer<PagedList<T>>() {
        public void onChanged(@Nullable PagedList<T> t) {
            PagingAdapter.this.submitList(t);
        }
    };
    /**
     * Applies each non-null load status, which may add, remove or replace the trailing status row.
     */
    private final Observer<NetworkStat> networkObserver = new Observer<NetworkStat>() {
        public void onChanged(@Nullable NetworkStat networkStat) {
            if (networkStat != null) {
                PagingAdapter.this.setLoadingStatus(networkStat.mStatus);
            }

        }
    };
    /**
     * Stores the refresh status first and then re-runs setLoadingStatus with the unchanged load
     * status. hasLoadingStatus depends on both values, so this re-evaluates whether the status row
     * should now show.
     */
    private final Observer<NetworkStat> refreshObserver = new Observer<NetworkStat>() {
        public ChangeQuickRedirect changeQuickRedirect;

        public void onChanged(@Nullable NetworkStat networkStat) {
            if (PatchProxy.isSupport(new Object[]{networkStat}, this, changeQuickRedirect, false, 3378, new Class[]{NetworkStat.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{networkStat}, this, changeQuickRedirect, false, 3378, new Class[]{NetworkStat.class}, Void.TYPE);
            } else if (networkStat != null) {
                PagingAdapter.this.refreshStatus = networkStat.mStatus;
                PagingAdapter.this.setLoadingStatus(PagingAdapter.this.loadStatus);
            }

        }
    };
    /**
     * The footer marks that no more pages exist: hasMore false gives a footer, while hasMore true
     * or null removes it.
     */
    private final Observer<Boolean> hasMoreObserver = new Observer<Boolean>() {
        public void onChanged(@Nullable Boolean hasMore) {
            PagingAdapter.this.setHasFooter(hasMore != null && !hasMore.booleanValue());
        }
    };
    /**
     * Null values are ignored, so an empty flag that has not been set yet leaves isEmpty as it is.
     */
    private final Observer<Boolean> emptyObserver = new Observer<Boolean>() {
        public void onChanged(@Nullable Boolean isDataEmpty) {
            if (isDataEmpty != null) {
                PagingAdapter.this.setIsEmpty(isDataEmpty.booleanValue());
            }

        }
    };
    /**
     * The bounds check uses the full adapter count. notifyItemChanged travels through
     * DataObservable and fixPositionStart, so a header shifts the row by one; for example,
     * changePos 3 with a header refreshes adapter position 4.
     */
    private final Observer<Integer> itemChangeObserver = new Observer<Integer>() {
        public void onChanged(@Nullable Integer changePos) {
            if (changePos != null && changePos.intValue() >= 0 && changePos.intValue() < PagingAdapter.this.getItemCount()) {
                PagingAdapter.this.notifyItemChanged(changePos.intValue());
            }

        }
    };
    /**
     * Status of page loading, from networkStat. isLoading, isError and hasLoadingStatus read this
     * value.
     */
    public NetworkStat.Status loadStatus = null;
    /**
     * Status of the last refresh, from refreshStat. It stays null until the first refresh status
     * arrives, and while it is null no status row is shown.
     */
    public NetworkStat.Status refreshStatus = null;
    /**
     * Whether the status row was counted at the last setLoadingStatus call. It is compared with
     * the new result to choose an insert, a removal or a replacement.
     */
    private boolean isLoadingShowing = false;
    private boolean supportEmptyView = true;
    private boolean supportStatusView = true;
    private boolean supportFooter = true;
    /**
     * Registered on the base class in the constructor so that every base-class notification
     * reaches this adapter's own forwarding code.
     */
    private final PagingAdapter<T>.DataObservable observable = new PagingAdapter.DataObservable();
    /**
     * Receives RecyclerView's observers through the overridden registerAdapterDataObserver, and
     * shifts each position past the header before passing it on.
     */
    public final PagingAdapter<T>.AdapterDataObservable mObservable = new PagingAdapter.AdapterDataObservable();

    /**
     * Layout inflated by onCreateEmptyViewHolder; subclasses may override it to use a different
     * empty view.
     */
    public int getEmptyResId() {
        return R.layout.l4;
    }

    public PagingViewModel<T> getViewModel() {
        return this.viewModel;
    }

    public boolean hasHeader() {
        return this.hasHeader;
    }

    /**
     * View type returned for a position that maps past the end of the data. It goes to
     * onCreateNormalViewHolder and onBindNormalViewHolder like any other normal type.
     */
    public int invalidateType() {
        return -8888;
    }

    public boolean isEmpty() {
        return this.isEmpty;
    }

    public boolean supportEmptyView() {
        return this.supportEmptyView;
    }

    public boolean supportFooter() {
        return this.supportFooter;
    }

    public boolean supportStatusView() {
        return this.supportStatusView;
    }

    public boolean isError() {
        return this.loadStatus == NetworkStat.Status.FAILED;
    }

    public boolean isLoading() {
        return this.loadStatus == NetworkStat.Status.RUNNING;
    }

    /**
     * The empty row is suppressed whenever a header exists, so a header and an empty view never
     * appear together.
     */
    private boolean hasEmpty() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3362, new Class[0], Boolean.TYPE)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3362, new Class[0], Boolean.TYPE)).booleanValue();
        } else {
            return this.isEmpty() && this.supportEmptyView() && !this.hasHeader();
        }
    }

    /**
     * Count of items in the current PagedList as reported by the base adapter; it is 0 before any
     * list is submitted.
     */
    public int getDataItemCount() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3363, new Class[0], Integer.TYPE) ? ((Integer)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3363, new Class[0], Integer.TYPE)).intValue() : super.getItemCount();
    }

    public boolean hasFooter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3364, new Class[0], Boolean.TYPE)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3364, new Class[0], Boolean.TYPE)).booleanValue();
        } else {
            // An empty list never gets a footer, even when hasMore is false.
            return !this.isEmpty() && this.hasFooter && this.supportFooter();
        }
    }

    /**
     * Sums the extra rows around the data. For example, a header, 10 data items and a status row
     * give 1 + 10 + 0 + 1 + 0 = 12, with the status row at position 11.
     */
    public final int getItemCount() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3361, new Class[0], Integer.TYPE) ? ((Integer)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3361, new Class[0], Integer.TYPE)).intValue() : (this.hasHeader() ? 1 : 0) + this.getDataItemCount() + (this.hasFooter() ? 1 : 0) + (this.hasLoadingStatus() ? 1 : 0) + (this.hasEmpty() ? 1 : 0);
    }

    /**
     * Decides whether the trailing loading or error row exists. The row needs no footer, status
     * views enabled and a known refresh status.
     */
    public boolean hasLoadingStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3371, new Class[0], Boolean.TYPE)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3371, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (!this.hasFooter() && this.supportStatusView() && this.refreshStatus != null) {
            // After a successful refresh, both an active load and a failed load show the row.
            if (this.refreshStatus == NetworkStat.Status.SUCCESS) {
                return this.isLoading() || this.isError();
            } else {
                // After a failed refresh, only a failed load shows the row. A refresh that is
                // still running, or any other refresh status, shows nothing.
                return this.refreshStatus == NetworkStat.Status.FAILED && this.isError();
            }
        } else {
            return false;
        }
    }

    /**
     * Changes the header flag without notifying RecyclerView, so the caller must send a matching
     * notification before the next layout.
     */
    public void setHasHeaderWithoutNotify(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    /**
     * Passes attach events on to BaseViewHolder; the adapter's own holder types ignore them.
     */
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, false, 3351, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, false, 3351, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE);
        } else {
            super.onViewAttachedToWindow(holder);
            if (holder instanceof BaseViewHolder) {
                ((BaseViewHolder)holder).onViewAttachedToWindow();
            }

        }
    }

    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, false, 3352, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, false, 3352, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE);
        } else {
            super.onViewDetachedFromWindow(holder);
            if (holder instanceof BaseViewHolder) {
                ((BaseViewHolder)holder).onViewDetachedFromWindow();
            }

        }
    }

    /**
     * RecyclerView's observers go to mObservable rather than the base class's internal list, so
     * they only ever see header-shifted positions. android.database.Observable rejects null and
     * duplicate registrations with an exception.
     */
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        if (PatchProxy.isSupport(new Object[]{observer}, this, changeQuickRedirect, false, 3369, new Class[]{RecyclerView.AdapterDataObserver.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{observer}, this, changeQuickRedirect, false, 3369, new Class[]{RecyclerView.AdapterDataObserver.class}, Void.TYPE);
        } else {
            this.mObservable.registerObserver(observer);
        }
    }

    /**
     * Only StaggeredGridLayoutManager params are changed, so that the row spans every column;
     * other layout managers are left as they are.
     */
    public void setFullSpan(RecyclerView.ViewHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, false, 3348, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, false, 3348, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE);
        } else {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)holder.itemView.getLayoutParams();
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams)params;
                p.setFullSpan(true);
            }

        }
    }

    /**
     * Any header change redraws the whole list, because it shifts every data position by one.
     */
    public void setHasHeader(boolean hasHeader) {
        if (PatchProxy.isSupport(new Object[]{new Byte(hasHeader ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3366, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(hasHeader ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3366, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            this.hasHeader = hasHeader;
            this.notifyDataSetChanged();
        }
    }

    /**
     * Notifies only on a real change. Toggling the empty state can add or remove the empty row and
     * the footer at once.
     */
    public void setIsEmpty(boolean isEmpty) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isEmpty ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3367, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isEmpty ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3367, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (this.isEmpty != isEmpty) {
            this.isEmpty = isEmpty;
            this.notifyDataSetChanged();
        }
    }

    /**
     * Every support setter redraws the whole list, even when the value has not changed.
     */
    public final void setSupportEmptyView(boolean supportEmptyView) {
        if (PatchProxy.isSupport(new Object[]{new Byte(supportEmptyView ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3358, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(supportEmptyView ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3358, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            this.supportEmptyView = supportEmptyView;
            this.notifyDataSetChanged();
        }
    }

    public final void setSupportFooter(boolean supportFooter) {
        if (PatchProxy.isSupport(new Object[]{new Byte(supportFooter ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3360, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(supportFooter ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3360, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            this.supportFooter = supportFooter;
            this.notifyDataSetChanged();
        }
    }

    public final void setSupportStatusView(boolean supportStatusView) {
        if (PatchProxy.isSupport(new Object[]{new Byte(supportStatusView ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3359, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(supportStatusView ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3359, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            this.supportStatusView = supportStatusView;
            this.notifyDataSetChanged();
        }
    }

    /**
     * Counterpart of registerAdapterDataObserver; it removes from mObservable, and
     * android.database.Observable throws if the observer was never registered.
     */
    public void unregisterAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        if (PatchProxy.isSupport(new Object[]{observer}, this, changeQuickRedirect, false, 3370, new Class[]{RecyclerView.AdapterDataObserver.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{observer}, this, changeQuickRedirect, false, 3370, new Class[]{RecyclerView.AdapterDataObserver.class}, Void.TYPE);
        } else {
            this.mObservable.unregisterObserver(observer);
        }
    }

    /**
     * The call uses super so it reaches the base class's own observer list. Calling the overridden
     * method here would put DataObservable into mObservable, and base-class notifications would
     * then reach no listener.
     */
    public PagingAdapter(@NonNull DiffUtil.ItemCallback<T> callback) {
        super(callback);
        super.registerAdapterDataObserver(this.observable);
    }

    /**
     * Takes a data position, not an adapter position, and returns null outside 0..count-1. The
     * base getItem may also make the PagedList load around that index.
     */
    public T getData(int position) {
        return PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 3355, new Class[]{Integer.TYPE}, Object.class) ? (T)PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, 3355, new Class[]{Integer.TYPE}, Object.class) : position >= 0 && position < this.getDataItemCount() ? super.getItem(position) : null;
    }

    /**
     * Takes an adapter position. It returns null for the header and for the single trailing extra
     * row, and otherwise the data item after removing the header offset.
     */
    @Nullable
    public T getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 3354, new Class[]{Integer.TYPE}, Object.class)) {
            return (T)PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, 3354, new Class[]{Integer.TYPE}, Object.class);
        } else {
            // The trailing extra row sits right after the data, so its position equals the data
            // count plus the header offset. For example, with a header and 10 items it is at 11.
            int realEndPosition = this.getDataItemCount() + (this.hasHeader() ? 1 : 0);
            return this.hasHeader() && position == 0 ? null : (this.hasLoadingStatus() && position == realEndPosition ? null : (this.hasFooter() && position == realEndPosition ? null : (this.hasEmpty() && position == realEndPosition ? null : this.getData(this.mappingAdapterPos2DataPos(position)))));
        }
    }

    /**
     * Subtracts one when a header occupies position 0. For example, adapter position 5 with a
     * header maps to data index 4.
     */
    public int mappingAdapterPos2DataPos(int adapterPosition) {
        return PatchProxy.isSupport(new Object[]{adapterPosition}, this, changeQuickRedirect, false, 3356, new Class[]{Integer.TYPE}, Integer.TYPE) ? ((Integer)PatchProxy.accessDispatch(new Object[]{adapterPosition}, this, changeQuickRedirect, false, 3356, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue() : adapterPosition - (this.hasHeader() ? 1 : 0);
    }

    /**
     * Calls unbind on BaseViewHolder and on the loading and error holders; other holder types get
     * no callback here.
     */
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, false, 3353, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, false, 3353, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE);
        } else {
            if (holder instanceof BaseViewHolder) {
                ((BaseViewHolder)holder).unbind();
            } else if (holder instanceof PagingAdapter.LoadingViewHolder) {
                ((PagingAdapter.LoadingViewHolder)holder).unbind();
            } else if (holder instanceof PagingAdapter.ErrorViewHolder) {
                ((PagingAdapter.ErrorViewHolder)holder).unbind();
            }

        }
    }

    public void setHasFooter(boolean hasFooter) {
        if (PatchProxy.isSupport(new Object[]{new Byte(hasFooter ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3365, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(hasFooter ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3365, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (this.hasFooter != hasFooter && !this.isEmpty()) {
            this.hasFooter = hasFooter;
            this.notifyDataSetChanged();
        } else {
            this.hasFooter = hasFooter;
        }

    }

    /**
     * Updates the load status and sends the smallest notification that adds, removes or rebinds
     * the status row. getDataItemCount is the position in data terms, and fixPositionStart later
     * adds the header offset.
     */
    public void setLoadingStatus(NetworkStat.Status loadingStatus) {
        if (PatchProxy.isSupport(new Object[]{loadingStatus}, this, changeQuickRedirect, false, 3368, new Class[]{NetworkStat.Status.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loadingStatus}, this, changeQuickRedirect, false, 3368, new Class[]{NetworkStat.Status.class}, Void.TYPE);
        } else {
            // The old visibility must be read before loadStatus changes, because hasLoadingStatus
            // depends on loadStatus.
            boolean isShowing = this.isLoadingShowing;
            this.loadStatus = loadingStatus;
            boolean shouldShow = this.hasLoadingStatus();
            int itemCount = this.getDataItemCount();
            // Example: no header, 20 items, refresh SUCCESS, and the load moves to RUNNING. The
            // row was hidden and should now show, so position 20 is inserted.
            if (!isShowing && shouldShow) {
                this.notifyItemInserted(itemCount);
            } else if (isShowing && !shouldShow) {
                this.notifyItemRemoved(itemCount);
            } else if (isShowing && shouldShow) {
                this.notifyItemRemoved(itemCount);
                this.notifyItemInserted(itemCount);
            }

            this.isLoadingShowing = shouldShow;
        }

    }

    /**
     * The empty row is checked first; hasEmpty excludes a header, so position 0 is never claimed
     * twice. hasLoadingStatus excludes a footer, so at most one of those two can take the last
     * position.
     */
    public final int getItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 3357, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer)PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, 3357, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        } else {
            int lastItem = this.getItemCount() - 1;
            if (this.hasEmpty() && position == 0) {
                return -1091641683;
            } else if (this.hasHeader() && position == 0) {
                return -559038738;
            } else if (this.hasLoadingStatus() && position == lastItem) {
                // The error and loading rows have separate view types so that
                // createLoadingViewHolder can inflate different layouts for them.
                return this.isError() ? -1091576149 : -1091576148;
            } else if (this.hasFooter() && position == lastItem) {
                return -559038737;
            } else {
                int dataPos = this.mappingAdapterPos2DataPos(position);
                // A position beyond the data that no extra row claimed gets invalidateType instead
                // of an item lookup.
                if (dataPos >= this.getDataItemCount()) {
                    return this.invalidateType();
                } else {
                    T data = this.getData(dataPos);
                    return this.getNormalViewType(dataPos, data);
                }
            }
        }
    }

    /**
     * Detaches all six observers from the previous model before attaching to the new one. Without
     * this, an old model would keep updating this adapter.
     */
    public void setViewModel(@NonNull PagingViewModel<T> viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, changeQuickRedirect, false, 3372, new Class[]{PagingViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, changeQuickRedirect, false, 3372, new Class[]{PagingViewModel.class}, Void.TYPE);
        } else {
            if (this.viewModel != null) {
                this.viewModel.liveData().removeObserver(this.liveDataObserver);
                this.viewModel.networkStat().removeObserver(this.networkObserver);
                this.viewModel.refreshStat().removeObserver(this.refreshObserver);
                this.viewModel.hasMore().removeObserver(this.hasMoreObserver);
                this.viewModel.isDataEmpty().removeObserver(this.emptyObserver);
                this.viewModel.updateAdapterItem().removeObserver(this.itemChangeObserver);
            }

            this.viewModel = viewModel;
            // observeForever keeps these observers registered regardless of any lifecycle until
            // setViewModel replaces the model. Each observer receives the model's current value
            // right away if one is set.
            if (viewModel != null) {
                viewModel.liveData().observeForever(this.liveDataObserver);
                viewModel.networkStat().observeForever(this.networkObserver);
                viewModel.refreshStat().observeForever(this.refreshObserver);
                viewModel.hasMore().observeForever(this.hasMoreObserver);
                viewModel.isDataEmpty().observeForever(this.emptyObserver);
                viewModel.updateAdapterItem().observeForever(this.itemChangeObserver);
            }
        }
    }

    /**
     * The footer uses a fixed layout in an EndViewHolder with no binding logic; subclasses may
     * override it.
     */
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 3342, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder)PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 3342, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.l5, parent, false);
            return new PagingAdapter.EndViewHolder(view);
        }
    }

    /**
     * The base class has no header layout, so a subclass that enables a header must override this,
     * or inflating the header throws.
     */
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 3340, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder)PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 3340, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        } else {
            throw new RuntimeException("create your header view holder");
        }
    }

    /**
     * The empty row only needs to span every column in a staggered grid.
     */
    public void onBindEmptyViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, false, 3346, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, false, 3346, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
        } else {
            this.setFullSpan(holder);
        }
    }

    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, false, 3349, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, false, 3349, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
        } else {
            this.setFullSpan(holder);
        }
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, false, 3347, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, false, 3347, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
        } else {
            this.setFullSpan(holder);
        }
    }

    /**
     * Binds the trailing status row. The error holder is told whether there is no data at all,
     * which selects its full-height form.
     */
    public void onBindLoadingViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, false, 3350, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, false, 3350, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
        } else {
            this.setFullSpan(holder);
            if (holder instanceof PagingAdapter.LoadingViewHolder) {
                ((PagingAdapter.LoadingViewHolder)holder).bind();
            } else if (holder instanceof PagingAdapter.ErrorViewHolder) {
                ((PagingAdapter.ErrorViewHolder)holder).bind(this.isEmpty() || this.getDataItemCount() == 0);
            }

        }
    }

    /**
     * Only BaseViewHolder instances are bound; other holders returned by onCreateNormalViewHolder
     * are left as they are.
     */
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, false, 3345, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, false, 3345, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
        } else {
            if (holder instanceof BaseViewHolder) {
                // position here is an adapter position, and getItem removes the header offset
                // itself.
                T item = this.getItem(position);
                // Wrapped items are unwrapped, and the holder's getData converts the inner object
                // before binding.
                if (item instanceof WrapItem) {
                    Object obj = ((WrapItem)item).getObject();
                    BaseViewHolder castHolder = (BaseViewHolder)holder;
                    castHolder.bind(castHolder.getData(obj), position);
                } else {
                    ((BaseViewHolder)holder).bind(item, position);
                }

                // Each holder decides through fullSpan whether it spans all grid columns.
                if (((BaseViewHolder)holder).fullSpan()) {
                    this.setFullSpan(holder);
                }
            }

        }
    }

    /**
     * Routes binding by the same view types that getItemViewType assigns. Any type not recognised
     * here, including invalidateType, goes to onBindNormalViewHolder.
     */
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, false, 3344, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, false, 3344, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
        } else {
            int viewType = this.getItemViewType(position);
            if (viewType == -559038738) {
                this.onBindHeaderViewHolder(holder, position);
            } else if (viewType == -559038737) {
                this.onBindFooterViewHolder(holder, position);
            } else if (viewType != -1091576149 && viewType != -1091576148) {
                if (viewType == -1091641683) {
                    this.onBindEmptyViewHolder(holder, position);
                } else {
                    this.onBindNormalViewHolder(holder, position);
                }
            } else {
                this.onBindLoadingViewHolder(holder, position);
            }

        }
    }

    /**
     * Inflates getEmptyResId into an EndViewHolder, so subclasses can change the empty layout
     * without overriding this.
     */
    public RecyclerView.ViewHolder onCreateEmptyViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 3343, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder)PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 3343, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(this.getEmptyResId(), parent, false);
            return new PagingAdapter.EndViewHolder(view);
        }
    }

    /**
     * Creates holders for every view type not claimed by the extra rows, including invalidateType.
     */
    public abstract RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType);

    /**
     * Dispatches on the view type values used in getItemViewType: header, footer, the two status
     * types, empty, and everything else as a normal row.
     */
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 3339, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder)PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 3339, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        } else {
            return viewType == -559038738 ? this.createHeaderViewHolder(parent, viewType) : (viewType == -559038737 ? this.createFooterViewHolder(parent, viewType) : (viewType != -1091576149 && viewType != -1091576148 ? (viewType == -1091641683 ? this.onCreateEmptyViewHolder(parent, viewType) : this.onCreateNormalViewHolder(parent, viewType)) : this.createLoadingViewHolder(parent, viewType)));
        }
    }

    /**
     * Only the loading and error types are valid here; any other type throws.
     */
    public RecyclerView.ViewHolder createLoadingViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 3341, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder)PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 3341, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        } else if (viewType == -1091576148) {
            View loadingView = LayoutInflater.from(parent.getContext()).inflate(R.layout.l7, parent, false);
            return new PagingAdapter.LoadingViewHolder(loadingView);
        } else if (viewType == -1091576149) {
            View errorView = LayoutInflater.from(parent.getContext()).inflate(R.layout.l6, parent, false);
            return new PagingAdapter.ErrorViewHolder(errorView, this.viewModel);
        } else {
            throw new RuntimeException("unknown footer type");
        }
    }

    /**
     * position is a data index, already adjusted for the header, and data is the matching item
     * from getData.
     */
    public abstract int getNormalViewType(int position, T data);

    /**
     * Observable that RecyclerView's observers register with. Every ranged notification adds the
     * header offset before it is sent on.
     */
    class AdapterDataObservable extends Observable<RecyclerView.AdapterDataObserver> {
        public ChangeQuickRedirect changeQuickRedirect;

        public boolean hasObservers() {
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3379, new Class[0], Boolean.TYPE)?((Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3379, new Class[0], Boolean.TYPE)).booleanValue():!this.mObservers.isEmpty();
        }

        public void notifyChanged() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3380, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3380, new Class[0], Void.TYPE);
            } else {
                // Observers are notified from last to first, so an observer that removes itself
                // during the callback does not disturb the loop.
                for(int i = this.mObservers.size() - 1; i >= 0; --i) {
                    this.mObservers.get(i).onChanged();
                }

            }
        }

        /**
         * Adds one when a header exists. For example, data index 0 becomes adapter position 1.
         */
        private int fixPositionStart(int positionStart) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(positionStart)}, this, changeQuickRedirect, false, 3381, new Class[]{Integer.TYPE}, Integer.TYPE)) {
                return ((Integer)PatchProxy.accessDispatch(new Object[]{Integer.valueOf(positionStart)}, this, changeQuickRedirect, false, 3381, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
            } else {
                return PagingAdapter.this.hasHeader() ? positionStart + 1 : positionStart;
            }
        }

        /**
         * Both ends are shifted and the count is fixed at 1, because only single-item moves are
         * passed on.
         */
        public void notifyItemMoved(int fromPosition, int toPosition) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(fromPosition), Integer.valueOf(toPosition)}, this, changeQuickRedirect, false, 3386, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(fromPosition), Integer.valueOf(toPosition)}, this, changeQuickRedirect, false, 3386, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            } else {
                int fixedFromPosition = this.fixPositionStart(fromPosition);
                int fixedToPosition = this.fixPositionStart(toPosition);

                for(int i = this.mObservers.size() - 1; i >= 0; --i) {
                    this.mObservers.get(i).onItemRangeMoved(fixedFromPosition, fixedToPosition, 1);
                }

            }
        }

        /**
         * Sends a change with a null payload.
         */
        public void notifyItemRangeChanged(int positionStart, int itemCount) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(positionStart), Integer.valueOf(itemCount)}, this, changeQuickRedirect, false, 3382, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(positionStart), Integer.valueOf(itemCount)}, this, changeQuickRedirect, false, 3382, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            } else {
                this.notifyItemRangeChanged(positionStart, itemCount, (Object)null);
            }
        }

        /**
         * Shifts the start of an insert by the header offset; the count is unchanged.
         */
        public void notifyItemRangeInserted(int positionStart, int itemCount) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(positionStart), Integer.valueOf(itemCount)}, this, changeQuickRedirect, false, 3384, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(positionStart), Integer.valueOf(itemCount)}, this, changeQuickRedirect, false, 3384, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            } else {
                positionStart = this.fixPositionStart(positionStart);

                for(int i = this.mObservers.size() - 1; i >= 0; --i) {
                    this.mObservers.get(i).onItemRangeInserted(positionStart, itemCount);
                }

            }
        }

        /**
         * Shifts the start of a removal by the header offset; the count is unchanged.
         */
        public void notifyItemRangeRemoved(int positionStart, int itemCount) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(positionStart), Integer.valueOf(itemCount)}, this, changeQuickRedirect, false, 3385, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(positionStart), Integer.valueOf(itemCount)}, this, changeQuickRedirect, false, 3385, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            } else {
                positionStart = this.fixPositionStart(positionStart);

                for(int i = this.mObservers.size() - 1; i >= 0; --i) {
                    this.mObservers.get(i).onItemRangeRemoved(positionStart, itemCount);
                }

            }
        }

        /**
         * Shifts the start by the header offset and passes the payload through unchanged.
         */
        public void notifyItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(positionStart), Integer.valueOf(itemCount), payload}, this, changeQuickRedirect, false, 3383, new Class[]{Integer.TYPE, Integer.TYPE, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(positionStart), Integer.valueOf(itemCount), payload}, this, changeQuickRedirect, false, 3383, new Class[]{Integer.TYPE, Integer.TYPE, Object.class}, Void.TYPE);
            } else {
                positionStart = this.fixPositionStart(positionStart);

                for(int i = this.mObservers.size() - 1; i >= 0; --i) {
                    this.mObservers.get(i).onItemRangeChanged(positionStart, itemCount, payload);
                }

            }
        }
    }

    /**
     * Error row that shows either a full-height failure view or a compact tap-to-retry row, and
     * retries on click through the view model it was created with.
     */
    private static class ErrorViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private PagingViewModel viewModel;
        private View errorIcon;
        private TextView errorTips;

        ErrorViewHolder(View itemView, PagingViewModel vm) {
            super(itemView);
            this.viewModel = vm;
            this.errorIcon = itemView.findViewById(R.id.a1j);
            this.errorTips = (TextView)itemView.findViewById(R.id.a8c);
        }

        /**
         * isEmpty is true when the adapter has no data. The full-height form needs both a failed
         * refresh and no data; every other case gets the compact form.
         */
        public void bind(boolean isEmpty) {
            if (PatchProxy.isSupport(new Object[]{new Byte(isEmpty ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3392, new Class[]{Boolean.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(isEmpty ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3392, new Class[]{Boolean.TYPE}, Void.TYPE);
            } else {
                // The current refresh status is read from the view model at bind time; a null
                // value selects the compact form.
                NetworkStat stat = (NetworkStat)this.viewModel.refreshStat().getValue();
                View loading = this.itemView.findViewById(R.id.a1i);
                ViewGroup.LayoutParams layoutParams = loading.getLayoutParams();
                if (stat != null && stat.isFailed() && isEmpty) {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    this.errorIcon.setVisibility(View.VISIBLE);
                    this.errorTips.setTextColor(this.errorTips.getResources().getColor(R.color.kk));
                    this.errorTips.setText(R.string.h8);
                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    this.errorIcon.setVisibility(View.GONE);
                    this.errorTips.setTextColor(this.errorTips.getResources().getColor(R.color.kh));
                    this.errorTips.setText(R.string.h4);
                }

                loading.setLayoutParams(layoutParams);
                // The click listener is replaced on each bind. A tap asks the view model to retry
                // and then logs the click.
                this.itemView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        ErrorViewHolder.this.viewModel.retry();
                        OperationContextLogger.onViewClick(v, false);
                    }
                });
            }
        }

        public void unbind() {
        }
    }

    /**
     * Holder for the loading row; it has no state, so bind and unbind do nothing.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        LoadingViewHolder(View itemView) {
            super(itemView);
        }

        public void bind() {
        }

        public void unbind() {
        }
    }

    /**
     * Holder shared by the footer and the empty row; it carries no data.
     */
    public static class EndViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public EndViewHolder(View itemView) {
            super(itemView);
        }

        public void bind() {
        }

        public void unbind() {
        }
    }

    /**
     * Registered on the base class in the constructor. Every base-class notification, including
     * notifyDataSetChanged and the paging diff results, comes in here in data positions and goes
     * out through mObservable.
     */
    class DataObservable extends RecyclerView.AdapterDataObserver {
        public ChangeQuickRedirect changeQuickRedirect;

        /**
         * A full change needs no position shift and is passed on unchanged.
         */
        public void onChanged() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3387, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3387, new Class[0], Void.TYPE);
            } else {
                PagingAdapter.this.mObservable.notifyChanged();
            }
        }

        /**
         * Only the form without a payload is overridden. A payload change from the base class
         * arrives here through the default AdapterDataObserver method, and mObservable then sends
         * it on with a null payload.
         */
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(positionStart), Integer.valueOf(itemCount)}, this, changeQuickRedirect, false, 3388, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(positionStart), Integer.valueOf(itemCount)}, this, changeQuickRedirect, false, 3388, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            } else {
                PagingAdapter.this.mObservable.notifyItemRangeChanged(positionStart, itemCount);
            }
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(positionStart), Integer.valueOf(itemCount)}, this, changeQuickRedirect, false, 3389, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(positionStart), Integer.valueOf(itemCount)}, this, changeQuickRedirect, false, 3389, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            } else {
                PagingAdapter.this.mObservable.notifyItemRangeInserted(positionStart, itemCount);
            }
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(positionStart), Integer.valueOf(itemCount)}, this, changeQuickRedirect, false, 3390, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(positionStart), Integer.valueOf(itemCount)}, this, changeQuickRedirect, false, 3390, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            } else {
                PagingAdapter.this.mObservable.notifyItemRangeRemoved(positionStart, itemCount);
            }
        }

        /**
         * itemCount is not passed on; AdapterDataObservable always reports a single-item move.
         */
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(fromPosition), Integer.valueOf(toPosition), Integer.valueOf(itemCount)}, this, changeQuickRedirect, false, 3391, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(fromPosition), Integer.valueOf(toPosition), Integer.valueOf(itemCount)}, this, changeQuickRedirect, false, 3391, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            } else {
                PagingAdapter.this.mObservable.notifyItemMoved(fromPosition, toPosition);
            }
        }
    }
}
