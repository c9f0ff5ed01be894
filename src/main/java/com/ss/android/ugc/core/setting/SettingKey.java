package com.ss.android.ugc.core.setting;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.core.settings.LocalSettings;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One value of the server settings: its key in the settings JSON, its type and the value used
 * while the server has sent none. The description, the debug value and the panel entry feed the
 * AB test panel. getValue reads, in this order: the panel's local value (debug mode only), the
 * server's value, the default.
 */
public class SettingKey<T> {
    private static final Gson GSON = new Gson();

    private final String name;
    private final Type type;
    private final T defaultValue;
    private String description;
    private T debugValue;
    private String hint;
    private String[] options;
    private String panelTitle;
    private T panelValue;

    private T cachedValue;
    private int cachedVersion = -1;

    public SettingKey(String name, T defaultValue) {
        this(name, typeOf(defaultValue), defaultValue);
    }

    public SettingKey(String name, Class<T> type) {
        this(name, type, null);
    }

    public SettingKey(String name, Type type, T defaultValue) {
        this.name = name;
        this.type = type;
        this.defaultValue = defaultValue;
        this.debugValue = defaultValue;
    }

    public SettingKey(String name, T defaultValue, String description) {
        this(name, defaultValue);
        this.description = description;
    }

    /**
     * @param options what each value means, shown by the panel
     */
    public SettingKey(String name, T defaultValue, String description, String... options) {
        this(name, defaultValue, description);
        this.options = options;
    }

    @SafeVarargs
    public SettingKey(String name, String description, T defaultValue, T... debugValue) {
        this(name, defaultValue, description);
        if (debugValue != null && debugValue.length > 0) {
            this.debugValue = debugValue[0];
        }
    }

    public SettingKey(String name, String description, T defaultValue, T debugValue) {
        this(name, defaultValue, description);
        this.debugValue = debugValue;
    }

    public SettingKey(String name, String description, T defaultValue, T debugValue, String hint) {
        this(name, description, defaultValue, debugValue);
        this.hint = hint;
    }

    /**
     * The type a default value stands for; a collection default (Arrays.asList, ...) stands for
     * its interface, so the server's list can be read into a list Gson can fill.
     */
    private static Type typeOf(Object defaultValue) {
        if (defaultValue == null) {
            return Object.class;
        }
        if (defaultValue instanceof List) {
            List<?> list = (List<?>) defaultValue;
            if (!list.isEmpty() && list.get(0) instanceof Integer) {
                return new TypeToken<List<Integer>>() {}.getType();
            }
            return List.class;
        }
        if (defaultValue instanceof Set) {
            return Set.class;
        }
        if (defaultValue instanceof Map) {
            return Map.class;
        }
        return defaultValue.getClass();
    }

    /**
     * Lists the key in the AB test panel under title, offering panelValue.
     */
    public SettingKey<T> panel(String title, T panelValue) {
        this.panelTitle = title;
        this.panelValue = panelValue;
        return this;
    }

    public String getName() {
        return this.name;
    }

    public Type getType() {
        return this.type;
    }

    public T getDefaultValue() {
        return this.defaultValue;
    }

    public T getDebugValue() {
        return this.debugValue;
    }

    public String getDescription() {
        return this.description;
    }

    public String getHint() {
        return this.hint;
    }

    public String[] getOptions() {
        return this.options;
    }

    public String getPanelTitle() {
        return this.panelTitle;
    }

    public T getPanelValue() {
        return this.panelValue;
    }

    public T getValue() {
        if (SettingUtil.isDebugMode()) {
            String local = LocalSettings.getLocalValue(this.name);
            if (local != null) {
                T value = parse(local);
                if (value != null) {
                    return value;
                }
            }
        }
        return getServerValue();
    }

    /**
     * The server's value, parsed once per settings update; the default when the server sent none
     * or sent one of another type.
     */
    protected T getServerValue() {
        int version = SettingUtil.getVersion();
        if (this.cachedVersion == version) {
            return this.cachedValue;
        }
        JSONObject settings = SettingUtil.getServerSettings();
        Object raw = settings.opt(this.name);
        T value = raw == null || raw == JSONObject.NULL ? null : convert(raw);
        if (value == null) {
            value = this.defaultValue;
        }
        this.cachedValue = value;
        this.cachedVersion = version;
        return value;
    }

    @SuppressWarnings("unchecked")
    private T convert(Object raw) {
        // Switches often come as 0/1.
        if ((this.type == Boolean.class || this.type == boolean.class) && raw instanceof Number) {
            return (T) Boolean.valueOf(((Number) raw).intValue() != 0);
        }
        if (this.type == String.class && raw instanceof String) {
            return (T) raw;
        }
        return parse(raw instanceof String && this.type != String.class ? (String) raw : JSONObject.wrap(raw).toString());
    }

    private T parse(String json) {
        try {
            return GSON.fromJson(json, this.type);
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            return null;
        }
    }
}
