package com.dorvazo.adsdk.plugin.update;

/**
 * Result of a plugin update: code 150 with the new jar or .so file, -1 when there is nothing to do,
 * 100-116 for the step that failed; 0/1 for a plain download.
 */
public interface PluginCallback {
    boolean callback(int code, Object data);
}
