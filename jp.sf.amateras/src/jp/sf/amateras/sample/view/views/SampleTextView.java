/*
 * Shows a single fixed text in a one-line TextViewer. createPartControl creates the viewer and
 * attaches a Document that holds the text. setFocus moves focus to the viewer's control.
 */
package jp.sf.amateras.sample.view.views;

import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * テキストを含むサンプルビュー
 * @see ViewPart
 *
 */
public class SampleTextView extends ViewPart {
    /**
     * テキストビューワー
     */
    private TextViewer viewer;

    /**
     * コントロールの作成
     * @param parent 親
     * @see IWorkbenchPart#createPartControl(Composite)
     */
    public void createPartControl(Composite parent) {
    	// テキストビューワーの作成
        viewer = new TextViewer(parent,SWT.SINGLE);
        // ドキュメントの作成＆設定
        Document doc = new Document("サンプルドキュメント");
        // The viewer displays whatever the document holds, so changing the document's contents
        // changes the text shown.
        viewer.setDocument(doc);
    }

    /**
     * フォーカスセット
     * @see IWorkbenchPart#setFocus()
     */
    public void setFocus() {
        // The viewer is created in createPartControl, so this must come after it.
        viewer.getControl().setFocus();
    }
}
