/*
 * Groups video playback options for an ad request, built through the nested Builder and passed
 * along by HbySDK.AdBuilder.setVideoParamsSettings. Builder.build creates an instance, and the
 * private init copies each builder field into it before returning it. DEFAULT is built once when
 * the class loads, using the builder defaults. The nested interfaces only name int codes, and
 * because the setters take plain ints, any value is stored without checks.
 */
package com.dorvazo.adsdk.main;

public class VideoParamsSettings {
    /**
     * Holds the builder defaults: muted autoplay, AutoPlayPolicy.ALWAYS, ContainerRender.SDK,
     * PlayPolicy.AUTO, cover image and progress bar on, detail page and user control off, and both
     * durations 0.
     */
    public static final VideoParamsSettings DEFAULT = new Builder().build();

    private boolean autoPlayMuted;
    private int autoPlayPolicy;
    private boolean bdIsQianTiePianAd;
    private int containerRender;
    private boolean enableDetailPage;
    private boolean enableUserControl;
    private int maxVideoDuration;
    private int minVideoDuration;
    private boolean needCoverImage;
    private boolean needProgressBar;
    private int videoPlayPolicy;

    /**
     * Private, and called only from Builder.build. The class still has an implicit public
     * constructor, so new VideoParamsSettings() skips this step and leaves every field at 0 or
     * false. In that case the policies read as UNKNOWN (0) or WIFI (0), not the builder defaults.
     */
    private VideoParamsSettings init(Builder builder) {
        videoPlayPolicy = builder.videoPlayPolicy;
        containerRender = builder.containerRender;
        autoPlayPolicy = builder.autoPlayPolicy;
        autoPlayMuted = builder.autoPlayMuted;
        maxVideoDuration = builder.maxVideoDuration;
        minVideoDuration = builder.minVideoDuration;
        needProgressBar = builder.needProgressBar;
        needCoverImage = builder.needCoverImage;
        enableDetailPage = builder.enableDetailPage;
        enableUserControl = builder.enableUserControl;
        bdIsQianTiePianAd = builder.bdIsQianTiePianAd;
        return this;
    }

    public int getAutoPlayPolicy() {
        return autoPlayPolicy;
    }

    public int getContainerRender() {
        return containerRender;
    }

    public int getMaxVideoDuration() {
        return maxVideoDuration;
    }

    public int getMinVideoDuration() {
        return minVideoDuration;
    }

    public int getVideoPlayPolicy() {
        return videoPlayPolicy;
    }

    public boolean isAutoPlayMuted() {
        return autoPlayMuted;
    }

    public boolean isBdIsQianTiePianAd() {
        return bdIsQianTiePianAd;
    }

    public boolean isEnableDetailPage() {
        return enableDetailPage;
    }

    public boolean isEnableUserControl() {
        return enableUserControl;
    }

    public boolean isNeedCoverImage() {
        return needCoverImage;
    }

    public boolean isNeedProgressBar() {
        return needProgressBar;
    }

    /**
     * The values are not in declaration order: WIFI is 0, ALWAYS is 1 and NEVER is 2. Code that
     * compares them should use the names.
     */
    public interface AutoPlayPolicy {
        // 非 WiFi 环境的播放策略
        int ALWAYS = 1; //始终播放
        int NEVER = 2; //从不播放
        int WIFI = 0; //仅 WiFi 下自动播放
    }

    /**
     * 渲染容器
     */
    public interface ContainerRender {
        // 使用 SDK 内置的渲染容器
        int SDK = 1;
        int DEV = 2; //使用开发者自备的
        int UNKNOWN = 0;
    }

    /**
     * As with ContainerRender, 0 means UNKNOWN, while the builder starts at AUTO (1).
     */
    public interface PlayPolicy {
        //智能播放
        int AUTO = 1;
        // 手动播放
        int MANUAL = 2;
        int UNKNOWN = 0;
    }

    /**
     * Starts from the defaults listed on its fields, and its getters let a caller read the current
     * choices before building. Setters return this for chaining and can be called in any order.
     */
    public static final class Builder {
        private boolean autoPlayMuted = true;
        private int autoPlayPolicy = AutoPlayPolicy.ALWAYS;
        private boolean bdIsQianTiePianAd = false;
        private int containerRender = ContainerRender.SDK;
        private boolean enableDetailPage = false;
        private boolean enableUserControl = false;
        /**
         * Both duration bounds default to 0, and nothing checks that the minimum does not exceed
         * the maximum.
         */
        private int maxVideoDuration;
        private int minVideoDuration;
        private boolean needCoverImage = true;
        private boolean needProgressBar = true;
        private int videoPlayPolicy = PlayPolicy.AUTO;

        /**
         * Each call creates a new instance from the current builder values, so later setter calls
         * do not change instances already built.
         */
        public VideoParamsSettings build() {
            return new VideoParamsSettings().init(this);
        }

        public int getAutoPlayPolicy() {
            return autoPlayPolicy;
        }

        public int getContainerRender() {
            return containerRender;
        }

        public int getMaxVideoDuration() {
            return maxVideoDuration;
        }

        public int getMinVideoDuration() {
            return minVideoDuration;
        }

        public int getVideoPlayPolicy() {
            return videoPlayPolicy;
        }

        public boolean isAutoPlayMuted() {
            return autoPlayMuted;
        }

        public boolean isBdIsQianTiePianAd() {
            return bdIsQianTiePianAd;
        }

        public boolean isEnableDetailPage() {
            return enableDetailPage;
        }

        public boolean isEnableUserControl() {
            return enableUserControl;
        }

        public boolean isNeedCoverImage() {
            return needCoverImage;
        }

        public boolean isNeedProgressBar() {
            return needProgressBar;
        }

        public Builder setAutoPlayMuted(boolean autoPlayMuted) {
            this.autoPlayMuted = autoPlayMuted;
            return this;
        }

        /**
         * Takes any int; codes outside AutoPlayPolicy are stored as given.
         */
        public Builder setAutoPlayPolicy(int autoPlayPolicy) {
            this.autoPlayPolicy = autoPlayPolicy;
            return this;
        }

        public Builder setBdIsQianTiePianAd(boolean bdIsQianTiePianAd) {
            this.bdIsQianTiePianAd = bdIsQianTiePianAd;
            return this;
        }

        public Builder setContainerRender(int containerRender) {
            this.containerRender = containerRender;
            return this;
        }

        public Builder setEnableDetailPage(boolean enableDetailPage) {
            this.enableDetailPage = enableDetailPage;
            return this;
        }

        public Builder setEnableUserControl(boolean enableUserControl) {
            this.enableUserControl = enableUserControl;
            return this;
        }

        public Builder setMaxVideoDuration(int maxVideoDuration) {
            this.maxVideoDuration = maxVideoDuration;
            return this;
        }

        public Builder setMinVideoDuration(int minVideoDuration) {
            this.minVideoDuration = minVideoDuration;
            return this;
        }

        public Builder setNeedCoverImage(boolean needCoverImage) {
            this.needCoverImage = needCoverImage;
            return this;
        }

        public Builder setNeedProgressBar(boolean needProgressBar) {
            this.needProgressBar = needProgressBar;
            return this;
        }

        public Builder setVideoPlayPolicy(int videoPlayPolicy) {
            this.videoPlayPolicy = videoPlayPolicy;
            return this;
        }
    }

}
