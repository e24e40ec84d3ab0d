/*
 * Outline page showing the element tree of the editor's document. update() parses the whole
 * document text with FuzzyXML, sets the result as the tree input and expands everything. The
 * content provider puts the root element at the top and only element children below it, and labels
 * are element names. createControl builds the viewer and fills it once; later refreshes happen
 * only when update() is called again.
 */
package jp.sf.amateras.editor.editors;

import java.util.ArrayList;
import java.util.List;

import jp.aonir.fuzzyxml.FuzzyXMLDocument;
import jp.aonir.fuzzyxml.FuzzyXMLElement;
import jp.aonir.fuzzyxml.FuzzyXMLNode;
import jp.aonir.fuzzyxml.FuzzyXMLParser;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;

/**
 * 要素のツリーを表示するアウトライン
 *
 */
public class XMLOutlinePage extends ContentOutlinePage {

	private XMLEditor editor;

	public XMLOutlinePage(XMLEditor editor){
		this.editor = editor;
	}

	public void createControl(Composite parent) {
		super.createControl(parent);
		TreeViewer viewer = getTreeViewer();
		viewer.setContentProvider(new ITreeContentProvider(){
			public Object[] getElements(Object inputElement) {
				FuzzyXMLElement root = ((FuzzyXMLDocument)inputElement).getDocumentElement();
				// A document without a root element gives an empty tree.
				return root == null ? new Object[0] : new Object[]{root};
			}
			public Object[] getChildren(Object parentElement) {
				// 子要素だけを表示する
				List list = new ArrayList();
				FuzzyXMLNode[] children = ((FuzzyXMLElement)parentElement).getChildren();
				for(int i=0;i<children.length;i++){
					if(children[i] instanceof FuzzyXMLElement){
						list.add(children[i]);
					}
				}
				return list.toArray();
			}
			public Object getParent(Object element) {
				// No parent is reported; the tree is only built downward from the root.
				return null;
			}
			public boolean hasChildren(Object element) {
				// Uses the same element-only filter as getChildren, so an element with only text
				// inside shows no expand arrow.
				return getChildren(element).length > 0;
			}
		});
		viewer.setLabelProvider(new LabelProvider(){
			public String getText(Object element) {
				return ((FuzzyXMLElement)element).getName();
			}
		});
		update();
	}

	/**
	 * エディタのドキュメントを読み直してツリーを更新する
	 */
	public void update(){
		TreeViewer viewer = getTreeViewer();
		// コントロールが作られる前は何もしない
		if(viewer == null) return;
		IDocument doc = editor.getDocumentProvider().getDocument(editor.getEditorInput());
		// Each update parses a new document object, so the whole tree is rebuilt. Open branches
		// are restored by expandAll, not kept from before.
		viewer.setInput(new FuzzyXMLParser().parse(doc.get()));
		viewer.expandAll();
	}
}
