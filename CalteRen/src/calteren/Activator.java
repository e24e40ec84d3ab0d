/*
 * Plugin activator that keeps the started instance in a static field and, on start, creates an
 * ExtensionLoader and loads extensions once. getDefault returns null before start and after stop.
 */
package calteren;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class Activator extends AbstractUIPlugin {
	/// プラグインの活性化クラス。起動時に拡張を読み込んでおく。

	private static Activator plugin;

	private ExtensionLoader loader;	// 拡張の読み込み処理

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
		loader = new ExtensionLoader();
		loader.loadExtensions();
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static Activator getDefault() {
		return plugin;
	}

	public ExtensionLoader getLoader() {
		return loader;
	}
}
