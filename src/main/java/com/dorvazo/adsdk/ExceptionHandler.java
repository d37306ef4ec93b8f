/*
 * Passes the throwable to Logger, which appends its stack trace to the fixed message.
 */
package com.dorvazo.adsdk;

/**
 * Reports a caught exception to the log instead of letting it escape.
 */
public class ExceptionHandler {

    public static void report(Throwable e) {
        Logger.logError(e, "caught exception");
    }
}
