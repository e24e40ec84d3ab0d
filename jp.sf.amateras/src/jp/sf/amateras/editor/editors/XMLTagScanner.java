/*
 * Scanner for tag content that gives quoted attribute values the string colour. Double- and
 * single-quoted runs on one line become string tokens, and a backslash escapes a quote. Whitespace
 * is consumed by the whitespace rule. Any other text gets the scanner's default return token.
 */
package jp.sf.amateras.editor.editors;

import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.rules.IRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.RuleBasedScanner;
import org.eclipse.jface.text.rules.SingleLineRule;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.text.rules.WhitespaceRule;

public class XMLTagScanner extends RuleBasedScanner {

	public XMLTagScanner(ColorManager manager) {
		IToken string =
			new Token(
				new TextAttribute(
					manager.getColor(IXMLColorConstants.STRING)));

		// The rules are tried in array order at each position, so the quote rules are checked
		// before whitespace.
		IRule[] rules = new IRule[3];

		//Add rule for double quotes
		rules[0] = new SingleLineRule("\"", "\"", string, '\\');
		// Add a rule for single quotes
		rules[1] = new SingleLineRule("'", "'", string, '\\');
		// Add generic whitespace rule.
		rules[2] = new WhitespaceRule(new XMLWhitespaceDetector());

		setRules(rules);
	}
}
