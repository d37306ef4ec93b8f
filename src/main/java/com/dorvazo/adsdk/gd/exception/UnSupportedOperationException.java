/*
 * Checked exception, built from a message only, extending BaseException.
 */
package com.dorvazo.adsdk.gd.exception;

public class UnSupportedOperationException extends BaseException {

  public UnSupportedOperationException(String msg) {
    super(msg);
  }
}
