/*
 * Shows a drop-down combo filled with three fixed strings. ArrayContentProvider turns the array
 * returned by getItems into combo items. The plain LabelProvider displays each item through its
 * toString, which for a String is the string itself.
 */
package jp.sf.amateras.sample.view.views;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * コンボを含むサンプルビュー
 * @see ViewPart
 *
 */
public class SampleComboView extends ViewPart {
    /**
     * コンボビューワー
     */
    private ComboViewer viewer;

    /**
     * コントロールの作成
     * @param parent 親
     * @see IWorkbenchPart#createPartControl(Composite)
     */
    public void createPartControl(Composite parent) {
    	// コンボビューワーの作成
        viewer = new ComboViewer(parent,SWT.DROP_DOWN);
        // コンテントプロバイダーの設定
        viewer.setContentProvider(new ArrayContentProvider());
        // ラベルプロバイダーの設定
        viewer.setLabelProvider(new LabelProvider());
        // コンボモデルの設定
        viewer.setInput(getItems());
    }

    /**
     * コンボモデルの取得
     * @return コンボモデル
     */
    private Object[] getItems() {
        // The order of the array gives the order of the items, and SampleComboData1 comes first.
        return new String[]{"SampleComboData1","SampleComboData2","SampleComboData3"};
    }
    /**
     * フォーカスセット
     * @see IWorkbenchPart#setFocus()
     */
    public void setFocus() {
        // viewer is created in createPartControl, so it must have run before focus is set.
        viewer.getControl().setFocus();
    }
}
