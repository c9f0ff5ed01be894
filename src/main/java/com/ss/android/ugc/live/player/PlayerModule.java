package com.ss.android.ugc.live.player;

import android.content.Context;

import com.ss.android.ugc.core.player.IBitRateManager;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.player.IPreloader;
import com.ss.android.ugc.core.player.PlayerManager;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The app's player and video preloading, for the app graph.
 */
@Module
public class PlayerModule {

    @Provides
    @Singleton
    public static PlayerManager providePlayerManager() {
        return new VirtualPlayerManager();
    }

    /**
     * The preloader is the video engine's; the service decides what it loads ahead and when.
     */
    @Provides
    @Singleton
    public static IPreloadService providePreloadService(Context context, IPreloader preloader, IBitRateManager bitRateManager) {
        return new PreloadService(context, preloader, bitRateManager);
    }
}
