/*
 * Shows a two-level tree with a checkbox on every node, built from fixed sample data. makeData
 * wraps nested SampleModel objects in TreeNode objects and links each parent and child in both
 * directions. TreeNodeContentProvider walks those links. ViewLabelProvider unwraps each node's
 * value: the name gives the text and the type picks the icon. Type 1 shows a folder and type 2
 * shows a file. The two roots are type 1 and their six children are type 2.
 */
package jp.sf.amateras.sample.view.views;

import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeNode;
import org.eclipse.jface.viewers.TreeNodeContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

/**
 * チェックボックス付きの階層構造ビュー
 *
 */
public class SampleCheckBoxTreeView extends ViewPart {
	/** ツリービューワー */
	private CheckboxTreeViewer viewer;
	/**
	 * ラベルプロバイダー
	 *
	 */
	class ViewLabelProvider extends LabelProvider {

		/**
		 * テキスト取得
		 * @param obj ノード
		 * @return テキスト
		 * @see ILabelProvider#getText(Object)
		 */
		public String getText(Object obj) {
			// The viewer hands the label provider the TreeNode itself, so the model has to be
			// taken out with getValue.
			if(obj instanceof TreeNode){
				// toString returns the model's name, so "大企業" is shown for the first root.
				return ((SampleModel)((TreeNode)obj).getValue()).toString();
			}else{
				// Anything that is not a TreeNode gets an empty label.
				return "";
			}
		}

		/**
		 * イメージ取得
		 * @return イメージ
		 * @see ILabelProvider#getImage(Object)
		 */
		public Image getImage(Object obj) {
			String imageKey = ISharedImages.IMG_OBJ_ELEMENT;
			if(obj instanceof TreeNode){
				SampleModel model = (SampleModel)((TreeNode)obj).getValue();
				// A type other than 1 or 2, such as the default 0, keeps the generic element icon.
				if(model.type == 1){
					imageKey = ISharedImages.IMG_OBJ_FOLDER;
				}else if(model.type == 2){
					imageKey = ISharedImages.IMG_OBJ_FILE;
				}
				return PlatformUI.getWorkbench().getSharedImages().getImage(imageKey);
			}else{
				// An element that is not a TreeNode gets no icon.
				return null;
			}
		}
	}

	/**
	 * コントロール生成
	 * @param parent 親
	 * @see IWorkbenchPart#createPartControl(Composite)
	 */
	public void createPartControl(Composite parent) {
		// ツリービュー
		viewer = new CheckboxTreeViewer(parent,SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		// コンテントプロバイダーの設定
		viewer.setContentProvider(new TreeNodeContentProvider());
		// ラベルプロバイダーの設定
		viewer.setLabelProvider(new ViewLabelProvider());
		// インプットの設定
		viewer.setInput(makeData());
	}

	/**
	 * サンプルデータの生成
	 */
	private TreeNode[] makeData(){
		// One variable is reused for each child node before it is stored in its slot of the array.
		TreeNode temp = null;
		// ツリーの親ノード
		TreeNode[] tparent = new TreeNode[2];
		tparent[0] = new TreeNode(new SampleModel("大企業",1));
		tparent[1] = new TreeNode(new SampleModel("中小企業",1));
		// ツリーの子ノード
		TreeNode[] child1 = new TreeNode[4];
		// The array lengths equal the number of children filled in (4 and 2). A spare slot would
		// leave a null child.
		TreeNode[] child2 = new TreeNode[2];
		// 1つ目の親ノードの子ノード
		temp = new TreeNode(new SampleModel("営業部",2));
		// setParent supplies the upward link used for a node's parent, while setChildren supplies
		// the downward link used for its children. Both are set.
		temp.setParent(tparent[0]);
		child1[0] = temp;
		temp = new TreeNode(new SampleModel("総務部",2));
		temp.setParent(tparent[0]);
		child1[1] = temp;
		temp = new TreeNode(new SampleModel("企画部",2));
		temp.setParent(tparent[0]);
		child1[2] = temp;
		temp = new TreeNode(new SampleModel("システム部",2));
		temp.setParent(tparent[0]);
		child1[3] = temp;
		// 子ノード設定
		tparent[0].setChildren(child1);
		// "営業部" appears under both roots, but as separate TreeNode objects, so the viewer treats
		// them as two distinct elements.
		temp = new TreeNode(new SampleModel("営業部",2));
		temp.setParent(tparent[1]);
		child2[0] = temp;
		temp = new TreeNode(new SampleModel("システム開発部",2));
		temp.setParent(tparent[1]);
		child2[1] = temp;
		// 子ノード設定
		tparent[1].setChildren(child2);
		// The roots array is the viewer's input, and TreeNodeContentProvider shows its two nodes
		// at the top level.
		return tparent;
	}
	public void setFocus(){
		// viewer exists only after createPartControl has run.
		viewer.getControl().setFocus();
	}

	/**
	 * サンプルモデル
	 *
	 */
	class SampleModel{
		/** ツリーノードの名前*/
		private String name = null;
		/** ツリーノードの種類*/
		private int type = 0;

		/**
		 * コンストラクター
		 * @param name ツリーノードの名前
		 * @param type ツリーノードの種類
		 */
		public SampleModel(String name,int type){
			// The type decides the icon in getImage: 1 is a folder for a group and 2 is a file for
			// a leaf.
			this.name = name;
			this.type = type;
		}
		/**
		 * 名前取得
		 * @return 名前
		 */
		public String getName(){
			return name;
		}
		/**
		 * 名前設定
		 * @param name 名前
		 */
		public void setName(String name){
			this.name = name;
		}
		/**
		 * 種類取得
		 * @return 種類
		 */
		public int getType(){
			return type;
		}
		/**
		 * 種類設定
		 * @param type 種類
		 */
		public void setType(int type){
			this.type = type;
		}
		/**
		 * テキスト生成
		 * @return テキスト
		 * @see Object#toString()
		 */
		public String toString(){
			// The viewer's text comes from this method through getText.
			return name;
		}
	}
}
