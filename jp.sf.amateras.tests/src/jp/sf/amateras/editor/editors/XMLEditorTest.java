/*
 * Opens XMLEditor on real workspace files through IDE.openEditor. It checks colouring, folding,
 * formatting, bracket matching, content assist, the outline and type hyperlinks. open() creates
 * each file, making its project if needed, and pumps the event queue so the editor's setup has
 * run. After each test every editor is closed without saving. Helpers turn style ranges, fold
 * annotations, proposal popups and outline trees into values that assertions can compare.
 */
package jp.sf.amateras.editor.editors;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.TreeMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextOperationTarget;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.Region;
import org.eclipse.jface.text.hyperlink.IHyperlink;
import org.eclipse.jface.text.source.Annotation;
import org.eclipse.jface.text.source.projection.ProjectionAnnotationModel;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.texteditor.AbstractTextEditor;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.junit.After;
import org.junit.Test;

/**
 * IDEが開くのと同じようにXMLエディタを開いて確かめる
 */
public class XMLEditorTest {

	private IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();

	@After
	public void closeEditors() {
		// Passing false discards unsaved edits without prompting, so no test leaves a dialog or
		// changes behind.
		page.closeAllEditors(false);
	}

	@Test
	public void tagsAndAttributeValuesAreColoured() throws Exception {
		XMLEditor editor = open("xml", "color.xml", "<a href=\"x\">text</a>");
		StyleRange[] styles = viewer(editor).getTextWidget().getStyleRanges();
		// In "<a href="x">text</a>", offset 1 is the 'a' inside the tag and offset 9 is the x in
		// the attribute value. Offset 13 is the 'e' in text, outside any tag, so it has no
		// coloured range.
		assertEquals(IXMLColorConstants.TAG, styleAt(styles, 1).foreground.getRGB());
		assertEquals(IXMLColorConstants.STRING, styleAt(styles, 9).foreground.getRGB());
		assertNull(styleAt(styles, 13));
	}

	@Test
	public void multiLineElementsFoldOverTheirLineBreakAndRefoldOnSave() throws Exception {
		// The lines are 8, 10, 5, 5 and 9 characters long. The root fold therefore spans 0 to 37,
		// and b's two lines span 18 to 28. Element a fits on one line and gets no fold.
		XMLEditor editor = open("xml", "fold.xml", "<root>\r\n<a>x</a>\r\n<b>\r\n</b>\n</root>\r\n");
		// CRLF は2文字、LF は1文字を折り畳みに含める（ファイルの最後の改行も）
		assertEquals("{0=37, 18=10}", folds(editor));
		// Inserting nine characters at offset 8 moves b from 18 to 27 and grows root from 37 to
		// 46. The new two-line c element should fold as 8=9.
		document(editor).replace(8, 0, "<c>\n</c>\n");
		// Folds are read after the save, so the test expects the save to rebuild them.
		editor.doSave(null);
		assertEquals("{0=46, 8=9, 27=10}", folds(editor));
	}

	@Test
	public void formatRemovesSpacesInsideTags() throws Exception {
		XMLEditor editor = open("xml", "format.xml", "< a >\n< b />\n</ a >");
		// Spaces after "<" or "</" and before ">" or "/>" are expected to go, while line breaks
		// between tags stay.
		editor.getAction(XMLEditor.FORMAT_ACTION_ID).run();
		assertEquals("<a>\n<b/>\n</a>", document(editor).get());
	}

	@Test
	public void bracketAfterCaretOrBeforeCaretIsMatched() throws Exception {
		IDocument document = document(open("xml", "match.xml", "<a>\n<b/>\n</a>"));
		XMLCharacterPairMatcher matcher = new XMLCharacterPairMatcher();
		// Offsets are caret positions in "<a>\n<b/>\n</a>". At 1, the '<' before the caret pairs
		// with the '>' at 2. At 7, the '>' after the caret pairs with the '<' at 4.
		assertEquals(new Region(2, 1), matcher.match(document, 1));
		assertEquals(new Region(4, 1), matcher.match(document, 7));
		// At 3 the only bracket next to the caret is the '>' at 2 before it, and no match is
		// expected.
		assertNull(matcher.match(document, 3));
	}

	@Test
	public void assistProposesElementNamesOfTheDocument() throws Exception {
		// The caret goes just after the unclosed "<i", so the prefix is "i". Of the document's
		// names, only item and index start with it, and they come back sorted with index first.
		String source = "<root>\n<item/>\n<index/>\n<entry/>\n<i\n</root>";
		XMLEditor editor = open("xml", "assist.xml", source);
		viewer(editor).setSelectedRange(source.indexOf("<i\n") + 2, 0);
		editor.getAction(XMLEditor.ASSIST_ACTION_ID).run();
		// Lets the proposal popup open before proposalTable looks for it.
		flush();
		Table table = proposalTable();
		assertEquals(2, table.getItemCount());
		assertEquals("index", table.getItem(0).getText());
		assertEquals("item", table.getItem(1).getText());
		// Closes the proposal popup so it is not left open for later tests.
		table.getShell().close();
	}

	@Test
	public void outlineShowsElementTreeAndRefreshesOnSave() throws Exception {
		XMLEditor editor = open("xml", "outline.xml", "<root>\n<a><b/></a>\n</root>");
		// Showing the Outline view and then reactivating the editor makes the view take the
		// editor's outline page. The flush lets that page be built.
		page.showView(IPageLayout.ID_OUTLINE);
		page.activate(editor);
		flush();
		Tree tree = (Tree) ((XMLOutlinePage) editor.getAdapter(IContentOutlinePage.class)).getControl();
		assertEquals("root[a[b]]", describe(tree.getItems()));
		// Replaces the six characters "<root>" with "<top>\n<c/>", which renames the root and adds
		// c before a. The same Tree is read again after the save, so the outline must refresh in
		// place.
		document(editor).replace(0, 6, "<top>\n<c/>");
		editor.doSave(null);
		assertEquals("top[c a[b]]", describe(tree.getItems()));
	}

