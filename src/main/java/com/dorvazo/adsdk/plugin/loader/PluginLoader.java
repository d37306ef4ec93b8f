/*
 * Keeps one plugin instance per process, along with the state needed to replace it. initAdp saves
 * its context and configuration before calling the plugin's ad01. Both rollback paths unload under
 * this object's lock. autoRollbackPlugin marks the running version as bad and leaves the reload to
 * the next ldplg, without calling ad01 again. externalAutoRollbackPlugin reloads at once and
 * replays the saved initAdp call.
 */
package com.dorvazo.adsdk.plugin.loader;

import android.content.Context;

import com.dorvazo.adsdk.core.config.PluginConfig;
import com.dorvazo.adsdk.gd.SdkConfiguration;
import com.dorvazo.adsdk.gd.pgo.clot.ClotCORE;
import com.dorvazo.adsdk.gd.pgo.clot.PInf;
import com.dorvazo.adsdk.gd.pgo.clot.PInfIM;
import com.dorvazo.adsdk.gd.printlog.MagicPaint;
import com.dorvazo.adsdk.plugin.update.UpdateManager;

import java.io.File;

import dalvik.system.DexClassLoader;

/**
 * 插件加载器, 每个进程一个. 第一次使用时从 UpdateManager 记录的插件版本(没有时为基础目录)的
 * run_plg.jar 创建类加载器(父加载器为应用的类加载器, 插件 jar 中的类优先), 加载插件入口类并创建实例;
 * 加载不到时使用 PInfIM.
 */
public class PluginLoader {

    static final String TAG = "PLGLDR";

    /**
     * 插件入口类, 实现 PInf
     */
    static final String PLUGIN_ENTRY_CLASS = "com.dorvazo.adsdk.plg.AdPlugin";

    /**
     * 回退实现的 ad06 回滚插件并重新初始化的次数
     */
    static final int FALLBACK_RETRY_COUNT = 1;

    /**
     * Double-checked lazy singleton; volatile makes the constructed loader visible to other
     * threads. Only the first caller's context is used, and later contexts are ignored.
     */
    private static volatile PluginLoader instance;

    private static final ICltCore CLT_CORE = new ICltCore() {
        @Override
        public Object loadClassFromClassLoader(ClassLoader loader, String className) throws Exception {
            return loader.loadClass(className).newInstance();
        }
    };

    private final Context context;

    /**
     * Null until ldplg loads and again after unload; written only while holding this object's
     * lock.
     */
    private PInf plugin;

    /**
     * Set only when the entry class loads and is instantiated, so it stays null while PInfIM is in
     * use.
     */
    private ClassLoader classLoader;

    /**
     * 入口类是否由插件 jar 定义
     */
    private boolean jarPlugin;

    /**
     * Arguments of the last initAdp, replayed by externalAutoRollbackPlugin; null until initAdp
     * has run.
     */
    private Context initContext;

    private SdkConfiguration initConfiguration;

