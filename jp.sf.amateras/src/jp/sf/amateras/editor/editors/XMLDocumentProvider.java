/*
 * Gives each document loaded from a file a partitioner. It splits the text into tag partitions,
 * from '<' to the next '>' even across lines, and default-type text between them. XMLConfiguration
 * keys colouring, formatting and assist on these two content types.
 */
package jp.sf.amateras.editor.editors;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentPartitioner;
import org.eclipse.jface.text.rules.FastPartitioner;
import org.eclipse.jface.text.rules.IPredicateRule;
import org.eclipse.jface.text.rules.MultiLineRule;
import org.eclipse.jface.text.rules.RuleBasedPartitionScanner;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.ui.editors.text.FileDocumentProvider;

/**
 * タグ（「&lt;」から「&gt;」まで）をひとつのパーティションに分けるドキュメントプロバイダ
 *
 */
public class XMLDocumentProvider extends FileDocumentProvider {

	/** タグのパーティション */
	public static final String XML_TAG = "__xml_tag";

	protected IDocument createDocument(Object element) throws CoreException {
		IDocument document = super.createDocument(element);
		// Skipped when the superclass returns no document. The partitioner is connected to the
		// text before it is installed, so partitions exist as soon as the document is returned.
		if (document != null) {
			RuleBasedPartitionScanner scanner = new RuleBasedPartitionScanner();
			scanner.setPredicateRules(new IPredicateRule[]{
					new MultiLineRule("<", ">", new Token(XML_TAG))});
			IDocumentPartitioner partitioner = new FastPartitioner(scanner, new String[]{XML_TAG});
			partitioner.connect(document);
			document.setDocumentPartitioner(partitioner);
		}
		return document;
	}
}
