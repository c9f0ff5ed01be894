/*
 * Carries an app's build and identity settings: git branch and SHA, build type, channel, user id,
 * version name and code, a key string, an auto-activation flag, a URL config and an aid. Callers
 * chain the Builder's setters and then call build(), which copies each set value into a fresh
 * instance. Empty strings, a null build type and a zero version code are skipped, so the instance
 * keeps its field defaults for those.
 */
package com.ss.android.statistic;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ss.android.common.applog.UrlConfig;

public class Configuration {

  /**
   * These initial values hold whenever build() skips a field, so the strings are empty rather than
   * null and buildType is DEBUG.
   */
  @NonNull public String gitBranch = "";
  @NonNull public String gitSHA = "";
  @NonNull public BuildType buildType = BuildType.DEBUG;
  @NonNull public String channel = "";
  @NonNull public String userId = "";
  @NonNull public String versionName = "";
  @NonNull public String appSeeKey = "";
  @NonNull public int versionCode;
  public boolean isAutoActive;
  public UrlConfig mUrlConfig;
  public int aid;

  public enum BuildType {
    RELEASE,
    DEBUG;
  }

  public static class Builder {
    private String gitBranch;
    private String gitSHA;
    private BuildType buildType;
    private String channel;
    private String userId;
    private String versionName;
    private String appSeeKey;
    private int versionCode;
    private boolean autoActive;
    private UrlConfig urlConfig;
    private int aid;

    @NonNull public Builder configureGitInfo(@NonNull String branch, @NonNull String sha) {
      gitBranch = branch;
      gitSHA = sha;
      return this;
    }

    @NonNull public Builder setBuildType(@NonNull BuildType type) {
      buildType = type;
      return this;
    }

    @NonNull public Builder setChannel(@NonNull String channel) {
      this.channel = channel;
      return this;
    }

    @NonNull public Builder setUserId(@NonNull String userId) {
      this.userId = userId;
      return this;
    }

    @NonNull public Builder setVersionName(@NonNull String versionName) {
      this.versionName = versionName;
      return this;
    }

    @NonNull public Builder setAppSeeKey(@NonNull String appSeeKey) {
      this.appSeeKey = appSeeKey;
      return this;
    }

    @NonNull public Builder setVersionCode(@NonNull int versionCode) {
      this.versionCode = versionCode;
      return this;
    }

    @NonNull public Builder setAutoActive(boolean autoActive) {
      this.autoActive = autoActive;
      return this;
    }

    @NonNull public Builder setUrlConfig(UrlConfig config) {
      this.urlConfig = config;
      return this;
    }

    @NonNull public Builder setAid(@NonNull int aid) {
      this.aid = aid;
      return this;
    }

    /**
     * Each call makes a new Configuration. For example, after setChannel("") and no setBuildType
     * call, channel stays "" and buildType stays DEBUG.
     */
    @NonNull public Configuration build() {
      Configuration instance = new Configuration();

      if (!TextUtils.isEmpty(gitBranch)) {
        instance.gitBranch = gitBranch;
      }

      if (!TextUtils.isEmpty(gitSHA)) {
        instance.gitSHA = gitSHA;
      }

      if (buildType != null) {
        instance.buildType = buildType;
      }

      if (!TextUtils.isEmpty(channel)) {
        instance.channel = channel;
      }

      if (!TextUtils.isEmpty(userId)) {
        instance.userId = userId;
      }

      if (!TextUtils.isEmpty(appSeeKey)) {
        instance.appSeeKey = appSeeKey;
      }

      if (!TextUtils.isEmpty(versionName)) {
        instance.versionName = versionName;
      }

      if (versionCode != 0) {
        instance.versionCode = versionCode;
      }

      // With no config set, CHINA is stored into the builder's own field, so later build() calls
      // on this builder reuse it.
      if (urlConfig == null) {
        urlConfig = UrlConfig.CHINA;
      }
      instance.mUrlConfig = urlConfig;

      // Copied without a check, so aid is 0 when setAid was never called.
      instance.aid = aid;
      return instance;
    }
  }
}
