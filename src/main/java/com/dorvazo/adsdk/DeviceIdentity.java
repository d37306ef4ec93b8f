/*
 * One eagerly built instance is shared by all callers, and getOaid returns the same empty string
 * on every call without holding state.
 */
package com.dorvazo.adsdk;

/**
 * 设备标识. Nothing in the SDK obtains an OAID (reading one takes a bound advertising-id service
 * connection), so it reads empty, like CustomController's default.
 */
public class DeviceIdentity {

    private static final DeviceIdentity INSTANCE = new DeviceIdentity();

    public static DeviceIdentity getInstance() {
        return INSTANCE;
    }

    public String getOaid() {
        return "";
    }
}
