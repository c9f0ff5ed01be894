/*
 * Builds monitoring events for the template-load, data-parse, render, runtime, first-screen and
 * performance-metric stages of a dynamic ad, and hands each to an IMonitorListener under the
 * service name "dynamic_ad". One shared instance holds the context from init, the listener and
 * three start timestamps that callers set. Success events subtract the matching timestamp from the
 * current time to get cost_time, so each setter must run before its stage reports. Every event
 * nests action, code and stage details as a JSON string under ad_extra_data and adds the common ad
 * fields from addAdParams.
 */
package com.ss.android.ad.lynx.monitor;

import android.content.Context;
import android.support.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class MonitorManager {

    /**
     * Created lazily by getInstance, with a second null check under the class lock.
     */
    private static MonitorManager sInstance;

    /**
     * Passed to the listener as is, and null until init runs.
     */
    private Context mContext;

    private IMonitorListener mMonitorListener;

    /**
     * Wall-clock start in ms read by loadTemplateSuccess; left unset it is 0, and cost_time
     * becomes the raw current time.
     */
    private long mLoadTemplateStartTime;

    private long mParseDataStartTime;

    /**
     * One baseline shared by renderViewSuccess, runtimeReady and showFirstScreen, so all three
     * report time since the same render start.
     */
    private long mRenderViewStartTime;

    private MonitorManager() {
    }

    public static MonitorManager getInstance() {
        if (sInstance == null) {
            synchronized (MonitorManager.class) {
                if (sInstance == null) {
                    sInstance = new MonitorManager();
                }
            }
        }
        return sInstance;
    }

    public void init(@NonNull Context context) {
        mContext = context;
    }

    public void setLoadTemplateStartTime(long loadTemplateStartTime) {
        mLoadTemplateStartTime = loadTemplateStartTime;
    }

    public void setMonitorListener(IMonitorListener monitorListener) {
        mMonitorListener = monitorListener;
    }

    public void setParseDataStartTime(long parseDataStartTime) {
        mParseDataStartTime = parseDataStartTime;
    }

    public void setRenderViewStartTime(long renderViewStartTime) {
        mRenderViewStartTime = renderViewStartTime;
    }

    /**
     * With no listener the event is dropped, and nothing is kept for a listener set later.
     */
    private void monitor(String serviceName, JSONObject jsonObject) {
        if (mMonitorListener != null) {
            mMonitorListener.monitor(mContext, serviceName, jsonObject);
        }
    }

    public void parseDataError(long adId, String logExtra) {
        JSONObject jsonObject = new JSONObject();
        // A JSONException leaves the object partly filled, but it is still sent below.
        try {
            JSONObject extraDataJsonObject = new JSONObject();
            extraDataJsonObject.putOpt("action", "action_parse_data");
            // The last digit is 0 for success and 1 for failure: 2000s parse, 3000s template,
            // 4000s render, 6000s runtime; 5000 is first screen, and 7000/7001 separate a first
            // load from an update.
            extraDataJsonObject.putOpt("code", 2001);
            // Stored as the inner object's string form, so the receiver gets escaped JSON text
            // rather than a nested object.
            jsonObject.putOpt("ad_extra_data", extraDataJsonObject.toString());
            addAdParams(adId, logExtra, jsonObject);
        } catch (JSONException e) {
            //ignore
        }
        monitor("dynamic_ad", jsonObject);
    }

    public void parseDataSuccess(long adId, String logExtra) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject extraDataJsonObject = new JSONObject();
            extraDataJsonObject.putOpt("action", "action_parse_data");
            extraDataJsonObject.putOpt("code", 2000);
            // Elapsed ms since setParseDataStartTime: a start of 1000 and a current time of 1350
            // give 350.
            extraDataJsonObject.putOpt("cost_time", System.currentTimeMillis() - mParseDataStartTime);
            jsonObject.putOpt("ad_extra_data", extraDataJsonObject.toString());
            addAdParams(adId, logExtra, jsonObject);
        } catch (JSONException e) {
            //ignore
        }
        monitor("dynamic_ad", jsonObject);
    }

    public void renderViewSuccess(long adId, String logExtra) {
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject extraDataJsonObject = new JSONObject();
            extraDataJsonObject.putOpt("action", "action_render_view");
            extraDataJsonObject.putOpt("code", 4000);
            extraDataJsonObject.putOpt("cost_time", System.currentTimeMillis() - mRenderViewStartTime);
            jsonObject.putOpt("ad_extra_data", extraDataJsonObject.toString());
            addAdParams(adId, logExtra, jsonObject);
        } catch (JSONException e) {
            //ignore
        }
        monitor("dynamic_ad", jsonObject);
    }

    public void runtimeReady(long adId, String logExtra) {
        JSONObject jsonObject = new JSONObject();

        try {
            JSONObject extraDataJsonObject = new JSONObject();
            extraDataJsonObject.putOpt("action", "action_runtime");
            extraDataJsonObject.putOpt("code", 6000);
            // Measured from the render start, so it includes the time spent rendering.
            extraDataJsonObject.putOpt("cost_time", System.currentTimeMillis() - mRenderViewStartTime);
            jsonObject.putOpt("ad_extra_data", extraDataJsonObject.toString());
            addAdParams(adId, logExtra, jsonObject);
        } catch (JSONException e) {
            //ignore
        }
        monitor("dynamic_ad", jsonObject);
    }

    public void showFirstScreen(long adId, String logExtra) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject extraDataJsonObject = new JSONObject();
            extraDataJsonObject.putOpt("action", "action_show_view");
            extraDataJsonObject.putOpt("code", 5000);
            extraDataJsonObject.putOpt("cost_time", System.currentTimeMillis() - mRenderViewStartTime);
            jsonObject.putOpt("ad_extra_data", extraDataJsonObject.toString());
            addAdParams(adId, logExtra, jsonObject);
        } catch (JSONException e) {
            //ignore
        }
        monitor("dynamic_ad", jsonObject);
    }

    /**
     * putOpt skips null values, so a null logExtra leaves out log_extra; is_ad_event is the string
     * "1", not a number.
     */
    private void addAdParams(long adId, String logExtra, JSONObject jsonObject) throws JSONException {
        jsonObject.putOpt("value", adId);
        jsonObject.putOpt("log_extra", logExtra);
        jsonObject.putOpt("is_ad_event", "1");
        jsonObject.putOpt("category", "umeng");
        jsonObject.putOpt("tag", "dynamic_ad_sdk");
    }

    // lynx 性能指标上报
    public void lynxFirstLoadMetric(long adId, String logExtra, String metric) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject extraDataJsonObject = new JSONObject();
            extraDataJsonObject.putOpt("action", "LynxPerfMetric");
            extraDataJsonObject.putOpt("code", 7000);
            // The metric text is forwarded without being parsed.
            extraDataJsonObject.putOpt("metric", metric);
            jsonObject.putOpt("ad_extra_data", extraDataJsonObject.toString());
            addAdParams(adId, logExtra, jsonObject);
        } catch (JSONException e) {
            //ignore
        }
        monitor("dynamic_ad", jsonObject);
    }

    public void lynxUpdateMetric(long adId, String logExtra, String metric) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject extraDataJsonObject = new JSONObject();
            extraDataJsonObject.putOpt("action", "LynxPerfMetric");
            extraDataJsonObject.putOpt("code", 7001);
            extraDataJsonObject.putOpt("metric", metric);
            jsonObject.putOpt("ad_extra_data", extraDataJsonObject.toString());
            addAdParams(adId, logExtra, jsonObject);
        } catch (JSONException e) {
            //ignore
        }
        monitor("dynamic_ad", jsonObject);
    }

    public void renderViewFailed(long adId, String logExtra, String errorMsg) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject extraDataJsonObject = new JSONObject();
            extraDataJsonObject.putOpt("action", "action_render_view");
            extraDataJsonObject.putOpt("code", 4001);
            // A null errorMsg leaves out error_msg under the same putOpt rule.
            extraDataJsonObject.putOpt("error_msg", errorMsg);
            jsonObject.putOpt("ad_extra_data", extraDataJsonObject.toString());
            addAdParams(adId, logExtra, jsonObject);
        } catch (JSONException e) {
            //ignore
        }
        monitor("dynamic_ad", jsonObject);
    }

    public void runtimeError(long adId, String logExtra, String errorMsg) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject extraDataJsonObject = new JSONObject();
            extraDataJsonObject.putOpt("action", "action_runtime");
            extraDataJsonObject.putOpt("code", 6001);
            extraDataJsonObject.putOpt("error_msg", errorMsg);
            jsonObject.putOpt("ad_extra_data", extraDataJsonObject.toString());
            addAdParams(adId, logExtra, jsonObject);
        } catch (JSONException e) {
            //ignore
        }
        monitor("dynamic_ad", jsonObject);
    }

    public void loadTemplateFailed(long adId, String logExtra, boolean isClicked, String msg) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject extraDataJsonObject = new JSONObject();
            extraDataJsonObject.putOpt("action", "action_load_template");
            extraDataJsonObject.putOpt("code", 3001);
            // 1 when isClicked is true, otherwise 2.
            extraDataJsonObject.putOpt("real_time", isClicked ? 1 : 2);
            // The msg argument is reported under the key url.
            extraDataJsonObject.putOpt("url", msg);
            jsonObject.putOpt("ad_extra_data", extraDataJsonObject.toString());
            addAdParams(adId, logExtra, jsonObject);
        } catch (JSONException e) {
            //ignore
        }
        monitor("dynamic_ad", jsonObject);
    }

    public void loadTemplateSuccess(long adId, String logExtra, int mTemplateType, boolean isClicked, String msg) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject extraDataJsonObject = new JSONObject();
            extraDataJsonObject.putOpt("action", "action_load_template");
            extraDataJsonObject.putOpt("code", 3000);
            // The template type is sent under the key source.
            extraDataJsonObject.putOpt("source", mTemplateType);
            extraDataJsonObject.putOpt("real_time", isClicked ? 1 : 2);
            extraDataJsonObject.putOpt("url", msg);
            extraDataJsonObject.putOpt("cost_time", System.currentTimeMillis() - mLoadTemplateStartTime);
            jsonObject.putOpt("ad_extra_data", extraDataJsonObject.toString());
            addAdParams(adId, logExtra, jsonObject);
        } catch (JSONException e) {
            //ignore
        }
        monitor("dynamic_ad", jsonObject);
    }
}
