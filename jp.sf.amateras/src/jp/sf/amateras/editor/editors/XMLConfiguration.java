/*
 * Configures the XML editor's source viewer for two content types: default text and the tag
 * partition that XMLDocumentProvider creates. Tags are coloured by XMLTagScanner, text between
 * tags keeps the default colour, and only tags are formatted. One assist processor serves both
 * types. The single TypeHyperlinkDetector is both installed in the viewer and exposed through a
 * getter.
 */
package jp.sf.amateras.editor.editors;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.contentassist.ContentAssistant;
import org.eclipse.jface.text.contentassist.IContentAssistant;
import org.eclipse.jface.text.formatter.ContentFormatter;
import org.eclipse.jface.text.formatter.IContentFormatter;
import org.eclipse.jface.text.hyperlink.IHyperlinkDetector;
import org.eclipse.jface.text.presentation.IPresentationReconciler;
import org.eclipse.jface.text.presentation.PresentationReconciler;
import org.eclipse.jface.text.rules.DefaultDamagerRepairer;
import org.eclipse.jface.text.rules.RuleBasedScanner;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;

/**
 * XMLエディタの設定
 *
 */
public class XMLConfiguration extends SourceViewerConfiguration {

	private ColorManager colorManager;
	/**
	 * Created once per configuration, so the getter and getHyperlinkDetectors hand out the same
	 * instance.
	 */
	private TypeHyperlinkDetector typeHyperlinkDetector = new TypeHyperlinkDetector();

	public XMLConfiguration(ColorManager colorManager) {
		this.colorManager = colorManager;
	}

	public TypeHyperlinkDetector getTypeHyperlinkDetector() {
		return typeHyperlinkDetector;
	}

	/**
	 * XML_TAG must be listed here, or the viewer would not consult the reconciler, formatter and
	 * assistant for tag partitions.
	 */
	public String[] getConfiguredContentTypes(ISourceViewer sourceViewer) {
		return new String[]{IDocument.DEFAULT_CONTENT_TYPE, XMLDocumentProvider.XML_TAG};
	}

	public IHyperlinkDetector[] getHyperlinkDetectors(ISourceViewer sourceViewer) {
		return new IHyperlinkDetector[]{typeHyperlinkDetector};
	}

	public IPresentationReconciler getPresentationReconciler(ISourceViewer sourceViewer) {
		PresentationReconciler reconciler = new PresentationReconciler();

		// タグはタグの色、属性値は文字列の色
		XMLTagScanner tagScanner = new XMLTagScanner(colorManager);
		// Any text in a tag that no rule of the scanner matches gets the tag colour.
		tagScanner.setDefaultReturnToken(
				new Token(new TextAttribute(colorManager.getColor(IXMLColorConstants.TAG))));
		DefaultDamagerRepairer dr = new DefaultDamagerRepairer(tagScanner);
		reconciler.setDamager(dr, XMLDocumentProvider.XML_TAG);
		reconciler.setRepairer(dr, XMLDocumentProvider.XML_TAG);

		// タグの外は既定の色
		dr = new DefaultDamagerRepairer(new RuleBasedScanner());
		reconciler.setDamager(dr, IDocument.DEFAULT_CONTENT_TYPE);
		reconciler.setRepairer(dr, IDocument.DEFAULT_CONTENT_TYPE);

		return reconciler;
	}

	public IContentFormatter getContentFormatter(ISourceViewer sourceViewer) {
		ContentFormatter formatter = new ContentFormatter();
		// No strategy is registered for the default type, so text between tags is left
		// unformatted.
		formatter.setFormattingStrategy(new XMLFormattingStrategy(), XMLDocumentProvider.XML_TAG);
		return formatter;
	}

	public IContentAssistant getContentAssistant(ISourceViewer sourceViewer) {
		ContentAssistant assistant = new ContentAssistant();
		XMLAssistProcessor processor = new XMLAssistProcessor();
		// The same processor serves both types, so assist works whether the caret falls in a tag
		// partition or between tags.
		assistant.setContentAssistProcessor(processor, IDocument.DEFAULT_CONTENT_TYPE);
		assistant.setContentAssistProcessor(processor, XMLDocumentProvider.XML_TAG);
		return assistant;
	}
}
