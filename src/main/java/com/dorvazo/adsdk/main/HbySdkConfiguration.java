/*
 * Holds the process-wide ad SDK settings (debug logging, channel, app name, personalized state and
 * a custom controller), built through the nested Builder. HbySDK.initAdConfig stores one instance,
 * and HbySDK.getAdConfig reads its debug flag to turn logging on or off and logs its toString. The
 * fields are assigned only in the constructor and have no setters, so a built configuration does
 * not change.
 */
package com.dorvazo.adsdk.main;

/**
 * 提供广告SDK加载配置
 */
public class HbySdkConfiguration {
    // 日志
    private boolean mIsDebug;
    // 渠道
    private String mChannel;
    // 应用程序名
    private String mAppName;
    // 个性化广告
    private int mPersonalizedState;

    private HbyCustomController mHbyCustomController;

    /**
     * Copies the builder's current values, so changing the builder afterwards does not affect this
     * instance. Unset builder fields give false, null or 0.
     */
    public HbySdkConfiguration(Builder builder) {
        mIsDebug = builder.isDebug;
        mChannel = builder.channel;
        mAppName = builder.appName;
        mPersonalizedState = builder.personalizedState;
        mHbyCustomController = builder.hbyCustomController;
    }

    public static Builder newBuilder() {
        return new Builder();
    }
    public HbyCustomController getHbyCustomController(){
        return mHbyCustomController;
    }

    public String getmAppName() {
        return mAppName;
    }

    public String getmChannel() {
        return mChannel;
    }

    public int getmPersonalizedState() {
        return mPersonalizedState;
    }

    public boolean ismIsDebug() {
        return mIsDebug;
    }

    /**
     * HbySDK.getAdConfig logs this text on every call, so it includes each field.
     */
    @Override
    public String toString() {
        return "HbySdkConfiguration{" +
                "mIsDebug=" + mIsDebug +
                ", mChannel='" + mChannel + '\'' +
                ", mAppName='" + mAppName + '\'' +
                ", mPersonalizedState=" + mPersonalizedState +
                ", mHbyCustomController=" + mHbyCustomController +
                '}';
    }

    public static final class Builder {
        private String appName;
        private String channel;
        private HbyCustomController hbyCustomController;
        private boolean isDebug;
        private int personalizedState;

        /**
         * Each call creates a new configuration from the builder's current values, so one builder
         * can produce several different snapshots.
         */
        public HbySdkConfiguration build() {
            return new HbySdkConfiguration(this);
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setCustomController(HbyCustomController hbyCustomController) {
            this.hbyCustomController = hbyCustomController;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.isDebug = debug;
            return this;
        }

        public Builder setPersonalizedState(int personalizedState) {
            this.personalizedState = personalizedState;
            return this;
        }
    }

}
