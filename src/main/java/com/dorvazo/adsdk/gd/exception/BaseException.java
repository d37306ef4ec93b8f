/*
 * Checked exception base with no-argument, message and cause constructors.
 */
package com.dorvazo.adsdk.gd.exception;

public class BaseException extends Exception {

  public BaseException() {
  }

  public BaseException(String message) {
    super(message);
  }

  public BaseException(Throwable cause) {
    super(cause);
  }
}
