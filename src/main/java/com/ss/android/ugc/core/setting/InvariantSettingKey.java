package com.ss.android.ugc.core.setting;

/**
 * A setting that keeps, for the life of the process, the value it read first: code that must not
 * change behaviour half way (block creation, view recycling) reads it.
 */
public class InvariantSettingKey<T> extends SettingKey<T> {
    private boolean read;
    private T value;

    public InvariantSettingKey(String name, T defaultValue) {
        super(name, defaultValue);
    }

    public InvariantSettingKey(String name, Class<T> type) {
        super(name, type);
    }

    @Override
    public synchronized T getValue() {
        if (!this.read) {
            this.value = super.getValue();
            this.read = true;
        }
        return this.value;
    }
}
