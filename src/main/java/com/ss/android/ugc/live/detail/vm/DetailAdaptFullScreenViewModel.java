/*
 * Decides whether the detail page needs extra bottom space and publishes that height through
 * adaptRes. startAdaptFullScreen reads the screen size and virtual navigation bar height in
 * updateScreenMetrics, then switches to the main thread to run updateAdaptHeight.
 * updateAdaptHeight picks 47 dp in pixels or 0 and posts it only when it changed. Observers such
 * as the bottom action block resize their layouts from that value.
 */
package com.ss.android.ugc.live.detail.vm;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.live.tools.utils.VirtualBarUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class DetailAdaptFullScreenViewModel extends RxViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts at -1, which no computed height can equal, so the first computed height, even 0, is
     * always published.
     */
    private int lastAdaptHeight = -1;
    private MutableLiveData<Integer> adaptRes = new MutableLiveData<>();
    private int screenWidth;
    private int screenHeight;
    private int virtualBarHeight;
    private boolean miuiVirtualBarHidden;

    public MutableLiveData<Integer> getAdaptRes() {
        return adaptRes;
    }

    private void updateScreenMetrics() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8364, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8364, new Class[0], Void.TYPE);
            return;
        }
        WindowManager windowManager = (WindowManager) ResUtil.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics, available from API 17, reports the full display; on failure or older
        // versions getMetrics gives the app area instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                display.getRealMetrics(metrics);
            } catch (Exception e) {
                display.getMetrics(metrics);
            }
        } else {
            display.getMetrics(metrics);
        }
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        //是否隐藏了底部虚拟工具栏
        miuiVirtualBarHidden = ToolUtils.isMiui() && VirtualBarUtils.isMIUIVirtualBarHide();
        //底部虚拟导航栏高度
        virtualBarHeight = miuiVirtualBarHidden ? 0 : VirtualBarUtils.getVirtualBarHeight();
    }

    private void updateAdaptHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8365, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8365, new Class[0], Void.TYPE);
            return;
        }
        // For a 1080x1920 screen, singleBarHeight is about 101 px and ratio 0.5625.
        double singleBarHeight = 1.0 / 19 * screenHeight;
        double ratio = screenWidth * 1.0 / screenHeight;
        int adaptHeight = 0;
        // First case: a nav bar exists and is under 1/19 of the height, such as 96 px on a 1920 px
        // screen, which gives 47 dp. Second case: no bar, or ToolUtils.isMiui() reports it hidden,
        // on a tall screen with ratio at most 0.5, such as 1080x2160. Any other screen gets 0.
        if (virtualBarHeight > 0 && virtualBarHeight < singleBarHeight) {
            adaptHeight = (int) com.bytedance.common.utility.UIUtils2.dip2Px(ResUtil.getContext(), 47);
        } else if ((virtualBarHeight == 0 || miuiVirtualBarHidden) && ratio <= 0.5) {
            adaptHeight = (int) com.bytedance.common.utility.UIUtils2.dip2Px(ResUtil.getContext(), 47);
        }
        // Repeated calls with an unchanged result send nothing, so observers are not re-notified.
        if (adaptHeight != lastAdaptHeight) {
            lastAdaptHeight = adaptHeight;
            adaptRes.setValue(adaptHeight);
        }
    }

    public void startAdaptFullScreen() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8363, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8363, new Class[0], Void.TYPE);
            return;
        }
        // No subscribeOn is applied, so the metrics are read on the calling thread; register ties
        // the subscription to this view model so it can be disposed with it.
        register(io.reactivex.Observable.just(0)
                .map(it -> {
                    updateScreenMetrics();
                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> updateAdaptHeight(), throwable -> throwable.printStackTrace()));
    }
}
