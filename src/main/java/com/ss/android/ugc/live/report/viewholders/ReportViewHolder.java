/*
 * Shows one report reason in a list row. bind writes the reason's text and picks the icon by
 * asking the shared ReportViewModel whether this reason is the selected one. It then attaches a
 * click listener built from this holder and the reason. selectReason passes a chosen reason to the
 * view model's setChecked, which holds the single selection for the whole list.
 */
package com.ss.android.ugc.live.report.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.viewholder.BaseViewHolder;
import com.ss.android.ugc.live.report.model.ReportReason;
import com.ss.android.ugc.live.report.viewmodel.ReportViewModel;
import com.ss.android.ugc.livelite.R;

/**
 * 举报UI显示的viewholder
 */
public class ReportViewHolder extends BaseViewHolder<ReportReason> {
    public static ChangeQuickRedirect changeQuickRedirect;
    //框架自动生成的控件
    @BindView(R.id.a8_)
    TextView reasonTv;
    @BindView(R.id.a8a)
    ImageView selectedImg;

    //维护当前viewholder显示的条目是否被选中的viewmodel
    private ReportViewModel viewModel;

    public ReportViewHolder(View itemView, ReportViewModel vm) {
        super(itemView);
        //ButterKnife 绑定控件
        ButterKnife.bind(this, itemView);

        viewModel = vm;
    }

    @Override
    public void bind(ReportReason reportReason, int position) {
        // If PatchProxy.isSupport reports a redirect for this method, the arguments go to
        // PatchProxy.accessDispatch and the normal body is skipped.
        if (PatchProxy.isSupport(new Object[]{reportReason, new Integer(position)}, this, changeQuickRedirect, false, 13732, new Class[]{ReportReason.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{reportReason, new Integer(position)}, this, changeQuickRedirect, false, 13732, new Class[]{ReportReason.class, Integer.TYPE}, Void.TYPE);
            return;
        }

        // A null reason leaves the row's text, icon and listener as they were.
        if (reportReason == null) {
            return;
        }

        //获取每一个条目数据显示并绑定
        reasonTv.setText(reportReason.getText());

        //根据viewmodel判断是否需要勾选指定的条目项
        int selectedResId = R.drawable.ig;

        // isChecked compares references, so only the exact object stored by setChecked counts as
        // selected.
        if (viewModel.isChecked(reportReason)) {
            selectedResId = 2130838294;
        }
        selectedImg.setImageResource(selectedResId);

        // A new listener is set on every bind, replacing the one left from the row's previous
        // reason.
        itemView.setOnClickListener(new ReportItemClickListener(this, reportReason));
    }

    /**
     * 处理举报条目选择事件
     */
    final void selectReason(ReportReason reportReason, View v) {
        viewModel.setChecked(reportReason);
    }
}
