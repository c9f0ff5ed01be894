/*
 * Holds the switches and factories for Lynx-based dynamic ads in a lazily created singleton. The
 * debug flag, the enable flag and the two Lynx creators are kept here and read through getters.
 * The image factory, extra data, cache size and data fetcher go straight to AdLynxGlobal or
 * TemplateManager. initGecko reads mDebug, so setDebug must be called first for the debug key to
 * be chosen.
 */
package com.ss.android.excitingvideo.dynamicad;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ss.android.ad.lynx.AdLynxGlobal;
import com.ss.android.ad.lynx.components.image.ILynxImageViewFactory;
import com.ss.android.ad.lynx.template.TemplateManager;
import com.ss.android.ad.lynx.template.gecko.IGeckoClientBuilderCreator;
import com.ss.android.ad.lynx.template.url.ITemplateDataFetcher;
import com.ss.android.ad.lynx.view.ILynxModulesCreator;
import com.ss.android.ad.lynx.view.ILynxViewComponentsCreator;

import org.json.JSONObject;

public class DynamicAdManager {

    private boolean mDebug;
    private boolean mDynamicAdEnable;
    private JSONObject mExtraData;
    private ILynxModulesCreator mLynxModulesCreator;
    private ILynxViewComponentsCreator mLynxViewComponentsCreator;

    /**
     * These getters are package-private, so only classes in this package can read the creators.
     */
    ILynxModulesCreator getLynxModulesCreator() {
        return mLynxModulesCreator;
    }

    ILynxViewComponentsCreator getLynxViewComponentsCreator() {
        return mLynxViewComponentsCreator;
    }

    public boolean isDebug() {
        return mDebug;
    }

    public boolean isDynamicAdEnable() {
        return mDynamicAdEnable;
    }

    private static DynamicAdManager sInstance;

    public static DynamicAdManager getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed the outer check from each constructing one.
        if (sInstance == null) {
            synchronized (DynamicAdManager.class) {
                if (sInstance == null) {
                    sInstance = new DynamicAdManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 是否是测试环境（影响 Gecko accessKey 的选择），默认 false
     */
    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    /**
     * 是否开启动态广告开关，默认 false
     */
    public void setDynamicAdEnable(boolean dynamicAdEnable) {
        mDynamicAdEnable = dynamicAdEnable;
    }

    /**
     * 设置图片框架 ImageView 代理
     */
    public void setImageViewFactory(ILynxImageViewFactory factory) {
        AdLynxGlobal.setImageViewFactory(factory);
    }

    /**
     * 设置 Lynx 本地 Module 构造工厂
     */
    public void setLynxModulesCreator(ILynxModulesCreator lynxModulesCreator) {
        mLynxModulesCreator = lynxModulesCreator;
    }

    /**
     * 设置 Lynx 自定义 UI 组件构造工厂
     */
    public void setLynxViewComponentsCreator(ILynxViewComponentsCreator creator) {
        mLynxViewComponentsCreator = creator;
    }

    /**
     * 设置 AdLynxGlobal 里面的 extra 内容
     */
    public void setExtraData(JSONObject data) {
        AdLynxGlobal.getInstance().setExtraData(data);
    }

    /**
     * 设置模板内存缓存的数量
     */
    public void setMemoryCacheSize(int size) {
        TemplateManager.getInstance().setMemoryCacheSize(size);
    }

    /**
     * 设置用于拉取模板数据的 dataFetcher
     */
    public void setTemplateDataFetcher(@Nullable ITemplateDataFetcher fetcher) {
        // A null fetcher is allowed and is passed through unchanged.
        TemplateManager.getInstance().setTemplateDataFecther(fetcher);
    }

    /**
     * 初始化 Gecko：测试环境与线上环境使用不同的 accessKey，channel 为空时使用默认值
     */
    public void initGecko(@NonNull Context context, String geckoChannel, @Nullable IGeckoClientBuilderCreator geckoBuilderCreator) {
        String accessKey;
        // The key is chosen from mDebug at call time; a later setDebug only changes the field and
        // does not initialise Gecko again.
        if (mDebug) {
            accessKey = "YOUR_GECKO_DEBUG_ACCESS_KEY";
        } else {
            accessKey = "YOUR_GECKO_ACCESS_KEY";
        }
        // A null or empty channel becomes "exciting_video"; for example, "" yields
        // "exciting_video", while "foo" is used as given.
        String channel = TextUtils.isEmpty(geckoChannel) ? "exciting_video" : geckoChannel;
        TemplateManager.getInstance().initGecko(context, accessKey, channel, 10057, geckoBuilderCreator);
    }

}
