/*
 * Immutable ad request, built only through its Builder. build copies codeId, size and videoMute
 * from the builder, so later builder calls don't change a request already built. The floor price
 * and extra options are fixed at 0 and null.
 */
package com.dorvazo.adsdk.api;

import java.io.Serializable;
import java.util.Map;

/**
 * 广告请求：广告位、尺寸和视频静音设置
 */
public class AdRequest implements Serializable {
    private final String codeId;
    private final int width;
    private final int height;
    /**
     * A Boolean rather than a boolean, so an unset value stays null.
     */
    private final Boolean videoMute;

    private AdRequest(Builder builder) {
        codeId = builder.codeId;
        width = builder.width;
        height = builder.height;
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

    /**
     * No floor price is set by the request.
     */
    public int getBidFloor() {
        return 0;
    }

    /**
     * No extra options are set by the request.
     */
    public Map<String, Object> getExtOption() {
        return null;
    }

    /**
     * Null when the request leaves muting to the server's setting.
     */
    public Boolean getVideoMute() {
        return videoMute;
    }

    /**
     * Unset fields keep their defaults: codeId and videoMute are null, width and height are 0.
     */
    public static class Builder {
        private String codeId;
        private int width;
        private int height;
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

        public Builder videoMute(Boolean videoMute) {
            this.videoMute = videoMute;
            return this;
        }

        /**
         * build does no checking, so a request without a codeId is built with a null one.
         */
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
