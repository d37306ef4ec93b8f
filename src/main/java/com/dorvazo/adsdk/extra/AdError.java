/*
 * Error value holding a code, a message, an extra message and a data source. Fields are set only
 * in constructors and read through getters. The shorter constructors pass "" for extMessage and -1
 * for dataSource to the four-argument one.
 */
package com.dorvazo.adsdk.extra;

/**
 * 基础的错误类型抽象
 *
 */
public final class AdError {

  public static final AdError EMPTY = new AdError(-1, "");
  /**
   * 数据来源, -1:无来源信息
   */
  private int dataSource;
  private int errorCode;
  private String errorMessage;
  private String extMessage;

  /**
   * Only dataSource is set here, so errorCode stays 0 and both messages stay null.
   */
  public AdError() {
    this.dataSource = -1;
  }

  public AdError(int code, String errorMsg) {
    this(code, errorMsg, "", -1);
  }

  public AdError(int code, String errorMsg, int dataSource) {
    this(code, errorMsg, "", dataSource);
  }

  public AdError(int code, String errorMsg, String extMessage) {
    this(code, errorMsg, extMessage, -1);
  }

  public AdError(int code, String errorMsg, String extMessage, int dataSource) {
    this.errorCode = code;
    this.errorMessage = errorMsg;
    this.extMessage = extMessage;
    this.dataSource = dataSource;
  }

  public int getDataSource() {
    return dataSource;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public String getExtMessage() {
    return extMessage;
  }

  /**
   * 是否携带有数据来源
   *
   * @return
   */
  public boolean hasDataSource() {
    // Only positive values count as a source, so both -1 and 0 mean none.
    return dataSource > 0;
  }

  @Override
  public String toString() {
    return "AdError{" + "dataSource=" + dataSource + ", errorCode=" + errorCode + ", errorMessage='"
        + errorMessage + '\'' + ", extMessage='" + extMessage + '\'' + '}';
  }
}
