/*
 * Static helpers that reach the app through App.getApp(), so they need App.onCreate to have run.
 * They cover manifest meta-data and the channel stored on App, device IMEIs, cache paths, turning
 * a Uri into a local path, and the status bar height. The Uri helpers build on each other:
 * getFilePathFromURI tries the media store's path first and, when that is empty, copies the
 * content into the app's files.
 */
package com.example.yinleme.zhuanzhuandashi.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.telephony.TelephonyManager;

import com.example.yinleme.zhuanzhuandashi.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's helpers: manifest settings, channel, device ids, paths.
 */
public class MyUtils {

    /**
     * A value of the manifest's meta-data (ad slot ids, WX_ID, QQ_ID, SAVE_PATH); "" when absent.
     * aapt stores numeric values as numbers, so any value is read back as text.
     */
    public static String getAdId(String key) {
        try {
            App app = App.getApp();
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest has no meta-data at all, and a missing key also
            // gives null; both end as an empty string.
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 渠道: the manifest's channel, kept in App.appChannel.
     */
    public static String getQuDao() {
        String channel = getAdId("UMENG_CHANNEL");
        // Stores the result on App as a side effect, so the call in App.onCreate fills appChannel
        // for later requests.
        App.getApp().appChannel = channel;
        return channel;
    }

    public static boolean isQQClientAvailable(Context context) {
        try {
            // Throws when the package isn't installed. On Android 11 and later it also throws for
            // packages the manifest doesn't make visible.
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The device's IMEI; "" when it can't be read (no permission, or Android 10 and later).
     */
    public static String getIMEI() {
        try {
            TelephonyManager tm = (TelephonyManager) App.getApp().getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The second slot's IMEI; "" when it can't be read.
     */
    public static String getIMEI2() {
        try {
            TelephonyManager tm = (TelephonyManager) App.getApp().getSystemService(Context.TELEPHONY_SERVICE);
            String imei = null;
            // Index 1 is the second SIM slot. Android 8 and later use getImei, Android 6 and 7 use
            // getDeviceId(int), and earlier versions read nothing and return an empty string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = tm.getImei(1);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                imei = tm.getDeviceId(1);
            }
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The app's cache folder (external when mounted), ending in "/", followed by dir.
     */
    public static String getCachePath(String dir) {
        App app = App.getApp();
        File cache = null;
        // The external cache is tried only while external storage is mounted. getExternalCacheDir
        // can still return null, so the internal cache is the fallback.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cache = app.getExternalCacheDir();
        }
        if (cache == null) {
            cache = app.getCacheDir();
        }
        // No separator is added after dir: getCachePath("img") gives the cache folder's path plus
        // "/img".
        return cache.getAbsolutePath() + "/" + dir;
    }

    /**
     * Android 10 and later: a file uri gives its path; a content uri is copied into the app's files.
     */
    public static String uriToFileApiQ(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        // DISPLAY_NAME gives the file's name; a failed or empty query leaves name null.
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        if (name == null) {
            // Falls back on the uri's last path segment, then on the fixed name shared.
            name = uri.getLastPathSegment() == null ? "shared" : uri.getLastPathSegment();
        }
        File dir = context.getExternalFilesDir(null);
        // Copies go to the root of the external files folder, or to the internal files folder when
        // that is unavailable. A later copy with the same name overwrites the earlier one.
        File file = new File(dir != null ? dir : context.getFilesDir(), name);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return "";
            }
            // Streams in 8 KB chunks, so a large file never has to fit in memory.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Android 7 to 9: the media store's path of the uri, else a copy as on Android 10.
     */
    public static String getFilePathFromURI(Context context, Uri uri) {
        String path = getRealPathFromURI(context, uri);
        // An empty result from getRealPathFromURI triggers the copy, so only uris without a
        // readable DATA value are copied.
        return path.isEmpty() ? uriToFileApiQ(context, uri) : path;
    }

    /**
     * Before Android 7: a file uri's path, or the media store's DATA column of a content uri.
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // Gives an empty string when the cursor is null, has no row, or holds null in DATA;
            // query exceptions are swallowed to the same result.
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimen, which gives a height of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
