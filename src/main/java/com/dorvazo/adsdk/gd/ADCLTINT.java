/*
 * Both overloads start the process-wide PluginLoader and run the plugin's ad01. Only the overload
 * with a configuration first passes it to MagicPaint.init, and this happens before any plugin
 * loading.
 */
package com.dorvazo.adsdk.gd;

import android.content.Context;

import com.dorvazo.adsdk.gd.printlog.MagicPaint;
import com.dorvazo.adsdk.plugin.loader.PluginLoader;

/**
 * 客户端全局初始化: 日志开关, 然后加载并初始化插件
 */
public class ADCLTINT {

    public static void ad01(Context context) {
        PluginLoader.getInstance(context).initAdp(context, null);
    }

    public static void ad01(Context context, SdkConfiguration sdkConfiguration) {
        MagicPaint.init(sdkConfiguration);
        PluginLoader.getInstance(context).initAdp(context, sdkConfiguration);
    }
}
