/*
 * Installs itself once as the default handler for uncaught exceptions and keeps the handler it
 * replaced. On a crash it logs the thread and the stack trace, then hands the exception over to
 * that handler.
 */
package com.example.yinleme.zhuanzhuandashi.utils;

import android.content.Context;
import android.util.Log;

/**
 * Catches uncaught exceptions: logs them, then hands them on to the handler it replaced.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        // A second init is skipped; otherwise the handler would save itself as the previous one
        // and recurse on the next crash.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("CrashHandler", context.getPackageName() + " crashed in " + thread.getName(), ex);
        // With no earlier handler, nothing runs after the log.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
