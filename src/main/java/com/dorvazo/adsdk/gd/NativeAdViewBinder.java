/*
 * Holds the views of one native ad layout so that ad data can be bound to them. It has either a
 * layout resource id or an already inflated main view, plus an optional title, description, action
 * button, poster image and media container. Builder collects these, and build hands them to the
 * private constructor. All fields are final and protected, so a built binder never changes and
 * subclasses can read the fields directly.
 */
package com.dorvazo.adsdk.gd;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 原生广告的视图绑定
 */
public class NativeAdViewBinder {
    /**
     * 主视图
     */
    protected final View mainView;
    /**
     * 动态布局文件
     */
    protected final int layoutResourceId;
    /**
     * 广告标题
     */
    protected final TextView titleTextView;
    /**
     * 行为按钮
     */
    protected final Button downloadActionButton;
    /**
     * 广告描述
     */
    protected final TextView descTextView;
    /**
     * 广告的插图
     */
    protected final ImageView posterImageView;
    /**
     * 媒体展示容器
     */
    protected final ViewGroup mediaContentFrameLayout;

    /**
     * Private, so binders come only from Builder.build.
     */
    private NativeAdViewBinder(View view, int layoutResourceId, TextView titleTextView, Button downloadActionButton, TextView descTextView, ImageView posterImageView, ViewGroup mediaContentFrameLayout) {
        this.mainView = view;
        this.layoutResourceId = layoutResourceId;
        this.titleTextView = titleTextView;
        this.downloadActionButton = downloadActionButton;
        this.descTextView = descTextView;
        this.posterImageView = posterImageView;
        this.mediaContentFrameLayout = mediaContentFrameLayout;
    }

    public TextView getDescTextView() {
        return descTextView;
    }

    public Button getDownloadActionButton() {
        return downloadActionButton;
    }

    public int getLayoutResourceId() {
        return this.layoutResourceId;
    }

    public View getMainView() {
        return mainView;
    }

    public ViewGroup getMediaContentFrameLayout() {
        return mediaContentFrameLayout;
    }

    public ImageView getPosterImageView() {
        return this.posterImageView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public static class Builder {

        /**
         * Each optional view stays null until its setter is called.
         */
        private TextView titleTextView = null;

        private Button downloadActionButton = null;

        private ImageView posterImageView = null;

        private TextView descTextView = null;

        private ViewGroup mediaContentFrameLayout = null;

        private int layoutResourceId;

        private View mainView;

        /**
         * Layout-id form: mainView stays null.
         */
        public Builder(int layoutResourceId) {
            this(layoutResourceId,null);
        }

        private Builder(int layoutResourceId, View mainView) {
            this.layoutResourceId = layoutResourceId;
            this.mainView = mainView;
        }

        /**
         * Existing-view form: layoutResourceId is set to -1, since no layout id is given.
         */
        public Builder(View mainView) {
            this(-1,mainView);
        }

        /**
         * Does no checks. Any view that was not set is passed on as null, and only the chosen
         * constructor decides whether layoutResourceId or mainView is filled.
         */
        public NativeAdViewBinder build() {
            return new NativeAdViewBinder(mainView,layoutResourceId,titleTextView,downloadActionButton,descTextView,posterImageView,mediaContentFrameLayout);
        }

        public Builder setDescTextView(TextView descTextView) {
            this.descTextView = descTextView;
            return this;
        }

        public Builder setDownloadActionButton(Button downloadActionButton) {
            this.downloadActionButton = downloadActionButton;
            return this;
        }

        public Builder setMediaContentFrameLayout(ViewGroup mediaContentFrameLayout) {
            this.mediaContentFrameLayout = mediaContentFrameLayout;
            return this;
        }

        public Builder setPosterImageView(ImageView posterImageView) {
            this.posterImageView = posterImageView;
            return this;
        }

        public Builder setTitleTextView(TextView titleTextView) {
            this.titleTextView = titleTextView;
            return this;
        }
    }
}
