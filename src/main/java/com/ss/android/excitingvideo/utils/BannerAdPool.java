/*
 * Pools banner ads by game id and display type, and serves callers from a short-lived cache before
 * falling back to a network request. requestAd first tries getFromCache. On a miss it builds a
 * display_types bit mask from the requested feed types and queues the request on the shared
 * SerialExecutor, which runs one network call at a time. On success, handleResponse gives the
 * first valid ad to the request at the head of the queue and caches the rest. Up to five more
 * waiting callers are then served from that cache or re-requested. The nested cache map is the
 * state shared by these steps.
 */
package com.ss.android.excitingvideo.utils;

import android.text.TextUtils;
import android.util.Pair;

import com.ss.android.excitingvideo.INetworkListener;
import com.ss.android.excitingvideo.model.BaseAd;
import com.ss.android.excitingvideo.model.ExcitingAdParamsModel;
import com.ss.android.excitingvideo.model.FeedAdRequestModel;
import com.ss.android.excitingvideo.model.FeedAdType;
import com.ss.android.excitingvideo.model.RequestModel;
import com.ss.android.excitingvideo.model.ValidCacheAd;
import com.ss.android.excitingvideo.model.VideoAd;
import com.ss.android.excitingvideo.sdk.IBannerAdInfo;
import com.ss.android.excitingvideo.sdk.InnerVideoAd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerAdPool {

    // 单例
    private static volatile BannerAdPool sInstance;
    /**
     * The constructor is private, so instances are created only through getInstance.
     */
    private BannerAdPool(){
    }

    /**
     * The outer key is the game id and the inner key is the request type as a decimal string ("1",
     * "2" or "4"). Each value is a FIFO list of cached ads. LinkedHashMap keeps insertion order,
     * so getCacheAd scans types in the order they were first cached.
     */
    private Map<String, Map<String, List<ValidCacheAd>>> mGameIdRequestTypeAdMap = new LinkedHashMap<>();
    /**
     * One executor is shared by every request through the singleton, which keeps network calls
     * serial across all game ids.
     */
    public SerialExecutor mSerialExecutor = new SerialExecutor();

    /**
     * Uses double-checked locking. The volatile field makes a fully constructed instance visible
     * to threads that skip the synchronized block.
     */
    public static BannerAdPool getInstance() {
        if (sInstance == null) {
            synchronized (BannerAdPool.class) {
                if (sInstance == null) {
                    sInstance = new BannerAdPool();
                }
            }
        }
        return sInstance;
    }

    // 请求类型：1 小图，2 大图，4 视频；其他类型按大图处理
    private int convertAdType2RequestType(FeedAdType feedAdType) {
        if (feedAdType == FeedAdType.BIG_IMAGE) {
            return 2;
        } else if (feedAdType == FeedAdType.VIDEO) {
            return 4;
        } else if (feedAdType == FeedAdType.SMALL_IMAGE) {
            return 1;
        }
        // A null feed type also falls through to this default of 2.
        return 2;
    }

    /**
     * 构造请求参数 display_types
     */
    private int getRequestType(ExcitingAdParamsModel adPramsModel) {

        // Builds the mask by OR-ing bits. For example, [SMALL_IMAGE, VIDEO] gives 1|4 = 5.
        // Duplicate types leave the mask unchanged, and a null or empty list returns 0, which
        // requestAd widens to 7.
        int requestCode = 0;
        List<FeedAdRequestModel> feedAdRequestModelList = adPramsModel.getFeedAdRequestModelList();
        if (feedAdRequestModelList != null && !feedAdRequestModelList.isEmpty()) {
            for (FeedAdRequestModel feedAdRequestModel : feedAdRequestModelList) {
                if (feedAdRequestModel != null) {
                    requestCode |= convertAdType2RequestType(feedAdRequestModel.getFeedAdType());
                }
            }
        }
        return requestCode;
    }

    /**
     * 优先级：
     * 1. 对于同一个 gameId，优先判断已有缓存是否包含 requestCode 的广告（在缓存是有效期的前提下）
     * 2. 包含则返回目标广告；未指定请求类型时直接返回该 gameId 下的排在最前面的有效广告
     * 3. 都不包含，返回空
     */
    private Pair<BaseAd, String> getCacheAd(String gameId, List<String> requestTypes) {
        // This stays null when no ad matches; callers treat null as a cache miss.
        Pair<BaseAd, String> namelessPair = null;
        if (mGameIdRequestTypeAdMap != null && !mGameIdRequestTypeAdMap.isEmpty()) {
            // An unknown game id yields null here, so the method returns a miss.
            Map<String, List<ValidCacheAd>> requestTypeValidCacheAdMap = mGameIdRequestTypeAdMap.get(gameId);
            if (requestTypeValidCacheAdMap != null && !requestTypeValidCacheAdMap.isEmpty()) {
                // Each entry visited drops its head ad when it is expired; a valid head ad of a
                // non-matching type stays cached.
                Iterator<Map.Entry<String, List<ValidCacheAd>>> iterator = requestTypeValidCacheAdMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, List<ValidCacheAd>> ad = iterator.next();
                    String requestType = ad.getKey();
                    List<ValidCacheAd> adList = ad.getValue();
                    if (requestType != null && adList != null && !adList.isEmpty()) {
                        // Expired ads are discarded rather than kept.
                        ValidCacheAd validCacheAd = adList.get(0);
                        if (validCacheAd != null && validCacheAd.isValid()) {
                            // With types given, the first map entry, in insertion order, whose key
                            // is in requestTypes wins; the order of requestTypes does not matter.
                            // For example, with cached order "4","1" and a request for ["1","4"],
                            // the "4" ad is returned.
                            if (requestTypes != null && !requestTypes.isEmpty()) {
                                // 先遍历看有没有目标广告类型
                                for (String type : requestTypes) {
                                    if (requestType.equals(type)) {
                                        // The ad is removed before it is returned, so each cached
                                        // ad is handed out at most once.
                                        adList.remove(0);
                                        return Pair.create(validCacheAd.getAd(), requestType);
                                    }
                                }
                            } else {
                                adList.remove(0);
                                return Pair.create(validCacheAd.getAd(), requestType);
                            }
                        } else {
                            // After an expired head is dropped, the loop moves on to the next type
                            // instead of checking the next ad in this list.
                            adList.remove(0);
                        }
                    }

                    // 移除已取空的广告列表
                    if (adList == null || adList.isEmpty()) {
                        // Removing through the iterator is what allows entries to be dropped
                        // during iteration. A list emptied by the returns above stays in the map
                        // until a later scan reaches it here.
                        iterator.remove();
                    }
                }
            }
        }
        return namelessPair;
    }

    /**
     * 缓存到本地
     */
    public void putAdToCache(String gameId, String requestType, ValidCacheAd validCacheAd) {

        // A null ad is ignored and nothing is created for the game id.
        if (validCacheAd != null) {
            Map<String, List<ValidCacheAd>> stringListMap = mGameIdRequestTypeAdMap.get(gameId);
            if (stringListMap == null) {
                stringListMap = new LinkedHashMap<>();
            }
            // Both branches append the ad to the list under requestType; the size check only
            // decides whether an existing list is looked up. New ads go to the tail, so getCacheAd
            // serves the oldest first.
            if (stringListMap.size() > 0) {
                List<ValidCacheAd> cacheAdList = stringListMap.get(requestType);
                if (cacheAdList == null) {
                    cacheAdList = new ArrayList<>();
                }
                cacheAdList.add(validCacheAd);
                stringListMap.put(requestType, cacheAdList);
            } else {
                List<ValidCacheAd> cacheAdList = new ArrayList<>();
                cacheAdList.add(validCacheAd);
                stringListMap.put(requestType, cacheAdList);
            }
            // The inner map is put back into the outer map so that a freshly created inner map
            // gets stored.
            mGameIdRequestTypeAdMap.put(gameId, stringListMap);
        }
    }



    /**
     * 1. 尝试从本地缓存拿广告，成功： 直接成功回调 返回 true；
     *                     失败： 返回 false;
     */
    public boolean getFromCache(String gameId, ExcitingAdParamsModel adPramsModel, IBannerAdInfo listener) {

        // adPramsModel is dereferenced without a check, so callers must pass a non-null model.
        List<FeedAdRequestModel> feedAdRequestModelList = adPramsModel.getFeedAdRequestModelList();
        if (feedAdRequestModelList != null && !feedAdRequestModelList.isEmpty()) {
            List<String> requestTypes = new ArrayList<>();
            for (FeedAdRequestModel feedAdRequestModel : feedAdRequestModelList) {
                if (feedAdRequestModel != null) {
                    // Produces the same string keys that handleResponse caches under; for example,
                    // VIDEO becomes "4".
                    requestTypes.add(String.valueOf(convertAdType2RequestType(feedAdRequestModel.getFeedAdType())));
                }
            }
            // If every list element is null, requestTypes is empty and getCacheAd treats the call
            // as a request for any type.
            Pair<BaseAd, String> adStringPair = getCacheAd(gameId, requestTypes);
            if (adStringPair != null) {
                // A hit requires both the ad and its type to be non-null.
                if (adStringPair.first != null && adStringPair.second != null) {
                    if (listener != null) {
                        listener.success(adStringPair.first, adStringPair.second);
                    }
                    return true;
                }
            }
        } else {
            // When no feed types are requested, any valid cached ad for the game id is accepted.
            Pair<BaseAd, String> adStringPair = getCacheAd(gameId, null);
            if (adStringPair != null) {
                if (listener != null) {
                    listener.success(adStringPair.first, adStringPair.second);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 请求广告
     * 如果存在取出缓存的广告，则直接处理，否则去请求广告
     */
    public synchronized void requestAd(final String gameId,
                          final ExcitingAdParamsModel adPramsModel, final IBannerAdInfo listener) {

        // On a hit, the listener is called synchronously while this method holds the pool's lock,
        // and no network request is made.
        boolean hasCacheAd = getFromCache(gameId, adPramsModel, listener);
        if (!hasCacheAd) {
            int requestType = getRequestType(adPramsModel);
            // 未指定类型时请求全部类型（1 | 2 | 4）
            if (requestType == 0) {
                requestType = 7;
            }
            // The query carries the game id as creator_id, then whatever
            // ToolUtils.constructReqParams returns appended directly after it, then the mask. For
            // example, a request for VIDEO only sends display_types=4.
            final String finalUrl = "https://i.snssdk.com/api/ad/v1/banner/" +
                          String.format("?ad_from=applet_feed&creator_id=%1$s%2$s&display_types=%3$d", gameId, ToolUtils.constructReqParams(adPramsModel), requestType);
            // The executor queues the request model and the runnable side by side. The runnable
            // starts right away only when none is active; otherwise it waits for scheduleNext.
            mSerialExecutor.offer(new RequestModel(gameId, adPramsModel, listener),  new Runnable() {
                @Override
                public void run() {

                    // run only fires the request. The queue advances when this callback calls
                    // scheduleNext, so a callback that never fires leaves the queue stalled until
                    // offer's five-second check.
                    InnerVideoAd.inst().getNetwork().requestGet(finalUrl, new INetworkListener.NetworkCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // Only the request queue is polled, because scheduleNext already
                            // removed this runnable when it started it. This keeps the two queues
                            // aligned.
                            RequestModel mainRequestModel = mSerialExecutor.pollMainRequest();
                            if (mainRequestModel != null){
                                // 处理响应消息
                                handleResponse(mainRequestModel.getGameId(), response, mainRequestModel.getBannerAdListener());

                                // 批量处理（默认从缓存拿，缓存没有的重新排队请求）
                                List<RequestModel> missedRequests = new ArrayList<>();
                                // At most five waiting callers are settled per response; callers
                                // beyond five keep their queued runnables and run later.
                                for (int i = 0; i < 5; i++) {
                                    // poll also drops the matching runnable, so a caller that the
                                    // cache cannot serve is queued again with a request of its own.
                                    RequestModel requestModel = mSerialExecutor.poll();
                                    if (requestModel != null) {
                                        // The cache was just filled with this response's extra
                                        // ads, so waiting callers that want the same game id and
                                        // type can be served without a request of their own.
                                        boolean hasCacheAd = getFromCache(requestModel.getGameId(),requestModel.getExcitingAdParamsModel(), requestModel.getBannerAdListener());
                                        // A caller that has no listener and gets no cache hit is
                                        // not re-requested.
                                        if (!hasCacheAd && requestModel.getBannerAdListener() != null) {
                                            // 缓存中没有可用广告（别的 gameId 或广告类型）
                                            missedRequests.add(requestModel);
                                        }
                                    }
                                }

                                // The next still-queued runnable starts before the misses are
                                // re-queued, so the re-queued requests go to the tail.
                                mSerialExecutor.scheduleNext();
                                for (RequestModel requestModel : missedRequests) {
                                    // Re-entering requestAd may hit the cache, since other callers
                                    // may have filled it, or it enqueues a fresh request.
                                    requestAd(requestModel.getGameId(), requestModel.getExcitingAdParamsModel(), requestModel.getBannerAdListener());
                                }
                            }
                        }

                        @Override
                        public void onFail(int code, String error) {
                            String formatErrorMsg = String.format("\u7f51\u7edc\u8bf7\u6c42\u9519\u8bef\uff0cerrorCode = %d, message: %s",
                                                      code, error);
                            // The caller whose request actually went out receives error code 1
                            // with the formatted network message.
                            RequestModel mainRequestModel = mSerialExecutor.pollMainRequest();
                            if (mainRequestModel != null && mainRequestModel.getBannerAdListener() != null) {
                                mainRequestModel.getBannerAdListener().error(1,formatErrorMsg);
                            }

                            // Up to five waiting callers receive the same error without a cache
                            // lookup, and their runnables are dropped by poll.
                            for (int i = 0; i < 5; i++) {
                                RequestModel requestModel = mSerialExecutor.poll();
                                if (requestModel != null && requestModel.getBannerAdListener() != null) {
                                    // 批量处理（默认全部走错误回调）
                                    requestModel.getBannerAdListener().error(1,formatErrorMsg);
                                }
                            }
                            mSerialExecutor.scheduleNext();

                            SSLog.error("JSON \u6570\u636e\u89e3\u6790\u5f02\u5e38" + "\n" + "response:" + formatErrorMsg);
                        }
                    });
                }
            });
        }
    }

    /**
     * 解析响应数据
     */
    public void handleResponse(String gameId, String response, IBannerAdInfo listener) {
        // A null or empty body reports error 7.
        if (TextUtils.isEmpty(response)) {
            if (listener != null) {
                listener.error(7, "response is empty");
            }
            return;
        }

        try {
            JSONObject jsonData = new JSONObject(response);
            // A missing code defaults to 0 and is treated as success.
            int code = jsonData.optInt("code");
            if (code != 0) {
                String errorMsg = "\u670d\u52a1\u7aef\u9519\u8bef"
                        + ", errorCode = " + code + ", message: "
                        + jsonData.optString("message");
                if (listener != null) {
                    listener.error(code, errorMsg);
                }
                SSLog.error(errorMsg + "\n" + "response: " + response);
                return;
            }

            // A missing or empty ad_item array reports error 4.
            JSONArray adList = jsonData.optJSONArray("ad_item");
            if (adList == null || adList.length() == 0) {
                if (listener != null) {
                    listener.error(4, "\u670d\u52a1\u7aef\u6ca1\u6709\u8fd4\u56de\u5e7f\u544a");
                }
                SSLog.error("\u670d\u52a1\u7aef\u6ca1\u6709\u8fd4\u56de\u5e7f\u544a" + "\n" + "response: " + response);
                return;
            }

            // The first valid ad goes to the listener; each later valid ad is cached under the
            // same game id.
            boolean callbackDone = false;
            for (int i = 0; i < adList.length(); i++) {
                JSONObject adData = adList.optJSONObject(i);
                if (adData != null) {
                    // Maps display_type back to the request-type bit, so cache keys match the
                    // strings getFromCache looks up.
                    int displayType = adData.optInt("display_type");
                    int requestCode = 0;
                    BaseAd ad;
                    // display_type：5 视频，2 小图，3 大图
                    if (displayType == 5) {
                        ad = new VideoAd(adData);
                        requestCode = 4;
                    } else {
                        ad = new BaseAd(adData);
                        if (displayType == 2) {
                            requestCode = 1;
                        } else if (displayType == 3) {
                            requestCode = 2;
                        } else {
                            SSLog.error("!!Warning: should not enter this scope, display_type: " + displayType
                                    + "\n" + "response: " + response);
                            // Ads with other display types are skipped entirely: they are neither
                            // delivered nor cached.
                            continue;
                        }
                    }

                    if (!ad.isValid()) {
                        SSLog.error("\u65e0\u6548\u7684\u5e7f\u544a" + "\n" + "response: " + response + ", index: " + i);
                    } else {
                        if (callbackDone) {
                            // 走缓存
                            putAdToCache(gameId, String.valueOf(requestCode), new ValidCacheAd(ad));
                        } else {
                            if (listener != null) {
                                listener.success(ad, String.valueOf(requestCode));
                            }
                            callbackDone = true;
                        }
                    }
                }
            }

            // Error 5 means no ad was delivered, because every entry was invalid, null or of an
            // unknown type.
            if (!callbackDone && listener != null) {
                listener.error(5, "\u65e0\u6548\u7684\u5e7f\u544a");
            }
            return;
        } catch (Exception e) {
            if (listener != null) {
                listener.error(3, "JSON \u6570\u636e\u89e3\u6790\u5f02\u5e38");
            }
            SSLog.error("JSON \u6570\u636e\u89e3\u6790\u5f02\u5e38" + "\n" + "response: " + response);
            return;
        }
    }
}
