/*
 * Shows three fixed records in a three-column table and registers the table viewer as the site's
 * selection provider, so a selected row is offered to the workbench as its SampleModel object.
 * getItems builds the list, ArrayContentProvider turns each list element into one row, and
 * ViewLabelProvider maps each column index to a model field. Each model also gets P_STATUS and
 * P_EYESIGHT property values that no column displays. Those values travel only with the selected
 * model object. setFocus depends on createPartControl having created the viewer.
 */
package jp.sf.amateras.sample.selection.views;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

/**
 * テーブルの選択を提供するサンプルビュー
 *
 */
public class SampleView extends ViewPart {

    /**
     * テーブルビューワー
     */
    private TableViewer viewer;

    /**
     * ラベルプロバイダー
     *
     */
    static class ViewLabelProvider extends LabelProvider implements ITableLabelProvider {

        final SampleView view;

        /**
         * コンストラクター
         * @param view ビュー
         */
        ViewLabelProvider(SampleView view) {
            this.view = view;
        }

        /**
         * カラムテキスト
         * @param obj テーブルに表示するデータ（モデル）
         * @param index カラムインデックス
         * @return 表示するテキスト
         * @see ITableLabelProvider#getColumnText(Object, int)
         */
        public String getColumnText(Object obj, int index) {
            // The cast holds because getItems puts only SampleModel objects into the input list.
            SampleModel model = (SampleModel)obj;

            // The index follows the order in which the columns are created: 0 is 名前, 1 is 住所 and 2
            // is 電話番号.
            switch(index) {
            case 0:
                return model.getName();
            case 1:
                return model.getAddress();
            case 2:
                return model.getTelNo();
            default:
                // Any other index gets an empty string rather than null.
                return "";
            }
        }

        /**
         * カラムイメージ
         * @param obj テーブルに表示するデータ（モデル）
         * @param index カラムインデックス
         * @return 表示するイメージ
         * @see ITableLabelProvider#getColumnImage(Object, int)
         */
        public Image getColumnImage(Object obj, int index) {
            // The index is ignored, so every cell in a row shows the same icon.
            return getImage(obj);
        }

        /**
         * イメージ
         * @param obj テーブルに表示するデータ（モデル）
         * @return 表示するイメージ
         * @see LabelProvider#getImage(Object)
         */
        public Image getImage(Object obj) {
            // The image comes from the workbench's shared images, so it is owned there and this
            // provider does not dispose it.
            return PlatformUI.getWorkbench().getSharedImages().
            getImage(ISharedImages.IMG_OBJ_ELEMENT);
        }
    }

    /**
     * パートコントロール
     * @param parent 親
     * @see IWorkbenchPart#createPartControl(Composite)
     */
    public void createPartControl(Composite parent) {
    	// テーブルビューワ
        viewer = new TableViewer(parent, SWT.FULL_SELECTION);
        // テーブル
        Table table = viewer.getTable();
        // テーブルのヘッダ表示
        table.setHeaderVisible(true);
        // テーブルのライン表示
        table.setLinesVisible(true);
        // テーブルカラム
        TableColumn col1 = new TableColumn(table,SWT.NONE);
        // Each of the three columns is 200 pixels wide, so the table starts 600 pixels wide.
        col1.setText("名前");
        col1.setWidth(200);
        TableColumn col2 = new TableColumn(table,SWT.NONE);
        col2.setText("住所");
        col2.setWidth(200);
        TableColumn col3 = new TableColumn(table,SWT.NONE);
        col3.setText("電話番号");
        col3.setWidth(200);
        // テーブルコンテントプロバイダー
        viewer.setContentProvider(new ArrayContentProvider());
        // テーブルラベルプロバイダー
        viewer.setLabelProvider(new ViewLabelProvider(this));
        // テーブルインプット
        viewer.setInput(getItems());
        // セレクションプロバイダーの設定
        getSite().setSelectionProvider(viewer);
    }

    /**
     * アイテムの取得
     * @return アイテムリスト
     */
    private List getItems() {
        // The list order becomes the row order: SampleName-1 first, SampleName-3 last.
        List list = new ArrayList();
        SampleModel model = null;
        model = new SampleModel();
        model.setName("SampleName-1");
        model.setAddress("サンプルアドレス１");
        model.setTelNo("SampleTelNo-1");
        // プロパティを設定
        model.setPropertyValue(SampleModel.P_STATUS,"体調不良");
        // The two values are kept together as one comma-separated string under a single property
        // key.
        model.setPropertyValue(SampleModel.P_EYESIGHT,"0.5,0.5");
        list.add(model);
        model = new SampleModel();
        model.setName("SampleName-2");
        model.setAddress("サンプルアドレス２");
        model.setTelNo("SampleTelNo-2");
        // プロパティを設定
        model.setPropertyValue(SampleModel.P_STATUS,"健康");
        model.setPropertyValue(SampleModel.P_EYESIGHT,"1.0,0.8");
        list.add(model);
        model = new SampleModel();
        model.setName("SampleName-3");
        model.setAddress("サンプルアドレス３");
        model.setTelNo("SampleTelNo-3");
        // プロパティを設定
        model.setPropertyValue(SampleModel.P_STATUS,"健康");
        model.setPropertyValue(SampleModel.P_EYESIGHT,"1.3,1.5");
        list.add(model);

        // The returned list is passed to setInput, and ArrayContentProvider turns each of its
        // elements into one row.
        return list;
    }

    /**
     * フォーカスセット
     * @see IWorkbenchPart#setFocus()
     */
    public void setFocus() {
        // viewer is null until createPartControl runs, so focus can only be given after the view's
        // control exists.
        viewer.getControl().setFocus();
    }
}
