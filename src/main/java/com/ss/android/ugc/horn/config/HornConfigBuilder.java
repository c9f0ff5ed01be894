package com.ss.android.ugc.horn.config;

import com.ss.android.ugc.horn.Horn;
import com.ss.android.ugc.live.app.launch.initialization.HornApp;

import java.util.concurrent.Executor;

/**
 * Describes the process a Horn runs in (process, build type, app, region, channel) and where its
 * background work goes; build() makes the app's Horn.
 */
public class HornConfigBuilder {
    /** Supplies the executor for background tasks when Horn first needs it. */
    public interface ExecutorProvider {
        Executor get();
    }

    String process;
    String buildType;
    String app;
    String region;
    String channel;
    ExecutorProvider io;

    public HornConfigBuilder process(String process) {
        this.process = process;
        return this;
    }

    public HornConfigBuilder buildType(String buildType) {
        this.buildType = buildType;
        return this;
    }

    public HornConfigBuilder app(String app) {
        this.app = app;
        return this;
    }

    public HornConfigBuilder region(String region) {
        this.region = region;
        return this;
    }

    public HornConfigBuilder channel(String channel) {
        this.channel = channel;
        return this;
    }

    public HornConfigBuilder io(ExecutorProvider io) {
        this.io = io;
        return this;
    }

    public String getProcess() {
        return process;
    }

    public String getBuildType() {
        return buildType;
    }

    public String getApp() {
        return app;
    }

    public String getRegion() {
        return region;
    }

    public String getChannel() {
        return channel;
    }

    public ExecutorProvider getIo() {
        return io;
    }

    public Horn build() {
        return new HornApp(this);
    }
}
