/*
 * Formats XML by removing whitespace just inside tag brackets, so "< /a >" becomes "</a>". The
 * indentation and positions arguments are ignored.
 */
package jp.sf.amateras.editor.editors;

import org.eclipse.jface.text.formatter.IFormattingStrategy;

public class XMLFormattingStrategy implements IFormattingStrategy {

	public void formatterStarts(String initialIndentation) {
	}

	public String format(String content, boolean isLineStart, String indentation,
			int[] positions) {
		content = content.replaceAll("(<|</)\\s+", "$1");
		content = content.replaceAll("\\s+(>|/>)", "$1");
		return content;
	}

	public void formatterStops() {
	}

}
