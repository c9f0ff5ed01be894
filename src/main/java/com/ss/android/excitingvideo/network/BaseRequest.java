/*
 * Builds and sends a GET ad request and turns the JSON reply into ad objects for an
 * IAdInfoListener. execute() fills a shared parameter map with defaults, lets the subclass add its
 * own, then joins the map into a query string on the subclass's sub-path. It hands that URL to the
 * network set on InnerVideoAd. The network callback feeds handleResponse or handleFail, which
 * report either a list of valid ads or an error code to the listener held at that moment.
 * Subclasses supply the path, the extra parameters and the JSON-to-ad conversion.
 */
package com.ss.android.excitingvideo.network;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ss.android.excitingvideo.INetworkListener;
import com.ss.android.excitingvideo.model.BaseAd;
import com.ss.android.excitingvideo.model.ExcitingAdParamsModel;
import com.ss.android.excitingvideo.sdk.IAdInfoListener;
import com.ss.android.excitingvideo.sdk.InnerVideoAd;
import com.ss.android.excitingvideo.utils.SSLog;
import com.ss.android.excitingvideo.utils.ToolUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseRequest implements IRequest {

    /**
     * Query parameters keyed by name. The constructor creates the map empty, then addDefaultParams
     * fills it and handleParams follows, so a subclass can overwrite a default key.
     */
    protected Map<String, String> mRequestMap;

    protected ExcitingAdParamsModel mAdParamsModel;

    /**
     * Read when the network answers, not when execute() runs, so a listener set before the reply
     * arrives still receives it. When it is null, results are only logged.
     */
    public IAdInfoListener mAdInfoListener;

    @Override
    public void execute() {
        // Order matters: defaults go in first so handleParams can add or replace keys before the
        // map is turned into the query.
        addDefaultParams();
        handleParams();
        beginRequest();
    }

    private void addDefaultParams() {
        if (mAdParamsModel != null) {
            mRequestMap.put("ad_from", mAdParamsModel.getAdFrom());
            mRequestMap.put("creator_id", mAdParamsModel.getCreatorId());
            int count = mAdParamsModel.getRequestDataCount();
            // A non-positive count still asks for one ad, e.g. 0 or -3 both send ad_count=1.
            if (count <= 0) {
                count = 1;
            }
            mRequestMap.put("ad_count", String.valueOf(count));
            if (!TextUtils.isEmpty(mAdParamsModel.getGroupId())) {
                mRequestMap.put("gid", mAdParamsModel.getGroupId());
            }
            JSONObject mpJson = ToolUtils.getExtraJsonObject(mAdParamsModel.getMpParamsDataMap());
            // mp_params is sent only when the helper returns a JSON object, and its text form
            // becomes one encoded query value.
            if (mpJson != null) {
                mRequestMap.put("mp_params", mpJson.toString());
            }
        }
    }

    private void beginRequest() {
        String subUrl = subUrl();
        // An empty sub-path stops the request with only a log line; the listener is not told.
        if (TextUtils.isEmpty(subUrl)) {
            SSLog.error("subUrl is empty");
            return;
        }
        // Without a network set on InnerVideoAd, the listener gets error 10 and nothing is sent.
        if (InnerVideoAd.inst().getNetwork() == null) {
            SSLog.error("InnerVideoAd.inst().getNetwork() == null");
            if (mAdInfoListener != null) {
                mAdInfoListener.error(10,
                        "InnerVideoAd.inst().getNetwork() == null");
            }
            return;
        }
        // Joins base, sub-path, '?' and query, e.g. sub-path "banner/" with the map {ad_count=1}
        // ends in "banner/?ad_count=1".
        String url = String.format("%s%s?%s",
                "https://ad.api.example/api/ad/v1/", subUrl, map2FormatString());
        SSLog.debug("url: " + url);
        InnerVideoAd.inst().getNetwork().requestGet(url, new INetworkListener.NetworkCallback() {
            @Override
            public void onSuccess(String response) {
                handleResponse(response, mAdInfoListener);
            }

            @Override
            public void onFail(int errorCode, String message) {
                handleFail(errorCode, message, mAdInfoListener);
            }
        });
    }

    private String map2FormatString() {
        StringBuilder result = new StringBuilder();
        // HashMap iteration order is unspecified, so parameter order in the query can vary.
        // Entries with an empty or null key are dropped, and each value is URL-encoded as UTF-8.
        for (Map.Entry<String, String> entry : mRequestMap.entrySet()) {
            if (entry != null && !TextUtils.isEmpty(entry.getKey())) {
                try {
                    result.append(String.format("%s=%s&", entry.getKey(),
                            URLEncoder.encode(entry.getValue(), "UTF-8")));
                } catch (UnsupportedEncodingException e) {
                    //nothing do
                }
            }
        }
        String query = "";
        // Drops the trailing '&' left by the loop, e.g. "ad_count=1&gid=42&" becomes
        // "ad_count=1&gid=42". An empty map gives an empty string.
        if (result.length() > 0) {
            query = result.substring(0, result.length() - 1);
        }
        SSLog.debug("format string result: " + query);
        return query;
    }

    @Override
    public void setAdInfoCallback(IAdInfoListener adInfoCallback) {
        mAdInfoListener = adInfoCallback;
    }

    public abstract void handleParams();

    public abstract String subUrl();

    public BaseRequest(ExcitingAdParamsModel adParamsModel) {
        mAdParamsModel = adParamsModel;
        mRequestMap = new HashMap<>();
    }

    public abstract BaseAd convertJson2AdObject(@NonNull JSONObject cell);

    /**
     * Checks run in order: an empty body gives error 7; a nonzero "code" field is passed on as the
     * error code with the server message; a missing or empty "ad_item" array gives error 4. Each
     * item is converted by the subclass and kept only if isValid(). If none survive the result is
     * error 5, otherwise success with the kept list, and any exception while parsing gives error
     * 3.
     */
    public void handleResponse(String response, IAdInfoListener adInfoCallback) {
        if (TextUtils.isEmpty(response)) {
            if (adInfoCallback != null) {
                adInfoCallback.error(7,
                        "response is empty");
            }
            return;
        }
        try {
            JSONObject responseJsonObj = new JSONObject(response);
            // optInt returns 0 when "code" is absent, so a reply without it counts as success.
            int errorCode = responseJsonObj.optInt("code");
            if (errorCode != 0) {
                String message = "服务端错误, errorCode = " + errorCode
                        + ", message: " + responseJsonObj.optString("message");
                if (adInfoCallback != null) {
                    adInfoCallback.error(errorCode, message);
                }
                SSLog.error(message + "\nresponse: " + response);
                return;
            }
            JSONArray adItems = responseJsonObj.optJSONArray("ad_item");
            if (adItems == null || adItems.length() == 0) {
                if (adInfoCallback != null) {
                    adInfoCallback.error(4,
                            "服务端没有返回广告");
                }
                SSLog.error("服务端没有返回广告\nresponse: " + response);
                return;
            }
            List<BaseAd> adList = null;
            int adLen = adItems.length();
            for (int i = 0; i < adLen; ++i) {
                // Entries that are not JSON objects are skipped silently, unlike invalid ads,
                // which are logged with their index.
                JSONObject adJsonObj = adItems.optJSONObject(i);
                if (adJsonObj != null) {
                    BaseAd adObj = convertJson2AdObject(adJsonObj);
                    if (!adObj.isValid()) {
                        //无效广告
                        SSLog.error("无效的广告\nresponse: " + response
                                + ", index: " + i);
                        continue;
                    }
                    // The list is created lazily so that null can mark "no valid ad" below.
                    if (adList == null) {
                        adList = new ArrayList<>();
                    }
                    adList.add(adObj);
                }
            }
            if (adList == null) {
                //无有效广告
                if (adInfoCallback != null) {
                    adInfoCallback.error(5, "无效的广告");
                }
            } else {
                //请求有效广告成功
                if (adInfoCallback != null) {
                    adInfoCallback.success(adList);
                }
            }
        } catch (Exception e) {
            if (adInfoCallback != null) {
                adInfoCallback.error(3, "JSON 数据解析异常");
            }
            SSLog.error("JSON 数据解析异常\nresponse: " + response);
        }
    }

    /**
     * Network failures always reach the listener as error 1. The transport's own code and message
     * survive only inside the message text.
     */
    public void handleFail(int errorCode, String message, IAdInfoListener adInfoCallback) {
        String errorMessage = String.format("网络请求错误，errorCode = %d, message: %s", errorCode, message);
        if (adInfoCallback != null) {
            adInfoCallback.error(1, errorMessage);
        }
        SSLog.error("JSON 数据解析异常\nresponse:" + errorMessage);
    }
}
