/*
 * The adapter draws the paging list of report reasons: every reason row is a ReportViewHolder, the
 * header a plain view, the footer an InputViewHolder. Both holders get the ReportViewModel kept by
 * setViewModel, so setViewModel has to run before any holder is made, or they receive null.
 */
package com.ss.android.ugc.live.report.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.core.paging.adapter.SimplePagingAdapter;
import com.ss.android.ugc.core.paging.adapter.PagingAdapter;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.report.model.ReportReason;
import com.ss.android.ugc.live.report.viewholders.InputViewHolder;
import com.ss.android.ugc.live.report.viewholders.ReportViewHolder;
import com.ss.android.ugc.live.report.viewmodel.ReportViewModel;
import com.ss.android.ugc.livelite.R;

import javax.inject.Inject;

/**
 * 举报原因列表：标题头、可单选的原因条目，加载完后末尾是补充描述输入框
 */
public class ReportAdapter extends PagingAdapter<ReportReason> {
    /**
     * Stays null when the paging view model given is not a ReportViewModel.
     */
    private ReportViewModel reportViewModel;

    @Inject
    @SuppressWarnings("unchecked")
    public ReportAdapter() {
        // The raw SimplePagingAdapter comparator is handed to the paging base class, which is why
        // the unchecked warning is suppressed.
        super(new SimplePagingAdapter.ItemComparator());
    }

    @Override
    public void setViewModel(@NonNull PagingViewModel<ReportReason> viewModel) {
        if (viewModel instanceof ReportViewModel) {
            this.reportViewModel = (ReportViewModel) viewModel;
        }
        // The base class gets every view model, ReportViewModel or not.
        super.setViewModel(viewModel);
    }

    @Override
    public int getNormalViewType(int position, ReportReason data) {
        // All reasons share one row layout, so a single view type is enough.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_reason_item, parent, false);
        return new ReportViewHolder(view, reportViewModel);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_header, parent, false);
        // The header shows only its fixed layout, so an empty subclass is enough; the braces are
        // needed because ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_input_footer, parent, false);
        return new InputViewHolder(view, reportViewModel);
    }
}
