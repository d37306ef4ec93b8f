/*
 * Holds app-wide SDK settings as a few typed fields plus a free-form parameter bag inherited from
 * ParamAppender. Instances come only from Builder.build(), which copies the builder's fields and
 * then its parameters into a new object. Builder(SdkConfiguration) does the reverse, so an
 * existing config can be edited and rebuilt. hasParameterBitValue tests a stored integer against a
 * bit mask, and Parameters holds a key with masks to test.
 */
package com.dorvazo.adsdk.gd;

import com.dorvazo.adsdk.gd.helper.ParamAppender;

public class SdkConfiguration extends ParamAppender {

  /**
   * Built with the private constructor: null app name and channel, logging off, personalized state
   * 0 and no parameters. Its parameter bag is still open to append, so any additions are seen by
   * every user of DEFAULT.
   */
  public static final SdkConfiguration DEFAULT = new SdkConfiguration();
  private String appName;
  private String channel;
  private boolean isPrintLog;
  private int personalizedState;

  private SdkConfiguration() {
  }

  public String getAppName() {
    return appName;
  }

  public String getPackChannel() {
    return channel;
  }

  public int getPersonalizedState() {
    return personalizedState;
  }

  public boolean getPrintLog() {
    return isPrintLog;
  }

  /**
   * True only if the key exists and its integer shares a bit with the mask. For a stored "12",
   * mask 4 gives 12 & 4 = 4, so true, and mask 1 gives 0, so false. A value that getInt cannot
   * parse yields -1, whose bits are all set, so any nonzero mask then returns true. A mask of 0
   * always returns false.
   */
  public boolean hasParameterBitValue(String key, int value) {
    if (!has(key)) {
      return false;
    }
    return (getInt(key, -1) & value) != 0;
  }

  @Override public String toString() {
    return "SdkConfiguration{" +
        "personalizedState=" + personalizedState +
        ", isPrintLog=" + isPrintLog +
        ", appName='" + appName + '\'' +
        '}';
  }

  public static class Builder extends ParamAppender {

    private String appName;
    private boolean isPrintLog;
    private String packChannel;
    private int personalizedState;

    public Builder() {
    }

    public Builder(SdkConfiguration cfg) {
      this.appName = cfg.getAppName();
      this.isPrintLog = cfg.getPrintLog();
      this.packChannel = cfg.getPackChannel();
      this.personalizedState = cfg.getPersonalizedState();
      // Brings over the parameter bag too, so build() on an unchanged builder carries the same
      // parameters.
      this.append(cfg);
    }

    @Override public Builder append(String key, int value) {
      super.append(key, value);
      return this;
    }

    @Override public Builder append(String key, String value) {
      super.append(key, value);
      return this;
    }

    public SdkConfiguration build() {
      SdkConfiguration cfg = new SdkConfiguration();
      {
        cfg.appName = appName;
        cfg.isPrintLog = isPrintLog;
        cfg.channel = packChannel;
        cfg.personalizedState = personalizedState;
        // Copies into cfg's own JSONObject, so later appends to this builder do not reach the
        // built config.
        cfg.append(this);
      }
      return cfg;
    }

    public Builder setAppName(String appName) {
      this.appName = appName;
      return this;
    }

    public Builder setPackChannel(String channel) {
      this.packChannel = channel;
      return this;
    }

    public Builder setPersonalizedState(int state) {
      personalizedState = state;
      return this;
    }

    public Builder setPrintLog(boolean printLog) {
      isPrintLog = printLog;
      return this;
    }
  }

  public interface Parameters {

    String KEY_CFG_ESP = "com.sdk.key.CFG_ESP";

    /**
     * 默认值
     */
    int DEFAULT_ESP_VALUE = -1;

    /**
     * 3 is the two lowest bits, the same as VALUE_ESP_1 | VALUE_ESP_2.
     */
    int VALUE_ESP_5 = 3;
    int VALUE_ESP_8 = 0x01 << 5;
    int VALUE_ESP_4 = 0x01 << 3;
    int VALUE_ESP_3 = 4; // 1 << 2
    /**
     * 12 = 8 | 4, the same bits as VALUE_ESP_4 | VALUE_ESP_3.
     */
    int VALUE_ESP_6 = 12; // 1 << 3| 1 << 2
    int VALUE_ESP_7 = 1 << 4;

    int VALUE_ESP_1 = 0x01;
    int VALUE_ESP_2 = 0x01 << 1;
    int VALUE_ESP_9 = 0x01 << 6;
    int VALUE_ESP_10 = 0x01 << 7;
    int VALUE_ESP_11 = 0x01 << 8;
    int VALUE_ESP_12 = 0x01 << 9;
    int VALUE_ESP_13 = 0x01 << 10;
    /**
     * 1984 sets bits 6 to 10, the same as VALUE_ESP_9 through VALUE_ESP_13 combined.
     */
    int VALUE_ESP_14 = 1024 | 256 | 512 | 128 | 64;

    int VALUE_ESP_32 = 0x20000000;
    int VALUE_ESP_33 = 0x40000000;
  }
}
