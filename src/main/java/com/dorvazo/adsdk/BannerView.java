/*
 * Shared base of the banner sizes. The constructor sets a white background and a whole-view click
 * that reports portal "1"; subclasses then add children built by createImage and createTitle.
 * onMeasure ignores the parent's specs and forces the size from BannerSize, converted to pixels.
 * close() only detaches the view.
 */
package com.dorvazo.adsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvazo.adsdk.base.models.HbyAdUnit;
import com.dorvazo.adsdk.utils.DisplayUtil;

/**
 * A banner of one size showing the unit's image and title; a click opens the landing page.
 * It measures to its size in dp.
 */
public abstract class BannerView extends AdViewBase {
    protected final boolean autoRefresh;
    protected final BannerSize size;

    public BannerView(Context context, HbyAdUnit adUnit, boolean autoRefresh, BannerSize size) {
        super(context, adUnit);
        this.autoRefresh = autoRefresh;
        this.size = size;
        setBackgroundColor(Color.WHITE);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing the banner itself makes handleViewClick choose portal "1", the ad area.
                handleViewClick(BannerView.this);
            }
        });
    }

    @Override
    public void close() {
        destroy();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are discarded, so the banner always measures exactly dp2px(width) by
        // dp2px(height), even inside a wrap_content or match_parent parent.
        super.onMeasure(MeasureSpec.makeMeasureSpec(dp(size.width), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(dp(size.height), MeasureSpec.EXACTLY));
    }

    protected int dp(int value) {
        return DisplayUtil.dp2px(getContext(), value);
    }

    /**
     * The unit's image, placeholder art until it loads.
     */
    protected ImageView createImage() {
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The placeholder is set first so the view shows something until loadImage's callback
        // replaces it; with no url or a failed load, the placeholder stays.
        image.setImageResource(R.drawable.hby_ad_placeholder);
        loadImage(image, adUnit.getImageUrl());
        return image;
    }

    /**
     * The unit's image at the left, imageWidthDp wide, and the title beside it.
     */
    protected void addImageAndTitle(int imageWidthDp) {
        addView(createImage(), new LayoutParams(dp(imageWidthDp), LayoutParams.MATCH_PARENT));
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The left margin is the image width plus an 8 dp gap; for a 50 dp image, the title starts
        // at 58 dp.
        titleParams.leftMargin = dp(imageWidthDp + 8);
        addView(createTitle(), titleParams);
    }

    protected TextView createTitle() {
        TextView title = new TextView(getContext());
        title.setText(adUnit.getTitle());
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER_VERTICAL);
        // At most two lines, so a long title stays within the banner's height.
        title.setMaxLines(2);
        return title;
    }
}
