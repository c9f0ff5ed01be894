/*
 * Settings row that shows the current cache size and clears the cache after the user confirms.
 * onViewCreated binds the two labels and fills in the size text. A click on the row reaches
 * clickClearCache, which opens a confirm dialog. Its positive button shows a loading dialog and
 * calls clearCache, which runs the work on the io scheduler and reports back on the main thread.
 * On completion the loading dialog is dismissed, a toast appears and the size label resets to
 * 0.00; on error only the dialog is dismissed.
 */
package com.ss.android.ugc.live.manager.block;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.core.lightblock.ViewModelBlock;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.widget.loading.LoadingDialogUtil;
import com.ss.android.ugc.live.manager.cache.CacheUtils;
import com.ss.android.ugc.livelite.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SetClearCacheBlock extends ViewModelBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(2131494134)
    TextView textView;
    @BindView(2131494135)
    TextView textViewTwo;

    public SetClearCacheBlock() {
    }

    /**
     * Clears the cache synchronously on whatever thread calls it and returns 1 as a plain non-null
     * value. The observer in clearCache ignores emitted values and only reacts to completion or
     * error.
     */
    final Integer doClearCache() throws Exception {
        CacheUtils.clearCache(this.mContext);
        return Integer.valueOf(1);
    }

    public void clearCache() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10309, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10309, new Class[0], Void.TYPE);
        } else {
            // subscribeOn moves the callable onto the io scheduler so the clearing stays off the
            // UI thread. observeOn brings onComplete and onError back to the main thread, where
            // the dialog and the label may be touched.
            Observable.fromCallable(new ClearCacheTask(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onComplete() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10313, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10313, new Class[0], Void.TYPE);
                    } else {
                        LoadingDialogUtil.dismiss(SetClearCacheBlock.this.getActivity());
                        ToastUtils2.displayToast(SetClearCacheBlock.this.getActivity(), R.string.bz);
                        // The size is not measured again after a successful clear. The literal
                        // 0.00 is put into the same R.string.bo format that onViewCreated fills
                        // with the measured size.
                        String toastStr = SetClearCacheBlock.this.mContext.getResources().getString(R.string.bo, new Object[]{"0.00"});
                        SetClearCacheBlock.this.textViewTwo.setText(toastStr);
                    }
                }

                public void onNext(Object o) {
                }

                public void onSubscribe(Disposable d) {
                }

                // On failure only the loading dialog is closed: no toast is shown, and the size
                // label keeps its previous value.
                public void onError(Throwable e) {
                    if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 10314, new Class[]{Throwable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 10314, new Class[]{Throwable.class}, Void.TYPE);
                    } else {
                        LoadingDialogUtil.dismiss(SetClearCacheBlock.this.getActivity());
                    }
                }
            });
        }

    }

    @OnClick({2131494130})
    public void clickClearCache() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10308, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10308, new Class[0], Void.TYPE);
        } else {
            // The negative button does nothing but log the clear_cache_popup event with the label
            // cancle. Only the positive button starts any clearing.
            new AlertDialog.Builder(this.mContext).setTitle(this.mContext.getResources().getString(R.string.c0)).setNegativeButton(R.string.bm, new DialogInterface.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(DialogInterface dialog, int which) {
                    if (PatchProxy.isSupport(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, 10312, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, 10312, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                    } else {
                        MobClickCombinerHs.onEvent(SetClearCacheBlock.this.mContext, "clear_cache_popup", "cancle");
                    }
                }
            }).setPositiveButton(R.string.bn, new DialogInterface.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(DialogInterface dialog, int which) {
                    if (PatchProxy.isSupport(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, 10311, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, 10311, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                    } else {
                        // The loading dialog is shown before clearCache so that it is on screen
                        // while the io work runs. Both result callbacks dismiss it.
                        LoadingDialogUtil.show(SetClearCacheBlock.this.getActivity(), R.string.c1);
                        LoadingDialogUtil.setCanceled(SetClearCacheBlock.this.getActivity(), true);
                        SetClearCacheBlock.this.clearCache();
                    }
                }
            }).create().show();
        }

    }

    public void onViewCreated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10307, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10307, new Class[0], Void.TYPE);
        } else {
            ButterKnife.bind(this, this.mView);
            this.textView.setText(R.string.by);
            // The size is computed synchronously on the UI thread when the view is created, using
            // the unit_mb argument. It is then inserted into the R.string.bo format that
            // clearCache later fills with 0.00.
            String cacheSize = CacheUtils.getCacheSize("unit_mb", ResUtil.getContext());
            String toastStr = ResUtil.getContext().getString(R.string.bo, new Object[]{cacheSize});
            this.textViewTwo.setText(toastStr);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflates the same layout resource as SetAboutBlock, with attachToRoot false, so the
        // returned view is the row itself and not the container.
        return PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, 10306, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) ? (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, 10306, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class) : inflater.inflate(R.layout.lq, container, false);
    }
}
