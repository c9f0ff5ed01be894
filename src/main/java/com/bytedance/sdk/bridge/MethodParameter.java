package com.bytedance.sdk.bridge;

/**
 * How one parameter of a bridge method is filled: with the call's BridgeContext (type
 * TYPE_CONTEXT), or from a field of the call's JSON parameters (TYPE_PARAM) with its Java type,
 * its default and whether it must be present.
 */
public class MethodParameter {
    public static final int TYPE_PARAM = 0;
    public static final int TYPE_CONTEXT = 1;

    private final int paramType;
    private final Class<?> javaType;
    private final String name;
    private final Object defaultValue;
    private final boolean required;

    public MethodParameter(int paramType) {
        this(paramType, null, null, null, false);
    }

    public MethodParameter(int paramType, Class<?> javaType, String name, Object defaultValue, boolean required) {
        this.paramType = paramType;
        this.javaType = javaType;
        this.name = name;
        this.defaultValue = defaultValue;
        this.required = required;
    }

    public int getParamType() {
        return paramType;
    }

    public Class<?> getJavaType() {
        return javaType;
    }

    public String getName() {
        return name;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    public boolean isRequired() {
        return required;
    }
}
