/*
 * Read-only set of video playback options, created only through Builder, whose build() copies
 * every builder field onto a fresh instance. Builder(VideoSettings) copies all of them back, so an
 * existing settings object can be changed field by field and rebuilt. The nested interfaces list
 * the int codes the policy and render setters expect, though those setters store any int they are
 * given.
 */
package com.dorvazo.adsdk.gd;

public final class VideoSettings {

  /**
   * Built from the Builder defaults: muted autoplay with AutoPlayPolicy.ALWAYS, SDK container
   * render, PlayPolicy.AUTO, cover image and progress bar on, and detail page, user control and
   * bdIsQianTiePianAd off, with both durations 0.
   */
  public static VideoSettings DEFAULT = new VideoSettings.Builder().build();
  private boolean autoPlayMuted;
  private int autoPlayPolicy;
  private int containerRender;
  private boolean enableDetailPage;
  /**
   * The true initializer never survives building, because build() always overwrites it with the
   * builder's value, whose default is false.
   */
  private boolean enableUserControl = true;
  private boolean bdIsQianTiePianAd = false;
  private int maxVideoDuration;
  private int minVideoDuration;
  private boolean needCoverImage;
  private boolean needProgressBar;
  private int videoPlayPolicy;

  /**
   * Private, so instances exist only through Builder.build().
   */
  private VideoSettings() {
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

  @Override public String toString() {
    return "VideoSettings{" +
        "maxVideoDuration=" + maxVideoDuration +
        ", minVideoDuration=" + minVideoDuration +
        ", videoPlayPolicy=" + videoPlayPolicy +
        ", containerRender=" + containerRender +
        ", autoPlayPolicy=" + autoPlayPolicy +
        ", autoPlayMuted=" + autoPlayMuted +
        ", needProgressBar=" + needProgressBar +
        ", needCoverImage=" + needCoverImage +
        ", enableDetailPage=" + enableDetailPage +
        ", enableUserControl=" + enableUserControl +
        ", bdIsQianTiePianAd=" + bdIsQianTiePianAd +
        '}';
  }

  public interface AutoPlayPolicy {

    int ALWAYS = 0x01;
    int NEVER = 0x02;

    /**
     * WIFI equals the int default 0, but Builder starts from ALWAYS instead.
     */
    int WIFI = 0x00;
  }

  /**
   * UNKNOWN is 0; Builder starts from SDK.
   */
  public interface ContainerRender {

    int DEV = 0x02;
    int SDK = 0x01;
    int UNKNOWN = 0x00;
  }

  /**
   * UNKNOWN is 0; Builder starts from AUTO.
   */
  public interface PlayPolicy {

    int AUTO = 0x01;
    int MANUAL = 0x02;
    int UNKNOWN = 0x00;
  }

  public static final class Builder {

    /**
     * These initial values, not the ones in VideoSettings, decide what an untouched builder
     * produces, and VideoSettings.DEFAULT is built from them.
     */
    private boolean autoPlayMuted = true;
    private int autoPlayPolicy = AutoPlayPolicy.ALWAYS;
    private int containerRender = ContainerRender.SDK;
    private boolean enableDetailPage = false;
    private boolean bdIsQianTiePianAd = false;
    private boolean enableUserControl = false;
    /**
     * Both durations start at 0 and are stored as given, with no ordering between min and max
     * enforced.
     */
    private int maxVideoDuration;
    private int minVideoDuration;
    private boolean needCoverImage = true;
    private boolean needProgressBar = true;
    private int videoPlayPolicy = PlayPolicy.AUTO;

    public Builder() {
    }

    /**
     * Copies all eleven fields, so new Builder(vs).build() yields an object with the same values
     * as vs and leaves vs unchanged.
     */
    public Builder(VideoSettings vs) {
      videoPlayPolicy = vs.getVideoPlayPolicy();
      containerRender = vs.getContainerRender();
      autoPlayPolicy = vs.getAutoPlayPolicy();
      autoPlayMuted = vs.isAutoPlayMuted();
      maxVideoDuration = vs.getMaxVideoDuration();
      minVideoDuration = vs.getMinVideoDuration();
      needProgressBar = vs.isNeedProgressBar();
      needCoverImage = vs.isNeedCoverImage();
      enableDetailPage = vs.isEnableDetailPage();
      enableUserControl = vs.isEnableUserControl();
      bdIsQianTiePianAd = vs.isBdIsQianTiePianAd();
    }

    /**
     * Each call returns a new instance, so one builder can produce several settings objects, and
     * later setter calls do not affect objects already built.
     */
    public VideoSettings build() {
      VideoSettings vs = new VideoSettings();
      {
        vs.autoPlayPolicy = autoPlayPolicy;
        vs.videoPlayPolicy = videoPlayPolicy;
        vs.containerRender = containerRender;

        vs.autoPlayMuted = autoPlayMuted;
        vs.maxVideoDuration = maxVideoDuration;
        vs.minVideoDuration = minVideoDuration;
        vs.needCoverImage = needCoverImage;
        vs.needProgressBar = needProgressBar;
        vs.enableDetailPage = enableDetailPage;
        vs.enableUserControl = enableUserControl;
        vs.bdIsQianTiePianAd = bdIsQianTiePianAd;
      }
      return vs;
    }

    public Builder setAutoPlayMuted(boolean autoPlayMuted) {
      this.autoPlayMuted = autoPlayMuted;
      return this;
    }

    /**
     * Expects an AutoPlayPolicy code; the value is stored without a range check.
     */
    public Builder setAutoPlayPolicy(int autoPlayPolicy) {
      this.autoPlayPolicy = autoPlayPolicy;
      return this;
    }

    public Builder setBdIsQianTiePianAd(boolean value) {
      bdIsQianTiePianAd = value;
      return this;
    }

    /**
     * Expects a ContainerRender code, stored as given.
     */
    public Builder setContainerRender(int containerRender) {
      this.containerRender = containerRender;
      return this;
    }

    public Builder setEnableDetailPage(boolean enableDetailPage) {
      this.enableDetailPage = enableDetailPage;
      return this;
    }

    /**
     * Needs an explicit call to turn user control on, since the builder starts with false.
     */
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

    /**
     * Expects a PlayPolicy code, stored as given.
     */
    public Builder setVideoPlayPolicy(int policy) {
      videoPlayPolicy = policy;
      return this;
    }
  }
}
