/*
 * Contract for timing the app launch and the first feed. Callbacks take timestamps for app start
 * and first activity start, then marks for the first feed's start, show, network request and
 * response, and end. The cold-start page is set as a String and read back as an Observable.
 * FeedShowScene tags where the first feed was shown, and each constant carries a fixed int code.
 */
package com.ss.android.ugc.core.depend.launch;

import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.client.SsCall;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;

public interface ILaunchMonitor {


    /**
     * @return 开始全局网络监测为true，否则为false
     */
    boolean feedNetworkHookEnable();

    void onFirstActivityStart(long timestamp);

    void onAppStart(long timestamp);

    void onFirstActivityDisplayed(boolean isFirstActivity);


    void onUserVisibleEnd(boolean isFirstFeed);

    long getAppStartTime();

    /**
     * 某些场景，启动进度统计中断
     */
    void cancelMonitor();

    /**
     * 拿冷启动后第一次看到的页面
     */
    Observable<String> getColdStartPage();

    /**
     * 设置冷启动后看到的页面
     */
    void setColdStartPage(String coldStartPage);

    /**
     * 标记开始首个feed页面监听
     */
    void monitorFirstFeedStart();

    /**
     * fragment开始显示的时候打点
     */
    void monitorFirstFeedShow(boolean self, String from, FeedShowScene feedShowScene);

    /**
     * 标记首个feed页面结束
     */
    void monitorFirstFeedEnd(boolean renderFinish);

    /**
     * Feed首次网络过程的拦截器，[Request]
     *
     * @param request Feed网络请求的request
     */
    void monitorFirstFeedNetworkStart(Request request);

    /**
     * Feed首次网络过程的拦截器，[Response]
     *
     * @param request  Feed网络请求的request
     * @param response Feed网络请求的response
     */
    void monitorFirstFeedNetworkEnd(Request request, SsCall response);

    /**
     * 秒开结束的时刻，启动阶段使用
     */
    void onApplicationEnd();

    void monitorFirstPlay();

    enum FeedShowScene {

        /**
         * The codes run 0 to 3 in declaration order, so each getValue() currently equals the
         * constant's ordinal(); a constant added out of order breaks that match.
         */
        FEED_DOUBLE(0), DETAIL_REMOTE(1), DETAIL_LOCAL(2), DRAW_SINGLE(3);

        public static ChangeQuickRedirect changeQuickRedirect;

        private int value;

        FeedShowScene(int value) {
            this.value = value;
        }

        /**
         * Returns the code given at construction; for example, DETAIL_LOCAL gives 2.
         */
        public int getValue() {
            return value;
        }
    }

}