	@Test
	public void ctrlClickOnQualifiedTypeNameOpensTheType() throws Exception {
		// Creates a Java project with only the JRE container on its classpath, so
		// java.util.ArrayList resolves to a class file.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("java");
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.setDescription(description, null);
		JavaCore.create(project).setRawClasspath(new IClasspathEntry[] {
				JavaCore.newContainerEntry(new Path("org.eclipse.jdt.launching.JRE_CONTAINER")) }, null);
		String source = "<bean class=\"java.util.ArrayList\"/>";
		XMLEditor editor = open("java", "bean.xml", source);
		// getSourceViewerConfiguration is protected in AbstractTextEditor, so reflection is used
		// to reach the editor's XMLConfiguration.
		Method method = AbstractTextEditor.class.getDeclaredMethod("getSourceViewerConfiguration");
		method.setAccessible(true);
		TypeHyperlinkDetector detector = ((XMLConfiguration) method.invoke(editor)).getTypeHyperlinkDetector();
		// 単語はドットを含めた型名全体
		Region word = new Region(source.indexOf("java."), "java.util.ArrayList".length());
		// Carets at the start of the name, inside "util", and on the final t before the quote must
		// all give the same region: the whole dotted name, 19 characters from offset 13.
		for (int offset : new int[] { word.getOffset(), source.indexOf("util"), source.indexOf("t\"") }) {
			IHyperlink[] links = detector.detectHyperlinks(viewer(editor), new Region(offset, 0), false);
			assertEquals(word, links[0].getHyperlinkRegion());
		}
		// Offset 1 is inside the tag name; null, not an empty array, is expected there.
		assertNull(detector.detectHyperlinks(viewer(editor), new Region(1, 0), false));
		detector.detectHyperlinks(viewer(editor), new Region(word.getOffset(), 0), false)[0].open();
		// The JRE supplies ArrayList as a class file, so the opened editor's input is named
		// ArrayList.class.
		assertEquals("ArrayList.class", page.getActiveEditor().getEditorInput().getName());
	}

	/**
	 * The project is created only on first use and is reused by later tests. IFile.create fails on
	 * an existing file, so each test uses its own file name. The cast assumes the workbench opens
	 * these files with XMLEditor.
	 */
	private XMLEditor open(String projectName, String name, String source) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		if (!project.exists()) {
			project.create(null);
			project.open(null);
		}
		IFile file = project.getFile(name);
		file.create(new ByteArrayInputStream(source.getBytes("UTF-8")), true, null);
		XMLEditor editor = (XMLEditor) IDE.openEditor(page, file);
		flush();
		return editor;
	}

	/**
	 * AbstractTextEditor answers the ITextOperationTarget adapter with its source viewer, which is
	 * also an ITextViewer.
	 */
	private static ITextViewer viewer(XMLEditor editor) {
		return (ITextViewer) editor.getAdapter(ITextOperationTarget.class);
	}

	private static IDocument document(XMLEditor editor) {
		return editor.getDocumentProvider().getDocument(editor.getEditorInput());
	}

	/**
	 * Dispatches pending UI events until the queue is empty. Display.getCurrent() is null off the
	 * UI thread, so these tests must run on it.
	 */
	private static void flush() {
		while (Display.getCurrent().readAndDispatch()) {
		}
	}

	/**
	 * Returns the first range that covers offset and sets a foreground colour. Returns null where
	 * the text keeps the default colour.
	 */
	private static StyleRange styleAt(StyleRange[] styles, int offset) {
		for (StyleRange style : styles) {
			if (style.start <= offset && offset < style.start + style.length && style.foreground != null) {
				return style;
			}
		}
		return null;
	}

	/**
	 * Maps each fold's offset to its length in a TreeMap, so the string is ordered by offset, e.g.
	 * "{0=37, 18=10}". Two folds at the same offset would show only one.
	 */
	private static String folds(XMLEditor editor) {
		ProjectionAnnotationModel model = (ProjectionAnnotationModel) editor.getAdapter(ProjectionAnnotationModel.class);
		TreeMap<Integer, Integer> folds = new TreeMap<>();
		for (Iterator<Annotation> i = model.getAnnotationIterator(); i.hasNext();) {
			Position position = model.getPosition(i.next());
			folds.put(position.getOffset(), position.getLength());
		}
		return folds.toString();
	}

	/**
	 * Looks one level down, in the child shells of each top-level shell, for a visible popup whose
	 * first child is a Table. That table is taken as the assist proposal list; none found is a
	 * test failure.
	 */
	private static Table proposalTable() {
		for (Shell shell : Display.getCurrent().getShells()) {
			for (Shell popup : shell.getShells()) {
				if (popup.isVisible() && popup.getChildren().length > 0 && popup.getChildren()[0] instanceof Table) {
					return (Table) popup.getChildren()[0];
				}
			}
		}
		throw new AssertionError("no proposals");
	}

	/**
	 * Space-separated item names with children in brackets; e.g. root holding a, which holds b,
	 * gives "root[a[b]]".
	 */
	private static String describe(TreeItem[] items) {
		String text = "";
		for (TreeItem item : items) {
			text += (text.isEmpty() ? "" : " ") + item.getText()
					+ (item.getItemCount() > 0 ? "[" + describe(item.getItems()) + "]" : "");
		}
		return text;
	}
}
