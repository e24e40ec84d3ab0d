/*
 * Shows three fixed records in a plain three-column table. It extends the package's own ViewPart
 * and overrides both of its methods. getItems builds SampleModel objects, ArrayContentProvider
 * makes one row per list element, and ViewLabelProvider maps the column index to name, address or
 * phone number. The same icon is shown in every cell. SWT.FULL_SELECTION highlights the whole row
 * when it is selected.
 */
package jp.sf.amateras.sample.view.views;

import java.util.ArrayList;
import java.util.List;

import jp.sf.amateras.sample.view.ViewPart;
import jp.sf.amateras.sample.view.model.SampleModel;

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

/**
 * テーブルを含むサンプルビュー
 * @see ViewPart
 *
 */
public class SampleTableView extends ViewPart {
	/** テーブルビュー*/
	private TableViewer viewer;

	/**
	 * "名前、住所、電話番号"のラベルプロバイダー
	 * @see LabelProvider
	 * @see ITableLabelProvider
	 *
	 */
	class ViewLabelProvider extends LabelProvider implements ITableLabelProvider {
		/**
		 * カラムテキストを表示
		 * @param obj　テーブルに表示するモデルオブジェクト
		 * @param index カラムインデックス
		 * @return テーブルに表示するテキスト
		 * @see ITableLabelProvider#getColumnText(Object,int)
		 */
		public String getColumnText(Object obj, int index) {
			// The cast holds because getItems adds only SampleModel instances to the input.
			SampleModel model = (SampleModel) obj;
			// Case numbers follow the order in which createPartControl adds the columns.
			switch (index) {
			case 0:
				return model.getName();
			case 1:
				return model.getAddress();
			case 2:
				return model.getTelNo();
			default:
				// Indexes outside 0–2 get an empty string so the cell is never given null.
				return "";
			}
		}
		/**
		 * カラムイメージを表示
		 * @param obj テーブルに表示するモデルオブジェクト
		 * @param index カラムインデックス
		 * @return テーブルに表示するイメージ
		 * @see ITableLabelProvider#getColumnImage(Object, int)
		 */
		public Image getColumnImage(Object obj, int index) {
			// The index is ignored, so every column gets the same image.
			return getImage(obj);
		}

		/**
		 * イメージの表示
		 * @param obj テーブルに表示するモデルオブジェクト
		 * @return 表示するイメージ
		 * @see ILabelProvider#getImage(Object)
		 */
		public Image getImage(Object obj) {
			// The workbench owns the shared image, so this provider does not dispose it.
			return PlatformUI.getWorkbench().getSharedImages().getImage(
					ISharedImages.IMG_OBJ_ELEMENT);
		}
	}

	/**
	 * 部品の作成
	 * @param parent 親
	 * @see IWorkbenchPart#createPartControl(Composite)
	 */
	@Override
	public void createPartControl(Composite parent) {
		// テーブルビューの作成
		viewer = new TableViewer(parent, SWT.FULL_SELECTION);
		// テーブルの生成
		Table table = viewer.getTable();
		// The header row shows the column titles set below, and grid lines separate the cells.
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		// テーブルカラムの設定
		TableColumn col1 = new TableColumn(table, SWT.NONE);
		col1.setText("名前");
		// Three 200-pixel columns give an initial table width of 600 pixels.
		col1.setWidth(200);
		TableColumn col2 = new TableColumn(table, SWT.NONE);
		col2.setText("住所");
		col2.setWidth(200);
		TableColumn col3 = new TableColumn(table, SWT.NONE);
		col3.setText("電話番号");
		col3.setWidth(200);
		// コンテントプロバイダーの設定
		viewer.setContentProvider(new ArrayContentProvider());
		// ラベルプロバイダーの設定
		viewer.setLabelProvider(new ViewLabelProvider());
		// 入力モデルの設定
		viewer.setInput(getItems());
	}

	/**
	 * 入力モデルの取得
	 * @return 入力モデルリスト
	 */
	private List getItems() {
		// The list order becomes the row order.
		List list = new ArrayList();
		// モデル作成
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
		list.add(model);
		// リストを返却
		return list;
	}

	/**
	 * フォーカスセット
	 * @see IWorkbenchPart#setFocus()
	 */
	@Override
	public void setFocus() {
		// viewer is set in createPartControl, so this must be called after that method.
		viewer.getControl().setFocus();
	}
}
