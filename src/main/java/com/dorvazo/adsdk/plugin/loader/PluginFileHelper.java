/*
 * Static checks around the plugin that keep no state of their own; they read PluginLoader,
 * LoadedAd and Build.
 */
package com.dorvazo.adsdk.plugin.loader;

import android.content.Context;
import android.os.Build;

import com.dorvazo.adsdk.gd.LoadedAd;

/**
 * 插件文件的相关判断: 是否在用下载的插件, 是否到了检查更新的时间, 设备的 CPU ABI
 */
public class PluginFileHelper {

    /**
     * 当前运行的插件是否来自插件 jar(而不是应用内置的实现)
     */
    public static boolean isReleaseRealPlugin(Context context) {
        // Reads the flag without loading, so it is false until ldplg has loaded a plugin and again
        // after a rollback unloads it.
        return PluginLoader.getInstance(context).isJarPlugin();
    }

    /**
     * 距上次更新已过了服务器下发的更新间隔(首次安装时两者都是 0)
     */
    public static boolean isUpdateDue(Context context) {
        // Inclusive comparison: with the last update at 1000 ms and an interval of 500, the update
        // is due from 1500 ms on.
        return System.currentTimeMillis() - LoadedAd.getPTime(context) >= LoadedAd.getUInterval(context);
    }

    /**
     * 设备首选的 CPU ABI, 用于选择插件的 so
     */
    public static String getResultCpuAbi() {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 ? abis[0] : Build.CPU_ABI;
    }
}
