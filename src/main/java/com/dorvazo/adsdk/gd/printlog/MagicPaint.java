/*
 * Sends log text both to Android's Log and to LogUtils. i, d and e write only when
 * HexCodeValidator accepts X, and they then set isLogPrint. clientLog writes only while isLogPrint
 * is true, and forceClientLog always writes.
 */
package com.dorvazo.adsdk.gd.printlog;

import android.text.TextUtils;
import android.util.Log;

import com.dorvazo.adsdk.comm.utils.HexCodeValidator;
import com.dorvazo.adsdk.gd.SdkConfiguration;
import com.dorvazo.adsdk.utils.LogUtils;

import java.util.Locale;

/**
 * 描述： 设置Log日志输出接口<br/>
 */
public class MagicPaint {

	public static Object X = "";
	
	private static final String ALL_LOG_CLIENT_TAG       = "AdSdkClient";
	
	/**
	 * init sets this from the configuration, and any i, d or e call that passes its check switches
	 * it on, so clientLog output can start even after init turned it off.
	 */
	static boolean isLogPrint = false;
	
	public static void init(SdkConfiguration sdkConfiguration) {
		if (sdkConfiguration != null) {
			isLogPrint = sdkConfiguration.getPrintLog();
		}
	}
	
	public static void i(String tag, String text) {
		if (HexCodeValidator.isValidCode(X)) {
			isLogPrint = true;
			Log.i(tag, text);
			LogUtils.logI(text);
		}
	}
	
	public static void d(String tag, String text) {
		if (HexCodeValidator.isValidCode(X)) {
			isLogPrint = true;
			Log.d(tag, text);
			LogUtils.logD(text);
		}
	}
	
	public static void e(String tag, String text) {
		if (HexCodeValidator.isValidCode(X)) {
			isLogPrint = true;
			Log.e(tag, text);
			LogUtils.logE(text);
		}
	}
	
	public static void clientLog(String text) {
		clientLog(null, text);
	}
	
	/**
	 * format goes through String.format with Locale.US. A bad format or mismatched args is caught
	 * and printed, and that line is dropped.
	 */
	public static void clientLog(String tag, String format, Object... args) {
		if (isLogPrint) {
			try {
				if (!TextUtils.isEmpty(tag)) {
					Log.i(ALL_LOG_CLIENT_TAG, tag + ": " + String.format(Locale.US, format, args));
					LogUtils.logI(tag + ": " + String.format(Locale.US, format, args));
				} else {
					Log.i(ALL_LOG_CLIENT_TAG, String.format(Locale.US, format, args));
					LogUtils.logI(String.format(Locale.US, format, args));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void forceClientLog(String msg) {
		Log.i(ALL_LOG_CLIENT_TAG, msg);
		LogUtils.logI(msg);
	}

}
