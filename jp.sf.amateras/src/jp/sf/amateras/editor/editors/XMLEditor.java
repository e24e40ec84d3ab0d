/*
 * Text editor for XML that adds folding, bracket highlighting, content-assist and format actions,
 * an outline page and Java type links. The constructor wires up colour handling, the source viewer
 * configuration and the document provider. createSourceViewer makes a projection-capable viewer,
 * which createPartControl turns on and fills with folding regions. Folding is rebuilt from a parse
 * of the document text when the part opens and after every save, and the outline is refreshed then
 * too. init hands the file's Java project to the configuration's type hyperlink detector.
 */
package jp.sf.amateras.editor.editors;

import jp.aonir.fuzzyxml.FuzzyXMLDocument;
import jp.aonir.fuzzyxml.FuzzyXMLElement;
import jp.aonir.fuzzyxml.FuzzyXMLNode;
import jp.aonir.fuzzyxml.FuzzyXMLParser;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.ui.IContextMenuConstants;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextOperationTarget;
import org.eclipse.jface.text.ITextViewerExtension2;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.IVerticalRuler;
import org.eclipse.jface.text.source.MatchingCharacterPainter;
import org.eclipse.jface.text.source.projection.ProjectionAnnotation;
import org.eclipse.jface.text.source.projection.ProjectionAnnotationModel;
import org.eclipse.jface.text.source.projection.ProjectionSupport;
import org.eclipse.jface.text.source.projection.ProjectionViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.texteditor.ITextEditorActionDefinitionIds;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

public class XMLEditor extends TextEditor
{

    /**
     * Keys under which createActions registers the two actions; FORMAT_ACTION_ID is also used to
     * add the format item to the context menu.
     */
    public static final String ASSIST_ACTION_ID = "XMLEditor.Assist";
    public static final String FORMAT_ACTION_ID = "XMLEditor.Format";

    /**
     * Created and disposed by this editor, and passed to the configuration for syntax colours.
     */
    private ColorManager colorManager;
    /**
     * Created on the first outline request through getAdapter and reused afterwards.
     */
    private XMLOutlinePage outline;
    /**
     * Stays null until createPartControl installs it, which is why getAdapter checks for null.
     */
    private ProjectionSupport projectionSupport;

    public XMLEditor()
    {
        this.colorManager = new ColorManager();
        setSourceViewerConfiguration(new XMLConfiguration(this.colorManager));
        setDocumentProvider(new XMLDocumentProvider());
    }

    public void dispose()
    {
        this.colorManager.dispose();
        super.dispose();
    }

    protected ISourceViewer createSourceViewer(Composite parent, IVerticalRuler ruler, int styles)
    {
        // Must be a ProjectionViewer, because createPartControl and updateFolding cast the viewer
        // to that type.
        final ProjectionViewer viewer = new ProjectionViewer( parent, ruler, fOverviewRuler, true, styles);
        // Called only for its side effect on the decoration support for this viewer; the return
        // value is not used.
        getSourceViewerDecorationSupport(viewer);

        return viewer;
    }

    public void createPartControl(Composite parent)
    {
        // The viewer exists only after the superclass has built the controls, so every step below
        // must follow this call.
        super.createPartControl(parent);

        ProjectionViewer projectionViewer = (ProjectionViewer)getSourceViewer();
        projectionSupport = new ProjectionSupport(projectionViewer, getAnnotationAccess(), getSharedColors());
        projectionSupport.install();
        // Switches projection on so that folding annotations take effect; updateFolding then fills
        // the annotation model.
        projectionViewer.doOperation(ProjectionViewer.TOGGLE);
        updateFolding();

        ITextViewerExtension2 extension = (ITextViewerExtension2)getSourceViewer();
        // Paints the partner bracket found by XMLCharacterPairMatcher in gray.
        MatchingCharacterPainter painter = new MatchingCharacterPainter(getSourceViewer(), new XMLCharacterPairMatcher());
        painter.setColor(Display.getDefault().getSystemColor(SWT.COLOR_GRAY));
        extension.addPainter(painter);
    }

    protected void createActions()
    {
        super.createActions();
        Action assistAction = new Action("コンテンツ・アシスト(&N)"){
            public void run(){
                ITextOperationTarget target =
                    (ITextOperationTarget)getAdapter(ITextOperationTarget.class);
                target.doOperation(ISourceViewer.CONTENTASSIST_PROPOSALS);
            }
        };
        // Binds the workbench's standard content-assist command to this action.
        assistAction.setActionDefinitionId(ITextEditorActionDefinitionIds.CONTENT_ASSIST_PROPOSALS);
        setAction(ASSIST_ACTION_ID, assistAction);
        Action formatAction = new Action("フォーマット(&F)"){
            public void run(){
                ITextOperationTarget target =
                    (ITextOperationTarget)getAdapter(ITextOperationTarget.class);
                target.doOperation(ISourceViewer.FORMAT);
            }
        };
        // No action definition id is set for format, unlike content assist;
        // editorContextMenuAboutToShow puts it in the context menu.
        setAction(FORMAT_ACTION_ID, formatAction);
    }

