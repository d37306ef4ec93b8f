/*
 * Holds SDK start-up settings built through a nested builder. Each builder setter stores a value
 * and returns the builder for chaining, and build() passes the builder to a private constructor
 * that copies its fields into public ones. When no CustomController was supplied, build()
 * substitutes a default one, so customController is non-null in every built config.
 */
package com.dorvazo.adsdk.api;

import com.dorvazo.adsdk.DeviceIdentity;

import java.util.Map;

/********************************************************
 * description：sdk初始化配置
 ********************************************************/

public class HbyConfig {
    public String appId;
    public String userId;
    public String channelId;
    public Map<String, Object> customData;
    public CustomController customController;
    public InitCallback initCallback;
    public boolean showLog;

    private HbyConfig(Builder builder) {
        appId = builder.appId;
        userId = builder.userId;
        customData = builder.customData;
        customController = builder.customController;
        initCallback = builder.initCallback;
        showLog = builder.showLog;
    }

    public static class Builder {

        private String appId;
        private String userId;
        private Map<String, Object> customData;
        private CustomController customController;
        private InitCallback initCallback;
        private boolean showLog;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Stores the caller's map reference; a second call replaces the earlier map rather than
         * merging with it.
         */
        public Builder addCustomData(Map<String, Object> customData) {
            this.customData = customData;
            return this;
        }

        /**
         * 自定义SDK使用的数据，地理位置、imei等
         *
         * @param customController 自定义控制类 {@link CustomController}
         */
        public Builder customController(CustomController customController) {
            this.customController = customController;
            return this;
        }


        public Builder setInitCallback(InitCallback initCallback) {
            this.initCallback = initCallback;
            return this;
        }


        public HbyConfig build() {
            if (customController == null) {
                createDefaultController();
            }
            return new HbyConfig(this);
        }

        /**
         * The anonymous default overrides only getOaid, asking the DeviceIdentity singleton on
         * each call. Location, phone state, Wi-Fi and Android ID stay allowed as in
         * CustomController, and its other identifiers return empty strings.
         */
        private void createDefaultController() {
            customController = new CustomController() {
                @Override
                public String getOaid() {
                    return DeviceIdentity.getInstance().getOaid();
                }
            };
        }

        /**
         * Logging is off unless this is called with true, since the boolean field defaults to
         * false.
         */
        public Builder showLog(boolean showLog) {
            this.showLog = showLog;
            return this;
        }
    }
}
