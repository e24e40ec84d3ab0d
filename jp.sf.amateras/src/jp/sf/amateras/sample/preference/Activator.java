/*
 * Plugin activator that keeps a static reference to the running instance, so other code can reach
 * it through getDefault().
 */
package jp.sf.amateras.sample.preference;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * プラグインの活性化クラス
 * @see AbstractUIPlugin
 */
public class Activator extends AbstractUIPlugin {

    /** 共有インスタンス*/
    private static Activator plugin;

    /**
     * 開始
     * @see AbstractUIPlugin#start(BundleContext)
     */
    public void start(BundleContext context) throws Exception {
        super.start(context);
        // This is set only after super.start returns, so if startup throws, getDefault stays null.
        plugin = this;
    }

    /**
     * 停止
     * @see AbstractUIPlugin#stop(BundleContext)
     */
    public void stop(BundleContext context) throws Exception {
        // This is cleared before super.stop, so getDefault returns null while the plugin is
        // stopping, and also before start and after stop.
        plugin = null;
        super.stop(context);
    }

    /**
     * 共有インスタンスを返す
     * @return 共有インスタンス
     */
    public static Activator getDefault() {
        return plugin;
    }
}
