/*
 * Handles the video side of a native ad. A MediaAdView is bound with a NativeAdMediaListener, and
 * one overload also takes VideoSettings. Playback can then be started, paused, resumed or stopped,
 * optionally at a given position. Callers can also preload the video, switch mute, and report or
 * query exposure.
 */
package com.dorvazo.adsdk.gd;

import android.view.View;

import com.dorvazo.adsdk.extra.AdError;
import com.dorvazo.adsdk.gd.listener.media.MediaAdView;
import com.dorvazo.adsdk.gd.listener.media.NativeAdMediaListener;

public interface NativeMediaAdData {

    boolean isVideoAd();

    boolean isBindedMediaView();

    void bindMediaView(MediaAdView mediaAdView, VideoSettings videoSettings, NativeAdMediaListener adMediaListener);

    /**
     * Same binding as above, but without VideoSettings.
     */
    void bindMediaView(MediaAdView mediaAdView, NativeAdMediaListener adMediaListener);

    /**
     * 视频广告播放时间，视频广告有效
     */
    int getVideoDuration();

    double getVideoDurationInDouble();

    int getVideoCurrentPosition();

    /**
     * 开始播放
     */
    void startVideo();

    /**
     * 暂停播放
     */
    void pauseVideo();

    /**
     * 恢复播放
     */
    void resumeVideo();

    /**
     * 停止播放
     */
    void stopVideo();

    /**
     * 在指定的位置暂停
     */
    void pauseVideo(long position);

    /**
     * 指定了位置恢复播放
     */
    void resumeVideo(long position);

    /**
     * 停止播放，并将播放位置置为指定位置
     */
    void stopVideo(long position);

    /**
     * 视频广告是否被曝光
     */
    boolean isVideoAdExposured();

    /**
     * 视频广告被曝光
     */
    void onVideoAdExposured(View mediologView);

    /**
     * 提前将视频预加载
     */
    boolean preloadVideo(final VideoPreloadListener loadVideoListener);

    /**
     * 切换音量开关
     */
    void setVideoMute(boolean isOn);

    /**
     * Receives the outcome of preloadVideo: onLoadVideoSuccess on success, or onLoadVideoError
     * with an AdError on failure.
     */
    public interface VideoPreloadListener {
        /**
         * When video preload success, call onLoadVideoSuccess method
         */

        void onLoadVideoSuccess();

        void onLoadVideoError(AdError error);
    }}
