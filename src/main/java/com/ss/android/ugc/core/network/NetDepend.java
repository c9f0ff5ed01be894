/*
 * Supplies the TTNet networking library, through ITTNetDepend, with this app's host names, config
 * servers and process-shared storage. Host answers are fixed strings, and getHostSuffix switches
 * on AppConstants.IS_I18N. Storage reads and writes go to MultiProcessSharedProvider for the given
 * context. Location, plain GET requests and exception classification are handed to Graph,
 * NetworkUtils and NetUtil, and several callbacks are left empty. The context given to the
 * constructor is kept and returned by getContext.
 */
package com.ss.android.ugc.core.network;

import android.content.Context;
import android.location.Address;
import android.os.Build;
import android.support.v4.util.ArrayMap;

import com.bytedance.ttnet.ITTNetDepend;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.applog.NetUtil;
import com.ss.android.common.util.MultiProcessSharedProvider;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.app.AppConstants;
import com.ss.android.ugc.core.di.Graph;

import java.util.Map;

import org.json.JSONObject;

public class NetDepend implements ITTNetDepend {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context mContext;

    @Override
    public String getCdnHostSuffix() {
        // A fixed CDN suffix that is used whatever IS_I18N says, unlike getHostSuffix.
        return ".static-cdn.example";
    }

    @Override
    public Context getContext() {
        return this.mContext;
    }

    @Override
    public String getShareCookieMainDomain() {
        return null;
    }

    @Override
    public boolean isCronetPluginInstalled() {
        return false;
    }

    private static boolean isForceUseOkHttp() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    @Override
    public String getApiIHostPrefix() {
        // Joined with the non-international getHostSuffix, this gives ib.api-host.example, which
        // is the first key in getHostReverseMap.
        return "ib";
    }

    @Override
    public String getHostSuffix() {
        // The flag is read on each call. International builds get .intl-api.example and others get
        // .api-host.example.
        return AppConstants.IS_I18N ? ".intl-api.example" : ".api-host.example";
    }

    @Override
    public String[] getConfigServers() {
        // Three fixed config servers, returned as a new array on each call.
        return new String[]{"dm.config-one.example", "dm.config-two.example", "dm.static-cdn.example"};
    }

    /**
     * This method and the other empty callbacks (onNetConfigUpdate, monitorLogSend and mobOnEvent)
     * discard whatever TTNet passes in.
     */
    @Override
    public void onAppConfigUpdated(Context context, JSONObject config) {
    }

    @Override
    public void onNetConfigUpdate(JSONObject config, boolean fromLocal) {
    }

    public NetDepend(Context context) {
        this.mContext = context;
    }

    @Override
    public Address getLocationAdress(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 3154, new Class[]{Context.class}, Address.class)) {
            return (Address) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 3154, new Class[]{Context.class}, Address.class);
        }
        // Ignores the context argument and asks the location provider from the combination graph
        // for its address.
        return Graph.combinationGraph().provideILocation().getAddress();
    }

    @Override
    public String executeGet(int maxLength, String url) throws Exception {
        if (PatchProxy.isSupport(new Object[]{new Integer(maxLength), url}, this, changeQuickRedirect, false, 3155, new Class[]{Integer.TYPE, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(maxLength), url}, this, changeQuickRedirect, false, 3155, new Class[]{Integer.TYPE, String.class}, String.class);
        }
        // The maxLength argument is ignored; -1 is always passed instead.
        return NetworkUtils.executeGet(-1, url);
    }

    @Override
    public int checkHttpRequestException(Throwable throwable, String[] remoteIp) {
        if (PatchProxy.isSupport(new Object[]{throwable, remoteIp}, this, changeQuickRedirect, false, 3156, new Class[]{Throwable.class, String[].class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{throwable, remoteIp}, this, changeQuickRedirect, false, 3156, new Class[]{Throwable.class, String[].class}, Integer.TYPE)).intValue();
        }
        // Hands classification to NetUtil unchanged, passing remoteIp through as given.
        return NetUtil.checkHttpRequestException(throwable, remoteIp);
    }

    @Override
    public void monitorLogSend(String logType, JSONObject log) {
    }

    @Override
    public String getProviderString(Context context, String key, String defaultValue) {
        if (PatchProxy.isSupport(new Object[]{context, key, defaultValue}, this, changeQuickRedirect, false, 3157, new Class[]{Context.class, String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, key, defaultValue}, this, changeQuickRedirect, false, 3157, new Class[]{Context.class, String.class, String.class}, String.class);
        }
        // Reads from the same MultiProcessSharedProvider store that saveMapToProvider writes to.
        return MultiProcessSharedProvider.getMultiprocessShared(context).getString(key, defaultValue);
    }

    @Override
    public void saveMapToProvider(Context context, Map<String, ?> map) {
        if (PatchProxy.isSupport(new Object[]{context, map}, this, changeQuickRedirect, false, 3158, new Class[]{Context.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, map}, this, changeQuickRedirect, false, 3158, new Class[]{Context.class, Map.class}, Void.TYPE);
            return;
        }
        // Any Throwable from opening the editor, writing or committing is swallowed, so the caller
        // gets no sign that a save failed.
        try {
            MultiProcessSharedProvider.Editor edit = MultiProcessSharedProvider.edit(context);
            // A null map writes nothing and commits nothing.
            if (map != null) {
                for (Map.Entry<String, ?> entry : map.entrySet()) {
                    Object value = entry.getValue();
                    // Only Integer, Long, Float, Boolean and String values are stored. For
                    // example, {a=1, b=2.0} stores a as an int and skips b, because 2.0 is a
                    // Double.
                    if (value instanceof Integer) {
                        edit.putInt(entry.getKey(), ((Integer) value).intValue());
                    } else if (value instanceof Long) {
                        edit.putLong(entry.getKey(), ((Long) value).longValue());
                    } else if (value instanceof Float) {
                        edit.putFloat(entry.getKey(), ((Float) value).floatValue());
                    } else if (value instanceof Boolean) {
                        edit.putBoolean(entry.getKey(), ((Boolean) value).booleanValue());
                    } else if (value instanceof String) {
                        edit.putString(entry.getKey(), (String) value);
                    }
                }
                // The editor is committed once, after every entry has been put.
                edit.commit();
            }
        } catch (Throwable unused) {
        }
    }

    @Override
    public int getProviderInt(Context context, String key, int defaultValue) {
        if (PatchProxy.isSupport(new Object[]{context, key, new Integer(defaultValue)}, this, changeQuickRedirect, false, 3159, new Class[]{Context.class, String.class, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context, key, new Integer(defaultValue)}, this, changeQuickRedirect, false, 3159, new Class[]{Context.class, String.class, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // The integer counterpart of getProviderString, reading the same store.
        return MultiProcessSharedProvider.getMultiprocessShared(context).getInt(key, defaultValue);
    }

    @Override
    public Map<String, String> getHostReverseMap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3160, new Class[0], Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3160, new Class[0], Map.class);
        }
        // Builds a new six-entry map on every call, filled by the instance initializer of an
        // anonymous ArrayMap subclass, and maps each full host to a short name. Every key uses the
        // .api-host.example suffix, so the international suffix from getHostSuffix has no entries
        // here.
        return new ArrayMap<String, String>() {
            {
                put("ib.api-host.example", "ib");
                put("security.api-host.example", "si");
                put("isub.api-host.example", "isub");
                put("ichannel.api-host.example", "ichannel");
                put("log.api-host.example", "log");
                put("mon.api-host.example", "mon");
            }
        };
    }

    @Override
    public void mobOnEvent(Context context, String eventName, String label, JSONObject extra) {
    }
}
