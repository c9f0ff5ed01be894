/*
 * Keeps the state of a report screen: the paged list of report reasons, the one reason the user
 * picked, optional extra text, and the outcome of a submission. query hands the repository's
 * reason listing to the paging base class. setChecked records a selection and publishes the old
 * and new list positions, so the list can redraw both rows. The report, reportComment, reportUser
 * and reportAd methods send the selected reason's type through the repository on an IO thread and
 * observe the result on the main thread; success posts true, failure posts false and then the
 * error.
 */
package com.ss.android.ugc.live.report.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.core.paging.viewmodel.PagingViewModel;
import com.ss.android.ugc.live.report.model.ReportReason;
import com.ss.android.ugc.live.report.repository.ReportRepository;

/**
 * 维护举报模块，数据，及需要提交的相关数据
 */
public class ReportViewModel extends PagingViewModel<ReportReason> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Source of the reason list and of all four kinds of report request.
     */
    private ReportRepository repository;
    //用于判断一些扩展数据发生变化
    private MutableLiveData<String> extraDescData = new MutableLiveData<>();
    //是否举报发生
    private MutableLiveData<Boolean> reportedData = new MutableLiveData<>();
    //是否选中发生变化
    private MutableLiveData<Pair<Integer, Integer>> selectedChangedData = new MutableLiveData<>();
    //举报出现异常处理
    private final MutableLiveData<Throwable> reportExceptionData = new MutableLiveData<>();
    //当前选择的原因
    private ReportReason selectedReason;

    public LiveData<String> getExtraDesc() {
        return extraDescData;
    }

    public LiveData<Throwable> getReportException() {
        return reportExceptionData;
    }

    //是否能提交举报信息
    public boolean canSubmit() {
        // Every report method reads selectedReason.getReasonType(), so a submit should only be
        // offered while this returns true.
        return selectedReason != null;
    }

    /**
     * Null until the first setChecked call.
     */
    public ReportReason getSelectedReason() {
        return selectedReason;
    }

    //是否选中的条目
    public boolean isChecked(ReportReason reportReason) {
        // Reference equality: an equal-looking reason from a reloaded list is not treated as
        // checked.
        return reportReason == selectedReason;
    }

    public LiveData<Boolean> reported() {
        return reportedData;
    }

    /**
     * The pair is (previous index, new index), with -1 as the first value when nothing was
     * selected before.
     */
    public LiveData<Pair<Integer, Integer>> selectedChanged() {
        return  selectedChangedData;
    }

    public ReportViewModel(ReportRepository repository) {
        this.repository = repository;
    }

    //查询当前举报类型对应的举报原因
    public void query(String reportType) {
        // Each method that starts with this check hands its arguments to PatchProxy.accessDispatch
        // and skips its normal body when PatchProxy.isSupport reports a redirect.
        if (PatchProxy.isSupport(new Object[]{reportType}, this, changeQuickRedirect, false, 13738, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{reportType}, this, changeQuickRedirect, false, 13738, new Class[]{String.class}, Void.TYPE);
        } else {
            // The listing for this report type goes to the PagingViewModel base through register.
            register(repository.queryReasons(reportType));
        }
    }

    /**
     * 补充的扩展信息文本数据
     */
    public void setExtraDesc(String extraDesc) {
        if (PatchProxy.isSupport(new Object[]{extraDesc}, this, changeQuickRedirect, false, 13744, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{extraDesc}, this, changeQuickRedirect, false, 13744, new Class[]{String.class}, Void.TYPE);
        } else {
            // LiveData.setValue, unlike postValue, must run on the main thread, and it notifies
            // observers at once.
            extraDescData.setValue(extraDesc);
        }
    }

    /**
     * 设置当前选择的举报原因
     */
    public void setChecked(ReportReason reportReason) {
        if (PatchProxy.isSupport(new Object[]{reportReason}, this, changeQuickRedirect, false, 13743, new Class[]{ReportReason.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{reportReason}, this, changeQuickRedirect, false, 13743, new Class[]{ReportReason.class}, Void.TYPE);
        } else {
            //由于每次只能选择一个条目，则在选中的时候要考虑之前的勾选，然后去掉该勾选
            int oldIndex = -1;
            if (selectedReason != null) {
                // The old index is taken first because selectedReason is overwritten on the next
                // step.
                oldIndex = indexOf(selectedReason);
            }
            //然后再选中当前新的条目
            selectedReason = reportReason;
            // Example: with the reason at index 2 selected, tapping the one at index 5 publishes
            // (2, 5). The first tap on index 5 publishes (-1, 5), and tapping the selected row
            // again publishes (5, 5).
            selectedChangedData.setValue(Pair.create(oldIndex, indexOf(reportReason)));
        }
    }

    public void report(String reportType, long videoId, long onwerId, String reportData) {
        if (PatchProxy.isSupport(new Object[]{reportType, new Long(videoId), new Long(onwerId), reportData}, this, changeQuickRedirect, false, 13739, new Class[]{String.class, Long.TYPE, Long.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{reportType, new Long(videoId), new Long(onwerId), reportData}, this, changeQuickRedirect, false, 13739, new Class[]{String.class, Long.TYPE, Long.TYPE, String.class}, Void.TYPE);
            return;
        }
        // Precondition: a reason must be selected. The request is subscribed on the IO scheduler
        // and its result is observed on the main thread by handlers that each receive this view
        // model.
        repository.reportVideo(reportType, videoId, onwerId, selectedReason.getReasonType(), reportData)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ReportVideoSuccessHandler(this), new ReportVideoErrorHandler(this));
    }

    public void reportComment(String reportType, long commentId, long messageId, String reportData) {
        if (PatchProxy.isSupport(new Object[]{reportType, new Long(commentId), new Long(messageId), reportData}, this, changeQuickRedirect, false, 13740, new Class[]{String.class, Long.TYPE, Long.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{reportType, new Long(commentId), new Long(messageId), reportData}, this, changeQuickRedirect, false, 13740, new Class[]{String.class, Long.TYPE, Long.TYPE, String.class}, Void.TYPE);
            return;
        }
        // Same pattern as report, with the comment id and message id in place of the video and
        // owner ids.
        repository.reportComment(reportType, commentId, messageId, selectedReason.getReasonType(), reportData)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ReportCommentSuccessHandler(this), new ReportCommentErrorHandler(this));
    }

    public void reportUser(String reportType, long userId, String reportData) {
        if (PatchProxy.isSupport(new Object[]{reportType, new Long(userId), reportData}, this, changeQuickRedirect, false, 13741, new Class[]{String.class, Long.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{reportType, new Long(userId), reportData}, this, changeQuickRedirect, false, 13741, new Class[]{String.class, Long.TYPE, String.class}, Void.TYPE);
            return;
        }
        repository.reportUser(reportType, userId, selectedReason.getReasonType(), reportData)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ReportUserSuccessHandler(this), new ReportUserErrorHandler(this));
    }

    public void reportAd(String reportType, long adId, long itemId, String logExtra, String adReportFrom, String reportData) {
        if (PatchProxy.isSupport(new Object[]{reportType, new Long(adId), new Long(itemId), logExtra, adReportFrom, reportData}, this, changeQuickRedirect, false, 13742, new Class[]{String.class, Long.TYPE, Long.TYPE, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{reportType, new Long(adId), new Long(itemId), logExtra, adReportFrom, reportData}, this, changeQuickRedirect, false, 13742, new Class[]{String.class, Long.TYPE, Long.TYPE, String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        // isOrigin is sent as 1 when itemId is positive and 0 otherwise; for example, itemId 42
        // gives 1 and itemId 0 gives 0.
        boolean isOrigin = itemId > 0;
        repository.reportAd(reportType, adId, itemId, selectedReason.getReasonType(), isOrigin ? 1 : 0, logExtra, adReportFrom, reportData)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ReportAdSuccessHandler(this), new ReportAdErrorHandler(this));
    }

    /**
     * postValue hands the value to the main thread; if several posts arrive before it runs,
     * observers see only the last one.
     */
    final void onVideoReported(Response res) throws Exception {
        reportedData.postValue(true);
    }

    final void onVideoReportFailed(Throwable throwable) throws Exception {
        // The result flag is posted before the error, so an observer of reported sees false on
        // failure, and the Throwable arrives separately through getReportException.
        reportedData.postValue(false);
        reportExceptionData.postValue(throwable);
    }

    /**
     * Ad, comment and user outcomes use the same two LiveData as video reports, so one observer of
     * reported covers all four kinds.
     */
    final void onAdReported(Response res) throws Exception {
        reportedData.postValue(true);
    }

    final void onAdReportFailed(Throwable throwable) throws Exception {
        reportedData.postValue(false);
        reportExceptionData.postValue(throwable);
    }

    final void onCommentReported(Response res) throws Exception {
        reportedData.postValue(true);
    }

    final void onCommentReportFailed(Throwable throwable) throws Exception {
        reportedData.postValue(false);
        reportExceptionData.postValue(throwable);
    }

    final void onUserReported(Response res) throws Exception {
        reportedData.postValue(true);
    }

    final void onUserReportFailed(Throwable throwable) throws Exception {
        reportedData.postValue(false);
        reportExceptionData.postValue(throwable);
    }
}
