package com.dorvazo.adsdk;

import android.content.Context;
import android.view.TextureView;

import com.dorvazo.adsdk.base.models.HbyAdUnit;

/**
 * TextureView that sizes itself to the video's aspect ratio at a set target width.
 */
public class RewardTextureView extends TextureView {

    private HbyAdUnit adUnit;

    int targetWidth = 0;
    public int videoWidth = 0;
    public int videoHeight = 0;

    public RewardTextureView(Context context) {
        super(context);
    }

    private boolean isFullScreenRatio(int videoWidth, int videoHeight) {
        // Integer division makes this true for portrait video less than twice as tall as wide. For
        // example, 1080x1920 gives 1 and fills the screen, while 540x1920 gives 3.
        return adUnit != null && adUnit.rewardType() && videoHeight > videoWidth && videoWidth > 0 && (videoHeight / videoWidth) == 1;
    }

    public void setTargetWidth(int width) {
        // Non-positive widths are ignored and the previous value is kept.
        if (width > 0) {
            targetWidth = width;
        }
    }

    public void setAdUnit(HbyAdUnit adUnit) {
        this.adUnit = adUnit;
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        // Layout is requested only when the size actually changes.
        if (this.videoWidth != videoWidth || this.videoHeight != videoHeight) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            // 只触发重新布局
            requestLayout(); // 触发 onMeasure
        }
    }

    // 重写 onMeasure，使控件按视频比例计算宽高
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until the video size and target width are known, normal measuring applies.
        if (videoWidth > 0 && videoHeight > 0 && targetWidth > 0) {
            int width;
            int height;
            if (isFullScreenRatio(videoWidth, videoHeight)) {
                width = ScreenUtil.getScreenWidth();
                height = ScreenUtil.getScreenHeight();
            } else {
                width = targetWidth;
                // A 1280x720 video at width 1080 measures 607 high, since 777600 / 1280 is
                // truncated. The incoming measure specs are not consulted.
                height = videoHeight * width / videoWidth; // 按比例调整高度
            }
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }


    /**
     * 旋转角度变化时重新布局
     */
    @Override
    public void setRotation(float rotation) {
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            requestLayout();
        }
    }

}
