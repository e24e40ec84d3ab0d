/*
 * Offers element names for content assist right after a "<". It parses the whole document with
 * FuzzyXML and collects the name of every element except the one being typed. Names starting with
 * the typed prefix come back sorted, because they pass through a TreeSet. The other assist
 * features return null.
 */
package jp.sf.amateras.editor.editors;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import jp.aonir.fuzzyxml.FuzzyXMLElement;
import jp.aonir.fuzzyxml.FuzzyXMLNode;
import jp.aonir.fuzzyxml.FuzzyXMLParser;

import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.contentassist.CompletionProposal;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.jface.text.contentassist.IContextInformationValidator;

/**
 * 「&lt;」の後で、ドキュメントにある要素名を補完候補にする
 *
 */
public class XMLAssistProcessor implements IContentAssistProcessor {

	public ICompletionProposal[] computeCompletionProposals(ITextViewer viewer, int offset) {
		String source = viewer.getDocument().get();
		// Finds the nearest '<' before the caret; start is the index after it, or 0 when there is
		// none (-1 + 1). E.g. in "<root>\n<i" with the caret at 9, the '<' is at 7, start is 8 and
		// prefix is "i".
		int start = source.lastIndexOf('<', offset - 1) + 1;
		String prefix = source.substring(start, offset);
		// 「<」の直後で、入力中の名前だけが続くときに補完する
		if(start == 0 || !prefix.matches("[\\w:.-]*")){
			return null;
		}
		Set names = new TreeSet();
		// start - 1 is the offset of the '<' being typed; elements whose getOffset equals it are
		// left out.
		collectNames(new FuzzyXMLParser().parse(source).getDocumentElement(), start - 1, names);

		List proposals = new ArrayList();
		for(Iterator i = names.iterator(); i.hasNext();){
			String name = (String)i.next();
			if(name.startsWith(prefix)){
				// The proposal replaces the typed prefix from start and puts the caret after the
				// full name.
				proposals.add(new CompletionProposal(name, start, prefix.length(), name.length()));
			}
		}
		// Returns an empty array, not null, when no name matches.
		return (ICompletionProposal[])proposals.toArray(new ICompletionProposal[proposals.size()]);
	}

	/**
	 * 要素名を集める（入力中のタグは除く）
	 */
	private void collectNames(FuzzyXMLElement element, int typing, Set names){
		// Covers a parse result with no root element.
		if(element == null) return;
		if(element.getOffset() != typing){
			names.add(element.getName());
		}
		FuzzyXMLNode[] children = element.getChildren();
		for(int i=0;i<children.length;i++){
			if(children[i] instanceof FuzzyXMLElement){
				collectNames((FuzzyXMLElement)children[i], typing, names);
			}
		}
	}

	public IContextInformation[] computeContextInformation(ITextViewer viewer, int offset) {
		return null;
	}

	public char[] getCompletionProposalAutoActivationCharacters() {
		return null;
	}

	public char[] getContextInformationAutoActivationCharacters() {
		return null;
	}

	public String getErrorMessage() {
		return null;
	}

	public IContextInformationValidator getContextInformationValidator() {
		return null;
	}
}
