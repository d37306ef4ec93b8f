/*
 * Builds the reward ad screen from an HbyAdUnit and drives its playback. The constructor binds the
 * texts and click handlers, then starts the countdown before any video is ready. For a video unit
 * it also creates a PlayerController, which adds its texture view to the media frame and prepares
 * the player asynchronously. When preparation ends, the controller registers itself as the view's
 * videoController and restarts the countdown so it can use the real length. destroy releases the
 * player after the base view's own teardown.
 */
package com.dorvazo.adsdk;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.dorvazo.adsdk.base.models.HbyAdUnit;

/**
 * The reward ad view (layout hby_reward_video). It shows the unit's video in a RewardTextureView,
 * or its image, starts the countdown at once (again with the video's length once it is known),
 * sends clicks on the ad, buttons and, where enabled, the whole view, and closes from its skip
 * button. Host calls: setListener, requestReward, close, destroy.
 */
public class RewardVideoView extends RewardBaseView {
    private PlayerController player;

    public RewardVideoView(Context context, HbyAdUnit adUnit) {
        super(context, adUnit);
        bindUnit();
        // The countdown starts here with no videoController, so a video that never prepares still
        // has a running countdown.
        startCountdown();
        // Only units with a video URL get a player; an image unit keeps player null, which destroy
        // checks for.
        if (adUnit.isVideoAd()) {
            player = new PlayerController(context);
        }
    }

    @Override
    public View createContentView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.hby_reward_video, this, false);
    }

    private void bindUnit() {
        // One listener serves the CTA layout and both buttons, so each reports the click with the
        // view that was tapped.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleViewClick(v);
            }
        };
        ctaLayout.setOnClickListener(click);
        ctaButton.setOnClickListener(click);
        ctaBottomButton.setOnClickListener(click);
        // A download unit reads "download now"; every other unit reads "view details".
        ctaButton.setText(adUnit.downloadInteractionType() ? "立即下载" : "查看详情");
        appName.setText(adUnit.getTitle());
        // The whole root view is clickable unless the unit's settings disable full-screen clicks;
        // such a click is reported as this view rather than the root.
        if (!adConfig.isFullScreenClickDisabled()) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleViewClick(RewardVideoView.this);
                }
            });
        }
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        // isImageAd is also true for a unit with no video, so a unit with neither URL still shows
        // the image view.
        postImage.setVisibility(adUnit.isImageAd() ? VISIBLE : GONE);
        loadImage(postImage, adUnit.getImageUrl());
    }

    /**
     * The reward is granted: the skip button now reads as a plain close.
     */
    public void requestReward() {
        Logger.info("reward granted for " + adUnit.getUuid());
        // Only the label changes; a click still goes to close as before.
        skipButton.setText("关闭");
    }

    @Override
    public void destroy() {
        // The base view is torn down first. The player is then released and dropped, so a second
        // destroy does not release it again.
        super.destroy();
        if (player != null) {
            player.mediaPlayer.release();
            player = null;
        }
    }

    /**
     * Plays the unit's video into a RewardTextureView in the media frame. Once prepared it becomes
     * the view's VideoController and the countdown restarts with the video's length; a video
     * that fails keeps the countdown already running.
     */
    private class PlayerController implements VideoController, TextureView.SurfaceTextureListener,
            MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnErrorListener {
        final MediaPlayer mediaPlayer = new MediaPlayer();
        final RewardTextureView textureView;
        Surface surface;
        /**
         * Set in onPrepared. Until then getDuration gives 0 and pause and resume do nothing,
         * because MediaPlayer must not be queried or started before it is prepared.
         */
        boolean prepared;

        PlayerController(Context context) {
            textureView = new RewardTextureView(context);
            textureView.setAdUnit(adUnit);
            // The texture view is sized against the full screen width, not the frame's width.
            textureView.setTargetWidth(ScreenUtil.getScreenWidth());
            textureView.setSurfaceTextureListener(this);
            // Centered in the media frame at wrap-content size.
            postMedia.addView(textureView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setOnErrorListener(this);
            // If setDataSource or prepareAsync throws, nothing is prepared and onPrepared never
            // runs, so the countdown started by the constructor stays in charge.
            try {
                mediaPlayer.setDataSource(adUnit.getVideoUrl());
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                Logger.error("reward video not played", e);
            }
        }

        @Override
        public int getDuration() {
            // Milliseconds become whole seconds by integer division; for example, a 15500 ms video
            // gives 15.
            return prepared ? mediaPlayer.getDuration() / 1000 : 0;
        }

        @Override
        public void pause() {
            // Pausing is skipped when playback has already stopped.
            if (prepared && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }

        @Override
        public void resume() {
            if (prepared) {
                // start also resumes a paused player.
                mediaPlayer.start();
            }
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            prepared = true;
            // The size reaches the texture view before playback starts; later changes arrive
            // through onVideoSizeChanged.
            textureView.setVideoSize(mp.getVideoWidth(), mp.getVideoHeight());
            mp.start();
            // Registering as videoController before restarting the countdown lets the new
            // countdown read the video's length.
            videoController = this;
            startCountdown();
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            textureView.setVideoSize(width, height);
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Logger.error("reward video error " + what + "/" + extra);
            // Returning true marks the error as handled, so MediaPlayer does not go on to call an
            // OnCompletionListener.
            return true;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // The surface may appear before or after preparation; frames render once setSurface is
            // called with it.
            this.surface = new Surface(surface);
            mediaPlayer.setSurface(this.surface);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            if (this.surface != null) {
                this.surface.release();
                this.surface = null;
            }
            // Returning true lets the TextureView release its SurfaceTexture now that the Surface
            // wrapping it is released.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }
}
