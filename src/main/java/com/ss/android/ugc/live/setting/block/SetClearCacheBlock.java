/*
 * Shows a settings row with the current cache size, and clears the cache off the main thread after
 * the user confirms. clickClearCache opens the confirm dialog. Its positive button shows a loading
 * dialog and calls clearCache, whose subscriber dismisses that dialog on success and on error.
 * onViewCreated has to bind the views before setting any labels, because the fields stay null
 * until ButterKnife.bind runs.
 */
package com.ss.android.ugc.live.setting.block;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.ies.uikit.toast.ToastUtils2;
import com.ss.android.lightblock.BlockContext;
import com.ss.android.ugc.core.log.MobClickCombinerHs;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.widget.loading.LoadingDialogUtil;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.manager.cache.CacheUtils;

import java.util.concurrent.Callable;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class SetClearCacheBlock extends BlockContext {
    @BindView(R.id.text_desc) FrameLayout desc;
    @BindView(R.id.text_one) TextView textView;
    @BindView(R.id.text_two) TextView textViewTwo;

    /**
     * The clearing runs on the io scheduler and the results are observed on the main thread, so
     * the toast, the dialog dismissal and the label update all happen on the UI thread.
     */
    public void clearCache() {
        Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() {
                CacheUtils.clearCache(SetClearCacheBlock.this.mContext);
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                LoadingDialogUtil.dismiss(SetClearCacheBlock.this.getActivity());
                ToastUtils2.displayToast(SetClearCacheBlock.this.getActivity(), R.string.clear_cache_done);
                // After a successful clear the label is not measured again. It is set to the fixed
                // value 0.00 through the cache_size string.
                String cacheSizeText = SetClearCacheBlock.this.mContext.getResources().getString(R.string.cache_size, new Object[]{"0.00"});
                SetClearCacheBlock.this.textViewTwo.setText(cacheSizeText);
            }

            @Override
            public void onError(Throwable e) {
                // On failure only the loading dialog is closed. No toast appears, and the size
                // label keeps its old value.
                LoadingDialogUtil.dismiss(SetClearCacheBlock.this.getActivity());
            }

            @Override
            public void onNext(Object o) {
                this.onCompleted();
            }
        });
    }

    @OnClick({2131755600})
    public void clickClearCache() {
        (new AlertDialog.Builder(this.mContext)).setTitle(this.mContext.getResources().getString(R.string
                .clear_cache_hint)).setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only logs the popup event. The cache is left untouched.
                MobClickCombinerHs.onEvent(SetClearCacheBlock.this.mContext, "clear_cache_popup", "cancle");
            }
        }).setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The loading dialog is shown before clearCache starts, so it stays on screen
                // while the io work runs.
                LoadingDialogUtil.show(SetClearCacheBlock.this.getActivity(), R.string.clear_cache_looading);
                LoadingDialogUtil.setCanceled(SetClearCacheBlock.this.getActivity(), true);
                SetClearCacheBlock.this.clearCache();
            }
        }).create().show();
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.setting_layout_text_arrow_block, container, false);
    }

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, this.mView);
        this.textView.setText(R.string.clear_cache);
        // The size is read synchronously while the view is created, with the unit key unit_mb, and
        // then formatted into the cache_size string.
        String cache = CacheUtils.getCacheSize("unit_mb", ResUtil.getContext());
        String cacheSizeText = ResUtil.getContext().getString(R.string.cache_size, new Object[]{cache});
        this.textViewTwo.setText(cacheSizeText);
    }
}
