/*
 * Shows a list of three fixed strings. ArrayContentProvider turns the array returned by getItems
 * into list entries, and the plain LabelProvider displays each string as it is. SWT.SINGLE allows
 * only one entry to be selected at a time.
 */
package jp.sf.amateras.sample.view.views;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * リストを含むサンプルビュー
 * @see ViewPart
 *
 */
public class SampleListView extends ViewPart {
    /**
     * リストビューワー
     */
    private ListViewer viewer;

    /**
     * コントロールの作成
     * @see IWorkbenchPart#createPartControl(Composite)
     */
    public void createPartControl(Composite parent) {
    	// リストビューワーの作成
        viewer = new ListViewer(parent,SWT.SINGLE);
        // コンテントプロバイダーの設定
        viewer.setContentProvider(new ArrayContentProvider());
        // ラベルプロバイダーの設定
        viewer.setLabelProvider(new LabelProvider());
        // リストモデルの設定
        viewer.setInput(getItems());
    }

    /**
     * リストモデルの取得
     * @return リストモデル
     */
    private Object[] getItems() {
        // The array's order becomes the list's order, from SampleListData1 to SampleListData3.
        return new String[]{"SampleListData1","SampleListData2","SampleListData3"};
    }

    /**
     * フォーカスセット
     * @see IWorkbenchPart#setFocus()
     */
    public void setFocus() {
        // This relies on createPartControl having already created the viewer.
        viewer.getControl().setFocus();
    }
}
