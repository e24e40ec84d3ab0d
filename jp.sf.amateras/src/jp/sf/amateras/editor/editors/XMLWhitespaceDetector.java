/*
 * Implements the JFace whitespace test for XML text: only space, tab, line feed and carriage
 * return count as whitespace.
 */
package jp.sf.amateras.editor.editors;

import org.eclipse.jface.text.rules.IWhitespaceDetector;

public class XMLWhitespaceDetector implements IWhitespaceDetector {

	public boolean isWhitespace(char c) {
		return (c == ' ' || c == '\t' || c == '\n' || c == '\r');
	}
}
