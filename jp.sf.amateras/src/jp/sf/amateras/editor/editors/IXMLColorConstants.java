/*
 * RGB values for tag text and attribute strings; the editor turns them into Colors through
 * ColorManager.
 */
package jp.sf.amateras.editor.editors;

import org.eclipse.swt.graphics.RGB;

/**
 * XMLエディタの色
 *
 */
public interface IXMLColorConstants {
	RGB TAG = new RGB(0, 0, 128);
	RGB STRING = new RGB(0, 128, 0);
}
