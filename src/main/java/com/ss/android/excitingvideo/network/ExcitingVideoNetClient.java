/*
 * Adapts an INetworkApi to the TTVNetClient interface so the video engine's requests run over that
 * API. Both shorter startTask overloads end in the five-argument one with no headers, no body and
 * method 0, which sends a GET. The full form splits the URL, turns headers into Header objects,
 * picks GET or POST and stores the Call so cancel() can stop it. It reports to the
 * CompletionListener either a parsed JSON object or an Error.
 */
package com.ss.android.excitingvideo.network;

import android.util.Pair;

import com.bytedance.frameworks.baselib.network.http.util.UrlUtils;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttnet.INetworkApi;
import com.ss.ttvideoengine.net.TTVNetClient;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ExcitingVideoNetClient extends TTVNetClient {

    private INetworkApi mNetworkApi;
    /**
     * Only the most recent call is kept; starting another task replaces it, so cancel() reaches
     * only the latest one.
     */
    private Call<String> mCall;

    @Override
    public void cancel() {
        // Skips when no task has started yet or the call is already canceled.
        if (mCall != null && !mCall.isCanceled()) {
            mCall.cancel();
        }
    }

    public ExcitingVideoNetClient(INetworkApi networkApi) {
        // A null API is rejected here, at construction, rather than on the first request.
        if (networkApi == null) {
            throw new IllegalArgumentException("ExcitingVideoNetClient: networkApi is null");
        }
        mNetworkApi = networkApi;
    }

    @Override
    public void startTask(String baseUrl, CompletionListener listener) {
        startTask(baseUrl, null, listener);
    }

    @Override
    public void startTask(String baseUrl, Map<String, String> headers, CompletionListener listener) {
        startTask(baseUrl, headers, null, 0, listener);
    }

    @Override
    public void startTask(String baseUrl, Map<String, String> headers, JSONObject params, int httpMethod, CompletionListener listener) {
        if (mNetworkApi == null) {
            if (listener != null) {
                listener.onCompletion(null, new com.ss.ttvideoengine.utils.Error(baseUrl, -1 , "mNetworkApi is null"));
            }
            return;
        }

        // Insertion-ordered map handed to parseUrl and then passed on to doGet or doPost alongside
        // the request URL.
        LinkedHashMap<String, String> extraParams = new LinkedHashMap<String, String>();
        try {
            // 拆分baseUrl
            Pair<String, String> pair = UrlUtils.parseUrl(baseUrl, extraParams);
            // first only labels errors from the callbacks, while second is the address actually
            // requested.
            final String url = pair.first;
            String realUrl = pair.second;

            // 拼接header
            List<Header> headerList = new LinkedList<Header>();
            if (headers != null && !headers.isEmpty()) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    headerList.add(new Header(entry.getKey(), entry.getValue()));
                }
            }

            // Only 1 selects POST; 0 (from the shorter overloads) and any other value send a GET.
            if (httpMethod == 1) {
                Map<String,String> signBodyParams = new HashMap<String,String>();
                // 获取request的各参数值
                if(params != null) {
                    for (Iterator<String> it = params.keys(); it.hasNext(); ) {
                        String key = it.next();
                        // Each JSON field is sent as its optString form, so numbers or nested
                        // objects become text.
                        signBodyParams.put(key, params.optString(key));
                    }
                }

                // 发送post请求
                mCall = mNetworkApi.doPost(20480, realUrl, extraParams,
                        signBodyParams, headerList, null);
            } else {
                // 发送get请求
                mCall = mNetworkApi.doGet(true, 20480, realUrl, extraParams, headerList, null);
            }
            mCall.enqueue(new Callback<String>() {

                @Override
                public void onResponse(Call<String> call, SsResponse<String> response) {
                    // With no listener the reply is dropped. A null response reports -1, and an
                    // unsuccessful one reports its HTTP status code.
                    if (listener != null) {
                        if (response == null) {
                            listener.onCompletion(null, new com.ss.ttvideoengine.utils.Error(url, -1 , "null response"));
                        } else {
                            if (!response.isSuccessful()) {
                                listener.onCompletion(null, new com.ss.ttvideoengine.utils.Error(url, response.code() , "http fail"));
                            } else {
                                try {
                                    // The body must be a JSON object; an array or unparsable text
                                    // lands in the catch and is reported as -1 with the exception
                                    // text.
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    listener.onCompletion(jsonObject, null);
                                } catch (Exception e) {
                                    listener.onCompletion(null, new com.ss.ttvideoengine.utils.Error(url, -1, e.toString()));
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (listener != null) {
                        listener.onCompletion(null, new com.ss.ttvideoengine.utils.Error(url, -1, t.getMessage()));
                    }
                }
            });
        } catch (Exception e) {
            // Reached when URL parsing or building the call throws. The error carries an empty URL
            // because the parsed one may not exist yet.
            if (listener != null) {
                listener.onCompletion(null, new com.ss.ttvideoengine.utils.Error("", -1, e.getMessage()));
            }
        }
    }
}
