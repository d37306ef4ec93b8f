/*
 * Checks a downloaded file in two stages, length and then a streamed MD5. It returns false on any
 * mismatch or read error, and each outcome is written to the client log.
 */
package com.dorvazo.adsdk.plugin.update;

import android.content.Context;

import com.dorvazo.adsdk.core.config.StringCipher;
import com.dorvazo.adsdk.gd.printlog.MagicPaint;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Checks a downloaded plugin file, the jar or the .so, against its update entry: same length and
 * same md5.
 */
public class PluginJarChecker {

    private static final String TAG = "PLGCHK";

    public static boolean check(Context context, File jar, UpdateInfo updateInfo, String packageName) {
        // Length is checked first, so a wrong-size file is rejected without reading it. A missing
        // file has length 0, and even with an expected 0 it then fails because its digest cannot
        // be read.
        if (jar.length() != updateInfo.getFileLength()) {
            MagicPaint.clientLog(TAG, "length %s != %s", jar.length(), updateInfo.getFileLength());
            return false;
        }
        String md5 = md5(jar);
        // A null digest never matches. The hex comparison ignores case, so the expected value may
        // be in upper or lower case.
        boolean ok = md5 != null && md5.equalsIgnoreCase(updateInfo.getMd5());
        MagicPaint.clientLog(TAG, "%s for %s: md5 %s, expected %s", jar.getName(), packageName, md5, updateInfo.getMd5());
        return ok;
    }

    private static String md5(File file) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(file);
            try {
                // Reads 8 KB at a time, so a large file is never held in memory whole.
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            return StringCipher.parseByte2HexStr(digest.digest());
        } catch (Exception e) {
            MagicPaint.e(TAG, "md5 " + e);
            return null;
        }
    }
}
