/*
 * Holds immutable player settings built through Builder: hardware, looping, mute, volume and auto
 * start. The builder defaults are looping on, volume 1 and auto start on, with hardware and mute
 * off. rebuild and newBuilder(Options) copy an instance's five values back into a fresh Builder,
 * so a caller can change one setting and build a new Options. Several methods first call
 * PatchProxy.isSupport, and when it returns true they return PatchProxy.accessDispatch's result
 * instead of running their own body.
 */
package com.ss.android.ugc.core.player;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Player options.
 *
 */
public class Options {

    /**
     * DEFAULT is built straight from the Builder defaults, so it is looping, unmuted, not
     * hardware, at volume 1 and auto-starting.
     */
    public static final Options DEFAULT = newBuilder().build();

    private final boolean isHardware;
    private final boolean isLooping;
    private final boolean isMute;
    private final float volume;
    private final boolean autoStart;

    private Options(Builder builder) {
        isHardware = builder.isHardware;
        isLooping = builder.isLooping;
        isMute = builder.isMute;
        volume = builder.volume;
        // The builder's authStart value becomes autoStart here, and isAutoStart returns it.
        autoStart = builder.authStart;
    }

    /**
     * Copies all five settings into a new Builder. When the PatchProxy branch is not taken,
     * options must be non-null, or the first field read throws NullPointerException.
     */
    public static Builder newBuilder(Options options) {
        if (PatchProxy.isSupport(new Object[]{options}, null, changeQuickRedirect, true, 3540, new Class[]{Options.class}, Builder.class)) {
            return (Builder) PatchProxy.accessDispatch(new Object[]{options}, null, changeQuickRedirect, true, 3540, new Class[]{Options.class}, Builder.class);
        }
        Builder builder = new Builder();
        builder.isHardware = options.isHardware;
        builder.isLooping = options.isLooping;
        builder.isMute = options.isMute;
        builder.volume = options.volume;
        builder.authStart = options.autoStart;
        return builder;
    }

    public static Builder newBuilder() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 3539, new Class[0], Builder.class) ? (Builder) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 3539, new Class[0], Builder.class) : new Builder();
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns a Builder filled with this instance's values. Because the fields are final, this
     * Options never changes, and building from the returned Builder always gives a separate
     * object.
     */
    public Builder rebuild() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3538, new Class[0], Builder.class) ? (Builder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3538, new Class[0], Builder.class) : newBuilder(this);
    }

    /**
     * This class builds instances of {@link Options}.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * These fields are public, so callers can assign them directly as well as through the
         * chained setters; build reads whatever they hold at the time it is called.
         */
        public boolean isHardware;
        public boolean isLooping = true;
        public boolean isMute;
        public float volume = 1F;
        public boolean authStart = true;

        /**
         * 构造方法
         */
        private Builder() {
            // empty
        }

        /**
         * Build the option
         *
         * @return the build option.
         */
        public Options build() {
            // Each call makes a new Options from the builder's current values, so changing the
            // builder later does not affect options already built.
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3541, new Class[0], Options.class) ? (Options) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3541, new Class[0], Options.class) : new Options(this);
        }

        /**
         * 设置valu是否视频自动播放，默认值：ture
         */
        public Builder authStart(boolean authStart) {
            this.authStart = authStart;
            return this;
        }

        public Builder hardware(boolean hardware) {
            isHardware = hardware;
            return this;
        }

        public Builder looping(boolean looping) {
            isLooping = looping;
            return this;
        }

        public Builder mute(boolean mute) {
            isMute = mute;
            return this;
        }

        public Builder volume(float volume) {
            this.volume = volume;
            return this;
        }
    }

    public float getVolume() {
        return volume;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public boolean isHardware() {
        return isHardware;
    }

    public boolean isLooping() {
        return isLooping;
    }

    public boolean isMute() {
        return isMute;
    }

    /**
     * Compares all five settings. Volume is compared with Float.compare, so NaN equals NaN and
     * 0.0f differs from -0.0f, unlike with ==.
     */
    @Override public boolean equals(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 3536, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 3536, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        }
        if (this == o) {return true;}
        if (o == null || getClass() != o.getClass()) {return false;}

        Options options = (Options) o;

        if (isHardware != options.isHardware) {return false;}
        if (isLooping != options.isLooping) {return false;}
        if (isMute != options.isMute) {return false;}
        if (Float.compare(options.volume, volume) != 0) {return false;}
        return autoStart == options.autoStart;
    }

    @Override public int hashCode() {
        // Folds isHardware, isLooping, isMute, volume and autoStart in that order, multiplying by
        // 31 at each step. Volume adds its float bits, or 0 when it equals +0.0f; that test uses
        // !=, so -0.0f also adds 0. Example: hardware true, everything else false and volume 0
        // gives 31, then 961, then 29791, then 923521.
        return (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3537, new Class[0], Integer.TYPE)) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3537, new Class[0], Integer.TYPE)).intValue() : (31 * (31 * (31 * ((31 * (isHardware ? 1 : 0)) + (isLooping ? 1 : 0)) + (isMute ? 1 : 0)) + (volume != +0.0f ? Float.floatToIntBits(volume) : 0)) + (autoStart ? 1 : 0));
    }
}