    private PluginLoader(Context context) {
        // Prefers the application context, so the process-wide loader does not hold on to an
        // Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PluginLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (PluginLoader.class) {
                if (instance == null) {
                    instance = new PluginLoader(context);
                }
            }
        }
        return instance;
    }

    public static ICltCore getICltCore() {
        return CLT_CORE;
    }

    /**
     * 当前的插件, 第一次调用时加载
     */
    public synchronized PInf ldplg() {
        // Loads only once. After unload, the next call loads again, and a failed load keeps the
        // fallback until then.
        if (plugin == null) {
            plugin = load();
        }
        return plugin;
    }

    /**
     * 加载插件并用 ad01 初始化
     */
    public void initAdp(Context context, SdkConfiguration configuration) {
        // Only the bookkeeping is locked; ad01 itself runs outside this object's lock.
        synchronized (this) {
            initContext = context;
            initConfiguration = configuration;
        }
        // A null configuration selects the plugin's one-argument ad01, which is the path
        // ADCLTINT's plain overload takes.
        if (configuration == null) {
            ldplg().ad01(context);
        } else {
            ldplg().ad01(context, configuration);
        }
    }

    /**
     * 插件已加载, 其类加载器可用
     */
    public boolean isReady() {
        ldplg();
        return classLoader != null;
    }

    public ClassLoader getClassLoader() {
        return classLoader;
    }

    /**
     * 当前插件出错: 记下它的版本, 清除记录的版本, 下次使用时从基础目录加载
     */
    public synchronized void autoRollbackPlugin() {
        // Order matters: the running version is saved as the error version before the record is
        // removed. Example: with recorded version 12, pluginJar afterwards never loads version
        // 12's directory, even if 12 is recorded again.
        UpdateManager updateManager = UpdateManager.getDefault();
        updateManager.setErrorPluginVersion(context, updateManager.getLastPluginVersionCode(context));
        updateManager.removeLastPluginVersionCode(context);
        unload();
    }

    /**
     * 服务器要求回滚(版本已记为回滚): 重新加载插件, 已初始化过的再次初始化
     */
    public void externalAutoRollbackPlugin() {
        Context ctx;
        SdkConfiguration configuration;
        synchronized (this) {
            // Unloading and reading the saved arguments happen in one locked step.
            unload();
            ctx = initContext;
            configuration = initConfiguration;
        }
        // Without an earlier initAdp this only unloads; loading waits for the next ldplg.
        if (ctx != null) {
            initAdp(ctx, configuration);
        }
    }

    synchronized boolean isJarPlugin() {
        return jarPlugin;
    }

    private void unload() {
        plugin = null;
        classLoader = null;
        jarPlugin = false;
    }

    private PInf load() {
        // ClotCORE.init runs on each load, including reloads after a rollback; its result is only
        // logged.
        MagicPaint.i(TAG, "core ready = " + ClotCORE.init(context));
        File jar = pluginJar();
        File soDir = PluginConfig.getInstance().getPluginSoDir(context);
        try {
            // Any Throwable up to the cast, such as a class that cannot be found or is not a PInf,
            // skips the field updates and returns the fallback.
            ClassLoader loader = new JarFirstClassLoader(jar.getAbsolutePath(),
                    PluginConfig.getInstance().getBasePluginDexPath(context),
                    soDir == null ? null : soDir.getAbsolutePath(), context.getClassLoader());
            // If the jar lacks the class, the parent loader is asked, so a copy bundled in the app
            // still loads and jarPlugin comes out false.
            Class<?> entry = loader.loadClass(PLUGIN_ENTRY_CLASS);
            PInf loaded = (PInf) entry.newInstance();
            classLoader = loader;
            jarPlugin = entry.getClassLoader() == loader;
            MagicPaint.i(TAG, "plugin loaded, jar = " + jar + ", from jar = " + jarPlugin);
            return loaded;
        } catch (Throwable e) {
            MagicPaint.clientLog(TAG, "load plugin error = %s", e);
            return new PInfIM(FALLBACK_RETRY_COUNT);
        }
    }

    /**
     * 记录的插件版本的 jar; 该版本出过错或 jar 不存在时用基础目录的 jar
     */
    private File pluginJar() {
        UpdateManager updateManager = UpdateManager.getDefault();
        int version = updateManager.getLastPluginVersionCode(context);
        // A version marked as erroneous never loads from its own directory. Example: recorded 13
        // with error 12 uses 13's run jar if it exists, while recorded 12 with error 12 goes to
        // the base jar.
        if (version != updateManager.getErrorPluginVersion(context)) {
            File jar = new File(PluginConfig.getInstance().getPluginJarDir(context, String.valueOf(version)),
                    PluginConfig.getInstance().getRunPluginFileName());
            if (jar.exists()) {
                return jar;
            }
        }
        return new File(PluginConfig.getInstance().getPluginJarPath(context));
    }

    /**
     * 按类名创建插件中的类的实例
     */
    public interface ICltCore {
        Object loadClassFromClassLoader(ClassLoader loader, String className) throws Exception;
    }

    /**
     * 先在插件 jar 中找类, 找不到再交给父加载器
     */
    static class JarFirstClassLoader extends DexClassLoader {

        /**
         * The second argument is DexClassLoader's optimized directory, which here receives the
         * base dex path; Android ignores this argument from API level 26.
         */
        JarFirstClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
            super(dexPath, optimizedDirectory, librarySearchPath, parent);
        }

        /**
         * Reverses the usual parent-first order: already loaded, then this jar, then the parent. A
         * type present in both the jar and the app is taken from the jar. The jar must therefore
         * not carry its own PInf, or the cast in load fails and the fallback is used.
         */
        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                try {
                    c = findClass(name);
                } catch (ClassNotFoundException e) {
                    return super.loadClass(name, resolve);
                }
            }
            return c;
        }
    }
}
