/*
 * Wraps a BDLocationClient to obtain the device location in the app's main process only, and turns
 * each result into an android.location.Address. The constructor calls init(), which configures
 * BDLocationConfig from the remote location setting, installs a network bridge that posts through
 * the injected retrofit factory, builds the client and listens for fine-location permission
 * changes. refresh() and a permission grant both lead to tryGetLocation(), which throttles
 * requests and asks the client for a location with this object as the callback.
 * onLocationChanged() stores a non-empty result, rebuilds the cached address and emits it on a
 * subject. getAddress() returns that cached address, or falls back to the client's cache when none
 * exists yet.
 */
package com.ss.android.ugc.core.location.impl;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bytedance.bdlocation.BDLocation;
import com.bytedance.bdlocation.client.BDLocationClient;
import com.bytedance.bdlocation.client.BDLocationConfig;
import com.bytedance.bdlocation.client.BDLocationException;
import com.bytedance.bdlocation.netwok.NetworkApi;
import com.bytedance.common.utility.Lists;
import com.bytedance.retrofit2.client.Header;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.agilelogger.ALog;
import com.ss.android.common.applog.NetUtil;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.permission.PermissionRegistry;
import com.ss.android.permission.callback.PermissionCallbacks;
import com.ss.android.permission.check.PermissionChecker;
import com.ss.android.ugc.core.app.AppConstants;
import com.ss.android.ugc.core.location.ILocation;
import com.ss.android.ugc.core.location.settings.SettingKeys;
import com.ss.android.ugc.core.retrofit.IRetrofitFactory;
import com.ss.android.ugc.core.utils.ResUtil;
import com.ss.android.ugc.core.utils.V3Utils;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Location implements BDLocationClient.Callback, ILocation {
    /**
     * Handed to every PatchProxy check in this class, including those in the anonymous classes
     * inside init().
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Context context;
    /**
     * Holds the last non-empty result from the client, or the client's cache when updateAddress
     * finds none; the address is built from it.
     */
    private BDLocation bdLocation;
    /**
     * Cached Address built from bdLocation; stays null until a location is available and is
     * replaced on each successful update.
     */
    private android.location.Address address;
    /**
     * Receives each address produced by onLocationChanged.
     */
    private PublishSubject<android.location.Address> addressPublishSubject = PublishSubject.create();
    /**
     * Time in milliseconds of the last request sent by tryGetLocation; the starting value 0 lets
     * the first unforced request pass the throttle.
     */
    private long lastGetTime = 0;
    /**
     * Used by the network bridge installed in init() to send BDLocation's HTTP posts.
     */
    public final IRetrofitFactory retrofitFactory;

    /**
     * Builds the address lazily, only when none is cached; once set, later calls return the same
     * object until onLocationChanged rebuilds it. It is synchronized together with updateAddress,
     * so the nested call reuses the lock already held. It may return null outside the main
     * process, or before any location or cache exists.
     */
    @Override
    public synchronized Address getAddress() {
        // Each method first asks PatchProxy.isSupport whether a replacement is registered for it;
        // if so, it returns PatchProxy.accessDispatch's result instead of running its own body.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2805, new Class[0], Address.class)) {
            return (Address)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2805, new Class[0], Address.class);
        } else {
            if (address == null) {
                updateAddress();
            }
            return address;
        }
    }

    /**
     * Initializes immediately, so in the main process the config, client and permission listener
     * are ready once construction returns; in other processes init() returns at once.
     */
    public Location(Context context, IRetrofitFactory retrofitFactory) {
        this.context = context;
        this.retrofitFactory = retrofitFactory;
        init();
    }

    /**
     * Created by init(); stays null wherever isEnable() is false, which updateAddress checks
     * before use.
     */
    private BDLocationClient client;
    /**
     * Guards init() so that later calls skip setup that has already run.
     */
    private boolean init;

    /**
     * Availability depends only on the process: it is true only in the main process, so every
     * entry point that checks it does nothing elsewhere.
     */
    @Override
    public boolean isEnable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2803, new Class[0], boolean.class)) {
            return (boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2803, new Class[0], boolean.class);
        } else {
            return ToolUtils.isMainProcess(context.getApplicationContext());
        }
    }

    @Override
    public boolean setEnable(boolean enable) {
        return false;
    }

    /**
     * Takes the unforced path, so a refresh that comes soon after the previous request is dropped
     * by the throttle in tryGetLocation.
     */
    @Override
    public void refresh(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 2804, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 2804, new Class[]{Context.class}, void.class);
            return;
        }
        if (isEnable()) {
            tryGetLocation(false);
        }
    }

    /**
     * Copies latitude, longitude, country, administrative area and city from bdLocation into a new
     * Address with the default locale. When no location has arrived yet, it seeds bdLocation from
     * client.getCache(). If that is also null, the existing address is left unchanged.
     */
    private synchronized void updateAddress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2809, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2809, new Class[0], void.class);
            return;
        }

        init();
        if (client != null) {
            if (bdLocation == null) {
                bdLocation = client.getCache();
            }
            if (bdLocation != null) {
                // A fresh Address replaces the field instead of changing the old one, so a caller
                // already holding the previous object keeps its values.
                Address address = new Address(Locale.getDefault());
                address.setLatitude(bdLocation.getLatitude());
                address.setLongitude(bdLocation.getLongitude());
                address.setCountryName(bdLocation.getCountry());
                address.setAdminArea(bdLocation.getAdministrativeArea());
                address.setLocality(bdLocation.getCity());
                this.address = address;
            }
        }
    }

    /**
     * Does its work only in the main process and only while the init flag is false.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2802, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2802, new Class[0], void.class);
            return;
        }
        if (!isEnable() || init) {
            return;
        }
        ALog.d("Location_1350", "init location: ");
        // The flag is set before configuration starts, so later calls return early even if a step
        // below throws.
        init = true;
        Application applicationContext = (Application) this.context.getApplicationContext();
        BDLocationConfig.setDebug(false);
        // The Chinese channel is chosen when the build is not international.
        BDLocationConfig.setChineseChannel(!AppConstants.IS_I18N);
        BDLocationConfig.setLocale(Locale.getDefault());

        // Each upload count from the setting both switches its data type on and caps how many
        // entries are sent; a count of zero or less switches that type off.
        LocationSetting locationSetting = SettingKeys.LOCATION_SETTING.getValue();
        int wifiUploadMax = locationSetting.getWifiMax();
        int cellUploadMax = locationSetting.getBssMax();
        int poiUploadMax = locationSetting.getPoiMax();
        if (wifiUploadMax > 0) {
            BDLocationConfig.setUploadWIFI(true);
            BDLocationConfig.setWifiNum(wifiUploadMax);
        } else {
            BDLocationConfig.setUploadWIFI(false);
        }
        if (cellUploadMax > 0) {
            BDLocationConfig.setBssNum(cellUploadMax);
            BDLocationConfig.setUploadBaseSite(true);
        } else {
            BDLocationConfig.setUploadBaseSite(false);
        }
        if (poiUploadMax > 0) {
            BDLocationConfig.setUploadPoi(true);
            BDLocationConfig.setPoiNum(poiUploadMax);
        } else {
            BDLocationConfig.setUploadPoi(false);
        }
        BDLocationConfig.setIsUploadGPS(locationSetting.getGpsUpload());

        ALog.d("Location_1350", "BdLocation config: " + locationSetting.toString());

        // Overall upload is on if the WiFi or cell count is positive, or GPS upload is set. A
        // positive POI count alone does not enable it: wifi 0, cell 0, poi 5 and gps false give
        // setUpload(false).
        BDLocationConfig.setUpload(wifiUploadMax > 0 || cellUploadMax > 0 || locationSetting.getGpsUpload());
        BDLocationConfig.setUploadInterval(locationSetting.getUploadInternal());
        BDLocationConfig.setUploadMccAndSystemRegionInfo(locationSetting.getPermissionUpload());

        // The static options above are applied before init receives the application context; the
        // network bridge is attached afterwards.
        BDLocationConfig.init(applicationContext);
        BDLocationConfig.setNetworkApi(new NetworkApi() {
            public ChangeQuickRedirect changeQuickRedirect;

            // Executes the post synchronously on the calling thread and returns the body string,
            // or null when any exception occurs. Only posts to exactly "/location/submit/" are
            // counted, as a pm_lbs_upload event with lbs_get 1 on success and 0 on failure; other
            // paths report nothing.
            @Override
            public String doPost(String appId, String url, @Nullable Map<String, String> headers,
                @Nullable Map<String, String> queryMap, @Nullable List<Header> postBody, boolean needZstd) {
                if (PatchProxy.isSupport(new Object[]{appId, url, headers, queryMap, postBody, new Byte(needZstd ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2810, new Class[]{String.class, String.class, Map.class, Map.class, List.class, boolean.class}, String.class)) {
                    return (String) PatchProxy.accessDispatch(new Object[]{appId, url, headers, queryMap, postBody, new Byte(needZstd ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2810, new Class[]{String.class, String.class, Map.class, Map.class, List.class, boolean.class}, String.class);
                } else {
                    boolean isUpload = TextUtils.equals("/location/submit/", url);
                    try {
                        ALog.d("Location_1350", "BdLocation upload header: " + (Lists.isEmpty(postBody) ? "empty" : postBody.toString()));
                        ALog.d("Location_1350", "BdLocation upload queryMap: " + (headers == null ? "empty" : headers.toString()));
                        ALog.d("Location_1350", "BdLocation upload fieldMap: " + (queryMap == null ? "empty" : queryMap.toString()));
                        // Arguments map onto LocationUploadApi as follows: headers become the
                        // query map, queryMap becomes the form fields and postBody becomes the
                        // header list; type is -1, rawBody is null and the retry flag is true.
                        String result = retrofitFactory.get("https://api.example").create(LocationUploadApi.class).doPost(-1, url, headers, queryMap, postBody, null, true).execute().body();
                        if (isUpload) {
                            V3Utils.newEvent().put("lbs_get", 1).submit("pm_lbs_upload");
                        }
                        return result;
                    } catch (Exception e) {
                        if (isUpload) {
                            V3Utils.newEvent().put("lbs_get", 0).submit("pm_lbs_upload");
                        }
                        return null;
                    }
                }
            }
        });

        // Request timeout and maximum cache age come from the same setting; forced requests later
        // set the cache age to 0, and a successful result restores it.
        client = new BDLocationClient("Location_1350");
        client.setLocationMode(2)
            .setLocationTimeOut(locationSetting.getLocationTimeOut())
            .setMaxCacheTime(locationSetting.getLocationCacheTimeMax());

        // Keeps the hs_location_permission network parameter in step with the fine-location
        // permission, and fetches a location as soon as the permission is granted.
        PermissionCallbacks.SimpleCallback permissionListener = new PermissionCallbacks.SimpleCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPermissionDenied(String permission) {
                if (PatchProxy.isSupport(new Object[]{permission}, this, changeQuickRedirect, false, 2812, new Class[]{String.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{permission}, this, changeQuickRedirect, false, 2812, new Class[]{String.class}, void.class);
                    return;
                }
                super.onPermissionDenied(permission);
                NetUtil.addCustomParams("hs_location_permission", "0");
            }

            @Override
            public void grantPermissionNow(String permission) {
                if (PatchProxy.isSupport(new Object[]{permission}, this, changeQuickRedirect, false, 2811, new Class[]{String.class}, void.class)) {
                    PatchProxy.accessDispatch(new Object[]{permission}, this, changeQuickRedirect, false, 2811, new Class[]{String.class}, void.class);
                    return;
                }
                // Forced, so the throttle is skipped and the client's maximum cache age is set to
                // 0 for this request.
                tryGetLocation(true);
                NetUtil.addCustomParams("hs_location_permission", "1");
            }
        };
        PermissionRegistry.inst().add(Manifest.permission.ACCESS_FINE_LOCATION, permissionListener);

        // Sets the starting parameter value from the current permission state; the listener above
        // updates it afterwards.
        boolean result = PermissionChecker.inst().check(ResUtil.getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        NetUtil.addCustomParams("hs_location_permission", result ? "1" : "0");
    }

    /**
     * Failure path of a getLocation request: in the main process it reports pm_lbs_get with
     * lbs_get 0 and logs the error. bdLocation, address and the cache age are left as they are.
     */
    @Override
    public void onError(@Nullable BDLocationException error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, 2807, new Class[]{BDLocationException.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, 2807, new Class[]{BDLocationException.class}, void.class);
            return;
        }
        if (!isEnable()) {
            return;
        }
        V3Utils.newEvent().put("lbs_get", 0).submit("pm_lbs_get");
        ALog.d("Location_1350", "get location fail: " + (error != null ? error.toString() : "null"));
    }

    /**
     * Throttles requests by the setting's getLocationInternal interval in milliseconds, measured
     * from the last request sent; force skips the throttle. Example: with an interval of 60000, a
     * last request at 100000 and now 130000, delay is 30000, so an unforced call returns without a
     * request while a forced one proceeds.
     */
    public void tryGetLocation(boolean force) {
        if (PatchProxy.isSupport(new Object[]{new Byte(force ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2808, new Class[]{boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(force ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2808, new Class[]{boolean.class}, void.class);
            return;
        }
        if (!isEnable()) {
            return;
        }

        // Makes sure the client exists before it is dereferenced below.
        init();

        long currentTimeMillis = System.currentTimeMillis();
        long delay = currentTimeMillis - lastGetTime;
        if (force || delay >= SettingKeys.LOCATION_SETTING.getValue().getGetLocationInternal()) {
            // The timestamp is taken when a request is sent, not when it is answered, so a failed
            // request still starts a new interval.
            lastGetTime = currentTimeMillis;
            if (force) {
                // A forced request gets cache age 0; onLocationChanged restores the configured
                // maximum after a non-empty result.
                client.setMaxCacheTime(0);
            }
            client.getLocation(this);
        }
    }

    /**
     * Null or empty results are reported as pm_lbs_get with lbs_get 0 and then discarded, so the
     * previous location and address are kept.
     */
    @Override
    public void onLocationChanged(@Nullable BDLocation bdLocation) {
        if (PatchProxy.isSupport(new Object[]{bdLocation}, this, changeQuickRedirect, false, 2806, new Class[]{BDLocation.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{bdLocation}, this, changeQuickRedirect, false, 2806, new Class[]{BDLocation.class}, void.class);
            return;
        }
        if (!isEnable()) {
            return;
        }
        init();
        if (bdLocation != null && !bdLocation.isEmpty()) {
            V3Utils.newEvent().put("lbs_get", 1).submit("pm_lbs_get");
        } else {
            V3Utils.newEvent().put("lbs_get", 0).submit("pm_lbs_get");
            return;
        }
        ALog.d("Location_1350", "get location success: " + bdLocation.toString());
        // Must come before updateAddress, which builds the address from this field.
        this.bdLocation = bdLocation;
        // Restores the cache age that a forced request may have set to 0.
        client.setMaxCacheTime(SettingKeys.LOCATION_SETTING.getValue().getLocationCacheTimeMax());
        updateAddress();
        // getAddress returns the address just rebuilt, because bdLocation and client are non-null
        // here; PublishSubject delivers it to subscribers on the caller's thread.
        addressPublishSubject.onNext(getAddress());
    }
}
