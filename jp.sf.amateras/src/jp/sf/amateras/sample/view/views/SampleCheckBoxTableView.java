/*
 * Shows three fixed records in a table that has a checkbox on each row. It extends the package's
 * own ViewPart and overrides both of its methods. CheckboxTableViewer.newCheckList creates a table
 * with check-enabled rows. getItems supplies SampleModel objects, ArrayContentProvider makes one
 * row per object, and ViewLabelProvider fills the name, address and phone columns. The check
 * states are held only by the viewer. No method here reads them, and the view does not register a
 * selection provider.
 */
package jp.sf.amateras.sample.view.views;

import java.util.ArrayList;
import java.util.List;

import jp.sf.amateras.sample.view.ViewPart;
import jp.sf.amateras.sample.view.model.SampleModel;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * チェックボックス付きのテーブルを含むサンプルビュー
 * @see ViewPart
 *
 */
public class SampleCheckBoxTableView extends ViewPart {

    /**
     * チェックボックス付きのテーブルビューワー
     */
    private CheckboxTableViewer viewer;

    /**
     * "名前、住所、電話番号"のラベルプロバイダー
     * @see LabelProvider
     * @see ITableLabelProvider
     *
     */
    class ViewLabelProvider extends LabelProvider implements ITableLabelProvider {

    	/**
    	 * 表示するテキストを返す
    	 * @param obj　テーブルに表示するモデルオブジェクト
    	 * @param index カラムインデックス
    	 * @return モデルオブジェクトのデータ
    	 * @see ITableLabelProvider#getColumnText(Object, int)
    	 */
        public String getColumnText(Object obj, int index) {
            // Every element of the input is a SampleModel, because getItems adds nothing else.
            SampleModel model = (SampleModel)obj;
            // Column indexes match creation order in createPartControl: 0 name, 1 address, 2 phone
            // number.
            switch(index) {
            case 0:
                return model.getName();
            case 1:
                return model.getAddress();
            case 2:
                return model.getTelNo();
            default:
                // An index beyond the three columns gets an empty string instead of null.
                return "";
            }
        }

        /**
         * 表示するイメージを返す
         * @param obj テーブルに表示するモデルオブジェクト
         * @param index　カラムインデックス
         * @return　モデルオブジェクトに表示するイメージ
         * @see ITableLabelProvider#getColumnImage(Object, int)
         */
        public Image getColumnImage(Object obj, int index) {
            // The column index is not used, so each cell shows the same element icon.
            return getImage(obj);
        }


        /**
         * 表示するイメージを取得
         * @see LabelProvider#getImage(Object)
         */
        public Image getImage(Object obj) {
            // The shared workbench image is owned by the workbench and is not disposed by this
            // provider.
            return PlatformUI.getWorkbench().getSharedImages().
            getImage(ISharedImages.IMG_OBJ_ELEMENT);
        }
    }

    /**
     * コントロールの作成
     * @param parent 親
     * @see IWorkbenchPart#createPartControl(Composite)
     */
    @Override
    public void createPartControl(Composite parent) {
    	// チェックボックス付きのテーブルビューワーの作成(checkboxを有効にしたテーブル）
        viewer = CheckboxTableViewer.newCheckList(parent, SWT.FULL_SELECTION);
        // テーブルの作成
        Table table = viewer.getTable();
        // ヘッダの表示
        table.setHeaderVisible(true);
        // 罫線の表示
        table.setLinesVisible(true);
        // テーブルカラムの設定＆表示
        TableColumn col1 = new TableColumn(table,SWT.NONE);
        // All three columns are fixed at 200 pixels, so their total width is 600.
        col1.setText("名前");
        col1.setWidth(200);
        TableColumn col2 = new TableColumn(table,SWT.NONE);
        col2.setText("住所");
        col2.setWidth(200);
        TableColumn col3 = new TableColumn(table,SWT.NONE);
        col3.setText("電話番号");
        col3.setWidth(200);
        // コンテントプロバイダーの設定
        viewer.setContentProvider(new ArrayContentProvider());
        // ラベルプロバイダーの設定
        viewer.setLabelProvider(new ViewLabelProvider());
        // 入力モデルオブジェクトの設定
        viewer.setInput(getItems());
    }

    /**
     * 入力モデルオブジェクトの取得
     * @return 入力モデルオブジェクトのリスト
     */
    private List getItems() {
        // Rows appear in insertion order: SampleName-1, then -2, then -3.
        List list = new ArrayList();
        // モデルオブジェクトの作成＆リストへの追加
        SampleModel model = null;
        model = new SampleModel();
        model.setName("SampleName-1");
        model.setAddress("サンプルアドレス１");
        model.setTelNo("SampleTelNo-1");
        list.add(model);
        model = new SampleModel();
        model.setName("SampleName-2");
        model.setAddress("サンプルアドレス２");
        model.setTelNo("SampleTelNo-2");
        list.add(model);
        model = new SampleModel();
        model.setName("SampleName-3");
        model.setAddress("サンプルアドレス３");
        model.setTelNo("SampleTelNo-3");
        // Each model is new, so the three rows are three distinct elements, each with its own
        // checkbox.
        list.add(model);

        // 入力モデルオブジェクトリストの返却
        return list;
    }

    /**
     * フォーカスセット
     * @see IWorkbenchPart#setFocus()
     */
    @Override
    public void setFocus() {
        // This uses the viewer built in createPartControl, so it must be called after that method.
        viewer.getControl().setFocus();
    }
}
