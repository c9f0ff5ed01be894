package com.bytedance.sdk.bridge;

import java.lang.reflect.Method;

/**
 * One bridge method: the Java method, its bridge name, who may call it ("public", "protected",
 * "private"), whether it answers at once ("SYNC") or later ("ASYNC"), and how its parameters are
 * filled.
 */
public class SubscriberMethod {
    private final Method method;
    private final String bridgeName;
    private final String privilege;
    private final String syncType;
    private final MethodParameter[] parameters;

    public SubscriberMethod(Method method, String bridgeName, String privilege, String syncType, MethodParameter[] parameters) {
        this.method = method;
        this.bridgeName = bridgeName;
        this.privilege = privilege;
        this.syncType = syncType;
        this.parameters = parameters;
    }

    public Method getMethod() {
        return method;
    }

    public String getBridgeName() {
        return bridgeName;
    }

    public String getPrivilege() {
        return privilege;
    }

    public String getSyncType() {
        return syncType;
    }

    public MethodParameter[] getParameters() {
        return parameters;
    }
}
