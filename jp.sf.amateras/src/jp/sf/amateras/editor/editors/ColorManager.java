/*
 * Caches one SWT Color per RGB so repeated lookups share an instance, and disposes them all
 * together in dispose.
 */
package jp.sf.amateras.editor.editors;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * 色の管理クラス。RGBごとにひとつのColorを作り、disposeまで保持する。
 *
 */
public class ColorManager {

	private Map colorTable = new HashMap();

	public void dispose() {
		Iterator e = colorTable.values().iterator();
		while (e.hasNext()) {
			((Color) e.next()).dispose();
		}
	}

	/**
	 * Creates the Color on Display.getCurrent() at the first request for an RGB, so it must run on
	 * the UI thread. Equal RGBs later return the cached Color.
	 */
	public Color getColor(RGB rgb) {
		Color color = (Color) colorTable.get(rgb);
		if (color == null) {
			color = new Color(Display.getCurrent(), rgb);
			colorTable.put(rgb, color);
		}
		return color;
	}
}
