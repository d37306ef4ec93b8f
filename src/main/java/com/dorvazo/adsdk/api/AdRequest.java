package com.dorvazo.adsdk.api;

import java.io.Serializable;
import java.util.Map;

/**
 * 广告请求：广告位、尺寸、底价、扩展参数和视频静音设置
 */
public class AdRequest implements Serializable {
    private final String codeId;
    private final int width;
    private final int height;
    private final int bidFloor;
    private final Map<String, Object> extOption;
    private final Boolean videoMute;

    private AdRequest(Builder builder) {
        codeId = builder.codeId;
        width = builder.width;
        height = builder.height;
        bidFloor = builder.bidFloor;
        extOption = builder.extOption;
        videoMute = builder.videoMute;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBidFloor() {
        return bidFloor;
    }

    public Map<String, Object> getExtOption() {
        return extOption;
    }

    /**
     * Null when the request leaves muting to the server's setting.
     */
    public Boolean getVideoMute() {
        return videoMute;
    }

    public static class Builder {
        private String codeId;
        private int width;
        private int height;
        private int bidFloor;
        private Map<String, Object> extOption;
        private Boolean videoMute;

        public Builder codeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder bidFloor(int bidFloor) {
            this.bidFloor = bidFloor;
            return this;
        }

        /**
         * The values must be Serializable, as the request is.
         */
        public Builder extOption(Map<String, Object> extOption) {
            this.extOption = extOption;
            return this;
        }

        public Builder videoMute(Boolean videoMute) {
            this.videoMute = videoMute;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