    protected final void editorContextMenuAboutToShow(IMenuManager menu){
        super.editorContextMenuAboutToShow(menu);
        // Only the format action goes into the additions group; content assist is not added to the
        // menu.
        addAction(menu,IContextMenuConstants.GROUP_ADDITIONS, FORMAT_ACTION_ID);
    }

    public void init(IEditorSite site, IEditorInput input) throws PartInitException
    {
        // The superclass init runs first so that the input and configuration are in place before
        // the detector is set up.
        super.init(site, input);

        // Only file inputs supply a project; for other inputs the detector keeps no project and
        // finds no links.
        if(input instanceof IFileEditorInput){
            IFile file = ((IFileEditorInput)input).getFile();
            IProject proj = file.getProject();
            IJavaProject project = JavaCore.create(proj);
            if(project != null)
            {
                XMLConfiguration config = (XMLConfiguration) getSourceViewerConfiguration();
                TypeHyperlinkDetector detector = config.getTypeHyperlinkDetector();
                // Gives the detector the project in which it looks up type names.
                detector.init(project);
            }
        }
    }

    public Object getAdapter(Class adapter){
        if(IContentOutlinePage.class.equals(adapter))
        {
            // The same outline page is returned on every request, which lets the save handlers
            // refresh it.
            if(outline == null)
            {
                outline = new XMLOutlinePage(
                        this);
            }
            return outline;
        }
        // Before createPartControl this is null, so adapter requests that come early skip
        // projection support.
        if(projectionSupport != null){
            // Projection support may answer this adapter request for the viewer before the
            // superclass is asked.
            Object adapter2 = projectionSupport.getAdapter(getSourceViewer(), adapter);
            if(adapter2 != null)
            {
                return adapter2;
            }
        }
        return super.getAdapter(adapter);
    }

    public void doSave(IProgressMonitor progressMonitor){
        super.doSave(progressMonitor);
        // The outline is refreshed only if it was requested at some point; folding is always
        // rebuilt from the saved text.
        if(outline != null){
            outline.update();
        }
        updateFolding();
    }

    public void doSaveAs(){
        super.doSaveAs();
        if(outline != null){
            outline.update();
        }
        updateFolding();
    }

    /**
     * 折り畳みアノテーションを更新する
     */
    private void updateFolding(){
        // Any exception is printed and swallowed, so a failed parse does not break opening or
        // saving; annotations added before the failure remain.
        try{
        ProjectionViewer viewer = (ProjectionViewer)getSourceViewer();
        // Returns early if the viewer or its projection annotation model is not yet available.
        if(viewer == null) return;
        ProjectionAnnotationModel model = viewer.getProjectionAnnotationModel();
        if(model == null) return;

        // Old regions are cleared first, so each call rebuilds folding from scratch instead of
        // piling up duplicates.
        model.removeAllAnnotations();

        // Reads the editor's current document text, which is then parsed into an element tree.
        IDocument doc = getDocumentProvider().getDocument(getEditorInput());
        String source = doc.get();
        FuzzyXMLParser parser = new FuzzyXMLParser();
        FuzzyXMLDocument document = parser.parse(source);

        FuzzyXMLElement root = document.getDocumentElement();
        // Folding starts at the document element, so content outside it gets no region.
        applyFolding(source, model, root);
        }catch(Exception ex){ ex.printStackTrace(); }
    }

    /**
     * 折り畳みの適用
     *
     * @param source エディタで開いているXMLのソースコード
     * @param model ProjectionAnnotationModel
     * @param element 対象の要素
     */
    private void applyFolding(String source, ProjectionAnnotationModel model, FuzzyXMLElement element){
        int endOffset = element.getOffset() + element.getLength();
        String text = source.substring(element.getOffset(), endOffset);
        // Only elements whose text contains a line break get a region; single-line elements are
        // skipped, but their children are still visited.
        if(text.indexOf('\r') >= 0 || text.indexOf('\n') >= 0){
            int plus = 0;
            // Stretches the region over the line break right after the element, so folding hides
            // the whole last line. The count is one for "\n" or a lone "\r", and two for "\r\n".
            // For example, an element that ends before "\r\n" gets its length plus 2.
            if(source.length() > endOffset){
                char c = source.charAt(endOffset);
                if(c=='\r' || c=='\n'){
                    plus++;
                    if(c=='\r' && source.length() > endOffset+1){
                        if(source.charAt(endOffset+1)=='\n'){
                            plus++;
                        }
                    }
                }
            }
            Position pos = new Position(element.getOffset(), element.getLength() + plus);
            model.addAnnotation(new ProjectionAnnotation(), pos);
        }
        // Recurses only into child elements; text and other nodes are skipped, so each nested
        // multi-line element gets its own region.
        FuzzyXMLNode[] children = element.getChildren();
        for(int i=0;i<children.length;i++){
            if(children[i] instanceof FuzzyXMLElement){
                applyFolding(source, model, (FuzzyXMLElement)children[i]);
            }
        }
    }
}
